package com.talletia.ums.common.mml.common.timetask;

import java.io.Serializable;

/**
 * One result file of a timed task (or of a logged command) as the client lists it: the file name,
 * its creation time as displayed, and its type. Type 1 is a file in the task's own folder, 0 a file
 * in the task's timestamp folder, 2 an MML script result. The list shows the display name.
 */
public class TaskItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String filename = null;

	private String createTime = null;

	private int type = 0;

	/**
	 * Stays 0 until setLastModifiedTime is called.
	 */
	private long lastModifiedTime = 0L;

	private String displayName = null;

	/**
	 * Only the type is set here. File name and create time stay null, so toString gives null until
	 * a file name or a display name is set.
	 */
	public TaskItem(int type) {
		this.type = type;
	}

	public TaskItem(String filename, String createTime, int type) {
		this.filename = filename;
		this.createTime = createTime;
		this.type = type;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getType() {
		return type;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(long lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The display name, or the file name when none was set.
	 */
	public String toString() {
		return displayName != null ? displayName : filename;
	}
}
