package com.talletia.ums.api.common.snmpnode.ppu.entity.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Message bean for one port of an SNMP network element, including its address, status and route
 * data; all values are carried unchecked.
 */
public class SnmpNodePortMsg   implements	EMessageObject{   
    /**
     * Fixed serial version keeps the wire form stable across builds that keep the same fields.
     */
    private static final long serialVersionUID = -8913579986861337568L;
    
    private String		oid;				//portoid
    private String		moc;
    private String		neId;				//port所在的SNMP网元
    /**
     * Index of the port within its NE; together with neId it picks out the port. 0 is also the
     * default when unset.
     */
    private int			portIndex;			//port 在SNMP网元中的索引
    /**
     * IP, mask and physical address are kept as strings exactly as supplied; no format is
     * enforced.
     */
    private String		portIP;
    private String		portNetMask;
    private String		portPhysAddress;
    private String		portDescr;
    /**
     * Type and both status fields are raw ints; the bean gives them no meaning or range.
     */
    private int			portType;
    private int			portAdminStatus;
    private int			portOperStatus;
    /**
     * Route type and next hop are stored independently; nothing ties one to the other.
     */
    private int			routeType;
    private String		routeNextHop;
    private String		emfNodeID;
    
    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return oid;
    }
    /**
     * @param oid The oid to set.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }
    /**
     * @return Returns the moc.
     */
    public String getMoc() {
        return moc;
    }
    /**
     * @param moc The moc to set.
     */
    public void setMoc(String moc) {
        this.moc = moc;
    }
    /**
     * @return Returns the neId.
     */
    public String getNeId() {
        return neId;
    }
    /**
     * @param neId The neId to set.
     */
    public void setNeId(String neId) {
        this.neId = neId;
    }
    /**
     * @return Returns the portIndex.
     */
    public int getPortIndex() {
        return portIndex;
    }
    /**
     * @param portIndex The portIndex to set.
     */
    public void setPortIndex(int portIndex) {
        this.portIndex = portIndex;
    }
    /**
     * @return Returns the portIP.
     */
    public String getPortIP() {
        return portIP;
    }
    /**
     * @param portIP The portIP to set.
     */
    public void setPortIP(String portIP) {
        this.portIP = portIP;
    }
    /**
     * @return Returns the portNetMask.
     */
    public String getPortNetMask() {
        return portNetMask;
    }
    /**
     * @param portNetMask The portNetMask to set.
     */
    public void setPortNetMask(String portNetMask) {
        this.portNetMask = portNetMask;
    }
    /**
     * @return Returns the portPhysAddress.
     */
    public String getPortPhysAddress() {
        return portPhysAddress;
    }
    /**
     * @param portPhysAddress The portPhysAddress to set.
     */
    public void setPortPhysAddress(String portPhysAddress) {
        this.portPhysAddress = portPhysAddress;
    }
    /**
     * @return Returns the portDescr.
     */
    public String getPortDescr() {
        return portDescr;
    }
    /**
     * @param portDescr The portDescr to set.
     */
    public void setPortDescr(String portDescr) {
        this.portDescr = portDescr;
    }
    /**
     * @return Returns the portType.
     */
    public int getPortType() {
        return portType;
    }
    /**
     * @param portType The portType to set.
     */
    public void setPortType(int portType) {
        this.portType = portType;
    }
    /**
     * @return Returns the portAdminStatus.
     */
    public int getPortAdminStatus() {
        return portAdminStatus;
    }
    /**
     * @param portAdminStatus The portAdminStatus to set.
     */
    public void setPortAdminStatus(int portAdminStatus) {
        this.portAdminStatus = portAdminStatus;
    }
    /**
     * @return Returns the portOperStatus.
     */
    public int getPortOperStatus() {
        return portOperStatus;
    }
    /**
     * @param portOperStatus The portOperStatus to set.
     */
    public void setPortOperStatus(int portOperStatus) {
        this.portOperStatus = portOperStatus;
    }
    /**
     * @return Returns the routeType.
     */
    public int getRouteType() {
        return routeType;
    }
    /**
     * @param routeType The routeType to set.
     */
    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }
    /**
     * @return Returns the routeNextHop.
     */
    public String getRouteNextHop() {
        return routeNextHop;
    }
    /**
     * @param routeNextHop The routeNextHop to set.
     */
    public void setRouteNextHop(String routeNextHop) {
        this.routeNextHop = routeNextHop;
    }
    /**
     * @return Returns the emfNodeID.
     */
    public String getEmfNodeID() {
        return emfNodeID;
    }
    /**
     * @param emfNodeID The emfNodeID to set.
     */
    public void setEmfNodeID(String emfNodeID) {
        this.emfNodeID = emfNodeID;
    }
}
