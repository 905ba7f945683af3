/*
 * Unchecked AnProcessException subtype, caught along with its siblings by any handler for the base
 * type; its four constructors only forward message and cause.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class UserLabelInUseException extends AnProcessException {
	public UserLabelInUseException() {
		super();
	}

	public UserLabelInUseException(String message) {
		super(message);
	}

	public UserLabelInUseException(String message, Throwable cause) {
		super(message, cause);
	}

	public UserLabelInUseException(Throwable cause) {
		super(cause);
	}
}
