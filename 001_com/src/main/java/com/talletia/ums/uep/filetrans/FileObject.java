package com.talletia.ums.uep.filetrans;

/**
 * One file operation of a task: upload or download between a local and a remote path, or a remote
 * mkdir; an upload may append to the remote file.
 */
public class FileObject
{
	public enum ACTION
	{
		upload, download, mkdir
	}

	private ACTION action = ACTION.upload;
	private String localPath;
	private String remotePath;
	private boolean append = false;

	public ACTION getAction()
	{
		return action;
	}

	public void setAction(ACTION action)
	{
		this.action = action;
	}

	public String getLocalPath()
	{
		return localPath;
	}

	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}

	public String getRemotePath()
	{
		return remotePath;
	}

	public void setRemotePath(String remotePath)
	{
		this.remotePath = remotePath;
	}

	public boolean isAppend()
	{
		return append;
	}

	public void setAppend(boolean append)
	{
		this.append = append;
	}

	@Override
	public String toString()
	{
		return action + ":" + localPath + "->" + remotePath + (append ? "(append)" : "");
	}
}
