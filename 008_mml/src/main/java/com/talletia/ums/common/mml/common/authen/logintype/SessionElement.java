/*
 * Holds one user's login session: who logged in, from which address, over which connection type
 * and when, and exposes it through the SessionInfo getters. Either constructor stamps the login
 * moment with the current time. The MML session id stays -1 unless the six-argument constructor or
 * setMmlSessionID supplies one.
 */
package com.talletia.ums.common.mml.common.authen.logintype;

import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class SessionElement implements Cloneable, SessionInfo {
    private int userID = -1;
    private String userName;
    private short sessionID = -1;
    private long mmlSessionID = -1;
    private Date loginDate;
    private InetAddress ip;
    private String connectType;
    /**
     * One static map is shared by every instance, so anything put into the map returned by
     * getOtherInfo is seen through all sessions.
     */
    private static final HashMap EMPTY_MAP = new HashMap();

    public long getMmlSessionID() {
        return mmlSessionID;
    }

    public void setMmlSessionID(long mmlSessionID) {
        this.mmlSessionID = mmlSessionID;
    }

    public Date getLoginDate() {
        return loginDate;
    }

    public SessionElement(String name, int uID, String connectType, InetAddress ipAddr,
            short sID) {
        userName = name;
        userID = uID;
        ip = ipAddr;
        sessionID = sID;
        loginDate = new Date();
        this.connectType = connectType;
    }

    public SessionElement(String name, int uID, String connectType, InetAddress ipAddr,
                          short sID, long mmlSID) {
        userName = name;
        userID = uID;
        ip = ipAddr;
        sessionID = sID;
        loginDate = new Date();
        this.connectType = connectType;
        this.mmlSessionID = mmlSID;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserID() {
        return userID;
    }

    public InetAddress getIP() {
        return ip;
    }

    public short getSessionID() {
        return sessionID;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Date and InetAddress objects
     * with the original; because the class implements Cloneable, the null branch is not reached.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cnse) {
            return null;
        }
    }
    public String getConnectionType() {
        return connectType;
    }

    public InetAddress getClientIP() {
        return ip;
    }

    public String getMAC() {
        return null;
    }

    /**
     * Builds a fresh Calendar in the default time zone on each call, so callers can change it
     * without touching loginDate.
     */
    public Calendar getLoginTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(loginDate);
        return cal;
    }

    public HashMap getOtherInfo() {
        return EMPTY_MAP;
    }

}
