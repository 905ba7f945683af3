/*
 * An immutable, serializable record of one system that can connect to the UIF core. Each field is
 * set once by the constructor and read back through its getter. No check or default is applied
 * anywhere.
 */
package com.talletia.ums.uif.api.info;

import java.io.Serializable;

/**
 * 可接入UIF Core的系统的信息：标识、名称、地址、端口、安全端口、是否集成菜单、菜单文件URL和分布式缓存端口。
 */
public class AccessSystemInfo implements Serializable
{
    private static final long serialVersionUID = -2563470883117463342L;

    private final String id;

    private final String name;

    private final String ip;

    private final int port;

    private final int securityPort;

    /**
     * Nothing here ties this flag to menuFileURL; either can be set without the other.
     */
    private final boolean menuIntegrated;

    private final String menuFileURL;

    /**
     * Held apart from port and securityPort; the class does not relate the three.
     */
    private final int cachePort;

    /**
     * Arguments are stored as given, so null strings and zero or negative ports pass through
     * unchanged.
     */
    public AccessSystemInfo(String id, String name, String ip, int port, int securityPort, boolean menuIntegrated,
            String menuFileURL, int cachePort)
    {
        this.id = id;
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.securityPort = securityPort;
        this.menuIntegrated = menuIntegrated;
        this.menuFileURL = menuFileURL;
        this.cachePort = cachePort;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getIp()
    {
        return ip;
    }

    public int getPort()
    {
        return port;
    }

    public int getSecurityPort()
    {
        return securityPort;
    }

    public boolean isMenuIntegrated()
    {
        return menuIntegrated;
    }

    public String getMenuFileURL()
    {
        return menuFileURL;
    }

    public int getCachePort()
    {
        return cachePort;
    }
}
