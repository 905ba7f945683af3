/*
 * Holds one traffic profile: its name and its CIR, CBS, PIR and PBS values, each -1 or null until
 * set. toString prints all five fields one per line, so unset values show as -1 or "null".
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 流量信息.
 * 
 */
public class TrafficProfileInfo
{

	/**
	 * 流量轮廓名称,对应zxAnTrafficProfileTrafName.
	 */
	public String trafficPrfName = null;

	/**
	 * 该流量轮廓的CIR.对应zxAnTrafficProfileCIR
	 */
	public int cir = -1;

	/**
	 * 该流量轮廓的CIR的BURST SIZE. 对应zxAnTrafficProfileCBS
	 */
	public int cbs = -1;

	/**
	 * 该流量轮廓的PIR 对应zxAnTrafficProfilePIR
	 */
	public int pir = -1;

	/**
	 * 该流量轮廓的 PIR 的BURST SIZE . 对应zxAnTrafficProfilePBS
	 */
	public int pbs = -1;

	/**
	 * TrafficProfileInfo对象的toString方法
	 * 
	 * @return String TrafficProfileInfo 对象的字符串表示
	 */
	public String toString()
	{
		// The order of the printed lines matches the field order.
		StringBuffer sb = new StringBuffer();

		sb.append( "  trafficPrfName   = " ).append( trafficPrfName ).append( "\n" );
		sb.append( "  cir              = " ).append( cir ).append( "\n" );
		sb.append( "  cbs              = " ).append( cbs ).append( "\n" );
		sb.append( "  pir              = " ).append( pir ).append( "\n" );
		sb.append( "  pbs              = " ).append( pbs ).append( "\n" );

		return sb.toString();
	}

}
