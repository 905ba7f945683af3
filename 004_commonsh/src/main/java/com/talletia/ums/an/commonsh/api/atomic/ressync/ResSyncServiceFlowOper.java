/*
 * Declares service-flow sync operations against the database and the network element, with single
 * and batch forms of create, modify and delete. Unlike the card, ONU and port interfaces, its
 * lookup key is a CPN4Epon, and both full listings return List<ServiceFlow>.
 */
package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.ServiceFlow;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.List;

public interface ResSyncServiceFlowOper {

    /**
     * It returns the general CommonResourceInfo type, not ServiceFlow.
     */
    public CommonResourceInfo getServiceFlowFromDb(String oid,
            CPN4Epon cpn);

    /**
     * Create needs the parent SnmpNode in both the single and the batch form, while modify and
     * delete take only the flows.
     */
    public boolean createServiceFlowInDb(ServiceFlow sf, SnmpNode parentOid);

    public boolean modifyServiceFlowInDb(ServiceFlow modifyServiceFlow);

    public boolean delServiceFlowFromDb(ServiceFlow sf);

    /**
     * 批量方式--批量删除Sf信息--from DB
     *
     * @param sfs
     * @return
     */
    public List<ServiceFlow> delServiceFlowsFromDb(List<ServiceFlow> sfs);

    /**
     * 批量方式--批量修改Sf信息--update DB
     */
    public List<ServiceFlow> modifyServiceFlowsInDb(List<ServiceFlow> newservice);

    /**
     * 批量方式--批量创建Sf信息--insert DB
     */
    public List<ServiceFlow> createServiceFlowsInDb(List<ServiceFlow> newService, SnmpNode parentOid);

    /**
     * This returns void, so any data read from the element reaches the caller only through the
     * passed ServiceFlow or through side effects.
     */
    public void getServiceFlowFromNe(ServiceFlow sf, SnmpNode parentOid);

    public List<ServiceFlow> getAllServiceFlowsFromDb(String parentOid);

    public List<ServiceFlow> getAllServiceFlowsFromNe(SnmpNode parentOid);
}
