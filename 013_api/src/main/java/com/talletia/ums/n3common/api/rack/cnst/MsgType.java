package com.talletia.ums.n3common.api.rack.cnst;

/**
 * 定义 Rack 状态消息定义常量.
 * <p>
 * 
 */
public final class MsgType
{

    /** Rack 就绪消息 . */
    public static final byte RACK_READY_MSG = 100;
    
    /** Rack 错误消息 . */
    public static final byte RACK_ERROR_MSG = 5;

    /** Rack 关闭消息 . */
    public static final byte RACK_CLOSE_MSG = 6;

    /** Rack 初始化消息 . */
    public static final byte RACK_INIT_MSG = 7;

    /** Rack 同步消息 . */
    public static final byte RACK_UPDATE_MSG = 8;

    /** Rack 同步消息1 . */
    public static final byte RACK_UPDATE_MSG1 = 0x12;

    /** Rack 告警消息 . */
    public static final byte RACK_ALERT_MSG = 9;

    /** Rack 连接断开 . */
    public static final byte RACK_DISCONNECT_MSG = 11;

    /** Rack 连接重新获得 . */
    public static final byte RACK_RECONNECT_MSG = 12;

    /** Rack 状态变化 . */
    public static final byte RACK_STATUS_MSG = 121;

    /** Rack Text 更换消息 . */
    public static final byte RACK_TEXT_MSG = 122;

    /**
     * These codes are bytes, so each must lie between -128 and 127; the negative codes below use
     * that signed range.
     */
    public static final byte RACK_ENTITY_INFOS_MSG = 123;

    public static final byte RACK_DELETE_ENTITY_AND_CHILDREN_MSG = 125;

    /**
     * Each code should stay distinct from the others, since a receiver can only tell message kinds
     * apart by this value.
     */
    public static final byte RACK_DELETE_ALL_TRAP_MSG = -6;

    /** Rack 关闭机架窗口消息 . */
    public static final byte RACK_CLOSE_RACK_FRM_MSG = -16;

    /** Rack 刷新窗口消息 . */
    public static final byte RACK_REFRESH_FRM_MSG = -17;
}
