/*
 * Holds one result row as three typed arrays: doubles, strings and longs. Until a cell is written,
 * double cells hold Double.MAX_VALUE, long cells hold Long.MIN_VALUE and string cells hold null.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

public class PmResultRow implements Serializable{

	private static final long serialVersionUID = 1L;
	protected double[] doubleData = null;

	public double[] getDoubleData() {
		return doubleData;
	}

	protected String[] stringData = null;

	public String[] getStringData() {
		return stringData;
	}

	protected long[] longData = null;

	public long[] getLongData() {
		return longData;
	}

	/**
	 * Any length of 0 or less leaves that array null, so its getter returns null. For example, (3,
	 * 0, 2) gives three MAX_VALUE doubles, a null string array and two MIN_VALUE longs.
	 */
	protected PmResultRow(int doubleLength, int stringLength, int longLength) {

		if (doubleLength > 0) {
			doubleData = new double[doubleLength];
			for (int i = 0; i < doubleLength; i++) {
				doubleData[i] = Double.MAX_VALUE;
			}
		}

		if (stringLength > 0) {
			stringData = new String[stringLength];
		}

		if (longLength > 0) {
			longData = new long[longLength];
			for (int i = 0; i < longLength; i++) {
				longData[i] = Long.MIN_VALUE;
			}
		}
	}
}
