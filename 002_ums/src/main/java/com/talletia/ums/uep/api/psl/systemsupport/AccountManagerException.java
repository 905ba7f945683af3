package com.talletia.ums.uep.api.psl.systemsupport;

/***
 * default package name: com.talletia.ums.uep.api.psl.systemsupport
 * 
 *
 */
public class AccountManagerException extends Exception {

	/**
	 * The serial version is fixed at 1, so serialized forms stay compatible only while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of AccountManagerException without detail message.
	 */
	public AccountManagerException() {
	}

	/**
	 * Constructs an instance of AccountManagerException with the specified detail message.
	 * 
	 * @param msg the detail message.
	 */
	public AccountManagerException(String msg) {
		super(msg);
	}

	/**
	 * Constructs an instance of AccountManagerException. with the specified exception object.
	 * 
	 * @param t the exception object.
	 */
	public AccountManagerException(Throwable t) {
		// Passing only a cause makes the message the cause's toString (standard Exception
		// behaviour).
		super(t);
	}

	/**
	 * Constructs an instance of AccountManagerException with the specified detail message and exception object.
	 * 
	 * @param msg the detail message.
	 * @param t the exception object.
	 */
	public AccountManagerException(String msg, Throwable t) {
		super(msg, t);
	}

}
