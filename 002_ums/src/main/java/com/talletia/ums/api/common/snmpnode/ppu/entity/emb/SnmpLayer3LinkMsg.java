package com.talletia.ums.api.common.snmpnode.ppu.entity.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Layer-3 counterpart of SnmpLayer2LinkMsg with the same fields and accessors. The two are
 * separate types, so a receiver can tell the link layer from the class alone, and a change to one
 * is not applied to the other.
 */
public class SnmpLayer3LinkMsg   implements	EMessageObject
{
    /**
     * Own fixed serial version, distinct from the layer-2 class; keep it stable so serialized
     * messages stay compatible.
     */
    private static final long serialVersionUID = -2052878087600807646L;
    private String	oid;
    private String 	name;
    private String 	moc;
    private String 	mocName;
    
    /**
     * A-end port and NE identity of the layer-3 link; stored as given, with no cross-check against
     * the Z end.
     */
    private String 	aPortId;
    private String 	aPortName;
    private String 	aPortMoc;
    private String 	aNeId;
    private String 	aNeName;
    
    /**
     * Z-end fields mirror the A end, so the link is described from both sides.
     */
    private String 	zPortId;
    private String 	zPortName;
    private String 	zPortMoc;
    private String 	zNeId;
    private String 	zNeName;
    
    /**
     * Int fields default to 0 when never set, which is indistinguishable from a sender explicitly
     * setting 0.
     */
    private int 	state;
    private int 	direction;
    private String 	emfNodeID;
    private String 	discStatus;
    
    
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
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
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
     * @return Returns the mocName.
     */
    public String getMocName() {
        return mocName;
    }
    /**
     * @param mocName The mocName to set.
     */
    public void setMocName(String mocName) {
        this.mocName = mocName;
    }
    
    /**
     * @return Returns the aPortId.
     */
    public String getAPortId() {
        return aPortId;
    }
    /**
     * @param portId The aPortId to set.
     */
    public void setAPortId(String portId) {
        // The parameter name lacks the "a" prefix, so the assignment binds to the field directly.
        aPortId = portId;
    }
    /**
     * @param portName The aPortName to set.
     */
    public void setAPortName(String portName) {
        aPortName = portName;
    }
    
    /**
     * @return Returns the aPortName.
     */
    public String getAPortName() {
        return aPortName;
    }
    /**
     * @return Returns the aPortMoc.
     */
    public String getAPortMoc() {
        return aPortMoc;
    }
    /**
     * @param portMoc The aPortMoc to set.
     */
    public void setAPortMoc(String portMoc) {
        aPortMoc = portMoc;
    }
    /**
     * @return Returns the aNeId.
     */
    public String getANeId() {
        return aNeId;
    }
    /**
     * @param neId The aNeId to set.
     */
    public void setANeId(String neId) {
        aNeId = neId;
    }
    /**
     * @param neName The aNeName to set.
     */
    public void setANeName(String neName) {
        aNeName = neName;
    }
    
    /**
     * @return Returns the aNeName.
     */
    public String getANeName() {
        return aNeName;
    }
    /**
     * @return Returns the zPortId.
     */
    public String getZPortId() {
        return zPortId;
    }
    /**
     * @param portId The zPortId to set.
     */
    public void setZPortId(String portId) {
        zPortId = portId;
    }
    /**
     * @param portName The zPortName to set.
     */
    public void setZPortName(String portName) {
        zPortName = portName;
    }
    
    /**
     * @return Returns the zPortName.
     */
    public String getZPortName() {
        return zPortName;
    }
    /**
     * @return Returns the zPortMoc.
     */
    public String getZPortMoc() {
        return zPortMoc;
    }
    /**
     * @param portMoc The zPortMoc to set.
     */
    public void setZPortMoc(String portMoc) {
        zPortMoc = portMoc;
    }
    /**
     * @return Returns the zNeId.
     */
    public String getZNeId() {
        return zNeId;
    }
    /**
     * @param neId The zNeId to set.
     */
    public void setZNeId(String neId) {
        zNeId = neId;
    }
    /**
     * @param neName The zNeName to set.
     */
    public void setZNeName(String neName) {
        zNeName = neName;
    }
    
    /**
     * @return Returns the zNeName.
     */
    public String getZNeName() {
        return zNeName;
    }
    /**
     * @return Returns the state.
     */
    public int getState() {
        return state;
    }
    /**
     * @param state The state to set.
     */
    public void setState(int state) {
        this.state = state;
    }
    /**
     * @return Returns the direction.
     */
    public int getDirection() {
        return direction;
    }
    /**
     * @param direction The direction to set.
     */
    public void setDirection(int direction) {
        this.direction = direction;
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
    /**
     * @param discStatus The discStatus to set.
     */
    public void setDiscStatus(String discStatus) {
        this.discStatus = discStatus;
    }
    
    /**
     * @return Returns the discStatus.
     */
    public String getDiscStatus() {
        return discStatus;
    }
}
