/*
 * Serializable pair of a display name and an int value, with two spare ints and an optional
 * serializable payload. toString shows only the name.
 */
package com.talletia.ums.an.uni.framework.common;

import java.io.Serializable;

public class SimpleObj implements Serializable {

	public String name;
	public int value;
	public int value2;
	public int value3;

	public Serializable obj;

    public SimpleObj() {
    }
    
    public SimpleObj(String name, int value) {
        this.name = name;
        this.value = value;
    }
    
    public SimpleObj(String name, Serializable obj) {
        this.name = name;
        this.obj = obj;
    }

    public String toString() {
        return this.name;
    }

    /**
     * Equality compares only value, so "a",1 equals "b",1; the argument must be a SimpleObj or the
     * cast throws.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (value == ((SimpleObj) other).value) {
            return true;
        }
        return false;
    }

    /**
     * Uses value alone, matching equals.
     */
    public int hashCode() {
        return value;
    }
}
