/*
 * Unchecked base for this module's processing errors: its four constructors pass message and cause
 * straight to RuntimeException, so callers need no throws clause.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class AnProcessException extends RuntimeException {
	public AnProcessException() {
		super();
	}

	public AnProcessException(String message) {
		super(message);
	}

	public AnProcessException(String message, Throwable cause) {
		super(message, cause);
	}

	public AnProcessException(Throwable cause) {
		super(cause);
	}
}
