package com.talletia.ums.uep.pfl.embmml.command;

/**
 * CmdNodeObj: command code and command describle for command cache table
 * don't need to parse again
 * 
 */
public class CmdNodeObj 
{
	private String cmdCode;
	
	private String cmdDes;
	
	public CmdNodeObj(String code, String des)
	{
		this.cmdCode = code;
		this.cmdDes = des;
	}
	
	@Override
	public String toString()
	{
		return cmdDes;
	}
	
	public String getCmdCode()
	{
		return this.cmdCode;
	}
}
