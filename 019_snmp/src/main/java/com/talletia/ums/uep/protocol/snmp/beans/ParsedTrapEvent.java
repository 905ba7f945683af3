/*
 * Holds the display and log fields of one received trap, with the trap's uptime and local receipt
 * time taken when it is built. encodeObj and decodeObj write and read a fixed subset of fields in
 * one shared order, so the two must change together. getStr looks fields up by name for display,
 * severityInt and severityStr map between severity names, digit strings and codes, and toLogString
 * builds a colon-separated log line. openWD and closeWD switch the wait cursor on the frame that
 * owns a component.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

public class ParsedTrapEvent extends EventObject
{
	private static final long serialVersionUID = 730880111927423642L;

	public int id;
	public int severity;
	/**
	 * Uptime in timeticks; getTimeStamp formats it and encodeObj stores it.
	 */
	long time;
	public String source;
	public String text;
	public String category;
	public String domain;
	public String network;
	public String node;
	public String entity;
	public String helpURL;
	public String eoid;
	public int specificType;
	public int trapType;
	public int remotePort = 0;
	public Date date;
	public Color rowColor;
	/**
	 * Decimal RGB value parsed by getColor.
	 */
	public String color = "-1";
	
	/**
	 * Frame cached by openWD and reused by closeWD.
	 */
	Frame f = null;
	
	/**
	 * Constructs a ParsedTrapEvent object from a trap
	 */
	public ParsedTrapEvent (TrapEvent anEvent)
	{
		// The TrapEvent becomes the event source; date is the local time of construction.
		super (anEvent);
		time = anEvent.getUpTime ();
		date = new Date ();
	}
	
	void closeWD ()
	{
		if (f != null)
			f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public String dateString ()
	{
		return date.toString ();
	}
	
	String dateToStr (Date aDate)
	{
		if (aDate == null)
			return "Invalid Date";
			
		Calendar c = Calendar.getInstance ();
		c.setTime (aDate);
		// Calendar months start at 0, hence the +1; no part is zero-padded, so minute 5 prints as
		// 5.
		String sdate = String.valueOf (c.get (Calendar.MONTH) + 1) + 
			"/" + c.get (Calendar.DATE) + "/" + c.get (Calendar.YEAR);
		String time = c.get (Calendar.HOUR_OF_DAY) + ":" + c.get (Calendar.MINUTE) + 
				":" + c.get (Calendar.SECOND);

		return sdate + " " + time;
	}	
	
	/**
	 * Reads back only what encodeObj writes; specificType, trapType, remotePort, eoid, date and
	 * color are left untouched. Empty strings become null, except text, which stays empty.
	 */
	public void decodeObj (byte arr[]) throws IOException
	{ 
		DataInputStream in = new DataInputStream (new ByteArrayInputStream (arr));
		id = in.readInt ();
		text = in.readUTF ();
		if (text.equals (""))
			text = "";
		category = in.readUTF ();
		if (category.equals (""))
			category = null;
		domain = in.readUTF ();
		if (domain.equals (""))
			domain = null;	
		network = in.readUTF ();
		if (network.equals (""))
			network = null;
		node = in.readUTF ();
		if (node.equals (""))
			node = null;						
		entity = in.readUTF ();
		if (entity.equals (""))
			entity = null;
		severity = in.readInt ();
		time = in.readLong ();
		source = in.readUTF ();
		if (source.equals (""))
			source = null;
		helpURL = in.readUTF ();
		if (helpURL.equals (""))
			helpURL = null;			
	}	
	
	/**
	 * Null strings are written as empty strings, so after decodeObj a null field stays null, but a
	 * field that was empty also comes back null.
	 */
	public byte[] encodeObj ()
	{
		ByteArrayOutputStream bios = new ByteArrayOutputStream (100);
		DataOutputStream out = new DataOutputStream (bios);
		try 
		{
			out.writeInt (id);
			if (text != null)
				out.writeUTF (text);
			else
				out.writeUTF ("");
			if (category != null)
				out.writeUTF (category);
			else
				out.writeUTF ("");
			if (domain != null)
				out.writeUTF (domain);
			else
				out.writeUTF ("");
			if (network != null)
				out.writeUTF (network);
			else
				out.writeUTF ("");
			if (node != null)
				out.writeUTF (node);
			else
				out.writeUTF ("");




			if (entity != null)
				out.writeUTF (entity);
			else
				out.writeUTF ("");
			out.writeInt (severity);
			out.writeLong (time);
			if (source != null)
				out.writeUTF (source);
			else
				out.writeUTF ("");	
			if (helpURL != null)
				out.writeUTF (helpURL);
			else
				out.writeUTF ("");							
		} 
		catch (IOException ioe)
		{
			// On failure the bytes written so far are still returned.
			System.err.println (SnmpUtils.getString ("Error encoding EventManager") + " : " + ioe);
		}
		return bios.toByteArray ();		
	}

	static String fmt (int aNum)
	{
		String str = String.valueOf (aNum);
		// Pads one-character values: 5 gives "05", while -5 is already two characters and stays
		// "-5".
		if (str.length () < 2)
			str = "0" + str;
		return str;
	}

	public Color getColor()
	{
		if(color == null)
			return Color.white;
		// The default "-1" sets every colour bit, giving white; a non-numeric string throws
		// NumberFormatException.
		int ccc = Integer.valueOf(color).intValue();
		Color ccTo = new Color(ccc);
		return ccTo;	
	}
	
	/**
	 * Walks up the parent chain and returns the first Frame, or null when none exists.
	 */
	Frame getFrame (Component aComp)
	{
		if (aComp instanceof Frame)
			return (Frame)aComp;
		Container p = aComp.getParent ();
		while(p != null) 
		{
			if (p instanceof Frame)
				return (Frame)p;
			p = p.getParent ();
		}
		return null;
	}

	/**
	 * Static method to get a long representation of a Date object
	 */
	public static long getParsedTime (Date aDate)
	{
		return aDate.getTime ();
	}
	
	public int getSeverity ()
	{
		return severity;
	}
	
	public String getStr (String aName)
	{
		// Unknown names fall back to the trap text.
		String str = text;
		if (aName.equals ("category"))
			str = category;
		else if (aName.equals ("remoteport"))
			str = String.valueOf (remotePort);
		else if (aName.equals ("text"))
			str = text;
		else if (aName.equals ("domain"))
			str = domain;
		else if (aName.equals ("network"))
			str = network;
		else if (aName.equals ("node"))
			str = node;
		else if (aName.equals ("entity"))
			str = entity;
		else if (aName.equals ("source"))
			str = source;
		else if (aName.equals ("ST"))
			str = String.valueOf (specificType);
		else if (aName.equals ("GT"))
			str = String.valueOf (trapType);
		else if (aName.equals ("helpURL"))
			str = helpURL;
		else if (aName.equals ("enterprise"))
			str = eoid;			
		else if (aName.equals ("severity"))
		{
			if (severity == 0)
				str = "";
			else
				str = severityStr (severity);
		}
		else if (aName.equals ("timeStamp"))
		{
			if (date != null)
				str = getTimeStamp ();
			else
				str = "";
		}
		else if (aName.equals ("timeReceived"))
		{
			if (date != null)
				str = dateString ();
			else
				str = "";
		}
		// Every result is non-null, so callers can display it directly.
		if (str == null)
			str = "";
		return str;
	}
	
	public String getTimeStamp ()
	{
		return new SnmpTimeticks (time).toString ();
	}
	
	public String getTrapSource ()
	{
		return source;
	}
	
	public long getUpTime ()
	{
		return time;
	}
	
	/**
	 * Blank or null input becomes "null", and each colon is escaped with a backslash so
	 * toLogString's colon separators stay unambiguous: "a:b" gives "a\:b".
	 */
	String logStr (String aStr)
	{
		if (aStr == null)
			return "null";
		if (aStr.trim ().equals (""))
			return "null";		
		int i = -1;
		String str = "";
		while ((i = aStr.indexOf (":")) != -1)
		{
			str = str + aStr.substring (0, i) + "\\:";
			aStr = aStr.substring (i + 1);
		}
		str = str + aStr;
		return str;
	}
	
	void openWD (Component aComp)
	{
		// The first frame found is kept, so later calls ignore a different component.
		if (f == null)
			f = getFrame (aComp);
		if (f != null)
			f.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Accepts a name or its digit; anything unrecognised, including "Info", maps to 7.
	 */
	public static int severityInt (String aStr)
	{
		if (aStr.equals ("") || aStr.equals ("0"))
			return 0;	
		else if (aStr.equals ("All") || aStr.equals ("1"))
			return 1;		
		else if (aStr.equals ("Critical") || aStr.equals ("2"))
			return 2;
		else if (aStr.equals ("Major") || aStr.equals ("3"))
			return 3;
		else if (aStr.equals ("Minor") || aStr.equals ("4"))
			return 4;
		else if (aStr.equals ("Warning") || aStr.equals ("5"))
			return 5;
		else if (aStr.equals ("Clear") || aStr.equals ("6"))
			return 6;			
		else
			return 7;
	}
	
	public String severityStr ()
	{
		return severityStr (severity);
	}

	/**
	 * Inverse of severityInt; 7 and any other unmatched code map to "Info".
	 */
	public static String severityStr (int aSeverity)
	{
		if (aSeverity == 0)
			return "";
		else if (aSeverity == 1)
			return "All";
		else if (aSeverity == 2)  
			return "Critical";
		else if (aSeverity == 3)
			return "Major";
		else if (aSeverity == 4)
			return "Minor";
		else if (aSeverity == 5)
			return "Warning";			
		else if (aSeverity == 6)
			return "Clear";			
		else
			return "Info";	
	}
	
	/**
	 * Numeric fields are written raw and string fields go through logStr; the line starts with a
	 * colon and ends with a newline.
	 */
	public String toLogString ()
	{
		StringBuffer sb = new StringBuffer ();
		sb.append (":" + id);
		sb.append (":" + severity);
		sb.append (":" + time);
		sb.append (":" + logStr (source));
		sb.append (":" + logStr (helpURL));
		sb.append (":" + logStr (category));
		sb.append (":" + logStr (domain));
		sb.append (":" + logStr (network));
		sb.append (":" + logStr (node));
		sb.append (":" + logStr (entity));
		sb.append (":" + logStr (text) + "\n");
		return sb.toString ();
	}	
	
	public String toString ()
	{
		return text;
	}
}
