/*
 * Callbacks a download task fires on progress, on ending and on failure.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

/**
 * 侦测一个下载任务状态变化的侦听器
 */
public interface DownloadTaskListener {
	
	void onDownload(String taskId, long transferSize);
	
	void endDownload(String taskId);

	void onDownloadError(String taskId, Exception e);
}
