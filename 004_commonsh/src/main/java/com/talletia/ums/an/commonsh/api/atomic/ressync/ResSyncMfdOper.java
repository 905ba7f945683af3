package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Mfd;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.List;
import java.util.Map;

/**
 * Unlike cards, MFDs have no modify operation here, so a changed MFD can only be handled by
 * deleting and recreating it.
 */
public interface ResSyncMfdOper {

    /**
     * 获取单个MFD
     *
     * @param compositeOid
     * @param name
     * @return
     */
    public Mfd getMfdFromDb(String compositeOid, String name);

    /**
     * 获取所有Mfd资源信息--DB
     *
     * @param parentOid
     * @return
     */
    public Map<String, CommonResourceInfo> getAllMfdByOidFromDb(String parentOid);

    /**
     * 获取网元的所有Mfd资源信息 --from NE
     *
     * @param parentOid
     * @return
     */
    public Map<String, CommonResourceInfo> getAllMfdFromNe(SnmpNode parentOid);

    /**
     * 批量方式--批量删除Mfd信息--from DB
     *
     * @param mfds
     * @return
     */
    public List<Mfd> delMfdsFromDb(List<Mfd> mfds);

    /**
     * 批量方式--批量创建Mfd信息--insert DB
     */
    public List<Mfd> createMfdInDb(List<Mfd> newMfds, SnmpNode parentOid);

    /**
     * This overloads the batch createMfdInDb, and unlike the batch form it takes no SnmpNode
     * argument.
     */
    public boolean createMfdInDb(Mfd newMfd);

    /**
     * This is the single-item counterpart of delMfdsFromDb and reports its outcome as a boolean,
     * not a list.
     */
    public boolean deleteMfdFromDb(Mfd mfd);

}
