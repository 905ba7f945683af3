/*
 * One configured MML line with its report type, request-report flag, out value and optional
 * logging settings, built by SmsXmlParse.
 */
package com.talletia.ums.common.mml.osf.clis.config;

public class SmsItem {
	public static final byte NORPTTYPE = -1;

	public static final int NOCMDNO = -1;

	private String mml = null;

	private String logHead = null;

	/**
	 * SmsXmlParse sets this only to 0, 1 or 2, and it stays 0 when the log attribute is absent or
	 * outside that range.
	 */
	private byte blog = 0;

	/**
	 * The constructor always overwrites this default, so NORPTTYPE is never seen after
	 * construction.
	 */
	private byte rpttype = NORPTTYPE;

	private boolean requestrpt = false;

	private int out = NOCMDNO;

	public static final int isOut = 2;

	public static final int isInt = 1;

	public SmsItem(String mml, byte rpttype, boolean requestrpt, int out) {
		this.mml = mml;
		this.rpttype = rpttype;
		this.requestrpt = requestrpt;
		this.out = out;
	}

	public final boolean isRequestrpt() {
		return requestrpt;
	}

	public final byte getRpttype() {
		return rpttype;
	}

	/**
	 * Returns the int parsed from the isout attribute, not a boolean.
	 */
	public final int isOut() {
		return out;
	}

	public final String getMml() {
		return mml;
	}

	public final String getLogHead() {
		return logHead;
	}

	public final void setLogHead(String logHead) {
		this.logHead = logHead;
	}

	public final byte getBlog() {
		return blog;
	}

	public final void setBlog(byte blog) {
		this.blog = blog;
	}

}
