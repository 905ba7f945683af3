/*
 * Unchecked AnProcessException subtype that callers can catch separately. Its four constructors
 * only pass message and cause to the superclass.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class ObjectInUseException extends AnProcessException {
	public ObjectInUseException() {
		super();
	}

	public ObjectInUseException(String message) {
		super(message);
	}

	public ObjectInUseException(String message, Throwable cause) {
		super(message, cause);
	}

	public ObjectInUseException(Throwable cause) {
		super(cause);
	}
}
