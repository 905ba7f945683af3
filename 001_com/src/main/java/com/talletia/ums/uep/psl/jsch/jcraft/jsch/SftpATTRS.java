package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * Attributes of a remote file as the SFTP server reports them.
 */
public class SftpATTRS {
	/**
	 * Every getter reads through to this wrapped library object.
	 */
	private final com.jcraft.jsch.SftpATTRS attrs;

	SftpATTRS(com.jcraft.jsch.SftpATTRS attrs) {
		this.attrs = attrs;
	}

	public boolean isDir() {
		return attrs.isDir();
	}

	public long getSize() {
		return attrs.getSize();
	}
}
