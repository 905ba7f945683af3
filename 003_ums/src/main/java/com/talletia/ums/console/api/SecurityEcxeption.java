/*
 * ConsoleException subtype adding no fields or behaviour; its four constructors pass message and
 * cause straight to the parent.
 */
package com.talletia.ums.console.api;

public class SecurityEcxeption extends ConsoleException {

	private static final long serialVersionUID = 9056118303635142861L;

	public SecurityEcxeption() {
	}

	public SecurityEcxeption(String msg) {
		super(msg);
	}

	public SecurityEcxeption(Throwable t) {
		super(t);
	}

	public SecurityEcxeption(String msg, Throwable t) {
		super(msg, t);
	}

}
