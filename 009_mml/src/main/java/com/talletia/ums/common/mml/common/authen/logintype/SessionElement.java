/*
 * Holds one login session: user name and ID, client address, short session ID, connection type,
 * login time and the linked MML session ID, exposed through SessionInfo. SessionCenter stores
 * these and hands out clones of them.
 */
package com.talletia.ums.common.mml.common.authen.logintype;

import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Session对象的记录
 *
 */
public final class SessionElement implements Cloneable, SessionInfo {
    private String userName;
    
    private int userID = -1;
    
    private InetAddress ip;
    
    private short sessionID = -1;
    
    private Date loginDate;
    
    private String connectType;
    
    /**
     * CLIS内部session，用于用户操作终端关闭时能删除掉服务器端的session
     */
    private long mmlSessionID = -1;

	public long getMmlSessionID() {
		return mmlSessionID;
	}

	public void setMmlSessionID(long mmlSessionID) {
		this.mmlSessionID = mmlSessionID;
	}

    public Date getLoginDate() {
        return loginDate;
    }

	/**
	 * This constructor leaves mmlSessionID at -1.
	 */
	public SessionElement(String name, int uID, String connectType,
			InetAddress ipAddr, short sID) {
		userName = name;
		userID = uID;
		ip = ipAddr;
		sessionID = sID;
		// Login time is fixed at construction; clones share the same Date object because clone is
		// shallow.
		loginDate = new Date();
		this.connectType = connectType;
	}

	public SessionElement(String name, int uID, String connectType,
			InetAddress ipAddr, short sID, long mmlSID) {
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
    
    @Override
    public InetAddress getIP() {
        return ip;
    }
    
    public short getSessionID() {
        return sessionID;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, and since the class is Cloneable the null
            // branch is not reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

	public String getConnectionType() {    
		return connectType;
	}

	public InetAddress getClientIP() {
		return ip;
	}

	public Calendar getLoginTime() {
		// Builds a new Calendar in the default time zone and locale on each call, so changing it
		// does not alter the stored date.
		Calendar cal = Calendar.getInstance();
		cal.setTime(loginDate);
		return cal;
	}

	@Override
	public String getMAC() {
		return null;
	}
	

	/**
	 * Every element returns the same static map instance.
	 */
	public HashMap getOtherInfo() {
		return EMPTY_MAP;
	}
	
	private static final HashMap EMPTY_MAP = new HashMap();
	

}
