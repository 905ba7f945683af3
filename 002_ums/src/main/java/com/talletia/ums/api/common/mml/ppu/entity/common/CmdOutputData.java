/*
 * Carries the result of one command back with its context: the ICmdResponse, session id, random
 * key, current path, server and user ids, netype ids and OMM MOI. The constructors fix most of
 * these, which have only getters afterward. userName, emsid, format, the broadcast flag and userid
 * stay settable.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class CmdOutputData implements Serializable{
    
	private static final long serialVersionUID = 181140351128725459L;	
	
	ICmdResponse cmdResponse=null;
	long sessionid=0;
	int randomkey=0;
	String path="";
	int serverid=0;
	int userid = -1;
	long netypeid=0;
	long[] netypeids;
	String ommMoi=null;
	boolean isOpenBroadcast = false;
	
	/**
	 * format starts as an empty string rather than null until setFormat runs.
	 */
	String format = "";

	public boolean isOpenBroadcast() {
        return isOpenBroadcast;
    }

    public void setOpenBroadcast(boolean isOpenBroadcast) {
        this.isOpenBroadcast = isOpenBroadcast;
    }

    public final int getUserid() {
		return userid;
	}
	
	public final void setUserid(int userid) {
		this.userid = userid;
	}
	
	public CmdOutputData(ICmdResponse response,long sessionid,int randomkey,String path,int serverid,long netypeid,String ommMoi)
    {
		this.sessionid=sessionid;
		this.randomkey=randomkey;
		this.cmdResponse=response;
		this.path=path;
		this.serverid=serverid;
		this.netypeid=netypeid;
		this.ommMoi=ommMoi;
		// Wraps the single netypeid in a one-element netypeids array, so getNetypeids is not null
		// after this constructor, and leaves modetypeid at Long.MIN_VALUE.
		this.netypeids=new long[]{netypeid};
	}
	public CmdOutputData(ICmdResponse response,long sessionid,int randomkey,String path,int serverid,long netypeid,long modetypeid,long[] netypeids,String ommMoi)
    {
		this.sessionid=sessionid;
		this.randomkey=randomkey;
		this.cmdResponse=response;
		this.path=path;
		this.serverid=serverid;
		this.netypeid=netypeid;
		this.modetypeid = modetypeid;
		// netypeids is kept as passed and need not contain netypeid. modetypeid overwrites its
		// Long.MIN_VALUE initializer, which runs before the constructor body.
		this.netypeids=netypeids;
		this.ommMoi=ommMoi;
	}	
	
	public ICmdResponse getCmdResponse() {
		return cmdResponse;
	}
	public long getSessionid() {
		return sessionid;
	}
	public int getRandomkey() {
		return randomkey;
	}
	public String getCurPath()
	{
		return path;
	}
	public final int getServerid() {
		return serverid;
	}
	public long getNetypeid() {
		return netypeid;
	}
	public long[] getNetypeids() {
		return this.netypeids;
	}
	public String getOmmMoi() {
		return ommMoi;
	}
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
	
	long modetypeid=Long.MIN_VALUE;	
	public long getModetypeid() {
		return modetypeid;
	}
	
	private String userName = null;
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
	
    private String emsid = null;
    public String getEmsid() {
        return emsid;
    }
    public void setEmsid(String emsid) {
        this.emsid = emsid;
    }
}
