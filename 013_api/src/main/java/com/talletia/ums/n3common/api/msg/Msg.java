package com.talletia.ums.n3common.api.msg;

import java.io.Serializable;

/**
 * 本接口是所有消息的基类。
 */
public interface Msg extends Serializable
{
    /**
     * 取消息头。
     *
     * @return Header 消息头。
     */
    public Header getHeader();

    /**
     * 设置消息头。
     *
     * @param hd Header 消息头。
     */
    public void setHeader(Header hd);
}
