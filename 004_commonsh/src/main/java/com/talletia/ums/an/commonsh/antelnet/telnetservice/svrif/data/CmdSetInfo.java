/*
 * Holds an ordered batch of CliCmdInfo commands together with settings for the whole batch: an id,
 * description, key command count, retry count, noCmd flag, feedback flag, template flag and an
 * attached serializable object. It extends a raw Vector, so inherited methods also accept any
 * element type. addCliCmd appends at the end, and getCliCmd reads by position and casts the
 * element to CliCmdInfo.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;
import java.util.Vector;

public class CmdSetInfo extends Vector implements Cloneable, Serializable 
{
    
	private static final long serialVersionUID = 1L;
	
	private boolean isForCliTemplate;


	private int id ;
	private boolean doNoCmd;
	
    private int keyCmdCount;
	private String description;
	/**
	 * Stays -1 until setRetryTimes is called, because the constructor sets only description,
	 * keyCmdCount and doNoCmd.
	 */
	private int retryTimes = -1;
	private Serializable userObject;

	private boolean cmdFeedback = false;

	public CmdSetInfo() {
		super();
		this.description = "";
		this.keyCmdCount = 0;
		this.doNoCmd = false;
	}

	public void addCliCmd(CliCmdInfo cliCmd) {
		addElement(cliCmd);
	}

	/**
	 * Returns null instead of throwing when the index falls outside 0 to size()-1. For a set of
	 * three commands, both getCliCmd(3) and getCliCmd(-1) give null.
	 */
	public CliCmdInfo getCliCmd(int index) {
		CliCmdInfo cliCmd = null;

		if ((index > -1) && (index < size())) {
			cliCmd = (CliCmdInfo) elementAt(index);
		}
		return cliCmd;
	}

	public int getCliCmdCount() {
		return size();
	}

	public boolean isDoNoCmd() {
		return this.doNoCmd;
	}

	public int getKeyCmdCount() {
		return this.keyCmdCount;
	}

	public int getRetryTimes() {
		return this.retryTimes;
	}

	public String getDescription() {
		return this.description;
	}

	public int getId() {
		return this.id;
	}

	public Serializable getUserObject() {
		return this.userObject;
	}

	public void setDoNoCmd(boolean doNoCmd) {
		this.doNoCmd = doNoCmd;
	}

	public void setKeyCmdCount(int keyCmdCount) {
		this.keyCmdCount = keyCmdCount;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public boolean needCmdFeedback() {
		return this.cmdFeedback;
	}

	public void setCmdFeedback(boolean cmdFeedback) {
		this.cmdFeedback = cmdFeedback;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserObject(Serializable userObject) {
		this.userObject = userObject;
	}

	public boolean isForCliTemplate() {
		return this.isForCliTemplate;
	}

	public void setForCliTemplate(boolean isForCliTemplate) {
		this.isForCliTemplate = isForCliTemplate;
	}

}
