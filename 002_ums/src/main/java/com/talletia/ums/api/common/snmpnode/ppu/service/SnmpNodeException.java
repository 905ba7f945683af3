/*
 * Carries error codes for SnmpNode operations by extending ErrorCodeException. Every constructor
 * passes its arguments unchanged to the superclass constructor with the same shape, covering
 * combinations of a nested cause, an optional category, a code, a message and key arguments.
 */
package com.talletia.ums.api.common.snmpnode.ppu.service;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * Exception for snmpNode.
 */
public class SnmpNodeException extends ErrorCodeException
{

	public SnmpNodeException(int category, int code, String dbMsg,
			String[] keyArgs)
	{
		super(category, code, dbMsg, keyArgs);
	}
	
	public SnmpNodeException(int category, int code, String dbMsg)
	{
		super(category, code, dbMsg);
	}

	public SnmpNodeException(int code, String dbMsg, String[] keyArgs)
	{
		super(code, dbMsg, keyArgs);
	}

	public SnmpNodeException(int code, String dbMsg)
	{
		super(code, dbMsg);
	}

	/**
	 * This is the only constructor that picks a code itself: given just a message it passes
	 * ErrorCodeException.UNKNOWN_ERROR_CODE, so such errors cannot be told apart by code.
	 */
	public SnmpNodeException(String dbMsg)
	{
		super(ErrorCodeException.UNKNOWN_ERROR_CODE,dbMsg);
	}

	/**
	 * Constructors that take a Throwable pass it to the superclass as the nested cause, so the
	 * underlying failure travels with the code.
	 */
	public SnmpNodeException(Throwable nested, int category, int code,
			String dbMsg, String[] keyArgs)
	{
		super(nested, category, code, dbMsg, keyArgs);
	}

	public SnmpNodeException(Throwable nested, int category, int code,
			String dbMsg)
	{
		super(nested, category, code, dbMsg);
	}

	public SnmpNodeException(Throwable nested, int category, int code,
			String[] keyArgs)
	{
		super(nested, category, code, keyArgs);
	}

	public SnmpNodeException(Throwable nested, int category, int code)
	{
		super(nested, category, code);
	}

	public SnmpNodeException(Throwable nested, int code, String dbMsg,
			String[] keyArgs)
	{
		super(nested, code, dbMsg, keyArgs);
	}

	public SnmpNodeException(Throwable nested, int code, String dbMsg)
	{
		super(nested, code, dbMsg);
	}

	public SnmpNodeException(Throwable nested, int code, String[] keyArgs)
	{
		super(nested, code, keyArgs);
	}

	public SnmpNodeException(Throwable nested, int code)
	{
		super(nested, code);
	}
}
