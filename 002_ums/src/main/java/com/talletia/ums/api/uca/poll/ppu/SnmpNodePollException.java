/*
 * Gives SNMP node polling failures their own exception type on top of ErrorCodeException. Every
 * constructor hands its arguments unchanged to the matching parent constructor. Codes, categories,
 * messages, message arguments and causes are therefore all handled by the parent.
 */
package com.talletia.ums.api.uca.poll.ppu;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * Being a distinct subclass lets callers catch polling failures separately from other
 * ErrorCodeException errors.
 */
public class SnmpNodePollException extends ErrorCodeException
{

	public SnmpNodePollException(int code, String debugMessage)
	{
		super(code, debugMessage);
		
	}

	/**
	 * With no code supplied, the parent's UNKNOWN_ERROR_CODE is used.
	 */
	public SnmpNodePollException(String debugMessage)
	{
        super(ErrorCodeException.UNKNOWN_ERROR_CODE, debugMessage); 
	}

	public SnmpNodePollException(int category, int code, String debugMessage,
			String[] arguments)
	{
		super(category, code, debugMessage, arguments);
		
	}

	public SnmpNodePollException(int category, int code, String debugMessage)
	{
		super(category, code, debugMessage);
		
	}

	public SnmpNodePollException(int code, String debugMessage, String[] arguments)
	{
		super(code, debugMessage, arguments);
		
	}

	/**
	 * In every constructor that takes a Throwable, the cause comes first and is passed to the
	 * parent as the source.
	 */
	public SnmpNodePollException(Throwable source, int code,
			String debugMessage, String[] arguments)
	{
		super(source, code, debugMessage, arguments);
		
	}

	public SnmpNodePollException(Throwable source, int category, int code,
			String debugMessage, String[] arguments)
	{
		super(source, category, code, debugMessage, arguments);
		
	}

	public SnmpNodePollException(Throwable source, int category, int code,
			String debugMessage)
	{
		super(source, category, code, debugMessage);
		
	}

	public SnmpNodePollException(Throwable source, int category, int code,
			String[] arguments)
	{
		super(source, category, code, arguments);
		
	}

	public SnmpNodePollException(Throwable source, int category, int code)
	{
		super(source, category, code);
		
	}

	public SnmpNodePollException(Throwable source, int code, String debugMessage)
	{
		super(source, code, debugMessage);
		
	}

	public SnmpNodePollException(Throwable source, int code, String[] arguments)
	{
		super(source, code, arguments);
		
	}

	public SnmpNodePollException(Throwable source, int code)
	{
		super(source, code);
		
	}

}
