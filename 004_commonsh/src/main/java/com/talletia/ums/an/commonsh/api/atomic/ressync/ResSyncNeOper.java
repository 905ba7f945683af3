package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.resource.Ne;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * The network element record is looked up in the DB by user label, but deleted by composition oid.
 */
public interface ResSyncNeOper {

    /**
     * 获取网元信息
     *
     * @param neUserLabel
     * @return
     */
    public Ne getNeFromDb(String neUserLabel);

    /**
     * 刷新网元信息
     *
     * @param oldNe
     * @param parentOid
     * @return
     */
    public boolean modifyNeInDb(Ne oldNe, SnmpNode parentOid);

    /**
     * 获取网元所有信息
     *
     * @param parentOid
     * @return
     */
    public Ne getNeInfoFromNe(SnmpNode parentOid);

    /**
     * 删除网元信息--from DB
     *
     * @param compostionOids
     * @return
     */
    public boolean delNeFromDb(String compostionOids);
}
