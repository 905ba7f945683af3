package com.talletia.ums.common.mml.common.util;

import java.io.Serializable;

/**
 * Attributes a client sends with an MML request in their own section of the F-interface message
 * (code 4401): the synchronisation flag that the server copies into the request as
 * "MML_SYNC_MSG".
 */
public class MMLClientAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the client sets a flag.
	 */
	private String syncFlag = null;

	public String getSyncFlag() {
		return syncFlag;
	}

	public void setSyncFlag(String syncFlag) {
		this.syncFlag = syncFlag;
	}
}
