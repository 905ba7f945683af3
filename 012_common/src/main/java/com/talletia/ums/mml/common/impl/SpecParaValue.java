/*
 * Wraps one raw string as a parameter value. The string accessors (toString, getShowValue,
 * getShowUserValue, getResultValue, getOriginValue) all return that same text. Every numeric,
 * boolean and char getter returns zero or false, and the byte form is null with a length of zero.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;

/**
 * 该类用于改参数名和参数值在一起的指令，如lst mgi:symtype,一般地，symtype为readonly的
 */

public class SpecParaValue implements IParaValue {

	String v = null;

	/**
	 * @param v
	 *            the v
	 */
	public SpecParaValue(String v) {
		this.v = v;

	}

	/**
	 * To string string.
	 * 
	 * @return the string
	 */
	public String toString() {
		return v;
	}

	public String getShowValue() {
		return v;
	}

	public byte getByte() throws CLISException {
		return 0;
	}

	public short getShort() throws CLISException {
		return 0;
	}

	public int getInt() throws CLISException {
		return 0;
	}

	public long getLong() throws CLISException {
		return 0;
	}

	public float getFloat() throws CLISException {
		return 0;
	}

	public double getDouble() throws CLISException {
		return 0;
	}

	public boolean getBoolean() throws CLISException {
		return false;
	}

	public char getChar() throws CLISException {
		return 0;
	}

	public byte[] getBytes(boolean isIntel) {
		return null;
	}

	public int getByteLen() {
		return 0;
	}

	public String getShowUserValue() {
		return getShowValue();
	}

	/**
	 * Visibility is fixed at false, and setVisible below ignores its argument, so callers cannot
	 * change it.
	 */
	public boolean isVisible() {
		return false;
	}

	public void setVisible(boolean visible) {
	}

	public String getResultValue() {
		return getShowValue();
	}

	public String getOriginValue() {
		return v;
	}
}
