/*
 * Carries a shelf's moi, rack, shelf number, type and ONU identifiers as public strings. Each
 * field starts as "--", so an unfilled field never reads as null.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

public class ShelfInfo 
{
	public ShelfInfo()
	{
		moi = "--";
		rack = "--";
		shelf = "--";
		shelfType = "--";
		onuip = "--";
		oltId = "--";
		ponid = "--";
		onuidtype = "--";
		onuid = "--";
	}
	public String moi;
	public String rack;	
	public String shelf;	
	public String shelfType;
	public String onuip;
	public String oltId;
	public String ponid;
	public String onuidtype;
	public String onuid;
}
