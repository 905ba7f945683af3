package com.talletia.ums.n3common.api.maplink.msg.data;

import java.io.Serializable;

/**
 * 链路的请求消息对象<br />
 * 
 * 链路::<br />
 * 链路是NE之间连接的媒介
 * 
 */
public class MapLinkFRequestMessage implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 链路的类型
     */
    public String             linkType;
    /**
     * 二进制的链路对象
     */
    public byte[]             maplink;

}
