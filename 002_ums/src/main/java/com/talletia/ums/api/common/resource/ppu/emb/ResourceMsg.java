/*
 * Base for resource EMB messages. It keeps every attribute in one Properties bag under upper-case
 * keys, and subclasses read and write that bag through getProperties. Extended attributes arrive
 * as an MML string, which EMBMmlService turns into a two-column array and which is merged into the
 * bag. The MOC definition is fetched from ServiceAccess's resource PPU server service. The setters
 * treat bad input differently: some store "" for null, some ignore empty input, and setOid and
 * setMoc throw.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;

import java.util.Enumeration;
import java.util.Properties;

/**
 * <p>
 * 类名: ResourceMsg
 * 
 *  描述: 资源配置组件EMB消息基类
 * 
 */
public abstract class ResourceMsg implements EMessageObject, ResourceData {

	private static final long serialVersionUID = 4860482243290788132L;
	
	/**
	 * Every accessor here and in subclasses reads this bag, and setProperties can replace it or
	 * set it to null.
	 */
	private Properties properties = new Properties();
    private String extendAttributes = null;
    
    public String getExtendAttributes(){
    	return extendAttributes;
    }
    
    public void setExtendAttributes(String extendAttributesMml) {
    	this.extendAttributes = extendAttributesMml;
    	// The merge runs only while a bag exists. Keys are upper-cased, and each parsed entry
    	// overwrites any existing entry of the same name.
    	if(properties != null) {
    		Properties extProp = this.convertExtendProperties(extendAttributesMml);
    		Enumeration enumeration = extProp.keys();
    		String key = null;
    		String value = null;
    		while (enumeration.hasMoreElements()) {
    			key = (String)enumeration.nextElement();
    			value = extProp.getProperty(key);
    			properties.put(key.toUpperCase(), value);
    		}
    	}
    }
    
    /**
     * 扩展属性转换
     * @param extendMmlString
     */
    public Properties convertExtendProperties( String extendMmlString ){
    	
    	Properties extendProperties = new Properties();
    	String data[][] = (String[][]) null;
    	EMBMmlService service;
    	try{
    		// An EMBException from either the lookup or the conversion returns an empty
    		// Properties, so setExtendAttributes then merges nothing.
    		service = ServiceAccess.getEMBMmlService();
    		data = service.convertStringToArray2D(extendMmlString);
    	}catch(EMBException ex){
    		return extendProperties;
    	}
    	// Column 0 becomes the upper-cased key and column 1 the value, so the row {"vendor","x"}
    	// becomes VENDOR=x.
    	for (int index = 0; index < data.length; index++)
    		extendProperties.put(data[index][0].toUpperCase(), data[index][1]);
    	return extendProperties;
    }
    /**
     * properties转成MmlString
     * @param extendProperties
     */
    public String convertExtendProperties( Properties extendProperties ){
    	String propertiesString = null;
    	String data[][] = (String[][]) null;
    	EMBMmlService service;
    	// One row is made per entry, filled in the Hashtable's key enumeration order rather than
    	// in insertion order.
    	data = new String[extendProperties.size()][2];
		int index = 0;
    	Enumeration enumeration = extendProperties.keys();
		while (enumeration.hasMoreElements()) {
			data[index][0] = (String) enumeration.nextElement();
			data[index][1] = extendProperties.getProperty(data[index][0]);
			index++;
		}
    	try{
    		service = ServiceAccess.getEMBMmlService();
    		propertiesString = service.convert2DArrayToString(data);
    	}catch(EMBException ex){
    		// Returns null when the service lookup or the conversion fails.
    		return propertiesString;
    	}
		
		
    	return propertiesString;
    }

	/**
	 * @see com.talletia.ums.api.common.resource.ppu.entity.ResourceData#getAttrValueByName(java.lang.String)
	 */
	public String getAttrValueByName(String attrName) 
	{
		if(attrName == null || attrName.length()==0) return null;

		// Upper-casing lets "displayName" find DISPLAYNAME. A null or empty name returns null.
		return properties.getProperty(attrName.toUpperCase());
	}

	/**
	 * @see com.talletia.ums.api.common.resource.ppu.entity.ResourceData#getBaseMoc()
	 */
	public String getBaseMoc()
	{
		MocDefinition definition = null;

		// Returns "" when no MOC is set or no definition is found, and otherwise the definition's
		// deriveFrom value.
		if(getMoc()==null) return "";

		definition = (MocDefinition)ServiceAccess.getResourcePPUServerService().getDefinition(getMoc());

		if(definition != null)
		{
			return definition.getDeriveFrom();
		}
		else 
		{
			return "";
		}
	}

	/**
	 * @see com.talletia.ums.api.common.resource.ppu.entity.ResourceData#getDisplayName()
	 */
	public String getDisplayName() 
	{
		return properties.getProperty("DISPLAYNAME");
	}

	public void setDisplayName(String displayName) 
	{
		// Null or empty names are ignored, so the earlier display name stays.
		if(displayName == null || displayName.length()==0) return;

		properties.setProperty("DISPLAYNAME", displayName);
	}

	public String getLocateId() 
	{
		return properties.getProperty("LOCATEID");
	}

	public void setLocateId(String locateId) 
	{
		if(locateId==null) locateId = "";

		properties.setProperty("LOCATEID", locateId);
	}

	public String getParentLocateId()
	{
		String p = properties.getProperty("PARENTLOCATEID");
		// A missing parent locate id reads as "", whereas getLocateId returns null.
		return (p==null) ? "" : p;
	}

	/**
	 * @param parentLocateId locateId of parent node
	 */
	public void setParentLocateId(String parentLocateId) {

		if(parentLocateId == null || parentLocateId.length()==0) return;

		properties.setProperty("PARENTLOCATEID", parentLocateId);
	}

	public String getParentOid() 
	{
		String p = properties.getProperty("PARENTOID");
		return (p==null) ? "" : p;
	}

	/**
	 * @param parentOid oid of parent node
	 */
	public void setParentOid(String parentOid) 
	{
		if(parentOid == null || parentOid.length()==0) return;

		properties.setProperty("PARENTOID", parentOid);
	}

	public String getOid() 
	{
		return properties.getProperty("OID");
	}

	public void setOid(String oid) 
	{
		// Oid and MOC are mandatory, so null or empty input throws IllegalArgumentException
		// instead of being stored.
		if(oid == null || oid.length()==0)
			throw new IllegalArgumentException(
			"the value of Oid must not be null or blank string!"); 

		properties.setProperty("OID", oid);
	}

	public String getMoc() 
	{
		return properties.getProperty("MOC");
	}

	public void setMoc(String moc) 
	{
		if(moc == null || moc.length()==0)
			throw new IllegalArgumentException(
			"the value of moc must not be null or blank string!"); 

		properties.setProperty("MOC", moc);
	}

	public String getName() 
	{
		return properties.getProperty("NAME");
	}

	public void setName(String name) 
	{
		if(name == null) name = "";

		properties.setProperty("NAME", name);
	}

	/**
	 * <P>
	 * 设置管理者
	 * 
     * @param managedBy 管理者的名称
     */ 
	public void setManagedBy(String managedBy) 
	{
		if (managedBy == null || managedBy.length() == 0 )
			return;
		
		if(properties != null)
			properties.setProperty("MANAGEDBY",managedBy);
		
	}

	/**
	 * <P>
	 * 获取管理者
	 * 
     * @return 管理者的名称
     */ 
	public String getManagedBy()
	{
		if (properties != null)
			return properties.getProperty("MANAGEDBY");
		else
			return null;
	}
    
	/**
	 * Returns the live bag, so changes made by callers affect this message directly.
	 */
	public Properties getProperties() 
	{
		return properties;
	}

	/**
	 * @see com.talletia.ums.api.common.resource.ppu.entity.ResourceData#getDefinition()
	 */
	public MocDefinition getDefinition() {
		MocDefinition definition = null;

		// Returns null without calling the service when no MOC is set.
		if(getMoc()==null) return null;
		definition = (MocDefinition)ServiceAccess.getResourcePPUServerService().getDefinition(getMoc());
		return definition;
	}

	public void setProperties(Properties properties) {
		// Replaces the whole bag by assignment, dropping all earlier attributes. A null here
		// disables the guarded accessors and makes the unguarded ones fail.
		this.properties = properties;
		
	}


}
