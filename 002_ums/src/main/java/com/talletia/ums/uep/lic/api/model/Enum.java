/*
 * Provides a typed enumeration base: each constant is stored in a static registry keyed by the
 * class passed in and its name. valueOf looks constants up there, and readResolve swaps a
 * deserialized copy for the registered instance. Equality and ordering depend only on the runtime
 * class and the name.
 */
package com.talletia.ums.uep.lic.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> Title: Enum</p>
 * <p> Description: 枚举</p>
 */
public abstract class Enum implements Serializable, Comparable { 

	/**
	 * Maps a class to its own map of name to constant; writes are synchronized on this map.
	 */
	private static final Map genus = new HashMap();
	
	public final String name;
	public final String comment;
	
	protected Enum(Class cls, String name) {
		this(cls, name, null);
	}
	
	protected Enum(Class cls, String name, String comment) {
		if(name == null)
			throw new IllegalArgumentException("!!!ENUM NAME MUST NOT BE NULL!!!");
		this.name = name;
		this.comment = comment;
		synchronized(genus) {
			Map spec = (Map) genus.get(cls);
			if(spec == null)
				genus.put(cls, spec = new HashMap());
			// A later constant with the same name for the same class replaces the earlier one
			// here.
			spec.put(name, this);
		}
	}
	
	protected static final Enum valueOf(Class cls, String name) {
		
		Map map = (Map) genus.get(cls);
		return map != null ? (Enum) map.get(name) : null;
	}
	
	public final boolean isA(Enum e) {
		
		return equals(e);
	}
	
	public final boolean isIn(Enum[] es) {
		
		for(int i = 0; i < es.length; i++)
			if(equals(es[i]))
				return true;
		return false;
	}
	
	public final boolean isIn(List list) {
		
		return isIn(Enum[].class.cast(list.toArray(new Enum[list.size()])));
	}
	
	public final boolean equals(Object o) {
		
		return compareTo(o) == 0;
	}
	
	public final int hashCode() {
		
		return name == null ? 0: getClass().hashCode() * 31 + name.hashCode();
	}
	
	public final String toString() {
		
		return comment != null ? comment: name;
	}

	@Override
	public int compareTo(Object o) {
		
		// Null, or an object that is not an instance of this runtime class, gives -1, so equals
		// returns false for it.
		if(o == null || !getClass().isInstance(o))
			return -1;
		Enum e = Enum.class.cast(o);
		return name.compareTo(e.name);
	}
	
	protected final Object readResolve() {
		
		// Walks up from the runtime class while it is still an Enum type and returns the first
		// registered constant with this name; if there is none, deserialization fails.
		for(Class cls = getClass(); Enum.class.isAssignableFrom(cls); cls = cls.getSuperclass()) {
			Object o = valueOf(cls, name);
			if(o != null)
				return o;
		}
		throw new UnsupportedOperationException();
	}
}
