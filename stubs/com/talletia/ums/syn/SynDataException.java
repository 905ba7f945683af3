/*
 * Stand-in for the product's data-sync agent (not in the tree), used by 010_console
 * (mainconsole/syn/SynSystem): thrown by SynDataTool.synData with the files each agent did not get.
 */
package com.talletia.ums.syn;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SynDataException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Map<SynAgent, List<File>> failedMap;

	public SynDataException(String message, Map<SynAgent, List<File>> failedMap) {
		super(message);
		this.failedMap = failedMap;
	}

	public Map<SynAgent, List<File>> getFailedMap() {
		return failedMap;
	}
}
