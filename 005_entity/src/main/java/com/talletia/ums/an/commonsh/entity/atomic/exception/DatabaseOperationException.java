/*
 * A distinct AnProcessException subtype, so callers can catch this case alone or with its
 * siblings; the four constructors only forward message and cause and add no state.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class DatabaseOperationException extends AnProcessException {
	public DatabaseOperationException() {
		super();
	}

	public DatabaseOperationException(String message) {
		super(message);
	}

	public DatabaseOperationException(String message, Throwable cause) {
		super(message, cause);
	}

	public DatabaseOperationException(Throwable cause) {
		super(cause);
	}
}
