package com.talletia.ums.common.monitor.common.directorymonitor;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * A clean-up task for the directory monitor of the USF (EMB request 10008516): which folder, which
 * files (name pattern), how old they must be, whether sub-folders go too, and the task id.
 */
public class DirectoryMonitorTaskBasic implements EMessageObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Strings stay null and numbers 0 until set. With no getters, the values travel only as fields
	 * of the message object.
	 */
	private String taskID = null;

	private String directoryPath = null;

	private String fileFilter = null;

	private long directoryThreshold = 0L;

	private int deleteDay = 0;

	private int clearScheme = 0;

	private int subClearScheme = 0;

	private int delDiretor = 0;

	private int folderScope = 0;

	private int monitorPolicy = 0;

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath;
	}

	public void setFileFilter(String fileFilter) {
		this.fileFilter = fileFilter;
	}

	public void setDirectoryThreshold(long directoryThreshold) {
		this.directoryThreshold = directoryThreshold;
	}

	public void setDeleteDay(int deleteDay) {
		this.deleteDay = deleteDay;
	}

	public void setClearScheme(int clearScheme) {
		this.clearScheme = clearScheme;
	}

	public void setSubClearScheme(int subClearScheme) {
		this.subClearScheme = subClearScheme;
	}

	public void setDelDiretor(int delDiretor) {
		this.delDiretor = delDiretor;
	}

	public void setFolderScope(int folderScope) {
		this.folderScope = folderScope;
	}

	public void setMonitorPolicy(int monitorPolicy) {
		this.monitorPolicy = monitorPolicy;
	}
}
