package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;

/**
 * 以下是资源同步的接口
 */
public interface ResourceSyncMgmt {

    /**
     * 全部同步
     */
    public void syncAllRes(SnmpNodeLocation ne);

    /**
     * 增量同步
     */
    public void syncChangedRes(SnmpNodeLocation location);
}
