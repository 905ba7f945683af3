/*
 * Holds the figures from one ping diagnostic run on a device: packets sent, replies received,
 * replies lost, loss ratio, and minimum, maximum and average round-trip delay. Every field starts
 * at -1, so a figure never assigned reads as -1.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.equipment;

/**
 * 网管设备诊断-Ping操作结果 对应实体
 */
public class PingResultInfo {
	/**设备发送的PING报文的总数*/
	public int txPkts = -1;
	
	/**接收到的ICMP响应数据包的总数	*/
	public int rxPkts = -1;
	
	/**接收到的ICMP响应数据包的丢包总数	*/
	public int lostPkts = -1;
	
	/**设备接收到的ICMP响应数据包的丢包率	*/
	public int lostPktRatio = -1;
	
	/**往返时延的最小值	*/
	public int minDelay = -1;
	
	/**往返时延的最大值	*/
	public int maxDelay = -1;
	
	/**往返时延的平均值	*/
	public int avgDelay = -1;

	/**
	 * Writes one indented "name = value" line per field, in declaration order, each ending in a
	 * newline.
	 */
	public String toString(){
		StringBuffer sbText = new StringBuffer();
		sbText.append("  txPkts        = ").append(txPkts).append("\n");
		sbText.append("  rxPkts        = ").append(rxPkts).append("\n");
		sbText.append("  lostPkts      = ").append(lostPkts).append("\n");
		sbText.append("  lostPktRatio  = ").append(lostPktRatio).append("\n");
		sbText.append("  minDelay      = ").append(minDelay).append("\n");
		sbText.append("  maxDelay      = ").append(maxDelay).append("\n");
		sbText.append("  avgDelay      = ").append(avgDelay).append("\n");
		return sbText.toString();
	}
}
