package com.talletia.ums.console.api;

/**
 * Checked subtype of ConsoleException, thrown when a process cannot be stopped. It may carry the
 * id and pid of that process.
 */
public class StopProcessException extends ConsoleException {

	private static final long serialVersionUID = 5106347816283571940L;

	private String processId;

	/**
	 * -1 means the pid is unknown. No constructor sets it or processId; only the setters do.
	 */
	private long pid = -1;

	public StopProcessException() {
	}

	public StopProcessException(String msg) {
		super(msg);
	}
	
	public StopProcessException(Throwable t) {
		super(t);
	}
	
	public StopProcessException(String msg, Throwable t) {
		super(msg, t);
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}
}
