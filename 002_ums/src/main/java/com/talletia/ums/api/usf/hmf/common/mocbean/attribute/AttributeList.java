/*
 * Keeps attribute values in a HashMap and also records each newly inserted key in a Vector, so
 * keys can be walked in the order they were recorded rather than in hash order. Keys are either
 * plain names or AttributeRef pairs. index counts the recorded keys and also serves as the cursor
 * of the class's own Enumeration. keys() serves that enumeration from a clone, so this object's
 * cursor stays where it was. toArray joins the map values with the recorded keys to build
 * Attribute objects.
 */
package com.talletia.ums.api.usf.hmf.common.mocbean.attribute;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

public class AttributeList extends HashMap implements Enumeration, Serializable {

	/**
	 * Keys in the order they were first put; the enumeration reads them from the end back toward
	 * position 0.
	 */
	private Vector myTables; 
	
    private Object entry = null;
	
    private int index = 0;
    
    boolean doHasMore = false;
    
    private int ttt = 0;
	
	public AttributeList() {
		myTables = new Vector(10);
	}
	
	public Enumeration keys() {
		return (Enumeration) clone();
	}

	public Object getAttribute(String moc, String attr) {
		AttributeRef attrRef = new AttributeRef(moc, attr);
		return super.get(attrRef);
	}

	public Object getAttribute(String attr) {
		return super.get(attr);
	}

	public void setAttribute(String moc, String attr, Object value) {
		AttributeRef attrRef = new AttributeRef(moc, attr);
		// As in the single-name overload, the name is appended only when the key is new.
		if (!super.containsKey(attrRef)) {
			// the key is recorded; it prints as attr
			myTables.add(attrRef);
			index++;
		}
		super.put(attrRef, value);
	}
	
	public void setAttribute(String attr, Object value) {
		if( !super.containsKey(attr) )	//如果先前不存在key，则加入到myTables中
		{
			// The first new single-name key swaps in an empty Vector and sets index to 0, so keys
			// recorded earlier by the two-name overload leave the list but stay in the map.
			if(ttt == 0){
				ttt++;	//首次使用后不再初始化，而是直接添加元素
				myTables = new Vector();
				index = 0;
			}
			myTables.add(attr);
            index++;
		}
		super.put(attr, value);
	}

	/**
	 * Sends every map put through setAttribute so the key list stays in step with the map; the key
	 * must be a String, and the key itself is returned, not the previous value.
	 */
	public Object put(Object attr, Object value) {
		setAttribute((String) attr, value);
		return attr;
	}

	public void add(Attribute attr) {
		put(attr.getAttributeName(), attr.getValue());
	}

	public Object remove(Object ob) {
		if (ob == null)
			return null;

		if (super.containsKey(ob)) {
			index--;
			myTables.remove(ob);
			return super.remove(ob);
		}
		return null;
	}
	
	public Attribute[] toArray(){
		Attribute[] rets = new Attribute[super.size()];
		String attrName = null;
		Object value = null;
		Enumeration e = null;
		int i = 0;
		e = keys();
		while(e.hasMoreElements()){
			Object key = e.nextElement();
			attrName = key.toString();
			value = super.get(key);
			rets[i] = new Attribute(attrName, value);
			i++;
		}
		return rets;
	}

	/**
	 * hasMoreElements moves the cursor ahead: with keys a, b, c (index 3) it loads c and sets
	 * index to 2, and nextElement then returns c without moving again. Keys therefore come out
	 * newest first, and the walk ends once index reaches 0.
	 */
	public boolean hasMoreElements() {
		Object e = entry;
		int i = index;
		Vector ves = myTables;
		if (i > 0) {
            e=ves.get(--i);
			entry=e;
			index = i;
			doHasMore = true;
			return e!=null;
		}
		return false;
	}

	public Object nextElement() throws NoSuchElementException {
		Object e = entry;
		int i = index;
		Vector ves = myTables;
		if ( doHasMore) {
			if (i >= 0) {
                e=ves.get(i);
                entry=e;
				index = i;
				doHasMore = false;
				return e;
			}else{
				throw new NoSuchElementException();
			}
		}else if (i > 0) {
            e=ves.get(--i);
            entry=e;
			index = i;
			doHasMore = false;
			return e;
		} else
			throw new NoSuchElementException();
	}
}
