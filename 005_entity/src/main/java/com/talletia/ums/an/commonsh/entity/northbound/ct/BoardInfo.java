/*
 * Carries one board's location, card type, port count, versions and ONU identifiers as public
 * strings. Every field starts as "--" rather than null, so a field never filled still reads as
 * printable text.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

public class BoardInfo 
{
	public BoardInfo()
	{
		rack = "--";
		shelf = "--";
		slot = "--";
		cardMainType = "--";
		cardType = "--";
		cardPortNums = "--";
		stVersion = "--";
		hdVersion = "--";
		onuip = "--";
		oltId = "--";
		ponid = "--";
		onuidtype = "--";
		onuid = "--";
	}
	public String rack;	
	public String shelf;	
	public String slot;
	public String cardMainType;
	public String cardType; 
	public String cardPortNums; 
	public String stVersion;
	public String hdVersion;
	public String onuip;
	public String oltId;
	public String ponid;
	public String onuidtype;
	public String onuid;
}
