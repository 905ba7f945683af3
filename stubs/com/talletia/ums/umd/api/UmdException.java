/*
 * Stand-in for the UMD daemon API's exception (the product's usage-data daemon, not in the tree),
 * used by 017_emb (info/EMBLogMmlHandler), 009_mml (DataRecordForUMD) and 010_console (UmdUtil).
 * Thrown by the stand-in UmdPropPrint for a record it cannot take.
 */
package com.talletia.ums.umd.api;

public class UmdException extends Exception {

	private static final long serialVersionUID = 1L;

	public UmdException(String message) {
		super(message);
	}
}
