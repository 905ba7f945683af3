package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.api.usf.bsf.system.Path;

/**
 * Where a message is forwarded: mailbox name, markers and destination path, all null until set.
 */
public class MailForwardInfo {

	private String[] marker =null;

	/**
	 * 
	 * @return the mailBoxName
	 */
	public String getMailBoxName() {
		return mailBoxName;
	}
	
	/**
	 * 
	 * @param mailBoxNames
	 *            the mailBoxName to set
	 */
	public void setMailBoxName(String mailBoxNames) {
		this.mailBoxName = mailBoxNames;
	}
	
	/**
	 * @return the marker
	 */
	public String[] getMarker() {
		return marker;
	}
	/**
	 * 
	 * @param markers
	 *            the marker to set
	 */
	public void setMarker(String[] markers) {
		this.marker = markers;
	}

	private String mailBoxName = null;

	private Path destinationPath = null;
	/**
	 * 
	 * @return the destinationPath
	 */
	public Path getDestinationPath() {
		return destinationPath;
	}
	
	/**
	 * 
	 * @param destinationPaths
	 *            the destinationPath to set
	 */
	public void setDestinationPath(Path destinationPaths) {
		this.destinationPath = destinationPaths;
	}
	
}
