/*
 * Presents an SnmpNode through flat getters and setters and writes every change straight through
 * to the wrapped node, keeping no copy of its own. Most accessors forward to a node method of
 * similar meaning. OBJKEY and moi share oid, and MocName and NeType share moc. Settings with no
 * dedicated node field, such as managed, loopback, timeout and retries, go into the node's
 * extended properties under the key constants. They pass through setExtraProNoNull and
 * getExtraProNoNull, so a null is stored as the text "NULL" and read back as null.
 */
package com.talletia.ums.n3common.api.momng.msg;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

public class SnmpNodeHelper implements Serializable
{
    /**
     * Keys under which these settings are kept in the node's extended properties.
     */
    public static final String MANAGED = "managed";

    public static final String LOOPBACK = "loopback";

    public static final String ISSYNC = "issync";

    public static final String DOMAIN = "domain";

    public static final String TIMEOUT = "timeout";

    public static final String RETRIES = "retries";

    public static final String BASEMIB = "basemib";

    public static final String USERDEFNAME = "UserdefName";

    public static final String DISPLAYID = "selnameed";

    private static final long serialVersionUID = 6200357132307496002L;

    /**
     * Every accessor dereferences this node, so the helper needs a non-null node from its
     * constructor.
     */
    private SnmpNode snmpNode = null;

    public SnmpNodeHelper(SnmpNode node)
    {
        snmpNode = node;
    }

    public SnmpNode getSnmpNode()
    {
        return snmpNode;
    }

    /**
     * Reads the same oid as getMoi, so setting either one changes both.
     */
    public String getOBJKEY()
    {
        return snmpNode.getOid();
    }

    public void setOBJKEY(String OBJKEY)
    {
        snmpNode.setOid(OBJKEY);
    }

    public String getDisplayName()
    {
        return snmpNode.getName();
    }

    public void setDisplayName(String displayName)
    {
        snmpNode.setName(displayName);
    }

    public String getSnmpNodeChassisType()
    {
        return snmpNode.getSnmpNodeChassisType(); 
    }

    public void setSnmpNodeChassisType(String snmpNodeChassisType)
    {
        snmpNode.setSnmpNodeChassisType(snmpNodeChassisType);
    }
    public String getSnmpNodeChassisAddr()
    {
        return snmpNode.getSnmpNodeChassisAddr();
    }
    public void setSnmpNodeChassisAddr(String snmpNodeChassisAddr)
    {
    	snmpNode.setSnmpNodeChassisAddr(snmpNodeChassisAddr);
    }

    public String getStatusPollEnabled()
    {
        return snmpNode.getStatusPollEnabled();
    }

    public void setStatusPollEnabled(String statusPollEnabled)
    {
        snmpNode.setStatusPollEnabled(statusPollEnabled);
    }

    public String getTester()
    {
        return snmpNode.getTester();
    }

    public void setTester(String tester)
    {
        snmpNode.setTester(tester);
    }

    public String getContextName()
    {
        return snmpNode.getContextName();
    }

    public void setContextName(String contextName)
    {
        snmpNode.setContextName(contextName);
    }

    public String getDescription()
    {
        return snmpNode.getDescription();
    }

    public void setDescription(String description)
    {
        snmpNode.setDescription(description);
    }

    public String getIpAddress()
    {
        return snmpNode.getIpAddress();
    }

    public void setIpAddress(String ipAddress)
    {
        snmpNode.setIpAddress(ipAddress);
    }

    /**
     * Returns false without consulting the node.
     */
    public boolean isRouter()
    {
        return false;
    }

    /**
     * Ignores its argument and always stores the string "false" on the node.
     */
    public void setRouter(boolean isRouter)
    {
        snmpNode.setRouter("false");
    }

    /**
     * Shares the moc field with getNeType, so setting either one changes both.
     */
    public String getMocName()
    {
        return snmpNode.getMoc();
    }

    public void setMocName(String mocName)
    {
        snmpNode.setMoc(mocName);
    }

    public String getMoi()
    {
        return snmpNode.getOid();
    }

    public void setMoi(String moi)
    {
        snmpNode.setOid(moi);
    }

    public String getNetMask()
    {
        return snmpNode.getNetMask();
    }

    public void setNetMask(String netMask)
    {
        snmpNode.setNetMask(netMask);
    }

    public String getNeType()
    {
        return snmpNode.getMoc();
    }

    public void setNeType(String neType)
    {
        snmpNode.setMoc(neType);
    }

    public String getSnmpCommunity()
    {
        return snmpNode.getSnmpCommunity();
    }

    public void setSnmpCommunity(String snmpCommunity)
    {
        snmpNode.setSnmpCommunity(snmpCommunity);
    }

    public int getSnmpPort()
    {
        return snmpNode.getSnmpPort();
    }

    public void setSnmpPort(int snmpPort)
    {
        snmpNode.setSnmpPort(snmpPort);
    }

    /**
     * Null, or any text containing "2", comes back as "v2c", so "v2" and "2c" both read as "v2c".
     * Other values such as "v1" or "v3" are returned as stored, and setSnmpVersion stores its
     * argument unchanged.
     */
    public String getSnmpVersion()
    {
        String ver = snmpNode.getSnmpVersion();
        if (ver == null || ver.indexOf("2") > -1)
        {
            ver = "v2c";
        }
        return ver;
    }

    public void setSnmpVersion(String snmpVersion)
    {
        snmpNode.setSnmpVersion(snmpVersion);

    }

    /**
     * Status is the node's connection state.
     */
    public int getStatus()
    {
        return snmpNode.getConnectionState();
    }

    public void setStatus(int status)
    {
        snmpNode.setConnectionState(status);
    }

    public long getStatusChangeTime()
    {
        return snmpNode.getStatusChangeTime();
    }

    public void setStatusChangeTime(long statusChangeTime)
    {
        snmpNode.setStatusChangeTime(statusChangeTime);
    }

    public long getStatusUpdateTime()
    {
        return snmpNode.getStatusUpdateTime();
    }

    public void setStatusUpdateTime(long statusUpdateTime)
    {
        snmpNode.setStatusUpdateTime(statusUpdateTime);
    }

    public String getSysDescr()
    {
        return snmpNode.getSysDescr();
    }

    public void setSysDescr(String sysDescr)
    {
        snmpNode.setSysDescr(sysDescr);
    }

    public String getSysName()
    {
        return snmpNode.getSysName();
    }

    public void setSysName(String sysName)
    {
        snmpNode.setSysName(sysName);
    }

    public String getSysOID()
    {
        return snmpNode.getSysOID();
    }

    public void setSysOID(String sysOID)
    {
        snmpNode.setSysOID(sysOID);
    }

    public String getUserName()
    {
        return snmpNode.getUserName();
    }

    public void setUserName(String userName)
    {
        snmpNode.setUserName(userName);
    }

    public String getSnmpWriteCommunity()
    {
        return snmpNode.getSnmpWriteCommunity();
    }

    public void setSnmpWriteCommunity(String writeCommunity)
    {
        snmpNode.setSnmpWriteCommunity(writeCommunity);
    }

    public String getNeVersion()
    {
        return snmpNode.getNeVersion();
    }

    public void setNeVersion(String version)
    {
        snmpNode.setNeVersion(version);
    }

    public String getManaged()
    {
        return getExtraProNoNull(MANAGED);
    }

    public void setManaged(String managed)
    {
        setExtraProNoNull(MANAGED, managed);
    }

    public String getLoopback()
    {
        return getExtraProNoNull(LOOPBACK);
    }

    public void setLoopback(String loopback)
    {
        setExtraProNoNull(LOOPBACK, loopback);
    }

    public String getIssync()
    {
        return getExtraProNoNull(ISSYNC);
    }

    public void setIssync(String issync)
    {
        setExtraProNoNull(ISSYNC, issync);
    }

    public String getDomain()
    {
        return getExtraProNoNull(DOMAIN);
    }

    public void setDomain(String domain)
    {
        setExtraProNoNull(DOMAIN, domain);
    }

    /**
     * Stored as decimal text, so 30 becomes "30".
     */
    public void setTimeout(int timeout)
    {
        setExtraProNoNull(TIMEOUT, "" + timeout);
    }

    /**
     * Falls back to 5 when the entry is missing, holds "NULL" or is not a whole number. Null and
     * "abc" both make parseInt throw and land in the catch, while "30" returns 30.
     */
    public int getTimeout()
    {
        String value = getExtraProNoNull(TIMEOUT);
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception e)
        {
            return 5;
        }
    }

    public void setRetries(int retries)
    {
        setExtraProNoNull(RETRIES, "" + retries);
    }

    /**
     * Same parsing as getTimeout, with 3 as the fallback.
     */
    public int getRetries()
    {
        String value = getExtraProNoNull(RETRIES);
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception e)
        {
            return 3;
        }
    }

    /**
     * Null or empty input is ignored and the stored value stays. setManaged, by contrast, records
     * a null as "NULL".
     */
    public void setBasemib(String basemib)
    {
        if (basemib == null || basemib.equals(""))
        {
            return;
        }
        setExtraProNoNull(BASEMIB, basemib);
    }

    public String getBasemib()
    {
        String value = getExtraProNoNull(BASEMIB);

        return value;
    }

    /**
     * Same rule as setBasemib: null or empty input leaves the current entry in place.
     */
    public void setUSERDEFNAME(String userdefname)
    {
        if (userdefname == null || userdefname.equals(""))
        {
            return;
        }
        setExtraProNoNull(USERDEFNAME, userdefname);
    }

    public String getUSERDEFNAME()
    {
        String value = getExtraProNoNull(USERDEFNAME);
        return value;
    }

    /**
     * Ignores null or empty input in the same way.
     */
    public void setDISPLAYID(String selnameed)
    {
        if (selnameed == null || selnameed.equals(""))
        {
            return;
        }
        setExtraProNoNull(DISPLAYID, selnameed);
    }

    public String getDISPLAYID()
    {
        String value = getExtraProNoNull(DISPLAYID);
        return value;
    }

    public Object getAttribute(String attributeName)
    {
        Map map = snmpNode.getAttributeList();
        return map.get(attributeName);
    }

    /**
     * Builds a fresh Properties holding only this one entry and passes it to setAttributeList,
     * instead of adding to the map that getAttribute reads. Properties is a Hashtable, so a null
     * name or value throws NullPointerException at put.
     */
    public void setAttribute(String attributeName, Object attributeValue)
    {
        Map map = new Properties();
        map.put(attributeName, attributeValue);
        snmpNode.setAttributeList(map);
    }

    /**
     * Goes through getExtraProNoNull, so a stored "NULL" comes back as null.
     */
    public String getExtraProperty(String key)
    {
        return getExtraProNoNull(key);
    }

    public void setExtraProperty(String key, String value)
    {
        setExtraProNoNull(key, value);
    }

    /**
     * Returns the node's properties as they are, so entries cleared through the key setters show
     * the text "NULL" here.
     */
    public Properties getExtraProperty()
    {
        return snmpNode.getExtendProperties();
    }

    public void setExtraProperty(Properties extraProperty)
    {
        snmpNode.setExtendProperties(extraProperty);
    }

    // 空值以 "NULL" 字符串保存
    private void setExtraProNoNull(String key, String value)
    {
        if (value == null)
        {
            value = "NULL";
        }
        snmpNode.setExtendProperties(key, value);
    }

    /**
     * Both a missing key and the text "NULL" give null, so a genuine stored value of "NULL" cannot
     * be read back.
     */
    private String getExtraProNoNull(String key)
    {
        String value = snmpNode.getExtendProperties(key);
        if (value == null || value.equals("NULL"))
        {
            value = null;
        }
        return value;
    }
}
