package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public final class VersionException extends Exception {

	/**
	 * Fixed serial version, as in the other exceptions of this package.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of VersionException without detail message.
	 */
	public VersionException() {
	}

	/**
	 * Constructs an instance of VersionException with the specified detail message.
	 * 
	 * @param msg the detail message.
	 */
	public VersionException(String msg) {
		super(msg);
	}

	/**
	 * Constructs an instance of VersionException with the specified exception object.
	 * 
	 * @param t the exception object.
	 */
	public VersionException(Throwable t) {
		super(t);
	}

	/**
	 * Constructs an instance of VersionException with the specified detail message and exception object.
	 * 
	 * @param msg the detail message.
	 * @param t the exception object.
	 */
	public VersionException(String msg, Throwable t) {
		super(msg, t);
	}

}
