/*
 * Entity extending CommonResourceInfo with descriptive fields, each paired with a boolean flag
 * that its setter recomputes through the inherited isVarSet overloads. equals requires
 * super.equals first and then compares the ten own fields with the inherited isObjAttrEquals; the
 * set-flags are never compared. hashCode comes from the superclass hash alone. toString prefixes
 * the superclass string and ends with a newline.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import java.util.Date;
import java.util.List;

public class Ne extends CommonResourceInfo
{  
    /** 
     * 比较父类属性及本类所有属性是否相等
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // The instanceof test also accepts subclass instances.
        if (null == obj
                || !(obj instanceof Ne))
        {
            return false;
        }

        Ne ne = (Ne)obj;
        // super.equals runs first, so when the inherited state differs, && skips the comparison of
        // Ne's own fields.
        if (super.equals(ne) && isAttrsEquals(ne))
        {
            return true;
        }

        return false;
    }

    /** 
     * 计算hash值
     */
    @Override
    public int hashCode()
    {
        // Uses only the superclass hash shifted left one bit (5 becomes 10), so two Ne objects
        // differing only in their own fields share a hash.
        return super.hashCode() << 1;
    }
    
    /**
     * 调试用方法，输出实体所有属性的值
     * @return 实体中所有属性的值
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // The superclass text comes first, then the own fields. The last entry ends with a newline
        // instead of ", ".
        sb.append(super.toString()).append(", ");
        sb.append("oid = ").append(oid).append(", ");
        sb.append("location = ").append(location).append(", ");
        sb.append("manufacturer = ").append(manufacturer).append(", ");
        sb.append("manufactureDate = ").append(manufactureDate).append(", ");
        sb.append("productName = ").append(productName).append(", ");
        sb.append("softwareVersion = ").append(softwareVersion).append(", ");
        sb.append("isInSyncState = ").append(isInSyncState).append(", ");
        sb.append("supportedConnLayerRateList = ").append(supportedConnLayerRateList).append(", ");
        sb.append("communicationState = ").append(communicationState).append(", ");
        sb.append("asapRef = ").append(asapRef).append("\n");
        
        return sb.toString();
    }
    
    /**
     * 是否属性值相等，对象类型的属性通过其equals方法比较
     * @param ne 需要比较的对象
     * @return 相等返回true，否则返回false
     */
    private boolean isAttrsEquals(final Ne ne)
    {
        // The int fields isInSyncState and communicationState are autoboxed here. The is*Set flags
        // are left out, so objects with equal values but different flags compare equal.
        return isObjAttrEquals(oid, ne.oid)
                && isObjAttrEquals(location, ne.location)
                && isObjAttrEquals(manufacturer, ne.manufacturer)
                && isObjAttrEquals(manufactureDate, ne.manufactureDate)
                && isObjAttrEquals(productName, ne.productName)
                && isObjAttrEquals(softwareVersion, ne.softwareVersion)
                && isObjAttrEquals(isInSyncState, ne.isInSyncState)
                && isObjAttrEquals(supportedConnLayerRateList, ne.supportedConnLayerRateList)
                && isObjAttrEquals(communicationState, ne.communicationState)
                && isObjAttrEquals(asapRef, ne.asapRef);
    }


    private String oid;
    
    private String location;
    
    /**
     * Each is*Set flag starts false and is overwritten only by its own setter, with the isVarSet
     * result for the value passed.
     */
    private boolean isLocationSet = false;
    
    /**
     * Non-null default while isManufacturerSet stays false, so getManufacturer can return a value
     * whose flag still says unset.
     */
    private String manufacturer = "Acme";
    
    private boolean isManufacturerSet = false;
    
    private Date manufactureDate;
    
    private boolean isManufactureDateSet = false;
    
    private String productName;
    
    private boolean isProductNameSet = false;
    
    private String softwareVersion;
    
    private boolean isSoftwareVersionSet = false;
    
    private int isInSyncState;
    
    private boolean isInSyncStateSet = false;
    
    private List<String> supportedConnLayerRateList;	//multi-value
    
    private boolean isSupportedConnLayerRateListSet = false;
    
    /**
     * Defaults to 0, which equals CS_AVAILABLE, so a fresh Ne reads as available.
     */
    private int communicationState; //CS_AVAILABLE or CS_UNAVAILABLE
    
    private boolean isCommunicationStateSet = false;
    
    private String asapRef;
    
    private boolean isAsapRefSet = false;

    
    public static final int CS_AVAILABLE = 0;
    public static final int CS_UNAVAILABLE = 1;
    
    //get/set方法
    
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) 
	{
		this.location = location;
		// The flag is recomputed on every call, so a later call can clear it again.
		isLocationSet = isVarSet(location);
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) 
	{
		this.manufacturer = manufacturer;
		isManufacturerSet = isVarSet(manufacturer);
	}

	public Date getManufactureDate() {
		return manufactureDate;
	}

	public void setManufactureDate(Date manufactureDate) 
	{
		this.manufactureDate = manufactureDate;
		isManufactureDateSet = isVarSet(manufactureDate);
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) 
	{
		this.productName = productName;
		isProductNameSet = isVarSet(productName);
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) 
	{
		this.softwareVersion = softwareVersion;
		isSoftwareVersionSet = isVarSet(softwareVersion);
	}

	public int getIsInSyncState() {
		return isInSyncState;
	}

	public void setIsInSyncState(int isInSyncState) 
	{
		this.isInSyncState = isInSyncState;
		// Uses the int overload of isVarSet; its rule for what counts as set comes from the
		// superclass.
		isInSyncStateSet = isVarSet(isInSyncState);
	}

	public List<String> getSupportedConnLayerRateList() {
		return supportedConnLayerRateList;
	}

	public void setSupportedConnLayerRateList(List<String> supportedConnLayerRateList) 
	{
		this.supportedConnLayerRateList = supportedConnLayerRateList;
		// The list reference is stored as passed, so later changes made through the caller's list
		// show up here.
		isSupportedConnLayerRateListSet = isVarSet(supportedConnLayerRateList);
	}

	public int getCommunicationState() {
		return communicationState;
	}

	public void setCommunicationState(int communicationState) 
	{
		this.communicationState = communicationState;
		isCommunicationStateSet = isVarSet(communicationState);
	}

	public String getAsapRef() {
		return asapRef;
	}

	public void setAsapRef(String asapRef) 
	{
		this.asapRef = asapRef;
		isAsapRefSet = isVarSet(asapRef);
	}

	/**
	 * Flag getters only report; each flag's setter is its only writer.
	 */
	public boolean isLocationSet() 
	{
		return isLocationSet;
	}

	public boolean isManufacturerSet() 
	{
		return isManufacturerSet;
	}

	public boolean isManufactureDateSet() 
	{
		return isManufactureDateSet;
	}

	public boolean isProductNameSet() 
	{
		return isProductNameSet;
	}

	public boolean isSoftwareVersionSet() 
	{
		return isSoftwareVersionSet;
	}

	public boolean isInSyncStateSet() 
	{
		return isInSyncStateSet;
	}

	public boolean isSupportedConnLayerRateListSet() 
	{
		return isSupportedConnLayerRateListSet;
	}

	public boolean isCommunicationStateSet() 
	{
		return isCommunicationStateSet;
	}

	public boolean isAsapRefSet() {
		return isAsapRefSet;
	}

}
