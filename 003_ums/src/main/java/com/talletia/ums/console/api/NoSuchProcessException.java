/*
 * ConsoleException subtype that can also carry a process id. The id starts null and is set only
 * through setProcessId, because no constructor takes it.
 */
package com.talletia.ums.console.api;

public class NoSuchProcessException extends ConsoleException {

	private static final long serialVersionUID = 8023187511765389254L;

	private String processId = null;

	public NoSuchProcessException() {
	}

	public NoSuchProcessException(String msg) {
		super(msg);
	}
	
	public NoSuchProcessException(Throwable t) {
		super(t);
	}
	
	public NoSuchProcessException(String msg, Throwable t) {
		super(msg, t);
	}	

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

}
