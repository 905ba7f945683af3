/*
 * Holds one port's interface status, byte counters, profile name, and remote-end negotiation,
 * speed, duplex and loopback settings for a circuit, as fields with no methods.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class VdslPortInfoTable  implements Serializable
{
    /**
     * Starts null, unlike the ADSL and SHDSL classes that create a CPN up front, so readers must
     * check it before use.
     */
    public CPN       circuit           = null;
    
    public int       portIndex         = -1;
    
    public int       ifAdminStatus     = -1;  //接口配置状态
    
    public int       ifOperStatus      = -1;  //接口操作状态
    
    /**
     * The octet counters are long and start at -1, so they can exceed the int limit.
     */
    public long      ifInOctets        = -1;  //输入字节数
    
    public long      ifOutOctets       = -1;  //输出字节数
    
    public String    zxVdslCfgProfile  = "";  //模版名
    
    /** 自动条件切换 **/
    public int       zxVdslLinkAutochg   = -1;  
    
    public int       zxVdslNtTrigAutonego  = -1;//远端自协商
    
    public int       zxVdslNtad100full     = -1;//远端100兆全
    
    public int       zxVdslNtad100half     = -1;//远端100兆半
    
    public int       zxVdslNtad10full      = -1;//远端10兆全
    
    public int       zxVdslNtad10half      = -1;//远端10兆半
    
    public int       zxVdslNtTrigForce     = -1;//远端强制速率
    
    /** 强制速率-ManSpeed **/
    public int       zxVdslNtForceSpeed    = -1;
    
    /** 强制双工-ManDuplex **/
    public int       zxVdslNtForceDuplex   = -1;
    
    /** 强制环回 **/
    public int       zxVdslLoopBackType    = -1;
    
	/** True:表示已经使能 False:表示关闭 */
     boolean  enablePort   = false;
                                             
}
