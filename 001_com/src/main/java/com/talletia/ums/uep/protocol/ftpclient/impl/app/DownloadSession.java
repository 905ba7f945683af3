/*
 * Lifecycle shared by single-file and batch download sessions: set up, run, persist, stop and
 * release, plus status queries and listener registration.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;

public interface DownloadSession {

	void init() throws FtpClientException;
	
	void download() throws FtpClientException;
	
	void save() throws FtpClientException;
	
	void stop()throws FtpClientException;
	
	void release()throws FtpClientException;

	boolean isStopped();
	
	boolean isComplete();
	
	void addTaskListener(DownloadTaskListener lis);
	
	void removeTaskListener(DownloadTaskListener lis);
}
