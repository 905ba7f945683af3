/*
 * Finds the FTP login details of the backup user and prepares a remote directory over FTP.
 * getDefaultExportFtpUrl takes the FtpUserContext from ClientContext when running as a client, or
 * otherwise through getFtpUserContext, which resolves the JNDI name "FtpUserContext" via
 * lookupJndiObject. It then asks that context for the login URL stored under the macro user name.
 * createMMLLargeDataTaskDir opens an FTP client for the sysbak user, creates one fixed directory,
 * and quits the client whenever one was obtained. strFtpUser cuts a user name out of a URL string.
 */
package com.talletia.ums.common.mml.common.timetask;

import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class FTPHelper {
	private static DebugPrn dMsg = new DebugPrn(FTPHelper.class.getName());
	/**
	 * 用户名称
	 */
	public static final String DEFAULT_FTP_MACRO_USER = "uca.uca-backup.ftpuser.sysbak";

	/**
	 * @return 得到默认的定时备份（Export）的ftp地址
	 */
	public static String getDefaultExportFtpUrl() {
		String strDefaultFtpUrl = null;
		FtpUserContext ftpUserCtx = null;
		// MMLToolUtilities.runClient picks where the context comes from; if either source yields
		// null, the method returns null.
		if (MMLToolUtilities.runClient) {
			ftpUserCtx = ClientContext.getInstance().getFtpUserContext();
		} else {
			ftpUserCtx = getFtpUserContext();
		}
		if (ftpUserCtx != null) {
			strDefaultFtpUrl = ftpUserCtx
					.getLoginURLByName(DEFAULT_FTP_MACRO_USER);
		}
		return strDefaultFtpUrl;
	}

	/**
	 * 得到FTP用户的上下文，可以在里面获取ftp相关信息
	 * 
	 * @return FTP用户的上下文
	 */
	public static FtpUserContext getFtpUserContext() {
		FtpUserContext ftpUserCtx = null;
		Object obj = lookupJndiObject("FtpUserContext");

		try {
			// A bound object of another type makes the cast throw ClassCastException; the catch
			// logs it and the method returns null.
			if (obj != null)
				ftpUserCtx = (FtpUserContext) obj;
			else
				dMsg.error("can not get FtpUserContext by jndi name:FtpUserContext");
		} catch (Exception ignore) {
			dMsg.error("can not get FtpUserContext by jndi name:FtpUserContext",
					ignore);
		}

		return ftpUserCtx;
	}

	private static Object lookupJndiObject(String strJndiName) {
		Object obj = null;

		Context ctx = null;
		// A failure to build the InitialContext is only logged; ctx stays null, the lookup is
		// skipped, and the method returns null instead of throwing.
		try {
			ctx = new InitialContext();
		} catch (NamingException Ex) {
			dMsg.warn("Initial context error.", Ex);
		}

		try {
			if (ctx != null)
				obj = ctx.lookup(strJndiName);
		} catch (NamingException Ex) {
			dMsg.warn("Lookup jndi error: " + strJndiName, Ex);
		}

		return obj;
	}

	/**
	 * 由ftpsever地址得到用户名
	 * 
	 * @param strFtp
	 *            ： ftpserver地址
	 * @return String ftp的用户名
	 */
	public static String strFtpUser(String strFtp) {
		String fromDoubleSlash = strFtp.substring(strFtp.indexOf("//"), strFtp
				.length());

		String userName = fromDoubleSlash.substring(2, fromDoubleSlash
				.indexOf(":"));

		return userName;
	}

	/**
	 * 在远程服务器上创建大数据文件目录
	 */
	public static synchronized boolean createMMLLargeDataTaskDir() {
		// The method is synchronized, so concurrent callers run the lookup, connect and mkdir one
		// at a time.
		FtpClient ftpClient = null;
		boolean flag = false;
		try {
			FtpUserContext ftpUserCtx = getFtpUserContext();
			if(ftpUserCtx==null){
				// Without a user context it returns false before any FTP connection is opened.
				return flag;
			}
			FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("sysbak");
			FtpClientService service = FtpClntServiceImpl.getInstance();
			ftpClient = service.getFtpClientForUEP(ftpCtx);
			ftpClient
					.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file");

		} catch (FtpClientException e) {
			// These two exception types are swallowed and the method goes on to return true; any
			// other FtpClientException is logged and gives false.
			if (e instanceof FtpFileOperationException
					|| e instanceof FtpParameterException) {
				// do nothing
			} else {
				dMsg.error("make ftp directory error", e);
				return false;
			}
		} finally {
			if (ftpClient != null) {
				try {
					ftpClient.quit();
				} catch (FtpClientException e) {
					dMsg.info("FtpClientException occur when close fc.");
				}
			}
		}

		return true;
	}
}
