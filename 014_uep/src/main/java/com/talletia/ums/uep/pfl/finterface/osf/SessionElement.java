package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

public final class SessionElement implements Cloneable, SessionInfo {
    private String userName; //user's login name
    private InetAddress ip; //client's IP address
    /**
     * Stays -1 only if the constructor is never run; the constructor always overwrites it with
     * sID.
     */
    private short sessionID = -1; //Current session id
    private Date loginDate; //user's login time
    private int iBreakdownCount = 0; //Client has broken those times
    private int clientPort = 0; //the server port of the client

    private Properties clientContext;
    //Message size threshold, read from the client context.
    private int msgSizeThreshold;
    //Message transfer size threshold, read from the client context.
    private int msgTransSizeThreshold;

    /**
     * Get Login Date
     * @return Date
     */
    public Date getLoginDate() {
        return loginDate;
    }

    /**
     * One shared map is returned to every caller, so a caller that modifies it changes what all
     * sessions report.
     */
    private static final HashMap EMPTY_MAP = new HashMap();

    /**
     * Constructor
     * @param name name
     * @param ipAddr ip address
     * @param port port
     * @param context properties
     * @param sID session id
     */
    public SessionElement(String name, InetAddress ipAddr, int port,
        Properties context, short sID) {
        userName = name;
        ip = ipAddr;
        sessionID = sID;
        loginDate = new Date();
        clientPort = port;

        clientContext = context;
        // A missing key yields -1; a non-numeric value throws NumberFormatException and the
        // session is not built. A null context throws NullPointerException.
        msgSizeThreshold = Integer.parseInt(clientContext.getProperty(
                    "MSG_SIZE_THERSHOLD", "-1"));
        msgTransSizeThreshold = Integer.parseInt(clientContext.getProperty(
                    "MSG_TRANS_SIZE_THERSHOLD", "-1"));
    }

    /**
     * Get message size of client
     * @return message size
     */
    public int getMsgSizeThreshold() {
        return msgSizeThreshold;
    }

    /**
     * Get message transfer size
     * @return message transfer size
     */
    public int getMsgTansSizeThreshold() {
        return msgTransSizeThreshold;
    }

    /**
     * Get heart beat port of client
     * @return port
     */
    public int getClientHeartbeatPort() {
        return clientPort;
    }

    /**
     * Get user name
     * @return user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Get client ip
     * @return ip
     */
    public InetAddress getIP() {
        return ip;
    }

    /**
     * Get session id
     * @return session id
     */
    public short getSessionID() {
        return sessionID;
    }

    /**
     * Get break down times
     * @return break down count
     */
    int getBreakdownCount() {
        return iBreakdownCount;
    }

    /**
     * Set break down count
     * @param iCount break down count
     */
    void setBreakdownCount(int iCount) {
        iBreakdownCount = iCount;
    }

    /**
     * Clone
     * @return session element
     */
    public Object clone() {
        try {
            // The class implements Cloneable, so the catch is not expected to run. The copy is
            // shallow, so the address, date and context objects are shared with the original.
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }

    /**
     * Get client ip
     * @return ip
     */
    public InetAddress getClientIP() {
        return ip;
    }

    /**
     * Get client MAC address, as the client put it into its login context
     * @return MAC address, or null if the client did not send one
     */
    public String getMAC() {
        return clientContext.getProperty("clientMac");
    }

    /**
     * Get login time
     * @return login time
     */
    public Calendar getLoginTime() {
        // A new Calendar is built on each call, so callers may modify it without affecting
        // loginDate.
        Calendar cal = Calendar.getInstance();
        cal.setTime(loginDate);
        return cal;
    }

    /**
     * Get other information
     * @return other information
     */
    public HashMap getOtherInfo() {
        return EMPTY_MAP;
    }

    /**
     * Get session info
     * @return session info
     */
    public String toString() {
        StringBuffer info = new StringBuffer();
        info.append("Session id: ").append(sessionID).append(" ");
        info.append("Username: ").append(userName).append(" ");
        // Throws NullPointerException if the session was built with a null address.
        info.append("Client ip information: ").append(ip.toString())
            .append(" ");
        info.append("Client port: ").append(clientPort).append(" ");
        info.append("Login time: ").append(loginDate.toString());
        return info.toString();
    }
}
