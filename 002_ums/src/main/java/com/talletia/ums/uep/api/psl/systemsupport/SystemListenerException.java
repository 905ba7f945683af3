/*
 * Checked exception that always carries both a message and a cause; ADD_FAILURE and REMOVE_FAILURE
 * are ready-made messages for listener registration failures.
 */
package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class SystemListenerException extends Exception {
	private static final long serialVersionUID = 1L;

	public static final String ADD_FAILURE = "add listener failed";
	public static final String REMOVE_FAILURE = "remove listener failed";

	public SystemListenerException(String msg, Throwable t) {
		super(msg, t);
	}

}
