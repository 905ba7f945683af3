/*
 * SftpException subtype built from an id plus either a message or a wrapped exception.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpCommunicationException extends SftpException {

	public SftpCommunicationException(int id, Exception e) {
		super(id, e);

	}

	public SftpCommunicationException(int id, String msg) {
		super(id, msg);
	}
}
