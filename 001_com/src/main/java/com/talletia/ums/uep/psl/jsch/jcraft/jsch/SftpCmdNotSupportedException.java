/*
 * Separate SftpException subtype taking just an id and a message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpCmdNotSupportedException extends SftpException {
	public SftpCmdNotSupportedException(int id, String msg) {
		super(id, msg);
	}

}
