/*
 * Immutable pairing of a command number with the SMS items parsed for it from the smsinfo file.
 */
package com.talletia.ums.common.mml.osf.clis.config;

public class SmsInfo {
	private int cmdno = 0;

	private SmsItem[] items = null;

	public SmsInfo(int cmdno, SmsItem[] items) {
		this.cmdno = cmdno;
		this.items = items;
	}

	public final int getCmdno() {
		return cmdno;
	}

	public final SmsItem[] getItems() {
		return items;
	}

}
