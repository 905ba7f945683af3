/*
 * Another SftpException subtype, created from an id and message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpFileNotExistException extends SftpException {
	public SftpFileNotExistException(int id, String message) {
		super(id, message);
	}
}
