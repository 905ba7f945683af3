package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.EquipmentHolder;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Onu;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;
import java.util.Map;

/**
 * The batch modify and create methods take a list of ONUs and a list of holders, and return lists
 * of CommonResourceInfo arrays instead of lists of Onu.
 */
public interface ResSyncOnuOper {

    /**
     * 获取单个onu设备
     *
     * @param compositeOid
     * @param cpn
     * @return
     */
    public Onu getOnuFromDb(String compositeOid, CPN cpn);

    /**
     * 从网元获取onu的详细信息
     *
     * @param onu
     * @param parentOid
     */
    public void getOnuDetailFromNe(Onu onu, SnmpNode parentOid);

    /**
     * 修改对应的Onu设备--update DB
     *
     * @param holder
     * @param newOnu
     * @return
     */
    public boolean modifyOnuInDb(EquipmentHolder holder, Onu newOnu);

    /**
     * 获取所有Onu设备信息--from DB
     *
     * @param compositeOid
     * @return
     */
    public Map<String, CommonResourceInfo> getAllOnusByOidFromDb(String compositeOid);

    /**
     * 批量方式--批量删除Onu信息--from DB
     *
     * @param onus
     * @return
     */
    public List<Onu> delOnusFromDb(List<Onu> onus);

    /**
     * 批量方式--批量修改Onu信息--update DB
     */
    public List<CommonResourceInfo[]> modifyOnusInDb(List<Onu> newOnus,
            List<EquipmentHolder> holders);

    /**
     * 批量方式--批量创建Onu信息--insert DB
     */
    public List<CommonResourceInfo[]> createOnusInDb(List<Onu> newOnus,
            List<EquipmentHolder> holders);

    /**
     * 获取网元上所有Onu资源信息
     */
    public Map<String, CommonResourceInfo> getAllOnusFromNe(SnmpNode parentOid);

    /**
     * 删除Onu设备--from DB
     *
     * @param holder
     * @param onu
     * @return
     */
    public boolean deleteOnuFromDb(EquipmentHolder holder, Onu onu);

    /**
     * 创建Onu设备--insert DB
     *
     * @param holder
     * @param onu
     * @return
     */
    public boolean createOnuInDb(EquipmentHolder holder, Onu onu);

}
