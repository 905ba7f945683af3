/*
 * Checked ConsoleException subtype carrying no extra fields; every constructor simply hands its
 * message and cause to the parent.
 */
package com.talletia.ums.console.api;

public class StartProcessException extends ConsoleException {

	private static final long serialVersionUID = -7130474285895627583L;

	public StartProcessException() {
	}

	public StartProcessException(String msg) {
		super(msg);
	}
	
	public StartProcessException(Throwable t) {
		super(t);
	}
	
	public StartProcessException(String msg, Throwable t) {
		super(msg, t);
	}
}
