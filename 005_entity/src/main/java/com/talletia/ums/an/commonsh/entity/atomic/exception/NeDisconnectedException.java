/*
 * Carries no state of its own: it is an unchecked AnProcessException subtype whose four
 * constructors forward message and cause, so its type alone marks the case.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class NeDisconnectedException extends AnProcessException {
	public NeDisconnectedException() {
		super();
	}

	public NeDisconnectedException(String message) {
		super(message);
	}

	public NeDisconnectedException(String message, Throwable cause) {
		super(message, cause);
	}

	public NeDisconnectedException(Throwable cause) {
		super(cause);
	}
}
