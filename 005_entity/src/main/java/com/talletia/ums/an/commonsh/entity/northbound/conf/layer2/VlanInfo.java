/*
 * Describes one VLAN: its ID, name, untagged and tagged port arrays, and four traffic counters
 * where -1 means no value. toString prints the ID, each port entry with its array index, and then
 * the counters. vlanName is not printed.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * VLAN 信息类.
 * 
 */
public class VlanInfo
{

	/**
	 * VLAN ID, 范围0-4095.
	 */
	public int vlanID = -1;

	/**
	 * VLAN 名称.
	 */
	public String vlanName;

	/**
	 * UntaggedPort List
	 */
	public VlanPortInfo[] untaggedPortList = null;

	/**
	 * TaggedPort List
	 */
	public VlanPortInfo[] taggedPortlist = null;

	/**
	 * 端口进方向包字节数,PVC0与虚端口的数值累计,-1代表NULL
	 */
	public long inOctets = -1;

	/**
	 * 端口进方向包数量,PVC0与虚端口的数值累计,-1代表NULL
	 */
	public long inPackets = -1;

	/**
	 * 端口出方向包字节数,PVC0与虚端口的数值累计,-1代表NULL
	 */
	public long outOctets = -1;

	/**
	 * 端口出方向包数量,PVC0与虚端口的数值累计,-1代表NULL
	 */
	public long outPackets = -1;

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append( "  vlanID              = " ).append( vlanID ).append( "\n" );

		// A null array is skipped silently. Every element of a non-null array must be non-null,
		// because toString is called on it directly and a null element throws
		// NullPointerException.
		if ( null != untaggedPortList )
		{
			for ( int i = 0 ; i < untaggedPortList.length ; i++ )
			{
				sb.append( "  untaggedPortList[" ).append( i ).append( "] = " ).append( untaggedPortList[i].toString() ).append( "\n" );
			}
		}

		if ( null != taggedPortlist )
		{
			for ( int i = 0 ; i < taggedPortlist.length ; i++ )
			{
				sb.append( "  taggedPortlist[" ).append( i ).append( "]   = " ).append( taggedPortlist[i].toString() ).append( "\n" );
			}
		}

		// The counters are longs, and an unset counter prints as -1.
		sb.append( "  inOctets     = " ).append( inOctets ).append( "\n" );
		sb.append( "  inPackets  = " ).append( inPackets ).append( "\n" );
		sb.append( "  outOctets    = " ).append( outOctets ).append( "\n" );
		sb.append( "  outPackets = " ).append( outPackets ).append( "\n" );

		return sb.toString();
	}
}
