/*
 * Exception for IP resource errors that passes a message and a cause up to IPException.
 */
package com.talletia.ums.n3common.api.util;

/**
 *
 * <p>Title: N3000服务端单板图形管理</p>
 *
 * <p>Description: N3000服务端单板图形管理</p>
 */
public class IPResourceException extends IPException
{
    public IPResourceException(String desc, Throwable cause)
    {
        super(desc, cause);
    }
}
