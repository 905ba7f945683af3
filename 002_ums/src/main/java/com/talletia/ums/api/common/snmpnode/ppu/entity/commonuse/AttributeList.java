/*
 * A HashMap that also records each new key in the Vector myTables, in insertion order, and acts as
 * an Enumeration over those keys from last to first. Keys are plain attribute names or
 * AttributeRef pairs of moc and attribute, and the setters, put and remove update both the Vector
 * and the map. The field index is both the count of recorded keys and the walk cursor, so keys()
 * walks a clone instead of this list, and toArray builds Attribute objects from such a walk.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity.commonuse;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

public class AttributeList extends HashMap implements Enumeration,Serializable
{
    
    private static final long serialVersionUID = -4332553623080620820L;
    private Vector myTables;
    private Object entry = null;
    private int index = 0;
    boolean doHasMore = false;
    /**
     * Counts first uses: the first new plain key replaces myTables once, while it is still empty.
     */
    private int ttt = 0;
    
    public AttributeList()
    {
        super();
        this.ttt = 0;
        this.myTables = new Vector(10);
    }
    
    public Enumeration keys()
    {
        // HashMap.clone copies this object's fields, so the clone shares myTables but walks with
        // its own copy of index, leaving this list's count untouched.
        return (Enumeration) this.clone();
    }
    
    public Object getAttribute( String moc, String attr )
    {
        AttributeRef attrRef = new AttributeRef(moc , attr);
        return super.get(attrRef);
    }
    
    public Object getAttribute( String attr )
    {
        return super.get(attr);
    }
    
    /**
     * Stores under an AttributeRef key and records that key, which prints as attr, in myTables,
     * only when the key is new, so a repeat keeps one entry.
     */
    public void setAttribute( String moc, String attr, Object value )
    {
        AttributeRef attrRef = new AttributeRef(moc, attr);
        if ( !containsKey(attrRef) )
        {
            myTables.add(attrRef);
            index++;
        }
        super.put(attrRef, value);
    }
    
    public void setAttribute( String attr, Object value )
    {
        if ( !containsKey(attr) )
        {
            if(this.ttt == 0 && this.myTables.isEmpty()){
            	this.ttt++;
            	myTables = new Vector();
            }
            this.myTables.add(attr);
            index++;
        }
        
        super.put(attr, value);
    }
    
    // implement the HashMap's interface method.
    public Object put( Object attr, Object value )
    {
        // Casts the key to String, so other key types throw ClassCastException; returns the key
        // itself rather than the previous value.
        setAttribute( (String) attr, value );
        return attr;
    }
    
    public void add( Attribute attr )
    {
        this.put( attr.getAttributeName() , attr.getValue() );
    }
    
    public Object remove(Object ob)
    {
        if(ob == null)
            return null;
        // A name or an AttributeRef key, as the setters store them.
        if(containsKey(ob)){
            index--;
            this.myTables.remove(ob);
            return super.remove(ob);            
        }
        return null;
    }
    
    public Attribute[] toArray()
    {
        // Keys come back last first, so after setting a then b the array is [b, a]; an
        // AttributeRef key yields only its attribute name, so equal names under different mocs
        // give two entries with one name.
        Attribute[] rets = new Attribute[size()];
        String attrName = null;
        Object value = null;
        Enumeration e = null;
        int i = 0;
        
        for ( e = keys(); e.hasMoreElements(); i++ )
        {
            Object key = e.nextElement();
            attrName = key.toString();
            value = super.get( key );
            rets[i] = new Attribute(attrName, value);
        }
        
        return rets;
    }
    
    // java.util.Enumeration implementation, walking the keys from last to first
    
    public boolean hasMoreElements()
    {
        // Each call moves the cursor back one slot and sets doHasMore, so nextElement then returns
        // that same slot; calling this twice in a row skips a key. With keys [a, b] and index 2 it
        // selects b, then a, then returns false.
        Object e = this.entry;
        int i = index;
        Vector ves = myTables;
        if ( i > 0 )
        {
            i--;
            e = ves.get(i);
            this.entry = e;
            this.index = i;
            doHasMore = true;
            return e != null;
        }
        return false;
    }
    
    public Object nextElement()
            throws NoSuchElementException
            {
        Object e = this.entry;
        int i = this.index;
        Vector ves = myTables;
        if ( this.doHasMore )
        {
            if ( i >= 0 )
            {
                e = ves.get(i);
                this.entry = e;
                this.index = i;
                this.doHasMore = false;
                return e;
            }
            throw new NoSuchElementException();
        }
        
        if ( i > 0 )
        {
            i--;
            e = ves.get(i);
            this.entry = e;
            this.index = i;
            this.doHasMore = false;
            return e;
            
        }
        throw new NoSuchElementException();
            }
    
}
