/*
 * Holds the settings for one CLI command: the command text and its paired noCmd, the text expected
 * in the returned output as one string and as an array, prompt and continue handling, and timing,
 * retry and mode values. The three constructors chain, so each starts from the same defaults
 * (continue flag "more" paired with a single-space continue action, timeout 120, zero wait and
 * delay), then adds the command and then the enable-mode flag. Instances are serializable and
 * cloneable, and a clone is a field-by-field copy.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class CliCmdInfo implements Cloneable, Serializable 
{
    
	private static final long serialVersionUID = 1L;

	//是否当回显与该命令匹配时，认为该命令不是错误，继续运行下一条命令. 
    private boolean isErrorContinue;
    
	
	private String noCmd;
	private String continueAction;
	private boolean continueActionEnter;
	private int timeout;
	private String continueFlag;
	/**
	 * specialPrompt, cmdReturnAttrStr, noCmdReturnAttrStr, promptAmongReturnStr and description
	 * start as empty strings, while cmd, noCmd and the two arrays start as null until set.
	 */
	private String specialPrompt = "";
	private String cmd;
	private boolean enableMode;
	private String cmdReturnAttrStr = "";
	/**
	 * The array forms are set separately from the single-string forms, and nothing in this class
	 * keeps the two in step.
	 */
	private String[] cmdRtnAttrStrList;
	private String noCmdReturnAttrStr = "";
	private String[] noCmdRtnAttrStrList;
	
	/**
	 * Starts as a carriage return, and no constructor changes it.
	 */
	private String ctrlFlag = "\r";
	private long delayTime;
	private String promptAmongReturnStr = "";
	/**
	 * Stays -1 until setRetryTimes is called, because no constructor assigns it.
	 */
	private int retryTimes = -1;
	private int id;
	private String description = "";
	private boolean rawReturn = false;
	private long waitTime ;
	
	public boolean isErrorContinue()
	{
		return this.isErrorContinue;
	}
	
	public void setErrorContinue(boolean isErrorContinue)
	{
		this.isErrorContinue = isErrorContinue;
	}

	public String getNoCmd() {
		return this.noCmd;
	}

	public String getContinueAction() {
		return this.continueAction;
	}

	public boolean hasContinueActionEnter(){
		return this.continueActionEnter;
	}
	
	public int getTimeout() {
		return this.timeout;
	}

	public String getContinueFlag() {
		return this.continueFlag;
	}

	public String getSpecialPrompt() {
		return this.specialPrompt;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setNoCmd(String noCmd) {
		this.noCmd = noCmd;
	}

	public void setContinueAction(String continueAction) {
		this.continueAction = continueAction;
	}

	public void setContinueActionEnter(boolean continueActionEnter){
		this.continueActionEnter = continueActionEnter;
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setContinueFlag(String continueFlag) {
		this.continueFlag = continueFlag;
	}

	public void setSpecialPrompt(String specialPrompt) {
		this.specialPrompt = specialPrompt;
	}

	public void setCmdReturnAttrStr(String cmdReturnAttrStr) {
		this.cmdReturnAttrStr = cmdReturnAttrStr;
	}

	public void setNoCmdReturnAttrStr(String noCmdReturnAttrStr) {
		this.noCmdReturnAttrStr = noCmdReturnAttrStr;
	}

	public String getCmd() {
		return this.cmd;
	}

	public String getCmdReturnAttrStr() {
		return this.cmdReturnAttrStr;
	}

	public String getNoCmdReturnAttrStr() {
		return this.noCmdReturnAttrStr;
	}

	public void setEnableMode(boolean enableMode) {
		this.enableMode = enableMode;
	}

	public void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	public long getDelayTime() {
		return this.delayTime;
	}

	public void setPromptAmongReturnStr(String promptAmongReturnStr) {
		this.promptAmongReturnStr = promptAmongReturnStr;
	}

	public String getPromptAmongReturnStr() {
		return this.promptAmongReturnStr;
	}

	public void setCtrlFlag(String ctrlFlag) {
		this.ctrlFlag = ctrlFlag;
	}

	public String getCtrlFlag() {
		return this.ctrlFlag;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public int getRetryTimes() {
		return this.retryTimes;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setRawReturn(boolean rawReturn) {
		this.rawReturn = rawReturn;
	}

	public boolean isRawReturn() {
		return this.rawReturn;
	}

	public void setNoCmdRtnAttrStrList(String[] noCmdRtnAttrStrList) {
		this.noCmdRtnAttrStrList = noCmdRtnAttrStrList;
	}

	public String[] getNoCmdRtnAttrStrList() {
		return this.noCmdRtnAttrStrList;
	}

	public void setCmdRtnAttrStrList(String[] cmdRtnAttrStrList) {
		this.cmdRtnAttrStrList = cmdRtnAttrStrList;
	}

	public String[] getCmdRtnAttrStrList() {
		return this.cmdRtnAttrStrList;
	}
	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}

	public long getWaitTime() {
		return this.waitTime;
	}

	public boolean needEnableMode() {
		return this.enableMode;
	}

	/**
	 * Runs after the field initializers and sets continueFlag, continueAction,
	 * continueActionEnter, timeout, waitTime and delayTime. enableMode, isErrorContinue and
	 * rawReturn keep Java's default of false.
	 */
	public CliCmdInfo() {
		this.continueFlag = "more";
		this.continueAction = " ";
		this.continueActionEnter = false;
		this.timeout = 120;
		this.waitTime = 0;
		this.delayTime = 0;
	}

	/**
	 * Chains to the no-argument constructor first, so the defaults are in place before cmd is set.
	 * For example, new CliCmdInfo("x") has timeout 120, continueFlag "more" and enableMode false.
	 */
	public CliCmdInfo(String command) {
		this();
		this.cmd = command;
	}

	/**
	 * Builds on the one-argument form, so enableMode is the only field this adds. needEnableMode
	 * later returns it.
	 */
	public CliCmdInfo(String command, boolean enableMode) {
		this(command);
		this.enableMode = enableMode;
	}

	/**
	 * Object.clone copies field values only, so a clone shares the cmdRtnAttrStrList and
	 * noCmdRtnAttrStrList arrays with the original. To keep the two apart, replace those arrays in
	 * the clone rather than editing their elements.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
   
    /**
     * Includes only cmd, the two return-attribute strings, noCmd, specialPrompt, continueFlag,
     * continueAction and timeout. Null fields print as "null".
     */
    @Override
    public String toString() {
        String str = "cmd:" + this.cmd + ", cmdReturnAttrStr:"
                + this.cmdReturnAttrStr + ", noCmd:" + this.noCmd
                + ", noReturnAttrStr:" + this.noCmdReturnAttrStr
                + ", specialPrompt:" + this.specialPrompt + ", continueFlag:"
                + this.continueFlag + ", continueAction:" + this.continueAction
                + ", timeout:" + this.timeout;
                
        return str;
    }
}
