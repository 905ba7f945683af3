/*
 * SftpException subtype, built only from an id and a message.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpAbortTransferException extends SftpException {

	public SftpAbortTransferException(int id, String msg) {
		super(id, msg);
	}

}
