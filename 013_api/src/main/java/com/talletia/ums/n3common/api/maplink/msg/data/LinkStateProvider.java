package com.talletia.ums.n3common.api.maplink.msg.data;

/**
 * 提供链路状状态值
 * 
 */
public class LinkStateProvider {
    /**
     * 链路状态正常时的常量值
     */
    public static final int LINK_NORMAL  = 0;
    /**
     * 链路状态断开时的常量值
     */
    public static final int LINK_BROKEN  = 1;
    /**
     * 链路状态未知时的常量值
     */
    public static final int LINK_UNKNOWN = 2;
}
