/*
 * Carries a detail string and a file flag fixed by the constructor, plus local and remote paths
 * that stay null until their setters run.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

public class FileInfo
{
	private boolean isFile = false;
	private String detailInfo = null;
	private String remotePath = null;
	private String localPath = null;
	
	public FileInfo(String dtlPath,boolean _isFile)
	{
        this.detailInfo=dtlPath;
        this.isFile = _isFile;
	}
	public String getDetailInfo()
	{
		return this.detailInfo;
	}
	
	public boolean getIsFile()
	{
		return this.isFile;
	}
	
	public void setLocalPath(String lPath)
	{
		this.localPath = lPath;
	}
	
	public String getLocalPath()
	{
		return this.localPath;
	}
	
	public void setRemotePath(String rPath)
	{
		this.remotePath = rPath;
	}
	public String getRemotePath()
	{
		return this.remotePath;
	}
	
	/**
	 * Prints as the detail string given to the constructor, which may be null.
	 */
	public String toString()
	{
		return this.detailInfo;
	}
}
