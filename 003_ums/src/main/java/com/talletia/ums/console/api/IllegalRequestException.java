/*
 * ConsoleException subtype offering only no-argument and message constructors, so it cannot wrap a
 * cause.
 */
package com.talletia.ums.console.api;

public class IllegalRequestException extends ConsoleException {
	private static final long serialVersionUID = 3103030073557243156L;
	
	public IllegalRequestException() {
		super();
	}
	public IllegalRequestException(String msg) {
		super(msg);
	}
}
