/*
 * SftpException subtype built from an id and a message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpFileExistException extends SftpException {
	public SftpFileExistException(int id, String message) {
		super(id, message);
	}
}
