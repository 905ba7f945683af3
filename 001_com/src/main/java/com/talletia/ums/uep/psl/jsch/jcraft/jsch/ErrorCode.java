/*
 * Keeps one shared registry of integer error codes and their message text, storing each code as
 * its decimal string. Every read and write locks the map, and the list getters return new copies.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ErrorCode 
{
	public static final ErrorCode getInstance()
	{
		if ( instance == null )
			instance = new ErrorCode();
		
		return instance;
	}
	
	public List<String> getCodes()
	{
		List<String> result = new ArrayList<String>();
		
		synchronized( errors )
		{
			if ( errors.keySet().size() > 0 )
				result.addAll( errors.keySet() );
		}
		
		return result;
	}
	
	public List<String> getMessages()
	{
		List<String> result = new ArrayList<String>();
		
		synchronized( errors )
		{
			if ( errors.values().size() > 0 )
				result.addAll( errors.values() );
		}
		
		return result;
	}
	
	public String getMessage( int code )
	{
		// For code 7 registered as "timeout" the result is "[CODE]=7\t[MSG]=timeout"; a code never
		// added gets "unknown".
		String message = "[CODE]=" + code + "\t[MSG]=";
		
		synchronized( errors )
		{
			if ( errors.containsKey("" + code) )
				message += errors.get("" + code );
			else
				message += "unknown";
		}

		return message;
	}
	
	public void addMessage( int code, String message )
	{
		synchronized( errors )
		{
			// A repeated code replaces the earlier text, and a null message is stored as the
			// string "null".
			errors.put("" + code, "" + message );
		}
	}
	
	public boolean isExisted( int code )
	{
		boolean isExisted = false;
		
		synchronized( errors )
		{
			isExisted = errors.containsKey("" + code);
		}
		
		return isExisted;
	}
	
	private ErrorCode()
	{
		
	}
	
	private static ErrorCode instance = null;
	
	private final Map<String, String> errors = new HashMap<String, String>();
}
