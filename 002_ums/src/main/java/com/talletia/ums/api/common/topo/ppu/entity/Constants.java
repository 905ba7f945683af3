package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Mideia Manager
 * <p>
 * Topo相关常量
 * 
 */
public class Constants {

    /**
     * 虚拟设备Moc
     */
    public static final String TOPO_VIRTUAL_NE_MOC = "Virtual Ne";

    /**
     * 虚拟连线Moc
     */
    public static final String TOPO_VIRTUAL_LINK_MOC = "Virtual Link";

    /**
     * 位置组Moc
     */
    public static final String TOPO_LOCATION_GROUP_MOC = "Location Group";

    /**
     * 类型组Moc
     */
    public static final String TOPO_TYPE_GROUP_MOC = "Type Group";

    /**
     * 自定义组Moc
     */

    public static final String TOPO_COMMON_GROUP_MOC = "Common Group";

    /**
     * 用于Topo和MM交互的消息码
     */
    private static final int COMMAND_CODE_TOPO = 10003000;

    /**
     * 创建分组请求命令码
     */
    public static final int COMMAND_CODE_CREATEGROUP = COMMAND_CODE_TOPO;

    /**
     * 同步创建分组消息命令码
     */
    public static final int COMMAND_CODE_CREATEGROUP_ACK = COMMAND_CODE_TOPO + 1;

    /**
     * 修改分组请求命令码
     */
    public static final int COMMAND_CODE_UPDATEGROUP = COMMAND_CODE_TOPO + 2;

    /**
     * 同步修改分组消息命令码
     */
    public static final int COMMAND_CODE_UPDATEGROUP_ACK = COMMAND_CODE_TOPO + 3;

    /**
     * 删除分组请求命令码
     */
    public static final int COMMAND_CODE_DELETEGROUP = COMMAND_CODE_TOPO + 4;

    /**
     * 同步删除分组消息命令码
     */
    public static final int COMMAND_CODE_DELETEGROUP_ACK = COMMAND_CODE_TOPO + 5;

    /**
     * 创建连线请求命令码
     */
    public static final int COMMAND_CODE_CREATELINK = COMMAND_CODE_TOPO + 6;

    /**
     * 同步创建连线消息命令码
     */
    public static final int COMMAND_CODE_CREATELINK_ACK = COMMAND_CODE_TOPO + 7;

    /**
     * 修改连线请求命令码
     */
    public static final int COMMAND_CODE_UPDATELINK = COMMAND_CODE_TOPO + 8;

    /**
     * 同步更新连线消息命令码
     */
    public static final int COMMAND_CODE_UPDATELINK_ACK = COMMAND_CODE_TOPO + 9;

    /**
     * 删除连线请求命令码
     */
    public static final int COMMAND_CODE_DELETELINK = COMMAND_CODE_TOPO + 10;

    /**
     * 同步删除连线消息命令码
     */
    public static final int COMMAND_CODE_DELETELINK_ACK = COMMAND_CODE_TOPO + 11;

    /**
     * 客户端请求Server端进行同步的命令码
     */

    public static final int COMMAND_CODE_TOPOSYNCHRONIZE = COMMAND_CODE_TOPO + 12;

    /**
     * server端自动向Topo同步网元和分组的创建
     */
    public static final int COMMAND_CODE_AUTOSYN_CREATENODE = COMMAND_CODE_TOPO + 14;

    /**
     * server端自动向Topo同步网元和分组的更新
     */
    public static final int COMMAND_CODE_AUTOSYN_UPDATENODE = COMMAND_CODE_TOPO + 15;

    /**
     * server端自动向Topo同步网元和分组的删除
     */
    public static final int COMMAND_CODE_AUTOSYN_DELETENODE = COMMAND_CODE_TOPO + 16;

    /**
     * server端自动向Topo同步连线的创建
     */
    public static final int COMMAND_CODE_AUTOSYN_CREATELINK = COMMAND_CODE_TOPO + 17;

    /**
     * server端自动向Topo同步连线的更新
     */
    public static final int COMMAND_CODE_AUTOSYN_UPDATELINK = COMMAND_CODE_TOPO + 18;

    /**
     * server端自动向Topo同步连线的删除
     */
    public static final int COMMAND_CODE_AUTOSYN_DELETELINK = COMMAND_CODE_TOPO + 19;

    /**
     * server端向Topo同步节点坐标
     */
    public static final int COMMAND_CODE_TOPOSYNCOORDINATES = COMMAND_CODE_TOPO + 20;

    /**
     * topo请求将一个单体拓扑的坐标请求给NMS
     */
    public static final int COMMAND_CODE_TOPOSYNCOORDINATE = COMMAND_CODE_TOPO + 22;

    /**
     * Topo Client Model Maintainer
     */

    public static final String TOPO_CLIENT_MODEL_MAITAINER = "uca.wsf.topo.model.maintainer";

    /**
     * 默认选中的对象OID值
     */
    public static final String TOPO_DEFAULT_SELECTED = "uca.wsf.topo.TopoDefaultSelected";

    /**
     * 动态生成的对象OID标记，一般为拓扑中Topo支持为业务添加Virtual对象，由客户端产生 用户需要在这些对象的处理代码中进行判断，如遇到此标记的oid则应进行动态处理创建Virtual资源
     */
    public static final String TOPO_GENERATE_OID = "uca.wsf.topo.TopoGenerateOID";

}
