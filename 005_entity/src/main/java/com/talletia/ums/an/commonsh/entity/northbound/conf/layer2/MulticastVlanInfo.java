/*
 * Carries one multicast VLAN's IGMP settings and state as returned by a management query. These
 * are the VLAN ID, concurrent-group limit, host, source and group IP addresses, group bandwidth,
 * pre-configuration switch, work mode, packet priority, host IGMP version, admin status and
 * current active group count. Every numeric field starts at MIB_NOT_SUPPORT, -1, so a field left
 * unfilled reads as not supported; strings start at null. The constants give the coded values:
 * bind type 1 source, 2 receive; work mode 1 snooping, 2 router, 3 proxy; host version 1 auto, 2
 * IGMPv2, 3 IGMPv3; admin status 1 enable, 2 disable, 3 drop.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块查询组播vlan中使用到的实体类
 */
public class MulticastVlanInfo {
    /** 表示不支持mib，采用-1代表不支持MIB*/
    public static final int MIB_NOT_SUPPORT = -1;
    
    /** 关联组播VLAN的源端口 */
    public static final int SOURCE_PORT_BINDTYPE    = 1;
    /**  关联组播VLAN的接收端口*/
    public static final int RECEIVE_PORT_BINDTYPE   = 2;
    
    /**  工作模式-监听。*/
    public static final int WORK_MODE_SNOOPING      = 1;
    /**  工作模式-路由 */
    public static final int WORK_MODE_ROUTER        = 2;
    /**  工作模式-代理*/
    public static final int WORK_MODE_PROXY         = 3;
    
    /** 主机IGMP版本为自动 */
    public static final int HOST_VERSION_AUTO       = 1;
    /** 主机IGMP版本为IGMPv2*/
    public static final int HOST_VERSION_IGMPV2     = 2;
    /** 主机IGMP版本为IGMPv3*/
    public static final int HOST_VERSION_IGMPV3     = 3;
    
    /** 报文处理方式-启用*/
    public static final int ADMIN_STATUS_ENABLE     = 1;
    /** 报文处理方式-禁用*/
    public static final int ADMIN_STATUS_DISABLE    = 2;
    /** 报文处理方式-丢弃*/
    public static final int ADMIN_STATUS_DROP       = 3;

    /** 组播VLAN标识 */
    public int zxAnIgmpMVid                         = MIB_NOT_SUPPORT;
    
    /**
     * 一个组播VLAN下最多同时有多少组播在转发
     */
    public int zxAnIgmpMVlanMaxConcurrentGroups    = MIB_NOT_SUPPORT;
    
    /**
     * 组播VLAN对应的主机IP地址
     */
    public String zxAnIgmpMVlanHostIpAddr           = null;
    
    /**
     * 源组播IP地址，配置源地址
     */
    public String zxAnIgmpSourceIpAddr              = null;
    
    /**
     * 即组播组IP地址，可配置一个范围
     */
    public String zxAnIgmpGroupIpAddr               = null;
    
    /**
     * 组播组带宽
     */
    public int zxAnIgmpGroupBandwidthCost           = MIB_NOT_SUPPORT;
    
    /**
     * 允许组播组预配置使能开关
     */
    public int zxAnIgmpMVlanGroupPreConfEnable      = MIB_NOT_SUPPORT;
    
    /**
     * 指定igmp运行的工作模式
     */
    public int zxAnIgmpMVlanIgmpWorkMode            = MIB_NOT_SUPPORT;
    
    /**
     * 组播报文优先级别
     */
    public int zxAnIgmpMVlanIgmpPacketPriority      = MIB_NOT_SUPPORT;
    
    /**
     * 主机IGMP版本
     */
    public int zxAnIgmpMVlanHostVersion             = MIB_NOT_SUPPORT;
    
    /**
     * IGMP协议处理控制状态
     */
    public int zxAnIgmpMVlanIgmpAdminStatus         = MIB_NOT_SUPPORT;
    
    /**
     * 组播业务VLAN当前的活动的组播组数量
     */
    public long zxAnIgmpMVlanCurrActGroups          = MIB_NOT_SUPPORT;
    
    /**
     * Prints all twelve fields as indented "name = value" lines in declaration order, with labels
     * equal to the field names. Codes print as raw numbers, e.g. work mode 3, not as their
     * constant names.
     */
    public String toString(){
        StringBuffer sbText = new StringBuffer();
        sbText.append("  zxAnIgmpMVid                      = ").append(zxAnIgmpMVid).append("\n");
        sbText.append("  zxAnIgmpMVlanMaxConcurrentGroups  = ").append(zxAnIgmpMVlanMaxConcurrentGroups).append("\n");
        // The IP address fields are strings and print as null when unset.
        sbText.append("  zxAnIgmpMVlanHostIpAddr           = ").append(zxAnIgmpMVlanHostIpAddr).append("\n");
        sbText.append("  zxAnIgmpSourceIpAddr              = ").append(zxAnIgmpSourceIpAddr).append("\n");
        sbText.append("  zxAnIgmpGroupIpAddr               = ").append(zxAnIgmpGroupIpAddr).append("\n");
        sbText.append("  zxAnIgmpGroupBandwidthCost        = ").append(zxAnIgmpGroupBandwidthCost).append("\n");
        sbText.append("  zxAnIgmpMVlanGroupPreConfEnable   = ").append(zxAnIgmpMVlanGroupPreConfEnable).append("\n");
        sbText.append("  zxAnIgmpMVlanIgmpWorkMode         = ").append(zxAnIgmpMVlanIgmpWorkMode).append("\n");
        sbText.append("  zxAnIgmpMVlanIgmpPacketPriority   = ").append(zxAnIgmpMVlanIgmpPacketPriority).append("\n");
        sbText.append("  zxAnIgmpMVlanHostVersion          = ").append(zxAnIgmpMVlanHostVersion).append("\n");
        sbText.append("  zxAnIgmpMVlanIgmpAdminStatus      = ").append(zxAnIgmpMVlanIgmpAdminStatus).append("\n");
        // This count is a long, so its -1 default comes from widening the int constant.
        sbText.append("  zxAnIgmpMVlanCurrActGroups        = ").append(zxAnIgmpMVlanCurrActGroups).append("\n");
        return sbText.toString();
    }
}
