/*
 * Public-field record of SNMP settings for a network element, including v3 credentials and a
 * nested command-line profile. Every instance gets its own CommandLineParam, with telnet on port
 * 23 and SSH on port 22.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;
import java.util.Properties;

/**
 * SNMP数据，用于SNMP协议
 *
 */
public class SnmpData implements Serializable
{
    /**
     * These are the values for securityLevel. There is no constant for 2, and securityLevel
     * defaults to NOAUTH_NOPRIV.
     */
    public static final byte NOAUTH_NOPRIV = 0;

    public static final byte AUTH_NOPRIV = 1;

    public static final byte AUTH_PRIV = 3;

    public String neIp = "";

    public String netMask = "";

    public String readCommunity = "";

    public String writeCommunity = "";

    public String version = "";

    public String port = "";

    public String neName = "";

    public String chassisAddr = "";

    /**
     * Starts null, as do emfName and workState, so readers must check them before use; the other
     * String fields start empty.
     */
    public Properties extraProperty = null; // 同一框架扩充字段

    public String emfName = null;

    public String timeZone = "";
    
    public String location = "";
    
    public String description = "";
    
    public String neVersion = "";
    
    public int[] workState = null;
    
    public boolean isTopoModify = true;
    
    public boolean isV3NE = false;
    
    public String userName = "";
    
    public String contextName = "";

    public String contextID = "";

    public byte[] authPassword = new byte[]{};

    public byte[] privPassword = new byte[]{};

    public int authProtocol = 20;

    public byte securityLevel = NOAUTH_NOPRIV;

    public CommandLineParam commandLineParam = new CommandLineParam();
    
    public boolean isEnableNeTypeDetectAndCorrect = false;
}
