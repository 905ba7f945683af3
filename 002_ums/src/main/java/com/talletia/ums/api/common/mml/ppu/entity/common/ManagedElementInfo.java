/*
 * Describes one managed network element: its id, type, subtype, labels, vendor, location, software
 * version, subnet and the OMM MOI of the server it belongs to. Identity rests on the MOI, the
 * element id and the element type, which equals and hashCode both use. A blank MOI and the literal
 * "LOCAL_MOI" count as the same local server. The public static helpers isLocalMoi and isEqualMoi
 * encode that rule so other code can compare MOIs the same way.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ManagedElementInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 6157010897370702705L;

    // 两个MOI都为本地MOI（空白或LOCAL_MOI）时视为相等
    public static boolean isEqualMoi(String localMoi1, String localMoi2) {
        // Any two local MOIs match whatever their exact text, so null, "  " and "LOCAL_MOI" all
        // match each other. A local MOI never matches a non-local one.
        if (isLocalMoi(localMoi1)) {
            return isLocalMoi(localMoi2);
        } else {
            if (isLocalMoi(localMoi2)) {
                return false;
            } else {
                // Both MOIs are non-blank here, so localMoi1 is not null and equals compares the
                // exact text, case included.
                return localMoi1.equals(localMoi2);
            }
        }
    }

    public static boolean isLocalMoi(String ommMoi) {
        // StringUtils.isBlank is true for null, empty and whitespace-only strings.
        return StringUtils.isBlank(ommMoi) || "LOCAL_MOI".equals(ommMoi);
    }

    private String locationName = "";

    /**
     * Ids and types start at -1 and labels at empty text. MESubtype and userDefinedState default
     * to 0, and ommMoi, resourceOid and SWVersion default to null.
     */
    private int managedElementID = -1;

    private long managedElementType = -1;

    private long MESubtype;

    private String netypename = "";

    /**
     * 网元对应的服务器的MOI名称
     */
    private String ommMoi = null;

    private String resourceOid = null;

    private int subnetWorkID = -1;

    private String SWVersion;

    private int userDefinedState;

    private String userLabel = "";

    private String vendorName = "";

    /**
     * Constructor for ManagedElementInfo.
     */
    public ManagedElementInfo() {
        super();
        managedElementID = -1;
        managedElementType = -1;
        userLabel = "";
        subnetWorkID = -1;
        netypename = "";
    }

    /**
     * Leaves ommMoi null, so the element counts as local in equals and hashCode until setOmmMoi is
     * called.
     */
    public ManagedElementInfo(int imanagedElementID, long imanagedElementType, String iuserLabel, int isubnetWorkID,
            String itypeDesc) {
        managedElementID = imanagedElementID;
        managedElementType = imanagedElementType;
        userLabel = iuserLabel;
        subnetWorkID = isubnetWorkID;
        netypename = itypeDesc;
    }

    /**
     * Unlike the five-argument constructor, this one takes no subnet id, so subnetWorkID keeps its
     * initial -1 and ommMoi stays null.
     */
    public ManagedElementInfo(int imanagedElementID, long imanagedElementType, String iuserLabel, String itypeDesc,
            long iMESubtype, String ivendorName, int iuserDefinedState, String ilocationName, String iSWVersion) {
        managedElementID = imanagedElementID;
        managedElementType = imanagedElementType;
        userLabel = iuserLabel;
        netypename = itypeDesc;
        MESubtype = iMESubtype;
        vendorName = ivendorName;
        userDefinedState = iuserDefinedState;
        locationName = ilocationName;
        SWVersion = iSWVersion;
    }

    /**
     * Shallow copy through Object.clone. Because the class implements Cloneable, the catch branch
     * is not reached. Every field is a primitive or a String, so the copy shares no mutable state
     * with the original.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return obj;

    }

    public boolean equals(Object obj) {
        if (obj != null) {
            if (!(obj instanceof ManagedElementInfo)) {
                return false;
            }
            ManagedElementInfo o = (ManagedElementInfo) obj;
            // Only MOI, id and type are compared; label, subnet, vendor and the other fields play
            // no part. Example: MOI null against "LOCAL_MOI", both with id 5 and type 3, compare
            // equal.
            return isEqualMoi(this.ommMoi, o.ommMoi)
                    && this.managedElementID == o.managedElementID && this.managedElementType == o.managedElementType;
        } else {
            // A null argument compares equal when this element is local and its id is 0, whatever
            // its type. A default-constructed instance has id -1, so it is not equal to null.
            return isLocalMoi(this.ommMoi) && this.managedElementID == 0;// null 与本地网元ID为0的网元视为相等
        }
    }

    /**
     * Returns the locationName.
     * 
     * @return String
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the _managedElementID.
     * 
     * @return int
     */
    public int getManagedElementID() {
        return managedElementID;
    }

    /**
     * Returns the managedElementType.
     * 
     * @return long
     */
    public long getManagedElementType() {
        return managedElementType;
    }

    /**
     * Returns the mESubtype.
     * 
     * @return long
     */
    public long getMESubtype() {
        return MESubtype;
    }

    /**
     * Returns the neTypeName.
     * 
     * @return String
     */
    public String getNetypename() {
        return netypename;
    }

    /**
     * Returns the ommMoi.
     * 
     * @return String
     */
    public String getOmmMoi() {
        return ommMoi;
    }

    /**
     * getSubnetWorkID
     * 
     * @return int
     */
    public int getSubnetWorkID() {
        return subnetWorkID;
    }

    /**
     * Returns the sWVersion.
     * 
     * @return String
     */
    public String getSWVersion() {
        return SWVersion;
    }

    /**
     * Returns the userDefinedState.
     * 
     * @return int
     */
    public int getUserDefinedState() {
        return userDefinedState;
    }

    /**
     * Returns the userLabel.
     * 
     * @return String
     */
    public String getUserLabel() {
        return userLabel;
    }

    /**
     * Returns the vendorName.
     * 
     * @return String
     */
    public String getVendorName() {
        return vendorName;
    }

    public int hashCode() {
        // A blank MOI, including null, is hashed as "LOCAL_MOI", the same treatment equals gives
        // it. So a null-MOI element and a "LOCAL_MOI" element with the same id and type get the
        // same hash code.
        return new HashCodeBuilder().append(StringUtils.isBlank(this.ommMoi) ? "LOCAL_MOI" : this.ommMoi)
                .append(this.managedElementID).append(this.managedElementType).toHashCode();
    }

    /**
     * Sets the locationName.
     * 
     * @param ilocationgName
     */
    public void setLocationName(String ilocationgName) {
        locationName = ilocationgName;
    }

    /**
     * Sets the _managedElementID.
     * 
     * @param imanagedElementID
     */
    public void setManagedElementID(int imanagedElementID) {
        managedElementID = imanagedElementID;
    }

    /**
     * Sets the managedElementType.
     * 
     * @param imanagedElementType
     */
    public void setManagedElementType(long imanagedElementType) {
        managedElementType = imanagedElementType;
    }

    /**
     * Sets the mESubtype.
     * 
     * @param iMEsubtype
     */
    public void setMESubtype(long iMEsubtype) {
        MESubtype = iMEsubtype;
    }

    /**
     * Sets the neTypeName.
     * 
     * @param itypeDesc
     */
    public void setNetypename(String itypeDesc) {
        netypename = itypeDesc;
    }

    /**
     * Sets the ommMoi.
     * 
     * @param ommMoi
     *            The ommMoi to set
     */
    public void setOmmMoi(String ommMoi) {
        this.ommMoi = ommMoi;
    }

    /**
     * Sets the subnetWorkID.
     * 
     * @param isubnetWorkID
     *            The subnetWorkID to set
     */
    public void setSubnetWorkID(int isubnetWorkID) {
        this.subnetWorkID = isubnetWorkID;
    }

    /**
     * Sets the sWVersion.
     * 
     * @param iSWversion
     */
    public void setSWVersion(String iSWversion) {
        SWVersion = iSWversion;
    }

    /**
     * Sets the userDefinedState.
     * 
     * @param iuserDefinedState
     */
    public void setUserDefinedState(int iuserDefinedState) {
        userDefinedState = iuserDefinedState;
    }

    /**
     * Sets the userLabel.
     * 
     * @param iuserLabel
     */
    public void setUserLabel(String iuserLabel) {
        userLabel = iuserLabel;
    }

    /**
     * Sets the vendorName.
     * 
     * @param ivendorName
     */
    public void setVendorName(String ivendorName) {
        vendorName = ivendorName;
    }

    public String toString() {
        // Leaves out the MOI, subtype, vendor, location, version, state and resource oid.
        return "managedElementID=" + managedElementID + ",managedElementType=" + managedElementType + ",userLabel="
                + userLabel + ",subnetWorkID=" + subnetWorkID + ",netypename=" + netypename;
    }

    public String getResourceOid() {
        return resourceOid;
    }

    public void setResourceOid(String resourceOid) {
        this.resourceOid = resourceOid;
    }

}
