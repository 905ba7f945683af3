/*
 * Holds the confirmation state for one command, tied to a session, key and user id that the
 * constructor fixes and nothing else changes. ack starts false and info starts null until they are
 * set.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public class DangerCmdConfirm implements Serializable
{
	private static final long serialVersionUID = 1092102893204686605L;	
	private String info=null;	
	private boolean ack;	
	/**
	 * The Long.MAX_VALUE and -1 initial values are always overwritten by the only constructor.
	 */
	private long sessionid = Long.MAX_VALUE;
	private int userid = -1;	
	private int key=0;
	/**
	 * pessKey starts at 100 and, unlike key, can be changed afterward.
	 */
	private int pessKey = 100;
	public DangerCmdConfirm(long sessionid,int key,int userid)
	{
		ack=false;
		this.key=key;
		this.sessionid = sessionid;
		this.userid = userid;
	}
	
	public final boolean isAck() {
		return ack;
	}
	public final void setAck(boolean confirmresult) {
		this.ack = confirmresult;
	}
	public final String getInfo() {
		return info;
	}
	public final void setInfo(String info) {
		this.info = info;
	}
	
	public final int getKey() {
		return key;
	}
	
	public final long getSessionid() {
		return sessionid;
	}
	
	public final int getUserid() {
		return userid;
	}

    public int getPessKey() {
        return pessKey;
    }

    public void setPessKey(int pessKey) {
        this.pessKey = pessKey;
    }
	
}
