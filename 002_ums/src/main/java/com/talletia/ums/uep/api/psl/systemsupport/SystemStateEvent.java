package com.talletia.ums.uep.api.psl.systemsupport;

import java.util.EventObject;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 * A change of the system state, told to each SystemStateListener; the action command names the
 * change.
 */
public final class SystemStateEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private int actionCommand;

	/**
	 * source is the object that raised the change; EventObject rejects a null source with
	 * IllegalArgumentException.
	 */
	public SystemStateEvent(Object source, int aActionCommand) {
		super(source);
		actionCommand = aActionCommand;
	}

	public int getActionCommand() {
		return actionCommand;
	}
}
