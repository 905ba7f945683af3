/*
 * Checked ConsoleException subtype; each constructor forwards its message and cause unchanged, so
 * handlers catching ConsoleException also receive it.
 */
package com.talletia.ums.console.api;

public class ConfigFileException extends ConsoleException {

	private static final long serialVersionUID = -8283875454796484397L;

	public ConfigFileException() {
	}

	public ConfigFileException(String msg) {
		super(msg);
	}
	
	public ConfigFileException(Throwable t) {
		super(t);
	}
	
	public ConfigFileException(String msg, Throwable t) {
		super(msg, t);
	}
}
