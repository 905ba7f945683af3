/*
 * Builds a log's remote zip location from the login URL of the FTP context for a fixed user name,
 * a fixed directory and the id plus .zip, so id 42 ends in /mml-large-data-file/42.zip.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;

public class LogUtil {

	public static String getRemoteCSVZipPath(String logId){
		FtpUserContext ftpUserCtx = ClientContext.getInstance().getFtpUserContext();
		FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("uepcommon");
		StringBuffer sb = new StringBuffer();
		sb.append(ftpCtx.getFtpLoginUrl());
		sb.append("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file");
		sb.append("/");
		sb.append(logId+".zip");
		String remoteURL = sb.toString();
		return remoteURL;
	}
}
