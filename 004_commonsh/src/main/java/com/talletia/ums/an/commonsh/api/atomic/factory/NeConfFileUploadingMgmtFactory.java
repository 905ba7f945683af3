/*
 * Creates the NeConfFileUploadingMgmt implementation reflectively on each call and returns it
 * typed. Any load or instantiation Exception is logged by the base class and comes back here as
 * null.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.NeConfFileUploadingMgmt;

/**
 * 网元配置文件上载原子业务处理类的工厂类
 */
@SuppressWarnings("serial")
public class NeConfFileUploadingMgmtFactory extends CommonAtomicServiceFactory {

    public NeConfFileUploadingMgmtFactory() {
        atomicImplClassName = "com.talletia.ums.an.uni.sys.atomicimpl.uploadingmgmt.NeConfFileUploadingMgmtImpl";
    }

    public NeConfFileUploadingMgmt create() {
        return (NeConfFileUploadingMgmt) super.create();
    }

}
