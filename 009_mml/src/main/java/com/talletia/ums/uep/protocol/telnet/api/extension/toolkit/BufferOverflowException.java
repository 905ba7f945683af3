package com.talletia.ums.uep.protocol.telnet.api.extension.toolkit;

/**
 * Thrown when text does not fit into an edit field.
 */
public class BufferOverflowException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The exception is checked, so callers of append must handle a field that is too short.
	 */
	public BufferOverflowException() {
		super("buffer overflow");
	}
}
