/*
 * Holds the local directory, remote path, file name, version and moi of one file to be downloaded,
 * with a getter and setter for each.
 */
package com.talletia.ums.mml.common.adaptor;

public class DownLoadFile {

	 /**
     * The filename
     */
	private String fileName=null;
	
	 /**
     * The local file directory
     */
	private String localPath=null;
	 /**
     * The corresponding moi
     */
	private String moi=null;
	 /**
     * The file pathname on remote client
     */
	private String remotePath=null;
	 /**
     * The amo version
     */
	private String version = null;
	
	/**
	 * Sets every field except moi. The moi stays null until setMoi is called.
	 */
	public DownLoadFile(String localPath, String remotePath, String fileName, String version) {
		this.localPath = localPath;
		this.remotePath = remotePath;
		this.fileName = fileName;
		this.version = version;
	}
    
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public String getMoi() {
		return moi;
	}
	public void setMoi(String moi) {
		this.moi = moi;
	}
	public String getRemotePath() {
		return remotePath;
	}
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	} 
	
}
