/*
 * Serializable record of the server that holds a sub EMS's operation model files and of the
 * limited FTP account used to fetch them. All five fields are final and set only by the
 * constructor.
 */
package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import java.io.Serializable;

/**
 * The server of a sub EMS that holds its operation model files, and the limited FTP account
 * through which they are fetched.
 */
public class ModelServerInfo implements Serializable
{
    /**
     * A fixed serial version keeps serialized copies readable while the class changes compatibly.
     */
    private static final long serialVersionUID = 2885187360402958006L;

    private final String ip;

    private final int limitedFtpPort;

    private final String limitedFtpType;

    private final String limitedFtpUserName;

    private final String limitedFtpUserPassword;

    /**
     * Stores the arguments as passed, without checks, so null strings or any int port pass
     * straight through to the getters.
     */
    public ModelServerInfo(String ip, int limitedFtpPort, String limitedFtpType, String limitedFtpUserName,
            String limitedFtpUserPassword)
    {
        this.ip = ip;
        this.limitedFtpPort = limitedFtpPort;
        this.limitedFtpType = limitedFtpType;
        this.limitedFtpUserName = limitedFtpUserName;
        this.limitedFtpUserPassword = limitedFtpUserPassword;
    }

    public String getIp()
    {
        return ip;
    }

    public int getLimitedFtpPort()
    {
        return limitedFtpPort;
    }

    public String getLimitedFtpType()
    {
        return limitedFtpType;
    }

    public String getLimitedFtpUserName()
    {
        return limitedFtpUserName;
    }

    public String getLimitedFtpUserPassword()
    {
        return limitedFtpUserPassword;
    }
}
