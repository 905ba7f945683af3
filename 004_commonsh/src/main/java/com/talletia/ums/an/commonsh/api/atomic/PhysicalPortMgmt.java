package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;
import com.talletia.ums.an.commonsh.entity.atomic.resource.Port;

import java.util.List;

/**
 * Declares query, modify and sync operations for three port kinds: uplink, PON and ONU UNI. There
 * is also a query for the ports of a slot, and every method takes an SnmpNodeLocation. Each kind
 * has an "all" list getter, a plain list getter and a single-port getter. ONU UNI ports can also
 * be filtered by a type string or by an integer UNI position.
 */
public interface PhysicalPortMgmt {
    // query and modify port
    public List<Port> getSlotPorts(SnmpNodeLocation location);
    public List<Port> getAllUplinkPorts(SnmpNodeLocation location);
    public List<Port> getUplinkPorts(SnmpNodeLocation location);
    public Port getUplinkPort(SnmpNodeLocation location);
    public List<Port> getAllPonPorts(SnmpNodeLocation location);
    public List<Port> getPonPorts(SnmpNodeLocation location);
    public Port getPonPort(SnmpNodeLocation location);
    public List<Port> getAllOnuUniPorts(SnmpNodeLocation location);
    public List<Port> getOnuUniPorts(SnmpNodeLocation location);
    public List<Port> getOnuUniPorts(SnmpNodeLocation location, String type);
    public List<Port> getOnuUniPorts(SnmpNodeLocation location, int uniPosition);
    public Port getOnuUniPort(SnmpNodeLocation location);
    public void modifyUplinkPort(SnmpNodeLocation location, Port port);
    public void modifyPonPort(SnmpNodeLocation location, Port port);
    public void modifyOnuUniPort(SnmpNodeLocation location, Port port);
    /**
     * Each sync method returns the resulting port list, whereas the modify methods return nothing.
     */
    public List<Port> syncOnuUniPorts(SnmpNodeLocation location);
    public List<Port> syncPonPorts(SnmpNodeLocation location);
    public List<Port> syncUplinkPorts(SnmpNodeLocation location);
}
