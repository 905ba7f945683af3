/*
 * An FTP client exception for a transfer that did not complete, carrying a transfer size and the
 * local and remote file names. The constructors set only message and cause, so the caller fills
 * these values through the setters afterwards; unset, they stay 0 and null.
 */
package com.talletia.ums.uep.protocol.ftpclient.api;

public class UncompleteTransferException extends FtpClientException {

	private static final long serialVersionUID = -6648175854670562211L;

	public UncompleteTransferException() {
		super();
	}

	public UncompleteTransferException(Throwable throwable) {
		super(throwable);
	}

	public UncompleteTransferException(String message) {
		super(message);
	}

	public UncompleteTransferException(String message, Throwable throwable) {
		super(message, throwable);
	}

	private long transferSize = 0;

	public void setTransferSize(long size) {
		this.transferSize = size;
	}

	private String localFileName = null;

	public void setLocalFile(String fileName) {
		localFileName = fileName;
	}

	public String getLocalFile() {
		return localFileName;
	}

	private String reomoteFileName = null;

	public void setRemoteFile(String fileName) {
		reomoteFileName = fileName;
	}

	public String getRemoteFile() {
		return reomoteFileName;
	}

	@Override
	public int getReplyCode() {
		// Every instance reports this same fixed reply code, whatever message or cause it was
		// built with.
		return 701;
	}

	public long getTransferSize() {
		return this.transferSize;
	}
}
