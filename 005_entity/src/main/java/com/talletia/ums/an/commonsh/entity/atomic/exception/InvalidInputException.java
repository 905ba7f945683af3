package com.talletia.ums.an.commonsh.entity.atomic.exception;

/**
 * Unchecked process exception for an input the caller passed in a wrong form. It can be caught as
 * AnProcessException.
 */
public class InvalidInputException extends AnProcessException {
	public InvalidInputException(String message) {
		super(message);
	}

	/**
	 * Keeps the failure that showed the input was wrong as the cause.
	 */
	public InvalidInputException(String message, Throwable cause) {
		super(message, cause);
	}
}
