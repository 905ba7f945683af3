package com.talletia.ums.n3common.api.maplink.msg.data;

/**
 * 提供链路的类型
 * 
 */
public class LinkTypeProvider {
    /**
     * IP链路
     */
    public static final String IPLINK                   = "IPLINK";
    /**
     * 物理链路
     */
    public static final String PHYSICALINK              = "PhysicalLink";
    /**
     * 集群链路
     */
    public static final String CLUSTERLINK              = "ClusterLink";
    /**
     * 媒体网关链路
     */
    public static final String MGCLINK                  = "MGCLink";
    /**
     * 信令链路
     */
    public static final String SIGLINK                  = "SIGLink";
    /**
     * 邻居链路
     */
    public static final String LLDPLINK                 = "LldpLink";
    /**
     * 物理链路类型数组
     */
    public static final String PHYSICALLINKTYPE[]       = { "Ethernet100M",
            "Ethernet1000M", "Ethernet10000M", "POS155M", "POS622M", "POS2.5G",
            "POS10G", "EthTrunkLink", "E1Link", "MultiLink",
            "IP_AN_Link", "IP_NGN_Link" }; // 如果物理链路类型需要增加，请修改此处
    /**
     * 未知链路
     */
    public static final String UNKNOWN_LIKTYPE          = "UNKNOWN";
    /**
     * 无端口
     */
    public static final String NONE_PORT                = "none";
    /**
     * 从数据库获取信息
     */
    public static final int    GETDATA_FROM_DB          = 0;
    /**
     * 从设备立即获取信息
     */
    public static final int    GETDATA_FROM_NE          = 1;
    /**
     * 逻辑链路<br />逻辑链路是在集群管理器和本地话单服务器上建立的, 在集群管理器中, 表示集群成员间的话务通道,
     * 它面向连接, 为两个集群成员间传输集群间话务提供了一个逻辑话务传输通道. 在本地化服务器上, 表示本地话务量流向的链路, 包括话务量及其流向.
     */
    public static final String LOGICALLINK              = "LogicalLink";
    /**
     * 802.3ah链路
     */
    public static final String AHLINK                   = "802.3ahLink";
    /**
     * lldp
     */
    public static final String CHECK_LLDP               = "check_lldp";
    /**
     * cluster
     */
    public static final String CHECK_CLUSTER = "check_cluster";
    /**
     * oam
     */
    public static final String CHECK_OAM                = "check_oam";
    /**
     * user
     */
    public static final String CHECK_USER                = "check_user";
    /**
     * epon
     */
    public static final String CHECK_EPON                = "check_epon";
}
