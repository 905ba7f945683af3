/*
 * Keeps known SNMP engine entries in a Hashtable. When dBaseFlag is on, it also writes each add,
 * update and delete into an ENGINETABLE table through DatabaseOperations. Entries are keyed by
 * SnmpEngineEntry's hash key, which is built from host and port, or from an engine name alone when
 * the port is -1. With the flag on, lookups read the database instead of memory; readFromDatabase
 * and writeToDatabase copy rows between the two, and serialize and deSerialize save or restore the
 * Hashtable in a file.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.DatabaseOperations;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnmpEngineTable implements Serializable 
{
	private static final long serialVersionUID = 5944952077858374036L;

	Hashtable engineTable = new Hashtable();
	
	private String queryString = "";
	
	static final String serEngineFileName = "EngineEntry.ser";
			
    /**
     * Must be set through setDBOperations before dBaseFlag is turned on or readFromDatabase is
     * called, as those paths use it directly.
     */
    DatabaseOperations dbOps = null;
    
    /**
     * When true, lookups query the database and changes are also written there; when false only
     * the Hashtable is used.
     */
    boolean dBaseFlag = false;
 
    SnmpEngineTable()
    {
    }

	/**
	 * Adds the entry when no engine with the same address or name is known, otherwise updates its
	 * stored ID, time and boots. Returns false for a null entry or a failed database write.
	 */
	public boolean addEntry(SnmpEngineEntry entry)
	{
		if (entry == null)
		{
			return false;
		}

		boolean result = true;

		SnmpEngineEntry clonedEntry = entry;
		Object key = clonedEntry.getHashKey();
        // Transport-provider entries are found by engine name, with port -1 selecting the
        // name-only key; others by host and port. With dBaseFlag on this queries the database.
        SnmpEngineEntry ent;
        if(!entry.transportProvider)
     	   ent = getEntry(clonedEntry.remoteHost, clonedEntry.remotePort);
        else 
     	   ent = getEntry(clonedEntry.engineName, -1);
        
        // A key whose text is "null" is never stored; it takes the update branch, which does
        // nothing when dBaseFlag is off, so true is still returned.
        if(ent == null && !key.equals("null")) 
        {
        	engineTable.put(key, clonedEntry);
        	if(dBaseFlag)
        		result = addEntry(clonedEntry,key);
        }
		else 
		{
			// Only the database row is updated here; the Hashtable keeps the entry it already
			// held.
			if(dBaseFlag)
			{		
				byte[] engineID = clonedEntry.engineID;
				String engID = "";
				if(engineID != null)
					engID = getByteString(engineID, 0, engineID.length);
				queryString = "UPDATE ENGINETABLE SET ENGINEID = '"+ escapeSql(engID)+
				"', ENGINETIME = '"+ clonedEntry.getEngineTime()+"', ENGINEBOOTS = '"+ clonedEntry.getEngineBoots()+
				"' WHERE DBKEY = '"+escapeSql(key)+"'";
				try {
					dbOps.updateDB(queryString);
				} catch (SQLException e) {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Inserts one row whose seven values follow ENGINETABLE's column order: key, host, port,
	 * engine name, hex engine ID, time, boots. The key is cast to String.
	 */
	private boolean addEntry(SnmpEngineEntry clonedEntry,Object key)
	{
		String[] entryValues = new String[7];
		entryValues[0] = (String)key;
		entryValues[1] = clonedEntry.remoteHost;	
		entryValues[2] = String.valueOf(clonedEntry.remotePort);
		entryValues[3] = clonedEntry.engineName;
		byte[] engineID = clonedEntry.engineID;
		if(engineID != null)
			entryValues[4] = getByteString(engineID, 0, engineID.length);
		else
			entryValues[4] = "";
		entryValues[5] = String.valueOf(clonedEntry.getEngineTime());
		entryValues[6] = String.valueOf(clonedEntry.getEngineBoots());
		
		try {
			insertValues(entryValues);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal.
	 */
	private static String escapeSql(Object value)
	{
		// For example O'Brien becomes O''Brien; null becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Replaces the whole Hashtable with the one read from the file; any failure, such as a missing
	 * file, is logged and leaves the current table unchanged.
	 */
	public void deSerialize()
	{
		try 
		{
			FileInputStream fis = new FileInputStream(serEngineFileName);
			ObjectInputStream ois = new ObjectInputStream(fis);
			engineTable = (Hashtable)ois.readObject();
			return;
		} catch (Exception e) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during deSerialization"));
		}
	}
	
	/**
	 * <P>This method converts a range of the byte array to a string of hex digits.</P>
	 *
	 * @return  The string of hexadecimal digits, or an empty string for an invalid range.
	 */
	static String getByteString(byte[] b, int offset, int length)
	{

		if(b == null)
		{
			return "";
		}
	
		// An empty array also returns here, since offset 0 is not below length 0.
		if ((offset < 0) || (offset >= b.length))
		{
			return "";
		}

		if ((length < 0) || (length > (b.length - offset)))
		{
			return "";
		}

		StringBuffer strBuff = new  StringBuffer();

		for (int i = offset; i < (offset + length); i++)
		{
			int v = b[i] & 0xFF;

			// Pads one-digit values so every byte gives two lowercase digits: {0x0A, (byte)0xFF}
			// yields 0aff.
			if (v < 16)
			{
				strBuff.append("0");
			}
	
			strBuff.append(Integer.toHexString(v));
		}

		return strBuff.toString();
	}

	/**
	 * Reverses getByteString two hex digits at a time, so 0aff gives {0x0A, (byte)0xFF}; null,
	 * empty, odd-length or non-hex text gives an empty array.
	 */
	private byte[] getBytes(String str)
	{
		if(str == null)
		{
			return new byte[0];
		}
		
		int len= str.length();
		if ((len == 0) || (len % 2 != 0)) 
		{
			return new byte[0]; 
		}

		len = len/2;
		byte[] bMsg=new byte[len];
		int i = 0;

		try 
		{
			while(i<(len*2)) 
			{
				String bS=str.substring(i,i + 2);
				int b = Integer.parseInt(bS, 16);
				bMsg[i/2]=(byte)(b & 0xFF);
				i = i + 2;
			}
		} catch(NumberFormatException e) {
			return new byte [0];
		}
	
		return bMsg;
	}

	/**
	 * Builds the same key form used when storing, name-only when remotePort is -1, then reads the
	 * database row or the Hashtable. A null host or an SQLException gives null.
	 */
	public  SnmpEngineEntry getEntry(String remoteHost, int remotePort)
	{
		if (remoteHost == null)
		{
			return null;
		}
	
		Object key = null;
		if (remotePort != -1)
		{
			key = SnmpEngineEntry.getKey(remoteHost, remotePort);
		} 
		else {
			key = SnmpEngineEntry.getKey(remoteHost);
		}
	
		if(dBaseFlag)
		{
			queryString = "SELECT * FROM ENGINETABLE WHERE DBKEY = '"+escapeSql(key)+"'";
			try {
				ResultSet rs = dbOps.queryDB(queryString);
				if(rs.next())
				{	
					return getEntry(rs);
				}
				else
					return null;
			} catch (SQLException e) {
				return null;
			}
		}
		else 
		{
			return (SnmpEngineEntry) engineTable.get(key);
		}
	}
	
	/**
	 * Rebuilds an entry from the current row. PORT -1 means a name-only engine from ENGINENAME;
	 * any other port means a host and port engine from HOST. The texts null and NULL count as
	 * missing: a missing PORT, HOST or ENGINENAME gives null, while a missing ID, time or boots
	 * becomes an empty array or 0.
	 */
	private SnmpEngineEntry getEntry(ResultSet rs) throws SQLException
	{
		SnmpEngineEntry engineEntry;
	 	String value = "";
	 	value = rs.getString("PORT");
	 	
	 	if((value != null) && !(value.equals("null")) && !(value.equals("NULL")))
	 	{
	 		if(!value.equals("-1"))
		 	{
	 			String hostName = rs.getString("HOST");
	 			if((hostName != null) && !(hostName.equals("null")) && !(hostName.equals("NULL")))
	 			{
	 				engineEntry = new SnmpEngineEntry(hostName, Integer.parseInt(value));
	 			}
	 			else
	 				return null;
		 	}	
	 		else
	 		{
	 			String ENGNAME = rs.getString("ENGINENAME");
	 			if((ENGNAME != null) && !(ENGNAME.equals("null")) && !(ENGNAME.equals("NULL")))
	 			{
	 				engineEntry = new SnmpEngineEntry(ENGNAME);
	 			}
	 			else
	 				return null;
	 		}
	 	}
	 	else
	 		return null;
		
		value = rs.getString("ENGINEID");
		
		if((value != null) && !(value.equals("null")) && !(value.equals("NULL")))
			engineEntry.setEngineID(getBytes(value));
		else
			engineEntry.setEngineID(new byte[0]);
		value = rs.getString("ENGINETIME");
		
		if((value != null) && !(value.equals("null")) && !(value.equals("NULL")))
			engineEntry.setEngineTime(Integer.parseInt(value));
		else
			engineEntry.setEngineTime(0);
		value = rs.getString("ENGINEBOOTS");
	
		if((value != null) && !(value.equals("null")) && !(value.equals("NULL")))
			engineEntry.setEngineBoots(Integer.parseInt(value));
		else
			engineEntry.setEngineBoots(0);
	 	
		return engineEntry;
	}
	
	/**
	 * <P> This method lists the contents of the Hashtable. </P>
	 */
	
	public Enumeration getEnumeration()
	{
		return engineTable.elements();
	}
	
	/**
	 * Quotes, escapes and comma-joins every value, so {"k","h","161"} becomes 'k','h','161' once
	 * the trailing comma is cut. The INSERT names no columns, so array order must match the
	 * table's.
	 */
	void insertValues(String[] entryValues) throws SQLException
	{
		int len = entryValues.length;
		String strValue = "";
		for (int i=0; i<len;i++)
		{
			strValue = strValue + "'"+escapeSql(entryValues[i])+"',";
		}
		
		strValue = strValue.substring(0, strValue.length()-1);
		String insertQuery = "INSERT INTO ENGINETABLE VALUES("+strValue+" )";

		dbOps.updateDB(insertQuery);
		
	}
	
	public boolean isV3DatabaseFlag() {
		return dBaseFlag;
	}
	
	/**
	 * Adds each usable row to the Hashtable without clearing it first; rows getEntry rejects are
	 * skipped, and a row with a held key replaces that entry.
	 */
	public void readFromDatabase() throws SQLException
	{
		String selectQuery = "SELECT * FROM ENGINETABLE";
		SnmpEngineEntry engineEntry;
		ResultSet rs = dbOps.queryDB(selectQuery);
	 	while(rs.next())
		{	
	 		engineEntry = getEntry(rs);
	 		if(engineEntry != null)
	 			engineTable.put(engineEntry.getHashKey(), engineEntry);	
		}
	}

	public void removeEntry(SnmpEngineEntry entry)
	{
		if (entry != null)
		{
			Object key = entry.getHashKey();
			engineTable.remove(key);
			if(dBaseFlag)
			{
				try {
					queryString = "DELETE FROM ENGINETABLE WHERE DBKEY = '"+ escapeSql(key) +"'";
					dbOps.updateDB(queryString);
				} catch (SQLException e) {}
			}
		}
	}

	public void removeEntry(String remoteHost, int remotePort)
	{
		if (remoteHost != null)
		{
			Object key = null;
			if(remotePort != -1)
			{
				key = SnmpEngineEntry.getKey(remoteHost, remotePort);
			}
			else
			{
				key = SnmpEngineEntry.getKey(remoteHost);
			}
			engineTable.remove(key);
			if(dBaseFlag)
			{
				try {
					// Unlike the other removeEntry, this matches the HOST and PORT columns rather
					// than DBKEY; with remotePort -1 it matches PORT text -1.
					queryString = "DELETE FROM ENGINETABLE WHERE HOST = '"+ escapeSql(remoteHost) +"' AND PORT = '"+ remotePort +"'";
					dbOps.updateDB(queryString);
				} catch (SQLException e) {}
			}
		}
	}

	/** 
	 * <P> This method serializes the engineTable in persistent form. </P>
	 */
	
	public void serialize()
	{
		FileOutputStream fos;
		ObjectOutputStream oos = null;
		
		try 
		{
            fos = new FileOutputStream(serEngineFileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(engineTable);
			oos.flush();
		} catch (IOException e) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Exception occured during serialization"));
		}  
		finally
		{
			try {
				if (oos != null)
					oos.close();
			} catch (IOException e) {
			}
		}
	}
	
	void setDBOperations(DatabaseOperations dbOps)
	{
	    this.dbOps = dbOps;
	}
	
	public void setNullTable()
	{
		engineTable.clear();
	}
	
	public void setV3DatabaseFlag(boolean v3Flag) {
		this.dBaseFlag = v3Flag;
	}
	
	/**
	 * Inserts a row for every in-memory entry, even with dBaseFlag off, since the private addEntry
	 * does not check it. Each failed insert is skipped without notice.
	 */
	public void writeToDatabase() {

		Enumeration list = getEnumeration();
		SnmpEngineEntry engine;
		while (list.hasMoreElements()) 
		{
			engine = (SnmpEngineEntry) list.nextElement();
			Object key = engine.getHashKey();
			addEntry(engine,key); 
		}					
	}
}
