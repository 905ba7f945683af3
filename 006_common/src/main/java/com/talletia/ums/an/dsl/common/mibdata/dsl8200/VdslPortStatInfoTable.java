/*
 * Holds one port's statistics for a circuit, as public fields with no methods. These cover signal,
 * error and power readings for both directions, Ethernet frame and collision counters, error
 * totals, link rates, Ethernet negotiation results and interface counters.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class VdslPortStatInfoTable  implements Serializable
{
    /**
     * Starts null, so callers must set it before they use it.
     */
    public CPN    circuit                 = null;
    
    public int    zxVdslCfgIndex          = -1;
    
    /**
     * Each reading starts at -1, so a value never read from the device stays at -1.
     */
    public int    zxVdslStatSNR           = -1;   /** 当前下行信噪比 */
    public int    zxVdslStatMSE           = -1;   /** 当前下行最大信号衰减 */
    public int    zxVdslStatCRSE          = -1;   /** 当前下行校正错误数 */
    public int    zxVdslStatTPower        = -1;   /** 当前下行功率 */
    public int    zxVdslStatLnkStat       = -1;   /** 当前下行链路状态：0xD0开启，其它关闭 */
    public int    zxVdslStatLnkFail       = -1;   /** 当前下行链路失败原因 */
    public int    zxVdslStatPMDStat       = -1;   /** 当前下行PMD状态 */
    public int    zxVdslNTStatSNR         = -1;   /** 当前上行信噪比 */
    public int    zxVdslNTStatMSE         = -1;   /** 当前上行最大信号衰减 */
    public int    zxVdslNTStatCRSE        = -1;   /** 当前上行校正错误数 */
    public int    zxVdslNTStatTPower      = -1;   /** 当前上行功率 */

    public int    zxVdslRecvPauseFrames   = -1;   /**流量控制暂停帧*/
    public int    zxVdslRecvBroadcastFrames = -1 ;/**广播帧*/
    public int    zxVdslCollisionCounters =-1;    /**冲突包*/
    public int    zxVdslSingleCollision   = -1;   /**单次碰撞*/
    public int    zxVdslMultipleCollision = -1;   /**多次冲突*/
    public int    zxVdslLateCollision     = -1;   /**延迟冲突*/


    /**超限冲突*/
    public long    zxVdslExcessiveCollision = -1;
    /**接口错误总包*/
    public long    zxVdslErrorCounters      = -1;
    /**接受就绪错误帧*/
    public long    zxVdslReceivedError      = -1;
    /**发送侦听错误*/
    public long    zxVdslCarrierError      = -1;
    /**报文长度错误*/
    public long    zxVdslFrameTooLongError = -1;
    /**CRC校验错误*/
    public long    zxVdslFrameCRCError    = -1;

    /**
     * The configured and current rates in each direction start at -1, like the readings.
     */
    public int      zxVdslLinkUpRate        = -1;
    public int      zxVdslLinkDownRate      = -1;
    public int      zxVdslLinkCurUSRate     = -1;
    public int      zxVdslLinkCurDSRate     = -1; 

   /*
    * 以太网连接方式(Duplex)
    */
	public int    zxVdslEthphylink            = -1; 
	public int    zxVdslEthphyNegoDone        = -1;
	public int    zxVdslEthNtSpeed            = -1; 
	public int    zxVdslEthNtDuplex           = -1;
	public int    zxVdslEthLtSpeed            = -1; 
	public int    zxVdslEthLtDuplex           = -1;
	/**
	 * These interface counters are int, not long like ifInOctets in VdslPortInfoTable, so each
	 * holds at most 2,147,483,647.
	 */
	public int    zxVdslifInOctets            = -1;
	public int    zxVdslifInFrame             = -1;
	public int    zxVdslifOutOctets           = -1;
    public int    zxVdslifOutFrame            = -1;
    
}
