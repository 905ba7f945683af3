/*
 * Carries the settings for one SNMP session: peer address, read and write community, version,
 * port, timeout, retry count, and the user, context and authentication fields. Every field starts
 * with a default, and most setters drop a value they reject (null text, a timeout or protocol of
 * zero or less, negative retries), keeping the current value. setRemotePort takes any int, and
 * setContextName turns null into an empty string.
 */
package com.talletia.ums.n3common.api.maplink.common;

import java.io.Serializable;

/**
 * 标准SNMP参数
 */

@SuppressWarnings( {"PMD.CommentRequired"})
public final class StandardSnmpParam implements Serializable
{
    private static final int PROTOCOL = 20;
    // 161 is the standard SNMP agent port.
    private static final int PORT = 161;

    // These defaults apply until a setter replaces them. SnmpInterfaceOper sets the address,
    // communities, version, port, timeout and retries, but leaves the user, context and
    // authentication fields at these values.
    private String peername = "127.0.0.1";
    private String community = "public";
    private String writeCommunity = "private";
    private String version = "v2";
    private int remotePort = PORT;
    private int timeout = 1;
    private int retries = 2;

    private String userName = "user1";
    private String contextName = "context1";
    private int authProtocol = PROTOCOL;
    private String authPass = "";
    private String privPass = "";

    public StandardSnmpParam()
    {}

    public String getPeername()
    {
        return this.peername;
    }

    public void setPeername(String hostName)
    {
        if (hostName != null)
        {
            this.peername = hostName;
        }
    }

    public String getCommunity()
    {
        return this.community;
    }

    public void setCommunity(String community)
    {
        if (community != null)
        {
            this.community = community;
        }
    }

    public String getWriteCommunity()
    {
        return this.writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity)
    {
        if (writeCommunity != null)
        {
            this.writeCommunity = writeCommunity;
        }
    }

    public String getVersion()
    {
        return this.version;
    }

    public void setVersion(String version)
    {
        if (version != null)
        {
            this.version = version;
        }
    }

    public int getRemotePort()
    {
        return this.remotePort;
    }

    // No range check: zero, negative values or values above 65535 are stored as given.
    public void setRemotePort(int remotePort)
    {
        this.remotePort = remotePort;
    }

    public int getTimeout()
    {
        return this.timeout;
    }

    // Zero or a negative value is ignored, so setTimeout(0) keeps the default of 1.
    public void setTimeout(int seconds)
    {
        if (seconds > 0)
        {
            this.timeout = seconds;
        }
    }

    public int getRetries()
    {
        return this.retries;
    }

    // Zero is accepted and means no retries; -1 leaves the current count unchanged.
    public void setRetries(int count)
    {
        if (count >= 0)
        {
            this.retries = count;
        }
    }

    public String getUserName()
    {
        return this.userName;
    }

    public void setUserName(String userName)
    {
        if (userName != null)
        {
            this.userName = userName;
        }
    }

    public String getContextName()
    {
        return this.contextName;
    }

    // Null and "NULL" store an empty string.
    public void setContextName(String contextName)
    {
        if (contextName != null)
        {
            // The comparison ignores case, so "null" and "Null" also store an empty string.
            if (contextName.equalsIgnoreCase("NULL"))
            {
                this.contextName = "";
            }
            else
            {
                this.contextName = contextName;
            }
        }
        else
        {
            this.contextName = "";
        }

    }

    public int getAuthProtocol()
    {
        return this.authProtocol;
    }

    // Zero or a negative value keeps the current protocol code, which by default is PROTOCOL.
    public void setAuthProtocol(int protocol)
    {
        if (protocol > 0)
        {
            this.authProtocol = protocol;
        }
    }

    public String getAuthPass()
    {
        return this.authPass;
    }

    public void setAuthPass(String authPass)
    {
        if (authPass != null)
        {
            this.authPass = authPass;
        }
    }

    public String getPrivPass()
    {
        return this.privPass;
    }

    public void setPrivPass(String privPass)
    {
        if (privPass != null)
        {
            this.privPass = privPass;
        }
    }

}
