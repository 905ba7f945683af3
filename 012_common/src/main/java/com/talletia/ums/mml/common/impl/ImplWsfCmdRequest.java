/*
 * Carries one write request for a command. The constructor fixes the command number, user id,
 * client address, version, cancel and finish flags, session id and random key. Later calls add the
 * MML text, user name, command info and free-form attributes. Attributes live in a per-instance
 * HashMap created in the constructor, so get and set work from the start. Timer, transfer-type,
 * self-MML and system-parameter-map methods throw UnsupportedOperationException.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImplWsfCmdRequest extends AbstractWsfCmdDataOperate implements ICmdWriteRequest {

	private static final long serialVersionUID = -8463721822507015607L;
	/**
	 * userId starts at -1 and randomkey at 0, but the only constructor overwrites both with its
	 * arguments.
	 */
	int userId = -1;
	String remoteAddress = null;
	long version;
	boolean iscancel = false;
	boolean isfinish = false;
	/**
	 * isRequestTimeOut reads this flag, and no method in this class sets it, so it stays false
	 * unless code in the same package changes the field.
	 */
	boolean isTimeOut = false;
	int randomkey = 0;
	long sessionId = 0;
	String mml = null;
	private Map map = null;
	private String userName = null;
	


	public ImplWsfCmdRequest(int cmdno, int userid, String remoteAddress, long version, boolean iscancel,
			boolean isfinish, long sessionId, int randomkey) {
		this.cmdno = cmdno;
		this.userId = userid;
		this.remoteAddress = remoteAddress;
		this.version = version;
		this.iscancel = iscancel;
		this.isfinish = isfinish;
		this.sessionId = sessionId;
		this.randomkey = randomkey;
		this.map = new HashMap();
	}

	public int getUserId() {
		return userId;
	}

	public String getRemoteAddress() {
		return this.remoteAddress;
	}

	public void setRemoteAddress(String remoteaddress) {
		remoteAddress = remoteaddress;
	}

	public int getCmdno() {
		return cmdno;
	}

	public long getVersion() {
		return version;
	}

	public boolean isCancel() {
		return iscancel;
	}


	public boolean isRequestTimeOut() {
		return this.isTimeOut;
	}

	public boolean isFinish() {
		return isfinish;
	}

	public ICmdSession getCmdSession() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public long getSessionId() {
		return this.sessionId;
	}

	public int getRandomkey() {
		return this.randomkey;
	}
	/**
	 * Accepts every request: no check is made and nothing is thrown.
	 */
	public void checkValid()  throws CLISException {
	}

	public Serializable getAttribute(Serializable key) {
	    // Returns null for an absent key. The cast holds because setAttribute only accepts
	    // Serializable values.
	    return (Serializable)map.get(key);
	}

	public void setAttribute(Serializable key, Serializable value) {
		map.put(key, value);

	}

	public byte getTransType() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Both command-info accessors pass straight to the base class.
	 */
	public CmdInfo getCmdInfo() throws CLISException {
		return super.getCmdInfo();
	}

	public String getMML() throws CLISException {
		return mml;
	}

	public void setMML(String mml) {
		this.mml = mml;
	}

	public void setTimeout(long timeout) {
		throw new UnsupportedOperationException();
		

	}
	

	public void setCmdInfo(CmdInfo cmdInfo) {
		super.setCmdInfo(cmdInfo);
	}

	public void lockTimerControl() {
		throw new UnsupportedOperationException();
	}

	public void unlockTimerControl() {
		throw new UnsupportedOperationException();
	}

	public String getSelfMML() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public Map getSysPramMap() {
		throw new UnsupportedOperationException();
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return this.userName;
	}
}
