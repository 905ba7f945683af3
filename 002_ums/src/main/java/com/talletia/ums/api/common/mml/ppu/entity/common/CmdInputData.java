/*
 * Carries the context of one command request in a serializable bean: the MML text or an array of
 * them, session id, random key, version, server and user ids, client type, host, user name, OIDs
 * and time-zone data. Every field is read and written only through plain getters and setters, so
 * nothing checks ranges or the order of calls. The static getClientTypeDesc turns a client-type
 * code into a short label and does not depend on any instance.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class CmdInputData implements Serializable{
    
	private static final long serialVersionUID = -6405321306906489765L;	
	/**
	 * Client-type codes stored in clienttype; SOCKET is 3 and TELNET is 4, and no constant uses 6
	 * or 7.
	 */
	public static final int CLIENT_WSF=1;
	public static final int CLIENT_NORTHBOUND = 2;
	public static final int CLIENT_TELNET = 4;
	public static final int CLIENT_SOCKET = 3;
	public static final int CLIENT_EMB = 5;
    public static final int CLIENT_SSH = 8;;
    /**
     * Starts as true and changes only through setIsFormatResult.
     */
    private boolean isFormatResult=true;
        
    private long version;
    private long sessionid;
	private int randomkey;
	private String mml=null;
	private String []mmls = null;
	/**
	 * serverid and userid both start at -1 until their setters run.
	 */
	private int serverid=-1;
	
	private int userid=-1;
	private boolean isserver=false;
	/**
	 * Starts as CLIENT_WSF, which getClientTypeDesc reports as "GUI".
	 */
	private int clienttype=CLIENT_WSF;
    private String hostIp = null;
	private String userName = null;
    private String[] oids = null;
    private int iExtendClientType = 0;
    
	/**
	 * Both offsets start at -1, and timezoneID starts at null, until they are set.
	 */
	private int timezoneOffset= -1;
	private int dstOffset= -1;
	private String timezoneID;
	public void setIExtendClientType(int iExtendClientType) 
	{	    
        this.iExtendClientType = iExtendClientType;
    }
    public int getIExtendClientType() 
    {	    
        return iExtendClientType;
    }
    
	    /**
	     * Keeps the caller's array itself, so later changes to that array show through getOids;
	     * setMmls behaves the same way.
	     */
	    public void setOids(String[] oids) 
    {
        this.oids=oids;
    }
	    
	    public String[] getOids() 
    {
        return oids;
    }
	    
	
	public final String getMml() {
		return mml;
	}
	public final void setMml(String mml) {
		this.mml = mml;
	}
	
	public final int getRandomkey() {
		return randomkey;
	}
	public final void setRandomkey(int randomkey) {
		this.randomkey = randomkey;
	}
	
	public final long getSessionid() {
		return sessionid;
	}
	public final void setSessionid(long sessionid) {
		this.sessionid = sessionid;
	}
	public final long getVersion() {
		return version;
	}
	public final void setVersion(long version) {
		this.version = version;
	}
	
    public final String getHostIp() {
        return hostIp;
    }
	
    public final void setHostIp(String hostIp) {
        this.hostIp= hostIp;
    }
	
	public final int getClienttype() {
		return clienttype;
	}
	public final void setClienttype(int clienttype) {
		this.clienttype = clienttype;
	}
	
	public final boolean getIsFormatResult() {
		return isFormatResult;
	}
	public final void setIsFormatResult(boolean isFormatResult) {
		this.isFormatResult = isFormatResult;
	}
	
    /**
     * Matches on literal numbers equal to the CLIENT_* constants. 1 and 5 give "GUI", 2 and 3 give
     * "NDF", 4 gives "TELNET" and 8 gives "SSH". Any other code, such as 6 or -1, falls through
     * the switch and returns the initial "interInvoke".
     */
    public static String getClientTypeDesc(int nClientType) 
    {
        String strTyp="interInvoke";
        switch (nClientType) {
        case 1:
            strTyp= "GUI";
            break;
        case 2:
            strTyp= "NDF";
            break;
        case 3:
            strTyp= "NDF";
            break;
        case 4:
            strTyp= "TELNET";
            break;
        case 5:
            strTyp= "GUI";
            break;
        case 8:
            strTyp= "SSH";
            break;
        }
        return strTyp;
    }
	
	public final int getServerid() {
		return serverid;
	}
	public final void setServerid(int serverid) {
		this.serverid = serverid;
	}
	
	public final int getUserid() {
		return userid;
	}
	public final void setUserid(int userid) {
		this.userid = userid;
	}
	public final boolean isIsserver() {
		return isserver;
	}
	public final void setIsserver(boolean isserver) {
		this.isserver = isserver;
	}
    
    public final String getUserName() {
        return userName;
    }
    public final void setUserName(String userName) {
        this.userName = userName;
    }
    
	public String[] getMmls() {
		return mmls;
	}
	public void setMmls(String[] mmls) {
		this.mmls = mmls;
	}
	
	public int getTimezoneOffset() {
		return timezoneOffset;
	}
	public void setTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}
	public int getDstOffset() {
		return dstOffset;
	}
	public void setDstOffset(int dstOffset) {
		this.dstOffset = dstOffset;
	}
	public String getTimezoneID() {
		return timezoneID;
	}
	public void setTimezoneID(String timezoneID) {
		this.timezoneID = timezoneID;
	}

}
