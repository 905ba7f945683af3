/*
 * Downloads a remote directory by running one child FileDownloadSession per entry of
 * BatchFilesDownloadInfo, each fetched through DownloadSessionPool. download() starts up to the
 * configured number of children and registers this object as their listener. Each child that ends
 * calls endDownload here, which records its state, saves the info and starts the next unfinished
 * entry. Once every entry has stopped, afterAllTasksStopped processes the temporary files, drops a
 * completed session from the pool and notifies this session's own listeners. LOCK and
 * concurrentThreads keep one pass running per instance.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * 批量文件下载方式适配器
 * 
 */
public class BatchFilesDownloadSession extends DownloadTaskAdaptor implements
		DownloadSession {

	/**
	 * Task list, paths and saved progress, read and updated throughout the download.
	 */
	private BatchFilesDownloadInfo info = null;

	private static final Logger LOG = Logger.getLogger(BatchFilesDownloadSession.class.getName());

	private ArrayList listeners = new ArrayList();	
	
	/**
	 * 构造函数：通过一个已有配置文件创建FtpDownloadSession
	 * 
	 * @param configFile
	 *  				本地的配置文件
	 * @throws FtpClientException
	 *  				读取配置文件失败
	 */
	public BatchFilesDownloadSession(File configFile) throws FtpClientException {
		// Restores a session from a saved config file; the pool does this for each .batcfg file it
		// loads.
		info = BatchFilesDownloadInfo.getInfo(configFile);
	}

	/**
	 * 构造函数：根据参数创建一个新的FtpDownloadSession
	 * 
	 * @param ftpContext
	 *  					ftp客户端连接对象
	 * @param localPath
	 *  					本地地址
	 * @param remotePath
	 *  					远端地址
	 * @throws FtpClientException
	 *  					远端路径不是绝对路径，或本地路径无法解析
	 */
	public BatchFilesDownloadSession(FtpContext ftpContext, String localPath,
			String remotePath) throws FtpClientException {

		//判断是否为绝对路径
		if (!remotePath.startsWith("/") 
				|| (remotePath.indexOf("/./") != -1)
				|| (remotePath.indexOf("/../") != -1)) {
			// Rejects paths that do not start with "/" or that contain "/./" or "/../", e.g.
			// "/a/../b".
			throw new FtpClientException(remotePath + " is not a absolute path!");
		}

		String localPathC = null;
		
		try {
			// The canonical form of the local path is what gets stored in the info.
			localPathC = new File(localPath).getCanonicalPath();
		} catch (IOException ex) {
			throw new FtpClientException(ex);
		}
		//根据参数创建DownloadInfo
		info = new BatchFilesDownloadInfo(ftpContext, localPathC, remotePath);
	}

	/**
	 * 临时目录不存在时创建它
	 */
	@Override
	public void init() throws FtpClientException {

		File tmp = new File(info.getTmpdir());
		if (!tmp.exists()) {
			// mkdir makes only the last level, so the tmp dir's parent must already exist.
			tmp.mkdir();
		}
	}

	/**
	 * 用于保证这个类只会有一个一致的下载任务在执行
	 */
	private final Byte LOCK = new Byte("0");
	/**
	 * 用于保证这个类只会有一个一致的下载任务在执行
	 */
	private int concurrentThreads = 0;

	/**
	 * 数批量下载方式分别执行多个单文件任务
	 * 
	 */
	@Override
	public void download() throws FtpClientException {
		isStopped = false;
		
		// A second call while a pass is running returns here; afterAllTasksStopped decrements the
		// counter when the pass ends.
		synchronized (LOCK) {
			if (concurrentThreads > 0) {
				LOG.debug("I'm in,but already has the same task as me, just quit!");
				return;
			}
			concurrentThreads++;
		}

		int i = 0;
		// Starts up to this many entries now; endDownload starts each further one as an earlier
		// one ends.
		int maxThreads = FtpAppProperties.getBactchMaxThread();
		for (; i < maxThreads; i++) {
			BatchFilesDownloadTaskEntry entry = info.nextUncompleteTask();
			if (entry == null) {
				break;
			}
			executeTask(entry);
		}
		// No unfinished entry was found, e.g. every entry was already done in a restored config,
		// so the pass is closed at once to free the counter and fire endDownload.
		if (i == 0) {
			LOG.info("No uncomplete tasks, so I just quit!");
			afterAllTasksStopped();
		}
	}

	/**
	 * 
	 * 向info文件中写入信息
	 */
	@Override
	public void save() throws FtpClientException {
		try {
			info.save();
		} catch (IOException e) {
			throw new FtpClientException("save batchfiles session "
					+ info.getRemotePath() + " info failed!", e);
		}
	}

	/**
	 * A null entry is ignored. On any failure the error is reported and the entry is marked
	 * stopped; if it was the last entry still open, the pass is closed here.
	 */
	private void executeTask(BatchFilesDownloadTaskEntry entry) {
		if (entry == null) {
			return;
		}
		LOG.debug("execute --FlieTask--:" + entry.getRemoteFile());
		FileDownloadSession fds = null;
		try {
			fds = (FileDownloadSession) DownloadSessionPool.getSession(
					this.info.getFtpContext(), entry.getTmpFile(), entry
							.getRemoteFile());
			fds.addTaskListener(this);
			synchronized(sessions){
				// Keyed by remote file, the id endDownload uses to find this child again.
				sessions.put(entry.getRemoteFile(), fds);	
			}
			fds.download();
		} catch (Exception ignore) {
			LOG.debug("execute --FlieTask--:" + entry.getRemoteFile()
					+ " failed!", ignore);
			onDownloadError(entry.getRemoteFile(), ignore);
			// Same monitor as endDownload, so the all-stopped check and closing do not interleave
			// with it.
			synchronized (this) {
				info.setTaskStopped(entry.getRemoteFile(), true);
				if (info.isAllTasksStopped()) {
					afterAllTasksStopped();
					isStopped = true;
				}
			}
		}
	}

	/**
	 * Running children by remote file; complete ones are removed, so stop() reaches only
	 * unfinished ones.
	 */
	private final Hashtable sessions = new Hashtable();

	@Override
	public synchronized void onDownloadError(String taskId, Exception e) {
		LOG.info("execute --FlieTask--:" + taskId + " failed!", e);
		// Child errors are passed on under the batch's remote path, not under the child's id.
		fireDownloadError(info.getRemotePath(), e);
	}

	private void afterAllTasksStopped() {
		// Temp files are processed only when every entry is complete; if info then reports
		// complete, the session is released and leaves the pool. In every case the counter is
		// freed and listeners are told, so a later download() can retry what is left.
		if (info.isAllTasksComplete()) {
			info.processTmpFiles();
			if (info.isComplete()) {
				LOG.info("all --filetasks-- are complete!");
				info.release();
				isComplete = true;
				isStopped = true;
				try {
					DownloadSessionPool.removeSession(this);
				} catch (FtpClientException e) {
					LOG.info("remove session failed--" + info.getRemotePath(),
							e);
				}
			}
		}
		synchronized (LOCK) {
			concurrentThreads--;
		}
		fireDownloadEnd(info.getRemotePath());
	}

	@Override
	public synchronized void endDownload(String taskId) {
		LOG.debug("--FlieTask--:" + taskId + " is ended!");
		FileDownloadSession fds = (FileDownloadSession) sessions.get(taskId);

		info.setTaskStopped(taskId, true);
		if (fds.isComplete()) {
			info.setTaskComplete(taskId, true);
			LOG.debug("--FlieTask--:" + taskId + " is complete!");
			synchronized(sessions){
				sessions.remove(taskId);
			}
		}
		try {
			// A save failure is only logged; the pass goes on.
			info.save();
		} catch (IOException e) {
			LOG.warn("save --FlieTask--" + taskId + " info failed", e);
		}
		if (info.isAllTasksStopped()) {
			LOG.info("all --filetasks-- are ended!");
			afterAllTasksStopped();
			isStopped = true;
		} else {
			BatchFilesDownloadTaskEntry entry = info.nextUncompleteTask();
			executeTask(entry);
		}
	}

	private boolean isComplete = false;

	private boolean isStopped = true;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BatchFilesDownloadSession)) {
			return false;
		}
		BatchFilesDownloadSession s = (BatchFilesDownloadSession) o;
		// The pool finds an existing session through this comparison of infos.
		return info.equals(s.getInfo());
	}

	BatchFilesDownloadInfo getInfo() {
		return info;
	}

	@Override
	public synchronized void stop() {
		// Stops only the children still held in sessions.
		Enumeration e = sessions.elements();
		while (e.hasMoreElements()) {
			FileDownloadSession fds = (FileDownloadSession) e.nextElement();
			fds.stop();
		}
	}

	private boolean isReleased = false;

	@Override
	public synchronized void release() {
		// Keeps this method from releasing info twice.
		if (!isReleased) {
			info.release();
			isReleased = true;
		}
	}

	@Override
	public boolean isStopped() {
		return isStopped;
	}

	@Override
	public boolean isComplete() {
		return isComplete;
	}

	@Override
	public void addTaskListener(DownloadTaskListener lis) {
		// A listener already present, by equals, is not added again.
		if (!this.listeners.contains(lis)) {
			this.listeners.add(lis);
		}
	}

	@Override
	public void removeTaskListener(DownloadTaskListener lis) {
		this.listeners.remove(lis);
	}

	private void fireDownloadEnd(String taskId) {
		// The session counts as stopped before any listener runs.
		isStopped = true;
		int lSize = this.listeners.size();
		for (int i = 0; i < lSize; i++) {
			DownloadTaskListener lis = (DownloadTaskListener) this.listeners.get(i);
			lis.endDownload(taskId);
		}
	}

	private void fireDownloadError(String taskId, Exception e) {
		int lSize = this.listeners.size();
		for (int i = 0; i < lSize; i++) {
			DownloadTaskListener lis = (DownloadTaskListener) this.listeners.get(i);
			lis.onDownloadError(taskId, e);
		}
	}

}
