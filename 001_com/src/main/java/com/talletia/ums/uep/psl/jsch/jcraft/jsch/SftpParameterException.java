/*
 * SftpException subtype made from an id with a message or a cause.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public class SftpParameterException extends SftpException {

    public SftpParameterException(int id, Exception e) {
		super(id, e);

	}

	public SftpParameterException(int id, String msg) {
		super(id, msg);
	}
}
