/*
 * Saves the state of a split FTP download as a java.util.Properties file so that the download can
 * resume later. Connection settings, local and remote paths, a temporary file path and each task's
 * start, length, completion flag and transferred size are stored under fixed keys.
 * setConfigFileName picks the .tmp and .cfg paths, setTasks records the tasks, and save writes the
 * .cfg file. load reads that file back and rebuilds tasks that start after their bytes already
 * transferred. release runs once: if the download is complete it renames the temporary file onto
 * the local file, then deletes the temporary and config files.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Keys and the stored text format are those of Properties, so all state, including the password,
 * is written to the .cfg file as plain entries.
 */
public class FileDownloadProperties extends Properties {
	private static final Logger LOG = Logger
			.getLogger(FileDownloadProperties.class);

	/**
	 * user name
	 */
	private static final String KEY_USER = "user";
	/**
	 * user password
	 */
	private static final String KEY_PASSWORD = "password";
	/**
	 * host
	 */
	private static final String KEY_HOST = "host";
	/**
	 * port
	 */
	private static final String KEY_PORT = "port";

	/**
	 * local file route
	 */
	private static final String KEY_LOCAL_FILE = "localFile";
	/**
	 * remote file route
	 */
	private static final String KEY_REMOTE_FILE = "remoteFile";
	/**
	 * the file transfered size
	 */
	private static final String KEY_TRANSFER_SIZE = "transferSize";
	/**
	 * whether the whole download is complete
	 */
	private static final String KEY_IS_COMPLETE = "isComplete";

	/**
	 * temporary download file
	 */
	private static final String KEY_TMP_FILE = "tmpFile";

	/**
	 * tasks
	 */
	private static final String PREFIX_TASK = "task."; // + task ID
	/**
	 * Each suffix is appended to a task id, so task id "task.0" gives keys such as
	 * "task.0.startPos" and "task.0.transferSize".
	 */
	private static final String SUFFIX_TASK_START = ".startPos";
	private static final String SUFFIX_TASK_LENGTH = ".length";
	private static final String SUFFIX_TASK_COMPLETE = ".isComplete";
	private static final String SUFFIX_TASK_TRANSFER_SIZE = ".transferSize";

	/**
	 * number of tasks by split
	 */
	private static final String KEY_TASK_SIZE = PREFIX_TASK + "size";


	/**
	 * set tasks; tasks will store their start position, length, state and transfered size
	 * @param newTasks FileDownloadTask
	 */

	public void setTasks(FileDownloadTask[] newTasks) {
		// The given array is kept as it is. Ids are reassigned by index, so initTasks can rebuild
		// the same keys from "task." plus the index.
		tasks = newTasks;
		for (int i = 0; i < tasks.length; i++) {
			tasks[i].setTaskId(PREFIX_TASK + i);

			String key = tasks[i].getTaskId() + SUFFIX_TASK_START;
			put(key, String.valueOf(tasks[i].getStart()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_LENGTH;
			put(key, String.valueOf(tasks[i].getLength()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_COMPLETE;
			put(key, String.valueOf(tasks[i].isComplete()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_TRANSFER_SIZE;
			put(key, String.valueOf(tasks[i].getTransferSize()));
		}
		// initTasks parses this count, so loading a file without it throws NumberFormatException.
		put(KEY_TASK_SIZE, String.valueOf(tasks.length));
	}


	/**
	 * Starts empty, so the loops below do nothing before tasks are set, and isStopped then returns
	 * true.
	 */
	private FileDownloadTask[] tasks = new FileDownloadTask[0];

	public void setContext(FtpContext context) {
		// Properties rejects null values, so a context with a null user, password or host throws
		// NullPointerException here.
		setProperty(KEY_USER, context.getUserName());
		setProperty(KEY_PASSWORD, context.getUserPassword());
		setProperty(KEY_HOST, context.getServerAddress());
		setProperty(KEY_PORT, String.valueOf(context.getServerPort()));
	}

	public FtpContext getContext() {
		String user = getProperty(KEY_USER);
		String password = getProperty(KEY_PASSWORD);
		String host = getProperty(KEY_HOST);
		// Throws NumberFormatException if the port entry is missing or not numeric.
		int port = Integer.parseInt(getProperty(KEY_PORT));

		return new FtpContext(host, port, user, password);
	}

	/**
	 * 
	 * @param localFile The local file
	 */

	public void setLocalFile(String localFile) {
		this.setProperty(KEY_LOCAL_FILE, localFile);
	}

	public String getLocalFile() {
		return getProperty(KEY_LOCAL_FILE);
	}

	/**
	 * @param remoteFile the remote file
	 */

	public void setRemoteFile(String remoteFile) {
		setProperty(KEY_REMOTE_FILE, remoteFile);
	}

	public String getRemoteFile() {
		return getProperty(KEY_REMOTE_FILE);
	}

	/**
	 * @return	<code>true</code> if all tasks are stopped,
	 * 			otherwise return <code>false</code>.
	 */

	public boolean isStopped() {
		for (int i = 0; i < tasks.length; i++) {
			if (!tasks[i].isStopped()) {
				return false;
			}
		}

		return true;
	}

	public void resetTasks() {
		for (int i = 0; i < tasks.length; i++) {
			tasks[i].resetTask();
		}
	}

	/**
	 * If all tasks are stopped and complete, return <code>true</code>.
	 * Otherwise, return <code>false</code>; stopped but incomplete tasks
	 * are saved.
	 * 
	 * @return  <code>true</code> if all tasks are stopped and complete
	 *          otherwise return <code>false</code>.
	 */

	public boolean isComplete() {
		// With no tasks this stays true, so an empty task list counts as complete.
		boolean isOver = true;
		for (int i = 0; i < tasks.length; i++) {
			if (!tasks[i].isStopped() || !tasks[i].isComplete()) {
				isOver = false;

				// A running task makes the result false but is not saved. Each save rewrites the
				// whole config file.
				if (tasks[i].isStopped() && !tasks[i].isComplete()) {
					try {
						save(tasks[i]);
					} catch (Exception ignore) {
						LOG.warn("Failed to save the information of the task: "
								+ tasks[i].getTaskId());
					}
				}
			}
		}
		setComplete(isOver);
		// Reads back the value just written, so the result equals isOver.
		return Boolean.valueOf(getProperty(KEY_IS_COMPLETE)).booleanValue();
	}

	/**
	 * @param b whether all the tasks are complete
	 */

	public void setComplete(boolean b) {
		setProperty(KEY_IS_COMPLETE, String.valueOf(b));
	}

	public long getTransferSize() {
		// Throws NumberFormatException if setTransferSize was never called.
		return Long.parseLong(getProperty(KEY_TRANSFER_SIZE));
	}

	public void setTransferSize(long transferSize) {
		setProperty(KEY_TRANSFER_SIZE, String.valueOf(transferSize));
	}

	/**
	 * @param configFile    cfg file path
	 */
	public void load(String configFile) throws IOException {
		// The path is recorded before opening, so reload retries the same file even if this load
		// fails.
		cfgFile = configFile;
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(configFile);
			load(fin);
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e) {
				} finally {
					fin = null;
				}
			}
		}

		// Runs after the stream is closed and replaces the current tasks with ones rebuilt from
		// the loaded entries.
		initTasks();
	}

	public void reload() throws IOException {
		// Needs a prior load or setConfigFileName; otherwise cfgFile is null and opening it
		// throws.
		load(cfgFile);
	}

	/**
	 * config file name
	 */
	private String cfgFile = null;

	static final String EXT_CONFIG = ".cfg";
	static final String EXT_TMP = ".tmp";

	public void setConfigFileName(String cfgFileName) throws FtpClientException {
		// The directory and name are joined with no separator added; name "a" gives the config dir
		// followed by "a.tmp", and later "a.cfg".
		String tmpFile = FtpAppProperties.getConfigDir() + cfgFileName
				+ EXT_TMP;
		setProperty(KEY_TMP_FILE, tmpFile);
		File tmp = new File(tmpFile);
		// An existing temporary file is kept, so its partly downloaded data can be reused when
		// resuming.
		if (!tmp.exists()) {
			try {
				if (!tmp.createNewFile()) {
					throw new FtpClientException("create tmp file failed!");
				}
				LOG.debug("tmpfile " + tmpFile + " created!");
			} catch (IOException e) {
				throw new FtpClientException("create tmp file failed!", e);
			}
		}
		// The .cfg path is set only after the temporary file exists, so a failed create leaves
		// cfgFile unchanged.
		cfgFile = FtpAppProperties.getConfigDir() + cfgFileName + EXT_CONFIG;
	}

	public String getTmpFile() {
		return getProperty(KEY_TMP_FILE);
	}

	private boolean isReleased = false;

	public void release() {
		if (!isReleased) {
			File tmp = new File(getTmpFile());
			File local = new File(getLocalFile());

			// isComplete may save stopped incomplete tasks here, but the config file is deleted a
			// few lines later anyway.
			if (isComplete()) {
				// Removes any existing local file first so that the temporary file can take its
				// name.
				local.delete();
				if (!tmp.renameTo(local)) {
					LOG.error("Rename " + getTmpFile() + " to "
							+ getLocalFile() + " failed!");
				}
			}
			// The temporary and config files are deleted whether or not the download finished, so
			// an incomplete download cannot resume after release.
			tmp.delete();
			new File(cfgFile).delete();

			// Emptying the tasks and setting the flag make any further release call do nothing.
			tasks = new FileDownloadTask[0];
			isReleased = true;
		}
	}

	/**
	 * @param task the task whose state is stored into the config file
	 */
	public void save(FileDownloadTask task) throws IOException {
		// Only this task's entries are updated, but store writes every property to the file.
		String key = task.getTaskId() + SUFFIX_TASK_COMPLETE;
		put(key, String.valueOf(task.isComplete()));
		key = task.getTaskId() + SUFFIX_TASK_TRANSFER_SIZE;
		put(key, String.valueOf(task.getTransferSize()));
		key = task.getTaskId() + SUFFIX_TASK_START;
		put(key, String.valueOf(task.getStart()));
		key = task.getTaskId() + SUFFIX_TASK_LENGTH;
		put(key, String.valueOf(task.getLength()));

		FileOutputStream fout = null;
		try {
			// Each call overwrites the whole config file.
			fout = new FileOutputStream(cfgFile);
			store(fout, "Continuous Download Properties");
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (Exception e) {
				} finally {
					fout = null;
				}
			}
		}
	}

	public void save() throws IOException {
		for (int i = 0; i < tasks.length; i++) {
			String key = tasks[i].getTaskId() + SUFFIX_TASK_COMPLETE;
			put(key, String.valueOf(tasks[i].isComplete()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_TRANSFER_SIZE;
			put(key, String.valueOf(tasks[i].getTransferSize()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_START;
			put(key, String.valueOf(tasks[i].getStart()));
			key = tasks[i].getTaskId() + SUFFIX_TASK_LENGTH;
			put(key, String.valueOf(tasks[i].getLength()));
		}
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(cfgFile);
			store(fout, "Continuous Download Properties");
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (Exception e) {
				} finally {
					fout = null;
				}
			}
		}
	}

	/**
	 * Objects with the same value will be treated as same
	 */
	@Override
	public boolean equals(Object obj) {
		// Only the connection settings and the two file paths are compared; tasks, transfer size
		// and the temporary file are ignored.
		if (!(obj instanceof FileDownloadProperties)) {
			return false;
		}

		FileDownloadProperties props = (FileDownloadProperties) obj;

		String user = getProperty(KEY_USER);
		String password = getProperty(KEY_PASSWORD);
		String host = getProperty(KEY_HOST);
		String port = getProperty(KEY_PORT);
		String localFile = getLocalFile();
		String remoteFile = getRemoteFile();

		// A missing value on this side returns false, so an object without these keys is not equal
		// even to itself.
		if (user == null || !user.equals(props.getProperty(KEY_USER))) {
			return false;
		}

		if (password == null
				|| !password.equals(props.getProperty(KEY_PASSWORD))) {
			return false;
		}

		if (host == null || !host.equals(props.getProperty(KEY_HOST))) {
			return false;
		}

		if (port == null || !port.equals(props.getProperty(KEY_PORT))) {
			return false;
		}

		if (localFile == null || !localFile.equals(props.getLocalFile())) {
			return false;
		}

		if (remoteFile == null || !remoteFile.equals(props.getRemoteFile())) {
			return false;
		}

		return true;
	}

	private void initTasks() {
		int taskSize = Integer.parseInt(getProperty(KEY_TASK_SIZE));

		tasks = new FileDownloadTask[taskSize];

		for (int i = 0; i < tasks.length; i++) {
			String key = PREFIX_TASK + i + SUFFIX_TASK_START;
			// A missing task entry makes parsing throw, which stops load after the properties were
			// read.
			long startPos = Long.parseLong(getProperty(key));

			key = PREFIX_TASK + i + SUFFIX_TASK_LENGTH;
			long len = Long.parseLong(getProperty(key));

			key = PREFIX_TASK + i + SUFFIX_TASK_COMPLETE;
			boolean isTaskComplete = Boolean.parseBoolean(getProperty(key));

			key = PREFIX_TASK + i + SUFFIX_TASK_TRANSFER_SIZE;
			long transferSize = Long.parseLong(getProperty(key));

			// resume after the part already transferred
			startPos += transferSize;
			// Example: start 0, length 1000, transferred 400 gives start 400, length 600. When
			// transferred is at least the length, for example 1000 of 1000, the length stays 1000
			// and the start becomes 1000.
			if (len > transferSize) {
				len -= transferSize;
			}

			// Every task gets a fresh context built from the stored connection keys and writes
			// into the same temporary file.
			FtpContext context = getContext();
			String tmpFile = getTmpFile();
			String remoteFile = getRemoteFile();
			tasks[i] = new FileDownloadTask(context, tmpFile, remoteFile,
					startPos, len);
			tasks[i].setTaskId(PREFIX_TASK + i);
			// The completion flag is restored, but the transferred size is not. The task instead
			// starts at the already adjusted position.
			tasks[i].setComplete(isTaskComplete);
		}
	}

	public FileDownloadTask[] getTasks() {
		return tasks;
	}

	/**
	 * A linear search by id; returns null when no task matches, including after release.
	 */
	public FileDownloadTask getTask(String taskId) {
		for (int i = 0; i < tasks.length; i++) {
			if (tasks[i].getTaskId().equals(taskId)) {
				return tasks[i];
			}
		}

		return null;
	}
	
	public void stopAllTasks() {
		for (int i=0; i < tasks.length; i++) {
			// Each task is asked to stop. isStopped reports when all of them have finished.
			tasks[i].stop();
		}
	}
}
