/*
 * A separate unchecked AnProcessException subtype. The constructors forward message and cause
 * unchanged and add no fields, so only the type tells this case apart.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class UnableToComplyException extends AnProcessException {
	public UnableToComplyException() {
		super();
	}

	public UnableToComplyException(String message) {
		super(message);
	}

	public UnableToComplyException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnableToComplyException(Throwable cause) {
		super(cause);
	}
}
