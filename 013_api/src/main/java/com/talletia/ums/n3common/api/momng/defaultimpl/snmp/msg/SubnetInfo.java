/*
 * Public-field record of one communication subnet, copied with a shallow clone that shares String
 * references. Numeric fields default to zero and String fields to null.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;

/**
 * 通信子网信息
 */
public class SubnetInfo implements Serializable, Cloneable
{

    /** 网管里通本子网mo标识 */
    public int ucSubnetNo;

    /** 网元中通信子网编号 */
    public int neSubnetNo;

    /** 名称 */
    public String aucSubnetName;

    /** 连接类型 */
    public int ucConnectType;

    /** 配置方式 */
    public int ucCfgType;

    /** 子网中有无SDCC通道 */
    public int ucS1Flag;

    /** 备注 */
    public String aucMemo;

    /** 是否自动关联 */
    public int ucAutoAls;

    /** 是否需要重新选路 */
    public int ucAutoSwitch;

    /** 父mo的oid */
    public String ucParentOID;

    /** 所属的emf，如果值为"",说明是本地网元 */
    public String ucEmfName;

    /**
     * 后台IP地址
     */
    public int dwIpAddr;

    /**
     * 后台IP Mask
     */
    public int dwIpMask;

    /**
     * 前台IP地址
     */
    public int dwFrontIpAddr;

    /**
     * 前台IP Mask
     */
    public int dwFrontIpMask;
    /**
     * 通信子网对应的串口编号 0表示没有使用串口通信，1表示串口0 ，2表示串口1，3表示串口2，4表示串口3
     * 该字段也是网元类型为160MX时，作为该NE是否与网元共用一个串口的标志，>0 表示与网元共用。
     * 
     */
    public int ucComNo;

    /** 复制*/
    public Object clone()
    {
        SubnetInfo co = null;
        try
        {
            // Implementing Cloneable keeps Object.clone from throwing, so the catch is not reached
            // and a field-by-field copy is returned.
            co = (SubnetInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        // Assigning a String field on the copy rebinds only the copy, because Strings are
        // immutable.
        return co;
    }
}
