/*
 * Root checked exception of the console API: ConfigFileException, StartProcessException and the
 * other exception classes here all extend it.
 */
package com.talletia.ums.console.api;

public class ConsoleException extends Exception {

	private static final long serialVersionUID = -6032902883659301527L;

	public ConsoleException() {
	}

	public ConsoleException(String msg) {
		super(msg);
	}

	public ConsoleException(Throwable t) {
		super(t);
	}

	public ConsoleException(String msg, Throwable t) {
		super(msg, t);
	}
}
