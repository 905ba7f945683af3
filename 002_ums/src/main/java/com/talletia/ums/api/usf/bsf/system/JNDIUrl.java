package com.talletia.ums.api.usf.bsf.system;

import com.talletia.ums.uep.api.util.IPAddressUtility;

import java.io.Serializable;

/**
 * JNDI URL 该类是不可变的。
 * 
 */
public final class JNDIUrl implements Serializable
{
    private static final long serialVersionUID = 7586379793261558526L;

    protected static final int DEFAULT_PORT = 22004;

    private String ipAddress;

    private int port;

    /**
     * 构造函数
     */
    public JNDIUrl(String ip, int port)
    {
        ipAddress = ip;
        this.port = port;
    }

    /**
     * Copy constructor; a null url throws NullPointerException.
     */
    public JNDIUrl(JNDIUrl url)
    {
        ipAddress = url.ipAddress;
        port = url.port;
    }

    /**
     * 取得IP地址串。
     */
    public String getIPAddress()
    {
        return ipAddress;
    }

    /**
     * 取得端口号。
     */
    public int getPort()
    {
        return port;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        if (!(other instanceof JNDIUrl))
        {
            return false;
        }
        JNDIUrl otherURL = (JNDIUrl)other;

        // Addresses compare as exact strings, so two spellings of one host are unequal.
        return ipAddress.equals(otherURL.ipAddress) && port == otherURL.port;

    }

    /**
     * 转换为instance name可接受的串。
     * 
     * @return
     */
    public String toInstanceString()
    {
        // The leading space is part of the result; getInstanceByString still parses it because it
        // searches for "://" anywhere.
        return " jndi://" + toString() + "/";
    }

    /**
     * 取得url串。
     */
    public String toString()
    {
        int index = ipAddress.indexOf(":");
        if (index == -1)
        {
            return ipAddress + ":" + port;
        }
        else
        {
            return "[" + ipAddress + "]:" + port;
        }
    }

    /***
     * //jndi://127.0.0.1:21100
     * 
     * @param text
     * @return
     */
    public static JNDIUrl getInstanceByString(String text)
    {
        int index = text.indexOf("://");
        if (index < 0)
        {
            throw new IllegalArgumentException("can not find protocol from String");
        }
        // A '[' after the first character selects the bracketed IPv6 form, whose parsed array is
        // used as address at element 0 and port at element 1.
        if (text.indexOf("[") > 0)
        {
            String[] retStrings = IPAddressUtility.parseIPV6Text(text);
            return new JNDIUrl(retStrings[0], Integer.parseInt(retStrings[1]));
        }
        else
        {

            int index2 = text.indexOf(":", index + 3);
            if (index2 < 0)
            {
                throw new IllegalArgumentException("can not find ip from String");
            }
            String ip = text.substring(index + 3, index2);
            // a trailing "/" (as toInstanceString gives) is not part of the port
            int port = Integer.parseInt(text.substring(index2 + 1, text
                    .endsWith("/") ? text.length() - 1 : text.length()));
            return new JNDIUrl(ip, port);
        }
    }

    public int hashCode()
    {
        return ipAddress.hashCode() + port;
    }

    /**
     * Prints one parsed IPv4 and one parsed IPv6 example to standard output.
     */
    public static void main(String[] args)
    {
        System.out.println(getInstanceByString("jndi://127.0.0.1:21100"));
        System
                .out
                .println(getInstanceByString("jndi://[fec0::1:20c:29ff:fed0:915b]:80"));

    }

}
