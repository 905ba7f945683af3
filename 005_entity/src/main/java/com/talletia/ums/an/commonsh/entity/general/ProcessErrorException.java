/*
 * Unchecked exception offering RuntimeException's cause, message, and message-plus-cause
 * constructors.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class ProcessErrorException extends RuntimeException
{

	public ProcessErrorException(Throwable ex)
	{
		super(ex);
	}
	public ProcessErrorException(String message)
	{
		super(message);
	}
	public ProcessErrorException(String message, Throwable ex)
	{
		super(message, ex);
	}
}
