/*
 * Reports how a command set ran: an overall result code, an error type, the index of the failing
 * command, and per-command arrays of returned text, check results and execution times. The arrays
 * are stored and handed back as the same references, not copies, so changes made through one
 * holder are seen by the other.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class CmdSetResultInfo implements Cloneable, Serializable {
    
	private static final long serialVersionUID = 1L;

	/**
	 * EXECUTE_FAILURE is 0, which is also the value executeResult holds before setExecuteResult is
	 * called.
	 */
	public static final int EXECUTE_FAILURE = 0;
	public static final int EXECUTE_SUCCESSFUL = 1;
	public static final int EXECUTE_PART_SUCCESSFUL = 2;

	public static final int ERRORTYPE_ALL_CMD_FAIL = 0;
	public static final int ERRORTYPE_KEY_CMD_FAIL = 1;

	public static final int ERRORTYPE_TELNET_DISCONNECT = 2;

	private String[] cmdResults;
	private boolean[] resultChecks;
	/**
	 * failPosition and errorType start at -1, so an unset value differs from position 0 and from
	 * error type 0 (ERRORTYPE_ALL_CMD_FAIL).
	 */
	private int failPosition = -1;
	private int executeResult;
	private int errorType = -1;
	private long[] execTime;

	public int getExecuteResult() {
		return executeResult;
	}

	public void setCmdResults(String[] cmdResults) {
		this.cmdResults = cmdResults;
	}

	public void setExecuteResult(int executeResult) {
		this.executeResult = executeResult;
	}

	public void setResultChecks(boolean[] resultChecks) {
		this.resultChecks = resultChecks;
	}

	public void setFailPosition(int failPosition) {
		this.failPosition = failPosition;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setExecTime(long[] execTime) {
		this.execTime = execTime;
	}

	public String[] getCmdResults() {
		return this.cmdResults;
	}

	public boolean[] getResultChecks() {
		return this.resultChecks;
	}

	public int getFailPosition() {
		return this.failPosition;
	}

	public int getErrorType() {
		return errorType;
	}

	public long[] getExecTime() {
		return this.execTime;
	}

}
