package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * JMSWrapper提供的公共常量
 */
public final class Constants {
    /**
     * MSG_PRI_0
     */
    public static final int MSG_PRI_0 = 0;

    /**
     * MSG_PRI_1
     */
    public static final int MSG_PRI_1 = 1;

    /**
     * MSG_PRI_2
     */
    public static final int MSG_PRI_2 = 2;

    /**
     * MSG_PRI_3
     */
    public static final int MSG_PRI_3 = 3;

    /**
     * MSG_PRI_4
     */
    public static final int MSG_PRI_4 = 4;

    /**
     * MSG_PRI_5
     */
    public static final int MSG_PRI_5 = 5;

    /**
     * MSG_PRI_6
     */
    public static final int MSG_PRI_6 = 6;

    /**
     * MSG_PRI_7
     */
    public static final int MSG_PRI_7 = 7;

    /**
     * MSG_PRI_8
     */
    public static final int MSG_PRI_8 = 8;

    /**
     * MSG_PRI_9
     */
    public static final int MSG_PRI_9 = 9;

    /**
     * MSG_PRI_MIN
     */
    public static final int MSG_PRI_MIN = 0;

    /**
     * MSG_PRI_MAX
     */
    public static final int MSG_PRI_MAX = 9;

    /**
     * DELIVER_MODE_PERSIST表示消息持久化方式
     */
    public static final int DELIVER_MODE_PERSIST = 2;

    /**
     * DELIVER_MODE_NON_PERSIST表示消息不持久化方式
     */
    public static final int DELIVER_MODE_NON_PERSIST = 1;

    /**
     * CF_MODE_SOCKET表示底层连接通过Socket方式建立
     */
    public static final int CF_MODE_SOCKET = 0xC8;

    /**
     * CF_MODE_JVM表示底层连接通过JVM方式建立
     */
    public static final int CF_MODE_JVM = 0xC9;

    /**
     * CF_MODE_JCAXA表示底层连接通过JCAXA方式建立
     */
    public static final int CF_MODE_JCAXA = 0xCA;

    /**
     * DEST_TYPE_QUEUE表示底层连接建立的目的端类型是队列
     */
    public static final int DEST_TYPE_QUEUE = 0x12C;

    /**
     * DEST_TYPE_TOPIC表示底层连接建立的目的端类型是广播
     */
    public static final int DEST_TYPE_TOPIC = 0x12D;

    /**
     * WAIT_NO：接收消息时不等待，直接返回结果
     */
    public static final long WAIT_NO = 0L;

    /**
     * WAIT_INFINITE：接收消息时，会一直等待，直到消息到来 或连接出现异常为止
     */
    public static final long WAIT_INFINITE = -1L;

    /**
     * PREFIX_QUEUE用于设置Queue的前缀
     * 
     */
    public static final String PREFIX_QUEUE = "queue/";

    /**
     * PREFIX_TOPIC用于设置Topic的前缀
     * 
     */
    public static final String PREFIX_TOPIC = "topic/";

    // 此处不可见
    private Constants() {
    }
}
