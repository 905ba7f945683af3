/*
 * Splits one remote FTP file into byte ranges, downloads them as parallel tasks into a temp file,
 * and passes progress and end events on to its own listeners. init asks the server for the file
 * size, builds the tasks and stores them in props. download then submits every incomplete task,
 * with this session registered as each task's listener. Each progress callback saves props.
 * endDownload, once props reports all tasks stopped, frees the run slot, drops a complete session
 * from DownloadSessionPool and notifies listeners. So props holds the shared task and completion
 * state, and it must come from init or a loaded config before download runs.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FileDownloadSession implements DownloadTaskListener,
		DownloadSession {
	private static final Logger LOG = Logger
			.getLogger(FileDownloadSession.class.getName());

	public FileDownloadSession(String cfgFile) throws IOException {
		props.load(cfgFile);
	}

	public FileDownloadSession(FtpContext ftpContext, String localFile,
			String remoteFile) throws FtpClientException {
		// Accepts only paths starting with "/" or "./" that contain no "/./" or "/../". For
		// example "./a/b" passes, while "a/b" and "/a/../b" throw.
		if (!(remoteFile.startsWith("/") || remoteFile.startsWith("./"))
				|| (remoteFile.indexOf("/./") != -1)
				|| (remoteFile.indexOf("/../") != -1)) {
			throw new FtpClientException(remoteFile + " is not a absolute path!");
		}

		props.setContext(ftpContext);
		try {
			// The local path is stored in canonical form, and a resolution failure is rethrown as
			// FtpClientException.
			props.setLocalFile(new File(localFile).getCanonicalPath());
		} catch (IOException ex) {
			throw new FtpClientException(ex);
		}
		props.setRemoteFile(remoteFile);
	}

	/**
	 * Session-level listeners as a raw list; addTaskListener skips any listener already present by
	 * equals.
	 */
	private ArrayList listeners = new ArrayList();

	public void addTaskListener(DownloadTaskListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeTaskListener(DownloadTaskListener listener) {
		listeners.remove(listener);
	}

	public void init() throws FtpClientException {
		// The name is the local file's base name plus the current millis, so "a.zip" at
		// 1700000000000 gives "a.zip1700000000000".
		String configFileName = new File(props.getLocalFile()).getName()
				+ System.currentTimeMillis();
		props.setConfigFileName(configFileName);
		props.setComplete(false);
		props.setTransferSize(0);

		long minLen = FtpAppProperties.getMinLenPerFile();
		int threadNumMax = FtpAppProperties.getMaxThreadPerFile();
		String localFile = props.getLocalFile();
		String remoteFile = props.getRemoteFile();
		String tmpFile = props.getTmpFile();

		FtpClntImpl clnt = null;
		int taskNum = 0;
		long taskTransferSize = 0;
		try {
			clnt = new FtpClntImpl(props.getContext());

			// split the file into at most threadNumMax parts of at least minLen bytes
			long fileSize = clnt.getFileSize(remoteFile);
			// With minLen 100 and threadNumMax 4, a 1000-byte file gives 4 tasks of 250 bytes
			// each. A 250-byte file gives 250/100+1 = 3 tasks of 100 bytes, the last starting at
			// offset 200.
			if (fileSize >= minLen * threadNumMax) {
				taskTransferSize = fileSize / threadNumMax;
				taskNum = threadNumMax;
			} else {
				taskNum = (int) (fileSize / minLen) + 1;
				taskTransferSize = minLen;
			}
			LOG.debug("ftpinfo:" + props.getContext().getFtpLoginUrl());
			LOG.debug("remoteFile:" + remoteFile);
			LOG.debug("localFile:" + localFile);
			LOG.debug("tmpFile:" + tmpFile);
			LOG.debug("fileSize:" + fileSize);
			LOG.debug("taskTransferSize:" + taskTransferSize);
			LOG.debug("taskNum:" + taskNum);
			FileDownloadTask ts[] = new FileDownloadTask[taskNum];
			for (int i = 0; i < ts.length; i++) {
				// The last task gets length -1, so it reads to the end and picks up the division
				// remainder. For example, 1003 bytes over 4 tasks leaves 3 extra bytes for task 3.
				if (i == ts.length - 1) {
					ts[i] = new FileDownloadTask(props.getContext(), tmpFile,
							remoteFile, i * taskTransferSize, -1);
				} else {
					ts[i] = new FileDownloadTask(props.getContext(), tmpFile,
							remoteFile, i * taskTransferSize, taskTransferSize);
				}
				ts[i].addTaskListener(this);
			}
			props.setTasks(ts);
		} finally {
			// The client served only the size query. Errors from quit are swallowed so they cannot
			// replace an exception already thrown above.
			if (clnt != null) {
				try {
					clnt.quit();
				} catch (Exception e) {
				} finally {
					clnt = null;
				}
			}
		}

	}

	/**
	 * Number of running download runs of this session, guarded by LOCK. download raises it only
	 * from 0 to 1, and endDownload lowers it.
	 */
	private int concurrentThreads = 0;
	private static final long TRANSFER_LEN = 1024 * 1024;

	public void save() throws FtpClientException {
		try {
			props.save();
		} catch (IOException e) {
			throw new FtpClientException("save file session "
					+ props.getRemoteFile() + " info failed!", e);
		}
	}

	public void release() {
		props.release();
	}

	private final Byte LOCK = new Byte("0");
	private long startTime = 0;

	public void download() throws FtpClientException {
		// only one download of this session may run at a time
		synchronized (LOCK) {
			// The check and increment share the lock, so a second overlapping call returns at once
			// instead of submitting the tasks twice.
			if (concurrentThreads > 0) {
				LOG.debug("I'm in, but already has the same task as me, just quit!");
				return;
			} else {
				concurrentThreads++;
			}
		}

		isStopped = false;
		props.resetTasks();
		startTime = System.currentTimeMillis();

		FileDownloadTask[] tasks = props.getTasks();
		for (int i = 0; i < tasks.length; i++) {
			// Registers this session on every task, including tasks restored by the cfgFile
			// constructor, where init never ran.
			tasks[i].addTaskListener(this);
			// Completed tasks are skipped, so a resumed session fetches only the ranges still
			// missing.
			if (!tasks[i].isComplete()) {
				try {
					TaskExecutor.execute(tasks[i]);
				} catch (InterruptedException e) {
					throw new FtpClientException(tasks[i].getTaskId()
							+ " interrupted!", e);
				}
			}
		}
	}

	public void stop() {
		props.stopAllTasks();
	}

	public boolean isStopped() {
		return isStopped;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof FileDownloadSession)) {
			return false;
		}

		FileDownloadSession session = (FileDownloadSession) obj;

		return this.props.equals(session.getProperties());
	}

	FileDownloadProperties getProperties() {
		return props;
	}

	private final FileDownloadProperties props = new FileDownloadProperties();

	public void onDownload(String taskId, long transferSize) {
		LOG.debug(taskId + ": " + "The size transferred is " + transferSize);
		// Locking props keeps concurrent task callbacks from saving at the same time. A failed
		// save is only logged, so the transfer goes on.
		synchronized (props) {
			try {
				props.save();
			} catch (IOException ex) {
				LOG.warn("save " + getTaskString(taskId) + " info failed", ex);
			}
		}
	}

	private boolean isStopped = true;
	private boolean isComplete = false;

	private String getTaskString(String taskId) {
		if (taskId == null) {
			return "==" + props.getRemoteFile() + "==";
		} else {
			return "==" + props.getRemoteFile() + ":" + taskId + "==";
		}
	}

	public synchronized void endDownload(String taskId) {
		// This method acts only after props reports all tasks stopped. Because the counter is
		// already zero on a later call, that call returns early, and listeners hear the end once
		// per run.
		if (props.isStopped()) {
			synchronized (LOCK) {
				if (concurrentThreads <= 0) {
					return;
				}
				concurrentThreads--;
			}
			LOG.info("All tasks are ended:" + getTaskString(null));
			if (props.isComplete()) {
				LOG.info("All tasks are complete:" + getTaskString(null));
				isComplete = true;
				props.release();
				try {
					DownloadSessionPool.removeSession(this);
				} catch (FtpClientException e) {
					LOG.info("remove session failed--" + getTaskString(null), e);
				}
			}
			fireDownloadEnd(props.getRemoteFile());
		}
	}

	public synchronized void onDownloadError(String taskId, Exception e) {
		fireDownloadError(props.getRemoteFile() + ":" + taskId, e);
	}

	private void fireDownloadEnd(String taskId) {
		// isStopped is set before listeners are called, so a listener that queries the session
		// sees it stopped.
		isStopped = true;
		int lSize = listeners.size();
		for (int i = 0; i < lSize; i++) {
			DownloadTaskListener listener = (DownloadTaskListener) listeners
					.get(i);
			listener.endDownload(taskId);
		}
	}

	private void fireDownloadError(String taskId, Exception e) {
		int lSize = listeners.size();
		for (int i = 0; i < lSize; i++) {
			DownloadTaskListener listener = (DownloadTaskListener) listeners
					.get(i);
			listener.onDownloadError(taskId, e);
		}
	}
}
