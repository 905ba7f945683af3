package com.talletia.ums.an.commonsh.app.server.miboperation;

/**
 * 设置和返回MIB操作后的数据。
 */
public class OidEntity
{
	/**
	 * 当前MIB节点的OID值。
	 */
	private String currentOIDName;
	/**
	 * 当前MIB节点的值。
	 */
	private String currentValue;
	/**
	 * 当前MIB节点的值类型。
	 */
	private byte currentType;

	/**
	 * 系统默认构造函数。
	 */
	public OidEntity()
	{
	}
	
	/**
	 * 构造函数。
	 * @param oid - MIB节点的OID值
	 */
	public OidEntity(String oid)
	{
		// Only the name is set; currentValue stays null and currentType stays 0.
		this.currentOIDName = oid;
	}
	
	/**
	 * 构造函数。
	 * @param oidName - MIB节点的OID值
	 * @param value - MIB节点的值
	 */
	public OidEntity(String oidName, String value)
	{
		// 4: SNMP字符串类型
		this(oidName, value, (byte) 4);
	}
	
	/**
	 * 构造函数。
	 * @param oidName - MIB节点的OID值
	 * @param value - MIB节点的值
	 */
	public OidEntity(String oidName, int value)
	{
		// 2: SNMP整数类型
		this(oidName, value, (byte) 2);
	}
	
	/**
	 * 构造函数。
	 * @param oidName - MIB节点的OID值
	 * @param value - MIB节点的值
	 * @param type - MIB节点的值的数据类型
	 */
	public OidEntity(String oidName, String value, byte type)
	{
		// This constructor is the one the others chain to; type is the byte later handed to
		// SnmpVar.createVariable.
		this.currentOIDName = oidName;
		this.currentValue = value;
		this.currentType = type;
	}
	
	/**
	 * 构造函数。
	 * @param oidName - MIB节点的OID值
	 * @param value - MIB节点的值
	 * @param type - MIB节点的值的数据类型
	 */
	public OidEntity(String oidName, int value, byte type)
	{
		// The int is kept as its decimal string, so 100 is stored as "100", and the type byte is
		// passed on unchanged.
		this(oidName, String.valueOf(value), type);
	}
	
	/*
	 * get 和set函数
	 */
	
	/**
	 * @return the currentOIDName
	 */
	public String getCurrentOIDName() {
		return currentOIDName;
	}

	/**
	 * @param currentOIDName the currentOIDName to set
	 */
	public void setCurrentOIDName(String currentOIDName) {
		this.currentOIDName = currentOIDName;
	}

	/**
	 * @return the currentValue
	 */
	public String getCurrentValue() {
		return currentValue;
	}

	/**
	 * @param currentValue the currentValue to set
	 */
	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	/**
	 * @return the currentType
	 */
	public byte getCurrentType() {
		return currentType;
	}

	/**
	 * @param currentType the currentType to set
	 */
	public void setCurrentType(byte currentType) {
		this.currentType = currentType;
	}
}
