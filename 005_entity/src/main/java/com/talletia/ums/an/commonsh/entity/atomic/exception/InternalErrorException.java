package com.talletia.ums.an.commonsh.entity.atomic.exception;

/**
 * Unchecked process exception for an internal error, such as stored data in a form that can not be
 * read back. It can be caught as AnProcessException.
 */
public class InternalErrorException extends AnProcessException {
	public InternalErrorException(String message) {
		// Takes a message only; this class offers no way to attach a cause.
		super(message);
	}
}
