/*
 * Gives empty bodies for all three listener callbacks, so a subclass overrides only the events it
 * needs.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

/**
 * 下载任务适配器	<br>
 * 对下载进度、结束和出错事件提供空实现
 * 
 *
 */
public class DownloadTaskAdaptor implements DownloadTaskListener {

	@Override
	public void onDownload(String taskId, long transferSize) {

	}

	@Override
	public void endDownload(String taskId) {

	}

	@Override
	public void onDownloadError(String taskId, Exception t) {

	}

}
