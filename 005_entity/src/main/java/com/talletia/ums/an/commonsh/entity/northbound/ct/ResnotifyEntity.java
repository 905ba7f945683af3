/*
 * Holds the four text fields of one resource notification. Each starts as "--" instead of null.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

public class ResnotifyEntity 
{
	public ResnotifyEntity()
	{
		HAPPENTIME = "--";
		MARK = "--";
		OBJECT = "--";
		INFO = "--";
	}
	public String HAPPENTIME;
	public String MARK;
	public String OBJECT;
	public String INFO;
}
