/*
 * Final ConsoleException subtype, so it cannot be subclassed; its constructors only pass message
 * and cause through to the parent.
 */
package com.talletia.ums.console.api;

/**
 * 非UMS的版本使用此接口是抛出的异常
 * 
 */
public final class UmsVersionException extends ConsoleException {
	private static final long serialVersionUID = -4254303345659137697L;

	public UmsVersionException() {
	}

	public UmsVersionException(String msg) {
		super(msg);
	}

	public UmsVersionException(Throwable t) {
		super(t);
	}

	public UmsVersionException(String msg, Throwable t) {
		super(msg, t);
	}
}
