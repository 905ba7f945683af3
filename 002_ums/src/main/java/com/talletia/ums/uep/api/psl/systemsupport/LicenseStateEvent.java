/*
 * Wraps an integer event code and its source object for a LicenseStateListener; INVALID, zero, is
 * the only code defined here.
 */
package com.talletia.ums.uep.api.psl.systemsupport;

import java.util.EventObject;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public final class LicenseStateEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0;

	private int event;

	public LicenseStateEvent(Object source, int aEvent) {
		super(source);
		event = aEvent;
	}

	public int getEvent() {
		return event;
	}
}
