package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 端口mac信息.
 * 
 */
public class UniPortMacInfo
{

	/**
	 * VLANID 对应zxAnMacTableVlanId.
	 */
	public int vlanId;

	/**
	 * mac地址 对应zxAnMacTableMacAddress.
	 */
	public String macAddress;

	/**
	 * 桥端口 对应zxAnMacTableBridgePortNo
	 */
	public String bridgePortNo;

	/**
	 * MAC地址的用途 对应zxAnMacTableType. 0－dynamic user mac, 1－static user mac,
	 * 2 –dynamic system mac
	 */
	public int macType;

	/**
	 * vlanId and macType have no explicit default, so an unfilled entry prints 0, which matches
	 * the dynamic user mac type code.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append( "  vlanId   = " ).append( vlanId ).append( "\n" );
		sb.append( "  macAddress              = " ).append( macAddress ).append( "\n" );
		sb.append( "  bridgePortNo              = " ).append( bridgePortNo ).append( "\n" );
		sb.append( "  macType              = " ).append( macType ).append( "\n" );

		return sb.toString();
	}
}
