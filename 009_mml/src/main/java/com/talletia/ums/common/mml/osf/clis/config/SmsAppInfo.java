/*
 * Immutable holder of a command number and the SMS items configured before and after it, as parsed
 * by SmsAppXmlParse. The getters return the stored arrays themselves rather than copies.
 */
package com.talletia.ums.common.mml.osf.clis.config;

public class SmsAppInfo {
	private int cmdno = 0;

	private SmsItem[] beforeItems = null;

	private SmsItem[] afterItems = null;

	public SmsAppInfo(int cmdno, SmsItem[] beforeItems, SmsItem[] afterItems) {
		this.cmdno = cmdno;
		this.beforeItems = beforeItems;
		this.afterItems = afterItems;
	}

	public final SmsItem[] getAfterItems() {
		return afterItems;
	}

	public final SmsItem[] getBeforeItems() {
		return beforeItems;
	}

	public final int getCmdno() {
		return cmdno;
	}

}
