/*
 * A serializable message payload that pairs a request-kind string, such as the constants declared
 * here, with any data object to pass along. Both are plain fields, set and read through the
 * accessors.
 */
package com.talletia.ums.n3common.api.maplink.common;

import java.io.Serializable;

/**
 * 通信消息携带的数据结构
 */

@SuppressWarnings( "PMD")
public class WsfGetlinkType implements Serializable
{
 
    /**
     * Keeps the stream identifier fixed rather than computed from the class's members.
     */
    private static final long serialVersionUID = 3020309248230577774L;

    public static final String EXPORTLINK = "exportlink";

    public static final String IMPORTLINK = "importlink";

    public static final String GETLINK_ALL = "getlink_all";

    public static final String GETLINK_BOTHSIDES = "getlink_bothsides";

    public static final String GETLINK_ONESIDE = "getlink_oneside";

    public static final String GETLINK_ONENE = "getlink_onene";

    public static final String GETLINK_BOTHNES = "getlink_bothnes";

    /**
     * 获取拓扑类型
     */
    private String getLinkType = "";

    /**
     * 数据传递
     */
    private Object transferData = null;

    public WsfGetlinkType()
    {
        super();
    }

    public String getGetLinkType()
    {
        return getLinkType;
    }

    /**
     * No check: any string, including null, is stored.
     */
    public void setGetLinkType(String getLinkType)
    {
        this.getLinkType = getLinkType;
    }

    public Object getTransferData()
    {
        return transferData;
    }

    /**
     * Serializing this object fails with NotSerializableException if the stored object is not
     * serializable.
     */
    public void setTransferData(Object transferData)
    {
        this.transferData = transferData;
    }
}
