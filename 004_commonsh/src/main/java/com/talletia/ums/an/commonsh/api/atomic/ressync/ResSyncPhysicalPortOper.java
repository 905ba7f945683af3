/*
 * Declares sync operations for three port kinds, PON, uplink and ONU UNI, each with a matching
 * set. Each kind can read one port from the database by oid and CPN, read all ports from the
 * database or the network element, fill one Port from the element, and create or modify ports in
 * batch in the database; no delete is declared. getOnuUniPortFromDb alone returns
 * CommonResourceInfo rather than Port.
 */
package com.talletia.ums.an.commonsh.api.atomic.ressync;

import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Port;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.List;

/**
 * Implementations are obtained through ResSyncPortOperFactory, which casts its result to this
 * type.
 */
public interface ResSyncPhysicalPortOper {

    public Port getPonPortFromDb(String oid, CPN cpn);

    public boolean modifyPonPortInDb(String compositeOid, CPN cpn, Port port);

    /**
     * This returns void, so data read from the element can reach the caller only through the
     * passed Port or through side effects; the same holds for the uplink and UNI counterparts.
     */
    public void getPonPortFromNe(Port port, SnmpNode parentNe);

    public List<Port> getAllPonPortsFromDb(String parentOid);

    public List<Port> modifyPonPortsInDb(List<Port> newPorts);

    public List<Port> createPonPortsInDb(List<Port> newPorts);

    public List<Port> getAllPonPortsFromNe(SnmpNode parentOid);

    /**
     * 获取DB中的上联口
     *
     * @param oid
     * @param cpn
     * @return
     */
    public Port getUplinkPortFromDb(String oid, CPN cpn);

    /**
     * It takes an SnmpNode where the PON and UNI database listings take a String parent oid.
     */
    public List<Port> getAllUplinkPortFromDb(SnmpNode parentOid);

    /**
     * 批量方式--更新上联口到数据库
     *
     * @return
     */
    public List<Port> modifyUplinkPortsInDb(List<Port> newPorts);

    public void getUplinkPortFromNe(Port port, SnmpNode parentOid);

    /**
     * Like the PON and UNI forms, it names the target by composite oid and CPN separately from the
     * Port carrying the new values.
     */
    public boolean modifyUplinkPortInDb(String compositeOid, CPN cpn, Port port);

    public List<Port> createUplinkPortsInDb(List<Port> newPorts);

    public List<Port> getAllUplinkPortsFromNe(SnmpNode parentOid);

    /**
     * 获取ONU上DB中的uni口
     *
     * @param oid
     * @param cpn
     * @return
     */
    public CommonResourceInfo getOnuUniPortFromDb(String oid, CPN cpn);

    public void getOnuUniPortFromNe(Port port, SnmpNode parentNe);

    public boolean modifyOnuUniPortInDb(String compositeOid, CPN cpn, Port port);

    public List<Port> getAllOnuUniPortsFromDb(String parentOid);

    public List<Port> modifyOnuUniPortsInDb(List<Port> newPorts);

    public List<Port> createOnuUniPortsInDb(List<Port> newPorts);

    public List<Port> getAllOnuUniPortsFromNe(SnmpNode parentOid);
}
