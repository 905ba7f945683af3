/*
 * Keeps proxy entries in a Vector ordered by name, rejects duplicate names on insertion, and finds
 * or removes entries by name. The whole Vector can be written to or read from a file named
 * ProxyEntry.ser in the working directory, or from a caller's object stream; reading replaces the
 * current list entirely.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class SnmpProxyTable implements Serializable
{
	
	private static final long serialVersionUID = -610276393156877681L;
	/**
	 * Kept in descending name order by addEntry; getEntry and removeEntry scan it linearly and do
	 * not depend on that order.
	 */
	Vector proxyList = new Vector() ;
	
	SnmpProxyTable()
	{
		
	}
	
	public boolean addEntry(SnmpProxyEntry newEntry)
	{
		int compareValue = -1 ;
		
		// Walks the list to the first entry whose name sorts below the new one and inserts before
		// it, giving descending order: adding b, then c, then a yields c, b, a. Since the list is
		// sorted, an equal name is met before any insertion point, so duplicates return false.
		for(Enumeration e = proxyList.elements() ; e.hasMoreElements() ;)
		{
			SnmpProxyEntry proxyEntry = (SnmpProxyEntry)e.nextElement() ;
			compareValue = SnmpProxyModule.compareTo(proxyEntry.proxyName,newEntry.proxyName);
			if(compareValue == 0)
				return false ;

			if(compareValue < 0)
			{
				// insert at this location and exit from the loop
				int pos = proxyList.indexOf(proxyEntry) ;
				proxyList.insertElementAt(newEntry,pos) ;
				return true ;
			}
		}
		// No existing name sorts lower, which includes the empty list, so the entry goes at the
		// end.
		proxyList.addElement(newEntry) ;
		return true ;              // was not present. Added at last
	}
	
	public void deSerialize()
        {
            try {
                FileInputStream f_in = new FileInputStream ("ProxyEntry.ser");
                ObjectInputStream ois = new ObjectInputStream (f_in);
                // proxyList is reassigned only after readObject succeeds, so on a missing file or
                // any read error the previous entries stay in place.
                proxyList = (Vector) ois.readObject();
            }
            catch (FileNotFoundException ex) {
                SnmpAPI.debugPrintHigh ( "There is no serialized object");
            }
            catch (Exception ex)
            {
              SnmpAPI.debugPrintHigh ("Exception occured during deSerialization");
            }
            
        }
	
	public void deSerialize(ObjectInputStream ois)
        {
            try {
                proxyList = (Vector) ois.readObject();
            }
            catch (Exception ex)
            {
              SnmpAPI.debugPrintHigh ("Exception occured during deSerialization");
            }
            
        }
	
	public SnmpProxyEntry getEntry(byte[] proxyName)
	{
            Enumeration e =proxyList.elements();
            while(e.hasMoreElements())
            {
                    SnmpProxyEntry proxyEntry = (SnmpProxyEntry)e.nextElement () ;
                    // Names are compared as Strings decoded with the platform default charset, not
                    // through compareTo.
                    if((new String(proxyName)).equals(new String(proxyEntry.getProxyName())))
                            return proxyEntry;
            }
            
            return null;
	}
	
	public Enumeration getEnumeration()
	{
		return proxyList.elements();
	}

	public void removeAllEntries()
	{
		proxyList.removeAllElements();
	}
	
	public void removeEntry(SnmpProxyEntry removeEntry)
	{
		proxyList.removeElement(removeEntry);
	}
	
	public void removeEntry(byte[] proxyName)
	{
		SnmpProxyEntry proxyEntry=getEntry(proxyName);
		
		if(proxyEntry != null)
		removeEntry(proxyEntry);
	}
	
	/**
	 * Writes the file that the no-argument deSerialize reads; errors are only reported through
	 * debugPrintHigh.
	 */
	public void serialize()
        {
            ObjectOutputStream out = null;
            try {
                FileOutputStream f_out = new FileOutputStream ("ProxyEntry.ser");
                 out = new ObjectOutputStream (f_out);
                out.writeObject(proxyList);
                out.flush();
                            
            }
            catch (IOException ex)
            {
              SnmpAPI.debugPrintHigh ("Exception occured during serialization");
            }
            finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
	
	public void serialize(ObjectOutputStream oos)
        {
            try {
                oos.writeObject(proxyList);
            }
            catch (IOException ex)
            {
              SnmpAPI.debugPrintHigh ("Error occured during serialization");
            }
        }
}
