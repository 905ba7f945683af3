/*
 * ConsoleException subtype with no extra state; its four constructors map directly onto the
 * parent's message and cause forms.
 */
package com.talletia.ums.console.api;

public class CustomizeException extends ConsoleException {

	private static final long serialVersionUID = 7567672577541254303L;

	public CustomizeException() {
	}

	public CustomizeException(String msg) {
		super(msg);
	}
	
	public CustomizeException(Throwable t) {
		super(t);
	}
	
	public CustomizeException(String msg, Throwable t) {
		super(msg, t);
	}
}
