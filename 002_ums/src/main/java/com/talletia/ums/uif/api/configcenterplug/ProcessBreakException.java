/*
 * InstallException subtype thrown to break off a process; its constructors mirror the parent, so a
 * message, a cause or both can be attached.
 */
package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.InstallException;

/**
 * 打断流程时抛出该异常
 * 
 */
public class ProcessBreakException extends InstallException {
	private static final long serialVersionUID = 9163717383682655445L;

	public ProcessBreakException(){
		super();
	}
	
	public ProcessBreakException(String message){
		super(message);
	}
	
	public ProcessBreakException(Throwable e){
		super(e);
	}
	
	public ProcessBreakException(String message, Throwable e){
		super(message, e);
	}
	
}
