package com.talletia.ums.n3common.api.maplink.msg.data;

/**
 * 承载链路接口鉴决相关类<br />
 * 
 */
public interface PhysicalTopoIfc {
    /**
     * 承载链路接口鉴决用户ID
     */
    public final static String USERID         = "PHYSICALTOPO_CLIENT";
    /**
     * 承载链路接口无错误消息
     */
    public final static String NOERROR        = "NOERROR";
    /**
     * 承载链路接口错误消息
     */
    public final static String ERROR          = "ERROR";
    /**
     * 承载链路接口就绪状态码
     */
    public final static int    READY          = 100;
    /**
     * 承载链路接口消息值<br />
     * 添加链路消息
     */
    public final static int    ADD_LINK        = 2155021;
    /**
     * 承载链路接口消息值<br />
     * 删除链路消息
     */
    public final static int    REMOVE_LINK     = 2155023;
    /**
     * 承载链路接口消息值<br />
     * 更新链路消息
     */
    public final static int    UPDATE_LINK     = 2155022;
    /**
     * 承载链路接口消息值<br />
     * 是否链路消息
     */
    public final static int    HAS_LINK        = 2155024;

    /**
     * 承载链路接口消息值<br />
     * 获取链路消息
     */
    public final static int    GET_LINK        = 2155028;

    /**
     * 承载链路接口消息值<br />
     * 添加端口消息
     */
    public final static int    ADD_PORT        = 21;
    /**
     * 承载链路接口消息值<br />
     * 删除端口消息
     */
    public final static int    REMOVE_PORT     = 22;
    /**
     * 承载链路接口消息值<br />
     * 更新端口消息
     */
    public final static int    UPDATE_PORT     = 23;

    /**
     * 承载链路接口消息值<br />
     * 获取端口消息
     */
    public final static int    GET_PORT        = HAS_LINK + 1;

    /**
     * 导入链路
     */
    public final static int IMPORTLINK         = HAS_LINK + 2;

    /**
     * 导出链路
     */
    public final static int EXPORTLINK         = HAS_LINK + 3;

}
