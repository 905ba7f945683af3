/*
 * Checked base exception for installer failures; the four constructors pass message and cause
 * straight to Exception.
 */
package com.talletia.ums.uif.api;

public class InstallException extends Exception 
{
	private static final long serialVersionUID = -3042532436223531410L;

	public InstallException(){
		super();
	}
	
	public InstallException(String message){
		super(message);
	}
	
	public InstallException(Throwable e){
		super(e);
	}
	
	public InstallException(String message, Throwable e){
		super(message, e);
	}
	
}
