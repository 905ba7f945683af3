package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SnmpTargetParamsTable.java
 *
 * Represents the table which contains a collection of target parameter
 * entries. SnmpTargetParamsTable has the following features. It allows adds,
 * gets and removes an entry to/from the table. It also provides an
 * enumeration of all the entries in the table.
 */
public class SnmpTargetParamsTable implements Serializable
{
    
	/**
	 * Serialized form of this class; changing the fields without changing this breaks reading
	 * earlier saved instances.
	 */
	private static final long serialVersionUID = -637654532049060806L;

	// Hashtable which contains the target parameter entries.
    Hashtable paramsTable;
    
    
    //Constructor
    
    /**
     * SnmpTargetParamsTable
     * Creates an empty SnmpTargetParamsTable.
     */
    public SnmpTargetParamsTable()
    {
        paramsTable = new Hashtable();
    }
    
    //public methods
    
    /**
     * addEntry
     *
     * @param entry- The target params entry to be added to the table.
     * @return boolean- true if the entry was added to the table. 
     */
    public boolean addEntry(SnmpTargetParamsEntry entry)
    {
        Object key = entry.getKey();
        // An entry whose key is already present is not replaced: the earlier entry stays and false
        // is returned.
        if(paramsTable.get(key) == null)
        {
            paramsTable.put(key, entry);
            return true;
        }
        else
            return false;
    }
    
    /**
     * deSerialize
     *
     * @return void
     */
    public void deSerialize()
    {
        try
        {
        FileInputStream fis = new FileInputStream("ParamsTable.ser");
        ObjectInputStream ois = new ObjectInputStream(fis);
        // Replaces the whole table with the one stored in ParamsTable.ser in the working
        // directory. If the file is missing or reading fails, the current table is kept and the
        // error is only logged.
        this.paramsTable  = (Hashtable) ois.readObject();
        }
        catch(FileNotFoundException e)
        {
            SnmpAPI.debugPrintHigh("There is no serialized object");
        }
        catch(Exception e)
        {
            SnmpAPI.debugPrintHigh("Exception occured during deSerialization");    
        }
        
    }
    
    
    /**
     * deSerialize
     *
     * @param in  ObjectInputStream
     *
     * @return void
     */
    public void deSerialize(ObjectInputStream in)
    {
        try
        {
            // The caller owns the stream. On any failure, including a stored object that is not a
            // Hashtable, the current table is kept.
            this.paramsTable  = (Hashtable) in.readObject();
        }
        catch(Exception e)
        {
            SnmpAPI.debugPrintHigh("Exception occured during deSerialization");    
        }
    }
    
    
    /**
     * getEntry
     *
     * @param paramsName byte[]
     *
     * @return SnmpTargetParamsEntry- The SnmpTargetParamsEntry corresponding to the given 
     * paramsName is retuned. Returns null if there is no entry corresponding to the given
     * paramsName.
     */
    public SnmpTargetParamsEntry getEntry(byte[] paramsName)
    {
        // The static getKey must give the same key that entry.getKey() gives for the same name, or
        // lookups and removals by name will miss. A raw byte[] would only match by identity in a
        // Hashtable.
        Object key = SnmpTargetParamsEntry.getKey(paramsName);
        
        SnmpTargetParamsEntry entry = (SnmpTargetParamsEntry)paramsTable.get(key);
        return entry;
    }
    
    /**
     * getEnumeration
     *
     * @return Enumeration- returns the enumeration of all the SnmpTargetParams entries.
     */
    public Enumeration getEnumeration()
    {
        // Enumerates the live table, not a copy.
        return paramsTable.elements();
    }
    
    /**
     * removeAllEntries
     *
     * @return void
     */
    public void removeAllEntries()
    {
        paramsTable.clear();
    }
    
    /**
     * removeEntry
     *
     * @param entry SnmpTargetParamsEntry
     *
     * @return void
     */
    public void removeEntry(SnmpTargetParamsEntry entry)
    {
        Object key = entry.getKey();
        
        // Removes by key alone, so whatever entry holds that key is dropped, even if it is not
        // this instance.
        paramsTable.remove(key);
    }
    
    /**
     * removeEntry
     *
     * @param paramsName byte[]
     *
     * @return void
     */
    public void removeEntry(byte[] paramsName)
    {
        Object key = SnmpTargetParamsEntry.getKey(paramsName);
        paramsTable.remove(key);
    }
    
    /**
     * serialize
     *
     * @return void
     */
    public void serialize()
    {
        
        ObjectOutputStream out = null;
        try
        {
            // Overwrites ParamsTable.ser, the file deSerialize() reads back. Failures are logged,
            // not thrown.
            FileOutputStream fos = new FileOutputStream("ParamsTable.ser");
            out = new ObjectOutputStream(fos);
            out.writeObject(this.paramsTable);
            out.flush();
  
        }
        catch(IOException e)
        {
            SnmpAPI.debugPrintHigh("Exception occured during serialization");
  
        }
        finally
        {
            try
            {
                // Closing happens in finally so the file is released even when writeObject fails.
                // A failure while closing is ignored.
                if(out != null)
                    out.close();
            }catch(IOException ex){}
        }
    }
    
    /**
     * serialize
     *
     * @param out ObjectOutputStream
     *
     * @return void
     */
    public void serialize(ObjectOutputStream out)
    {
        try
        {
            // Writes only the hashtable, which is what deSerialize(ObjectInputStream) expects to
            // read. The stream is neither flushed nor closed here.
            out.writeObject(this.paramsTable);
        }
        catch(IOException e)
        {
            SnmpAPI.debugPrintHigh("Error occured during serialization");
        }
    }
    
}
