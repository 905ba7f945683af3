/*
 * Extends ResourceData for sub-objects attached to a network element, such as boards or fans. It
 * adds the element's oid, operator country and network codes, a name relative to the parent, and
 * the device subtype.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

/**
 * 此类用来描定义挂接在资源网元的子对像资源(可以是子对像,也可以是物理设备）
 */
public interface ComponentData extends ResourceData
{

	// 挂接在网元的子对像的parent_oid为其挂接网元的Oid,locateid与parentlocateid相同
    // 挂接在板类型的子对像(物理设备,比如fan) parent_oid为其挂接网元的Oid,parentlocateid以其所挂接板为基准
	// 挂接在Dsp或ClockBase的子对像的parent_oid为其挂接网元的Oid;locateid与parentlocateid相同

	/**
	 * 获取此子对像的网元OID
	 */
	public static final String NE_ID = "NEID";
	/**
	 * 物理设备类型：如：ClockBase,Dsp,Fan
	 */
	public static final String SUBTYPE = "SUBTYPE";
	/**
	 * 获取此普通设备所属的运营商的国家码
	 */
	public static final String MCC = "UEPMCC";
	/**
	 * 获取此普通设备所属的运营商的网络码
	 */
	public static final String MNC = "UEPMNC";

	/**
	 * 
	 * @return 返回此普通设备所属的运营商的国家码
	 */
	public int[] getMcc();
	/**
	 * Returned as an int array, like getMcc.
	 */
	public int[] getMnc();
	
	public String getNeId();
	
	/**
	 * 获取此资源相对于父资源的相对定义名
	 * 
	 * @see Definition
	 */
	public String getComponentRDN();

	/**
	 * 
	 * @return 返回此设备的类型
	 */
	public String getSubType();

    /**
     * Array form of getSubType, for components that report several subtypes.
     */
    public abstract String[] getSubTypes();
	
    public abstract String getLevelDisplayName();
	
    /**
     * Takes a moc name and returns a String; the mapping it applies is left to implementations.
     */
    public abstract String getVirtualMoc(String moc);
}
