/*
 * Exception carrying a numeric id and a message in public fields; toString prints them as id:
 * message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpException extends Exception {
	public int id;

	public String message;

	/**
	 * No message is passed to Exception here, so getMessage returns null while the message field
	 * holds the text.
	 */
	public SftpException(int id, String message) {
		this.id = id;
		this.message = message;
	}

	public String toString() {
		return "" + id + ": " + message;
	}

	/**
	 * e must be non-null, since its message is read into the field.
	 */
	public SftpException(int id, Exception e) {
		super(e);
		this.id = id;
		this.message = e.getMessage();
	}

	public SftpException(int id, String msg, Exception e) {
		super(msg, e);
		this.id = id;
		this.message = msg;
	}
}
