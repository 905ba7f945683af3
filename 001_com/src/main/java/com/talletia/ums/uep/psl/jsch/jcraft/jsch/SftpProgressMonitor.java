/*
 * Adds PUT and GET constants, 0 and 1, to the FTP client event listener.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientEventListener;

public interface SftpProgressMonitor extends FtpClientEventListener {
	public final static int PUT = 0;
	public final static int GET = 1;
}
