/*
 * Answers local system queries from EMBLibInit's static state. getNodeId returns getNoteId,
 * getUMSId returns getEmsId, and each getNodeInfo call wraps a new SystemInfoServiceImpl in a
 * SystemInfoService proxy.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.api.usf.bsf.system.SystemInfoService;

import java.lang.reflect.Proxy;

/**
 * SystemLocalServiceImpl 本地系统服务实现类
 */
public class SystemLocalServiceImpl extends BaseProxy {

    /**
     * @return NodeId 获得节点id
     */
    public String getNodeId() {
        return EMBLibInit.getNoteId();
    }

    /**
     * @return UmsId 获得emsid
     */
    public String getUMSId() {
        return EMBLibInit.getEmsId();
    }

    /**
     * @return  SystemInfoService 获得系统接口信息
     */
    public SystemInfoService getNodeInfo() {
        return (SystemInfoService) Proxy.newProxyInstance(SystemInfoService.class.getClassLoader(),
            new Class[] { SystemInfoService.class }, new SystemInfoServiceImpl());
    }

}
