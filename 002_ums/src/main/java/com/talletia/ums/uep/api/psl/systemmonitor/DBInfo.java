/*
 * A bean built with no arguments and filled through setters, so each field stays null, or 0 for
 * the port, until it is set; of all the fields, only the connect type and the service name can be
 * read back through this class.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import java.io.Serializable;

/**
 * 一个数据库的连接信息：类型、地址、端口、超级用户、实例名、网络名、连接方式（sid或servicename）
 * 和服务名，以及读取这些值所用的属性键。
 */
public class DBInfo implements Serializable {

    private static final long serialVersionUID = 3071590866201739652L;

    private String type;

    private String ip;

    private int port;

    private String superUser;

    private String superPassword;

    private String instanceName;

    private String networkName;

    private String[] keys;

    private String connectType;

    private String serviceName;

    public void setType(String type) {
        this.type = type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Stays 0 until setPort is called.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void setSuperUser(String superUser) {
        this.superUser = superUser;
    }

    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through.
     */
    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String getConnectType() {
        return connectType;
    }

    /**
     * Any string is stored as given, with no check against the expected values.
     */
    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
