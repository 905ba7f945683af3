/*
 * Query condition for system logs that adds array filters for level, task name, source and filter
 * flag to LogCond. Every field starts as null, and the accessors store and return the same array
 * objects, so callers share them.
 */
package com.talletia.ums.uep.api.pfl.log;

public class SysLogCond extends LogCond {
	private static final long serialVersionUID = -6495642540990601342L;
	private int[] logRank = null;// 日志级别
	private String[] taskName = null;// 操作任务名称
	private String[] logSource = null;// 日志来源
	private int[] isFilter = null;// 是否过滤日志 0 为过滤 1 为不过滤

	public int[] getLogRank() {
		return logRank;
	}

	/**
	 * The cmdLevel argument is stored as logRank.
	 */
	public void setLogRank(int[] cmdLevel) {
		this.logRank = cmdLevel;
	}

	public String[] getTaskName() {
		return taskName;
	}

	public void setTaskName(String[] taskName) {
		this.taskName = taskName;
	}

	public String[] getLogSource() {
		return logSource;
	}

	public void setLogSource(String[] logSource) {
		this.logSource = logSource;
	}

	public void setIsFilter(int[] isFilter) {
		this.isFilter = isFilter;
	}

	public int[] getIsFilter() {
		return this.isFilter;
	}
}
