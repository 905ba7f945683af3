/*
 * Carries one set of RTP session performance figures for a VoIP port as public fields: packet and
 * byte counts in long, loss rate and average delay in int, average jitter in long. Counters start
 * at -1 to mean no value, while the record time starts as an empty string; toString dumps them
 * all.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

/**
 * IAD的VoIP端口性能数据
 * 
 */
public class VoipPortPerfInfo
{

	/**
	 * sessionRecording时间
	 *
	 */
	public String rtpSessionRecordTime = "";

	/**
	 * RTP发送包数
	 *
	 */
	public long rtpSessionSenderPkts = -1;

	/**
	 * RTP接收包数
	 *
	 */
	public long rtpSessionRcvrPkts = -1;

	/**
	 * RTP发送字节数
	 *
	 */
	public long rtpSessionSenderOctets = -1;

	/**
	 * RTP接收字节数
	 *
	 */
	public long rtpSessionRcvrOctets = -1;

	/**
	 * RTP接收丢包率
	 *
	 */
	public int rtpSessionRcvrPlr = -1;

	/**
	 * RTP平均延时
	 *
	 */
	public int rtpSessionRcvrAvgDelay = -1;

	/**
	 * RTP平均抖动
	 *
	 */
	public long rtpSessionRcvrAvgJitter = -1;


    /**
     * Prints all eight fields, one per line, in declaration order; a counter never filled shows
     * -1, and an unset record time leaves nothing after the equals sign.
     */
    public String toString()
    {
       StringBuffer sb = new StringBuffer();

       sb.append( "  rtpSessionRecordTime    = ").append( rtpSessionRecordTime).append("\n");
       sb.append( "  rtpSessionSenderPkts    = ").append( rtpSessionSenderPkts).append("\n");
       sb.append( "  rtpSessionRcvrPkts      = ").append( rtpSessionRcvrPkts).append("\n");
       sb.append( "  rtpSessionSenderOctets  = ").append( rtpSessionSenderOctets).append("\n");
       sb.append( "  rtpSessionRcvrOctets    = ").append( rtpSessionRcvrOctets).append("\n");

       sb.append( "  rtpSessionRcvrPlr       = ").append( rtpSessionRcvrPlr).append("\n");
       sb.append( "  rtpSessionRcvrAvgDelay  = ").append( rtpSessionRcvrAvgDelay).append("\n");
       sb.append( "  rtpSessionRcvrAvgJitter = ").append( rtpSessionRcvrAvgJitter).append("\n");

       return sb.toString();
    }

}
