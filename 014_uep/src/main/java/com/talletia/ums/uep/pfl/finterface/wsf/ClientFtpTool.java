/*
 * Fetches serialized, gzip-compressed FIMessage objects for the client, either straight from bytes
 * inside a message or from a remote file pulled through the platform file-transfer client into a
 * local temp file. init must run once before any download: it creates the temp directory, sets the
 * shared FILE_PRE prefix that getTempFileName numbers files under, and starts the cleanup thread.
 * getFIMessageByFTP then drives getFtpFile with retries, unpacks the result and stamps timing
 * values on it. All state is static and shared by every caller.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.psl.filetransfer.FileTransferClient;
import com.talletia.ums.uep.api.psl.filetransfer.FileTransferClientException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FileDeleteThread;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

final class ClientFtpTool {
	private static DebugPrn dMsg = new DebugPrn(ClientFtpTool.class.getName());


	/**
	 * Shared counter behind the temp file names; it is only incremented inside the synchronized
	 * getTempFileName, so concurrent downloads get distinct files.
	 */
	private static int fileIndex = 0;

	/**
	 * Null until init runs; a name built before then starts with the text null.
	 */
	private static String FILE_PRE = null;

	private static boolean inited = false;

	private ClientFtpTool() {

	}

	/**
	 * 初始化本地临时目录，并启动临时文件清理线程
	 * @param svrIP 服务端的ip
	 * @throws NamingException
	 */
	public static void init(String svrIP) throws NamingException {

		// Makes init idempotent, so later calls neither reset the prefix nor start a second
		// cleanup thread.
		if (inited) {
			return;
		}

		String strBaseDir = ServiceAccess.getSystemSupportService().getTempDirectory();

		String strDataDir = strBaseDir + "/ppus/uca.ppu/uca-finterface.pmu/uep-pfl-finterface-temp";

		File dir = new File(strDataDir);
		if (!dir.exists() || !dir.isDirectory()) {
			dMsg.info("Create New Dir!");
			dir.mkdirs();
		}

		// For example, a base of /tmp gives .../uep-pfl-finterface-temp/FITemp, to which
		// getTempFileName appends the index and .dat.
		FILE_PRE = strDataDir + File.separator + "FITemp";

		inited = true;

		//************************
		// Start a thread that deletes expired temp files,
		// using the file time and interval from FConfig.
		//************************
		long fileTime = FConfig.getInstance().getFileTime();
		long interval = FConfig.getInstance().getInterval();

		FileDeleteThread filedelThread = new FileDeleteThread(strDataDir, fileTime, interval);
		new Thread(filedelThread).start();

	}


	/**
	 * 获取用于文件传输的临时文件名
	 * @return
	 */
	private static synchronized String getTempFileName() {
		// Pre-increment, so the first name ends in FITemp1.dat, the next in FITemp2.dat.
		return FILE_PRE + (++fileIndex) + ".dat";
	}


	/**
	 * 通过 JNDI 获取 FtpContext
	 */
	private static FtpContext getFtpContext(String svrip) throws NamingException {
		Hashtable props = new Hashtable();
		props.put("java.naming.provider.url", svrip);
		Context jndiContext = new InitialContext(props);


		FtpContext m = (FtpContext) jndiContext.lookup("FtpContext");

		return m;
	}

	/**
	 * 通过 ftp 获取文件
	 */
	public static void getFtpFile(String localFile, String remoteFile, boolean deleteSourceFile)
		throws FileTransferClientException {
		FileTransferClient client = null;

		try {
			client = ServiceAccess.getFileTransferClientService().getFileTransferClient(
				ClientContext.getInstance().getGlobalFileTransferContext());

			// Normalises Windows separators for the remote side, e.g. a\b\c.dat becomes a/b/c.dat,
			// and the same path is used for the delete.
			String remotePath = remoteFile.replace('\\', '/');
			client.getFile(localFile, remotePath);
			if (deleteSourceFile) {
				// Runs only after getFile returned normally, so a failed transfer leaves the
				// source in place for a retry.
				client.delete(remotePath);
			}

		} finally {
			// Failures from quit are swallowed so they cannot replace the transfer exception or
			// spoil a normal return.
			if (client != null) {
				try {
					client.quit();
				} catch (Exception e) {}
			}
		}
	}



	public static final Object getFIMessageByFTP(final FIMessage fmsg)
		throws FIException {
		long unCompressTime = 0;

		// Inline path: section 0 is an FIObjectSection whose byte array holds the gzip-compressed
		// serialized message, so no transfer or temp file is used.
		if (fmsg.getCommandCode() == 1430) {
			FIObjectSection sec = (FIObjectSection) fmsg.getFISectionAt(0);
			byte[] zipArray = (byte[]) sec.getObject();

			ObjectInputStream ois = null;
			GZIPInputStream gzis = null;
			try {
				gzis = new GZIPInputStream(new ByteArrayInputStream(zipArray));
			    ois = new ObjectInputStream(gzis);
			    Object obj = ois.readObject();
				unCompressTime = System.currentTimeMillis();
				// A payload that is not an FIMessage throws ClassCastException here, which neither
				// catch block handles.
				FIMessage msg=(FIMessage)obj;
				msg.setValue("UNCOMPRESS_TIME", String.valueOf(unCompressTime));
					return obj;

			} catch (IOException ex) {
				dMsg.error("Read File IO Error:",ex );
				throw new FIException(ex, 3076, ClientSessionManager.getErrorCodeLabel(3076, null));
			} catch (ClassNotFoundException ex) {
				dMsg.error("Unserialize FIMessage Error, ClassNotFoundException:",ex );
				throw new FIException(ex, 3076, ClientSessionManager.getErrorCodeLabel(3076, null));
			}
		  }

			long getFtpFileTime = 0;
			// File path: section 0 must be an FIParaSection whose SourceFile parameter names the
			// remote file.
			FIParaSection section = (FIParaSection) fmsg.getFISectionAt(0);
			String sourceFile = section.getSimpleParaValue("SourceFile");
			String destFile = getTempFileName();
			boolean loadSuccess = false;

			// Up to three attempts; after each failure it sleeps (i+1)*500 ms, that is 500, 1000
			// and then 1500 ms, and only the third failure is logged.
			for (int i = 0; i < 3 && (!loadSuccess); i++) {
				try {
					getFtpFile(destFile, sourceFile, true);
					loadSuccess = true;
				} catch (FileTransferClientException ex) {
					if (i == 2) {
						dMsg.error("Get Ftp File Error", ex);
					}
					try {
						Thread.currentThread().sleep((i + 1) * 500);
					} catch (InterruptedException ignore) {
					}
				}
			}

			// All three attempts failed, and the remote source still exists because getFtpFile
			// deletes it only after a successful get.
			if (!loadSuccess) {
				throw new FIException(3049, ClientSessionManager.getErrorCodeLabel(3049, null));
			}
			// Taken once the download has finished, so GET_FTP_FILE_TIME marks when the file
			// arrived locally and UNCOMPRESS_TIME when deserialization ended.
			getFtpFileTime = System.currentTimeMillis();
			File tmpFile = new File(destFile);
			ObjectInputStream ois = null;
			GZIPInputStream gzis = null;
			try {
				gzis = new GZIPInputStream(new FileInputStream(tmpFile));
				ois = new ObjectInputStream(gzis);
				Object obj = ois.readObject();
				unCompressTime = System.currentTimeMillis();
				FIMessage msg=(FIMessage)obj;
				msg.setValue("GET_FTP_FILE_TIME", String.valueOf(getFtpFileTime));
				msg.setValue("UNCOMPRESS_TIME", String.valueOf(unCompressTime));
					return obj;

			} catch (IOException ex) {
				dMsg.error("Read File IO Error:",ex );
				throw new FIException(ex, 3050, ClientSessionManager.getErrorCodeLabel(3050, null));
			} catch (ClassNotFoundException ex) {
				dMsg.error("Unserialize FIMessage Error, ClassNotFoundException:",ex );
				throw new FIException(ex, 3051, ClientSessionManager.getErrorCodeLabel(3051, null));
			} finally {
				if (gzis != null) {
					try {
						gzis.close();
					} catch (Exception e) {}
				}
				if (ois != null) {
					try {
						ois.close();
					} catch (Exception e) {}
				}
				// The temp file is removed on every exit, success or error, so each numbered name
				// is used only once.
				try {
				    tmpFile.delete();
				} catch (Exception e) {}
		}
	}


}
