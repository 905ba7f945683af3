package com.talletia.ums.uep.psl.jsch.jcraft.sftp.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpAppClient;

/**
 * Every operation here is a no-op: queries return null, 0 or false and nothing throws.
 */
public class SftpAppClientImpl implements SftpAppClient{
	
	/**
	 * The context is accepted but not kept.
	 */
	public SftpAppClientImpl(FtpContext ftpContext){
		
	}

	@Override
	public void chdir(String dir) throws FtpClientException {
		
	}

	@Override
	public String[] dir(String remotePath, boolean full)
			throws FtpClientException {
		// Callers get null, not an empty array, so they must check before iterating.
		return null;
	}

	@Override
	public long getFileSize(String remote) throws FtpClientException {
		// Zero cannot be told apart from a genuinely empty remote file.
		return 0;
	}

	@Override
	public String pwd() throws FtpClientException {
		return null;
	}

	@Override
	public void quit() throws FtpClientException {
		
	}

	@Override
	public void removeContinuousGet(String local, String remote)
			throws FtpClientException {
		
	}

	@Override
	public boolean startContinuousGet(String local, String remote)
			throws FtpClientException {
		// Always reports that the continuous get did not start.
		return false;
	}

	@Override
	public void stopContinuousGet(String local, String remote)
			throws FtpClientException {
		
	}

}
