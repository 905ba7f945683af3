/*
 * Another unchecked AnProcessException subtype that catching the base type also catches; its
 * constructors only forward message and cause to the superclass and add nothing else.
 */
package com.talletia.ums.an.commonsh.entity.atomic.exception;

public class MgmtNotImplementedException extends AnProcessException {
	public MgmtNotImplementedException() {
		super();
	}

	public MgmtNotImplementedException(String message) {
		super(message);
	}

	public MgmtNotImplementedException(String message, Throwable cause) {
		super(message, cause);
	}

	public MgmtNotImplementedException(Throwable cause) {
		super(cause);
	}
}
