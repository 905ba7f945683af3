/*
 * Stores community entries in a Hashtable keyed by each entry's getKey(), with add, lookup, remove
 * and persistence of that map. Byte-array lookups and removals turn the bytes into a String key.
 * getCommunityEntry scans the entries with compare instead of using the key. serialize writes the
 * whole map to CommunityEntry.ser or to a given stream, and deSerialize replaces the map with what
 * it reads back. A persistence failure prints a message to stderr and never throws.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2.security.community;

import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityModelTable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SnmpCommunityTable extends SecurityModelTable  implements Serializable
{
    /**
     * Maps each entry's key to the entry. As a Hashtable it throws NullPointerException for a null
     * key or value, and it is the only object the serialize and deSerialize methods write and
     * read.
     */
    private Hashtable commTable = new Hashtable();

    /**
     * Fixes the serialized class id, so saved tables keep loading after recompiles while this
     * value stays the same.
     */
    private static final long serialVersionUID = 2789313353988293011L;

    public boolean addEntry(SecurityModelEntry entry)
    {

        Object key = entry.getKey();
        // A duplicate key is refused and the stored entry is kept, so callers must remove an entry
        // before adding it again.
        if (commTable.get(key) != null)
        {
            return false;
        }
        commTable.put(key, entry);
        return true;
    }

    public void deSerialize()
    {

        FileInputStream file;
        ObjectInputStream obj_in;

        try
        {
            // The relative name resolves against the process working directory, and it is the same
            // file serialize writes.
            file = new FileInputStream("CommunityEntry.ser");
            obj_in = new ObjectInputStream(file);

            // The map is replaced only if readObject and the cast both succeed. On any failure the
            // existing entries stay and only a message is printed.
            commTable = (Hashtable) obj_in.readObject();
        }
        catch (FileNotFoundException e)
        {
            System.err.println("There is no serialized object");
        }
        catch (Exception e)
        {
            System.err.println("Exception occured during deSerialization");
        }
    }

    /**
     * Reads from a stream the caller owns and leaves it open, so the table can be one object
     * inside a larger stream.
     */
    public void deSerialize(ObjectInputStream obj_in)
    {
        try
        {

            commTable = (Hashtable) obj_in.readObject();

        }
        catch (Exception e)
        {
            System.err.println("Exception occured during deSerialization");
        }
    }

    public SnmpCommunityEntry getCommunityEntry(byte[] commName)
    {

        // Walks every value with compare rather than a key lookup and returns the first match, or
        // null if none matches.
        for (Enumeration enumValues = getEnumeration(); enumValues.hasMoreElements();)
        {
            SnmpCommunityEntry entry = (SnmpCommunityEntry) enumValues.nextElement();
            if (SnmpCommunityEntry.compare(commName, entry.getCommunityName()) == true)
            {
                return entry;
            }
        }
        return null;
    }

    public SecurityModelEntry getEntry(Object index)
    {
        SnmpCommunityEntry entry = (SnmpCommunityEntry) commTable.get(index);
        return entry;
    }

    public SnmpCommunityEntry getEntry(byte[] index)
    {
        // Builds the key from the bytes with the platform default charset, so it matches only
        // entries stored under that string.
        String key = new String(index);
        SnmpCommunityEntry entry = (SnmpCommunityEntry) commTable.get(key);
        return entry;
    }

    public Enumeration getEnumeration()
    {
        return commTable.elements();
    }

    public boolean modifyEntry(SecurityModelEntry entry)
    {
        return false;
    }

    public void removeAllEntries()
    {
        commTable.clear();
    }

    public boolean removeEntry(SecurityModelEntry securityModelEntry)
    {
        Object key = securityModelEntry.getKey();
        Object entry = commTable.remove(key);
        if (entry == null)
        {
            return false;
        }
        return true;
    }

    public boolean removeEntry(byte[] index)
    {
        // entries are stored under the community name as a String
        String key = new String(index);
        Object entry = commTable.remove(key);
        if (entry == null)
        {
            return false;
        }
        return true;
    }

    public void serialize()
    {
        FileOutputStream ostream = null;
        ObjectOutputStream objstream = null;

        try
        {
            // Creates or truncates the file that deSerialize reads, and the map is written as a
            // single object.
            ostream = new FileOutputStream("CommunityEntry.ser");
            objstream = new ObjectOutputStream(ostream);
            objstream.writeObject(commTable);
            objstream.flush();

        }
        catch (IOException e)
        {
            System.err.println("Exception occured during serialization");
        }
        finally
        {
            try
            {
                // Closing the object stream also closes the file stream under it, and a failed
                // close is ignored.
                if (objstream != null)
                {
                    objstream.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Writes to a caller-owned stream without flushing or closing it, so the caller must do both.
     */
    public void serialize(ObjectOutputStream objstream)
    {
        try
        {
            objstream.writeObject(commTable);
        }
        catch (IOException ex)
        {
            System.err.println("Error occured during serialization");
        }
    }
}
