package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <code>SessionInfo</code>
 *
 */
public class SessionInfo implements EMessageObject, Cloneable
{
    /**
     * Changing this value stops older serialized copies from being read back.
     */
    private static final long serialVersionUID = -26951584739616321L;

    /**
     * The ID of the login event
     */
    public static final short EVENT_LOGIN = 1;
    /**
     * The ID of the logout event initiated by the user
     */
    public static final short EVENT_LOGOUT_USER = 20;
    /**
     * The ID of the logout event caused by the change of the user's role
     */
    public static final short EVENT_LOGOUT_RIGHTCHANGE = 21;
    /**
     * The ID of the logout event caused by a link error
     */
    public static final short EVENT_LOGOUT_LINKERROR = 22;
    /**
     * The ID of the logout event caused by kick out by other user
     */
    public static final short EVENT_LOGOUT_KICKUSER = 23;

    /**
     * The ID of the logout event caused by reach the max online time
     */
    public static final short EVENT_LOGOUT_INVALIDTIMEUSER = 24;

    /**
     * The interval for updating the last use time
     */
    public static final long UPDATE_LAST_USE_INTERVAL = 30000L; // 30s

    /**
     * The -1 and null defaults mark fields that no setter has written yet.
     */
    private String userName = null;
    private int userID = -1;
    private short sessionID = -1;
    private short connectionType = -1;
    private String clientIP = null;
    private String clientMac = null;
    private long loginTime = -1;
    /**
     * Starts as an empty array so getAppends never returns null unless setAppends is given null.
     */
    private String[] appends = new String[0];
    private String serverName;
    /**
     * Compare this with UPDATE_LAST_USE_INTERVAL (30000 ms), so that an access at 10:00:00 and one
     * at 10:00:20 fall inside one interval.
     */
    private long lastUseTime = -1;
    private String sessionCode = null;

    /**
     * Set the time that the session accessed the last time
     *
     * @param time
     *            time that the session accessed the last time
     */
    public void setLastUseTime(long time)
    {
        this.lastUseTime = time;
    }

    /**
     * Get the time that the session accessed the last time
     *
     * @return the time that the session accessed the last time
     */
    public long getLastUseTime()
    {
        return this.lastUseTime;
    }

    /**
     * Get the appends information
     *
     * @return the appends information
     */

    public String[] getAppends()
    {
        // The internal array itself is returned, so changes made by the caller are visible in this
        // session.
        return appends;
    }

    /**
     * Get the login terminal's IP address string
     *
     * @return the login terminal's IP address string
     */

    public String getClientIP()
    {
        return clientIP;
    }

    /**
     * Get the login terminal's mac address string
     *
     * @return the login terminal's mac address string
     */

    public String getClientMac()
    {
        return clientMac;
    }

    /**
     * Get the login terminal's address
     *
     * @return the login terminal's address, or null if it cannot be resolved
     */

    public InetAddress getClientAddress()
    {
        // Callers must handle a null result when the name does not resolve.
        InetAddress addr = null;

        try
        {
            // A literal IP string is parsed without a lookup; a host name may trigger a DNS query
            // and block.
            addr = InetAddress.getByName(this.clientIP);
        }
        catch (UnknownHostException ex)
        {
            // The failure is only printed, and null is returned instead of throwing.
            ex.printStackTrace();
        }

        return addr;
    }

    /**
     * Get the connection type
     *
     * @return the connection type
     */

    public short getConnectionType()
    {
        return connectionType;
    }

    /**
     * Get the time that the session is created
     *
     * @return the time that the session is created
     */

    public long getLoginTime()
    {
        return loginTime;
    }

    /**
     * Get the session ID
     *
     * @return the session ID
     */

    public short getSessionID()
    {
        return sessionID;
    }

    /**
     * Get the user's ID
     *
     * @return the user's ID
     */

    public int getUserID()
    {
        return userID;
    }

    /**
     * Get the login name
     *
     * @return the login name
     */

    public String getUserName()
    {
        return userName;
    }

    /**
     * Get the name of the server that the user connect to
     *
     * @return the name of the server that the user connect to
     */

    public String getServerName()
    {
        return this.serverName;
    }

    /**
     * Set the appends information
     *
     * @param appends
     *            the appends information
     */

    public void setAppends(String[] appends)
    {
        // The array reference is kept as given, so the caller and this object share it afterwards.
        this.appends = appends;
    }

    /**
     * Set the login terminal's IP address string
     *
     * @param clientIP
     *            the login terminal's IP address string
     */

    public void setClientIP(String clientIP)
    {
        this.clientIP = clientIP;
    }

    /**
     * Set the login terminal's mac string
     *
     * @param clientMac
     *            the login terminal's mac string
     */

    public void setClientMac(String clientMac)
    {
        this.clientMac = clientMac;
    }

    /**
     * Set the connection type
     *
     * @param connectionType
     *            the connection type
     */

    public void setConnectionType(short connectionType)
    {
        this.connectionType = connectionType;
    }

    /**
     * Set the time that the session is created
     *
     * @param time
     *            the time that the session is created
     */

    public void setLoginTime(long time)
    {
        this.loginTime = time;
    }

    /**
     * Set the session ID
     *
     * @param sessionID
     *            the session ID
     */

    public void setSessionID(short sessionID)
    {
        this.sessionID = sessionID;
    }

    /**
     * Set the user's ID
     *
     * @param userID
     *            the user's ID
     */

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    /**
     * Set the login name
     *
     * @param userName
     *            the login name
     */

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Set the name of the server that the user connect to
     *
     * @param serverName
     *            the name of the server that the user connect to
     */

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    /**
     * Get the session code
     *
     * @return the session code
     */

    public String getSessionCode()
    {
        return this.sessionCode;
    }

    /**
     * Set the session code
     *
     * @param sessionCode
     *            the session code
     */

    public void setSessionCode(String sessionCode)
    {
        this.sessionCode = sessionCode;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The copy is shallow: the clone shares the same appends array with the original.
        return super.clone();
    }
}
