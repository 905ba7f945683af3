package com.talletia.ums.n3common.api.pm.data;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Named values that together identify a performance job, kept in the order they were put.
 */
public class NameAndValue implements Serializable {

	/**
	 * Insertion order is kept for toString. Putting a name again replaces its value but keeps its
	 * first place.
	 */
	private LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void putValue(String name, String value) {
		values.put(name, value);
	}

	public void putValue(String name, int value) {
		values.put(name, Integer.valueOf(value));
	}

	public Object getValue(String name) {
		return values.get(name);
	}

	public String toString() {
		return values.toString();
	}
}
