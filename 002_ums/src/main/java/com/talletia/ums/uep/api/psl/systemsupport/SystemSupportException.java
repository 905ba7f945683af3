package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class SystemSupportException extends Exception {

	/**
	 * Default constructor.
	 * 
	 * @param message the detail message.
	 * @param cause the root cause.
	 */
	public SystemSupportException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * An explicit serial version so serialized exceptions keep matching across builds.
	 */
	private static final long serialVersionUID = 3146232277370727621L;
}
