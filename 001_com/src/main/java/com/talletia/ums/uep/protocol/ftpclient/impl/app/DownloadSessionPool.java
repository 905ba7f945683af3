/*
 * Keeps one registry of download sessions, built at class load from the config directory: each
 * .cfg file becomes a FileDownloadSession and each .batcfg file a BatchFilesDownloadSession.
 * Public static methods forward to synchronized methods of that single instance. Lookups build a
 * throwaway candidate from the arguments and match it against the registry by equals. getSession
 * returns the match, or else initializes, saves and registers the candidate; removeSession
 * releases and drops the match.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.util.Toolkits;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * DownloadSession管理器，用于管理一组DownloadSession	<br>
 * 读取已配置的文件下载	<br>
 * 获取、创建并删除下载session
 * 
 * @ClassName: DownloadSessionPool
 * 
 */
public class DownloadSessionPool {
	
	private static final Logger LOG = LogWrapper.getLogger(DownloadSessionPool.class.getName());
	/**
	 * session下载的私有的实例，保证初始化读取配置文件时单例 DownloadSessionPool
	 */
	private static final DownloadSessionPool POOL = new DownloadSessionPool();
	/**
	 * 含有配置文件的目录
	 */
	private File configDir = null;
	
	/**
	 * Holds both session kinds; touched only in the constructor and in synchronized methods.
	 */
	private final ArrayList sessions = new ArrayList();

	/**
	 * 私有的构造函数，加载配置目录中的.cfg和.batcfg文件
	 */
	private DownloadSessionPool() {
		// Runs during class initialization, so the config directory is read once, before any
		// static method runs.
		configDir = new File(FtpAppProperties.getConfigDir());
		
		// Null when the directory is missing or unreadable; nothing is then loaded.
		File[] childFiles = configDir.listFiles();
		
		// Subdirectories and files with other extensions are skipped; a file that fails to load is
		// logged and left out.
		for(int i=0; childFiles != null && i< childFiles.length; i++){
			if(childFiles[i].isFile()){
				if(childFiles[i].getName().endsWith(".cfg")){
					FileDownloadSession session = null;
					try {
						session = new FileDownloadSession(
								childFiles[i].getCanonicalPath());
						sessions.add(session);
					} catch (IOException ex) {
						LOG.warn("load config file '"
								+ childFiles[i].getAbsolutePath() + "' failed!", ex);
					}
				}else if (childFiles[i].getName().endsWith(".batcfg")){
					BatchFilesDownloadSession session = null;
					try {
						session = new BatchFilesDownloadSession(childFiles[i]);
						sessions.add(session);
					}catch (FtpClientException e) {
						LOG.warn("load config file '"
								+ childFiles[i].getAbsolutePath() + "' failed!", e);
					}
				}
			}
		}
		
	}
	
	/**
	 * 判断一个session是FileDownloadSession还是BatchFilesDownloadSession	<br>
	 * 
	 * @param ftpContext ftp客户端连接对象
	 * @param localFile 本地
	 * @param remoteFile
	 * @return
	 * @throws FtpClientException 
	 */
	private static boolean isFileDownload(FtpContext ftpContext, String localFile,String remoteFile) throws FtpClientException{
		// An existing local path decides the result: a file means single-file, a directory means
		// batch. Otherwise a remote path accepted by Toolkits.isRegularPath means batch, and only
		// in the remaining case is Toolkits.isFile asked with the ftpContext. E.g. an existing
		// local a.txt returns true without any remote check.
		File local = new File(localFile);
		
		if(local.exists()){//只考虑本地文件是普通文件的情形
			return local.isFile() ;
		}
		
		if( Toolkits.isRegularPath(remoteFile)){
			return false;
		}
		
		return Toolkits.isFile(ftpContext,remoteFile);
	}

	/**
	 * 根据传入参数生成一个session，不做任何其它处理
	 * 
	 * @param ftpContext
	 * @param localFile
	 * @param remoteFile
	 * @return
	 * @throws FtpClientException
	 */
	private static DownloadSession createDownloadSession(
			FtpContext ftpContext, String localFile, String remoteFile)
			throws FtpClientException {
		
		// Only builds the object, with no init, save or registration, so callers can use it as a
		// probe.
		if(isFileDownload(ftpContext, localFile, remoteFile)){
			return new FileDownloadSession(ftpContext, localFile, remoteFile);
		}else{
			return new BatchFilesDownloadSession(ftpContext, localFile, remoteFile);
		}
		
	}

	/**
	 * 判断某个session是否已经存在
	 * 
	 * @param ftpContext
	 * @param localFile
	 * @param remoteFile
	 * @return
	 * @throws FtpClientException
	 */
	private synchronized boolean contains2(FtpContext ftpContext,
			String localFile, String remoteFile) throws FtpClientException {
		DownloadSession newSession = createDownloadSession(ftpContext,
				localFile, remoteFile);
		// ArrayList.contains matches by the sessions' equals.
		return sessions.contains(newSession);
	}

	/**
	 * 获取一个已存在的session，如果session不存在，就创建一个新的session
	 * @param ftpContext
	 * @param localFile
	 * @param remoteFile
	 * @return
	 * @throws FtpClientException
	 */
	private synchronized DownloadSession getSession2(FtpContext ftpContext,
			String localFile, String remoteFile) throws FtpClientException {
		// Because this runs under the pool lock, two calls with the same arguments get the same
		// registered session.
		DownloadSession newSession = createDownloadSession(ftpContext,
				localFile, remoteFile);
		int sessionSize = sessions.size();
		for (int i=0; i<sessionSize; i++) {
			DownloadSession session = (DownloadSession)sessions.get(i);
			if (newSession.equals(session)) {
				return session;
			}
		}

		// init and save come before registration; if either throws, the session is not added.
		newSession.init();
		newSession.save();
		sessions.add(newSession);
		return newSession;
	}

	/**
	 * 释放并删除与参数对应的session
	 * @param ftpContext
	 * @param localFile
	 * @param remoteFile
	 * @throws FtpClientException
	 */
	private synchronized void removeSession2(FtpContext ftpContext,
			String localFile, String remoteFile) throws FtpClientException {
		// Only the first equal session is released and removed; with no match nothing happens.
		DownloadSession newSession = createDownloadSession(ftpContext,
				localFile, remoteFile);
		int sessionSize = sessions.size();
		for (int i=0; i<sessionSize; i++) {
			DownloadSession session = (DownloadSession)sessions.get(i);
			if (newSession.equals(session)) {
				session.release();
				// Returning right after the removal means the loop never uses its now-stale size.
				sessions.remove(i);
				return;
			}
		}		
	}
	/**
	 * 删除session
	 * @param session
	 * @throws FtpClientException
	 */
	private synchronized void removeSession2(DownloadSession session) throws FtpClientException{
		// If release throws, the session stays registered.
		session.release();
		sessions.remove(session);		
	}

	
	public static void removeSession(FtpContext ftpContext, String localFile, String remoteFile) throws FtpClientException{
		POOL.removeSession2(ftpContext, localFile, remoteFile);
	}
	
	public static void removeSession(DownloadSession session) throws FtpClientException{
		POOL.removeSession2(session);
	}
	
	public static boolean contains(FtpContext ftpContext, String localFile, String remoteFile) throws FtpClientException{
		return POOL.contains2(ftpContext, localFile, remoteFile);
	}
	
	public static DownloadSession getSession(FtpContext ftpContext, String localFile, String remoteFile) throws FtpClientException{
		return POOL.getSession2(ftpContext, localFile, remoteFile);
	}
}
