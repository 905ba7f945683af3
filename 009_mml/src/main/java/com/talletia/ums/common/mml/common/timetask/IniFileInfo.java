/*
 * Holds one section of a task ini file as parsed by IniFileUtil: its index, the ordered switch
 * commands, the script file name and the resource OID.
 */
package com.talletia.ums.common.mml.common.timetask;

public class IniFileInfo {

	/**
	 * The readers treat 0 as "no index read yet", so a section whose index line holds 0 is not
	 * split from the next one.
	 */
	private int index = 0;
	private String[] switchCmd = null;
	private String scriptFile = null;
	private String resourceOid= null;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String[] getSwitchCmd() {
		return switchCmd;
	}

	public void setSwitchCmd(String[] switchCmd) {
		this.switchCmd = switchCmd;
	}

	public String getScriptFile() {
		return scriptFile;
	}

	public void setScriptFile(String scriptFile) {
		this.scriptFile = scriptFile;
	}

	public String getResourceOid() {
		return resourceOid;
	}

	public void setResourceOid(String resourceOid) {
		this.resourceOid = resourceOid;
	}
	
}
