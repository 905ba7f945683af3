package com.talletia.ums.uep.psl.jsch.jcraft.sftp.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.SftpClientImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpAppClient;

/**
 * Keeps one logged-in SFTP channel for directory commands and downloads. A continuous get is one
 * download of the whole file; stopping it aborts the channel's transfer, after which the channel
 * takes no more transfers.
 */
public class SftpAppClientImpl implements SftpAppClient{
	
	private SftpClientImpl sftpClient;

	public SftpAppClientImpl(FtpContext ftpContext) throws FtpClientException {
		this.sftpClient = new SftpClientImpl(ftpContext.getServerAddress(), ftpContext.getServerPort(),
				(int) ftpContext.getTimeout(), ftpContext.getUserName(), ftpContext.getUserPassword());
	}

	@Override
	public void chdir(String dir) throws FtpClientException {
		sftpClient.chdir(dir);
	}

	@Override
	public String[] dir(String remotePath, boolean full)
			throws FtpClientException {
		return sftpClient.dir(remotePath, full);
	}

	@Override
	public long getFileSize(String remote) throws FtpClientException {
		return sftpClient.getFileSize(remote);
	}

	@Override
	public String pwd() throws FtpClientException {
		return sftpClient.pwd();
	}

	@Override
	public void quit() throws FtpClientException {
		sftpClient.quit();
	}

	@Override
	public void removeContinuousGet(String remote, String local)
			throws FtpClientException {
		sftpClient.abort();
	}

	@Override
	public boolean startContinuousGet(String remote, String local)
			throws FtpClientException {
		sftpClient.getFile(local, remote);
		return true;
	}

	@Override
	public void stopContinuousGet(String remote, String local)
			throws FtpClientException {
		sftpClient.abort();
	}

}
