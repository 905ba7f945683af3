/*
 * Checked ConsoleException subtype with the four usual constructors. Each forwards its message and
 * cause unchanged and adds no state of its own.
 */
package com.talletia.ums.console.api;

public class RequestFailException extends ConsoleException {

	private static final long serialVersionUID = -1960141701268050147L;

	public RequestFailException() {
	 
	}

	public RequestFailException(String msg) {
		super(msg);
	}
	
	public RequestFailException(Throwable t) {
		super(t);
	}
	
	public RequestFailException(String msg, Throwable t) {
		super(msg, t);
	}
}
