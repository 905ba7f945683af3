/*
 * Holds a long parameter value, parsed either from text or from raw bytes via ParaValueFactory.
 * Text is checked against the definition's bounds and pattern. The value converts to the other
 * numeric types by casting. A protected no-argument constructor, together with the two init
 * methods, lets a subclass fill value and lvalue later from text; init checks length and number
 * format but not bounds or pattern.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class LongParaValue extends AbstractBaseParaValue {
	private static final long serialVersionUID = 7992488094853379868L;
	protected String value = null;
	long lvalue = 0;

	protected LongParaValue() {

	}

	public LongParaValue(IParaDef pdf, String str) throws CLISException {
		// Unlike IntParaValue, originValue takes the raw text before any check, not the normalized
		// form.
		originValue = str;
		// Missing or blank bounds keep the full long range. An unparsable minimum also skips the
		// maximum, leaving it at Long.MAX_VALUE.
		long min = Long.MIN_VALUE;
		long max = Long.MAX_VALUE;
		String minStr = pdf.getMinValue();
		String maxStr = pdf.getMaxValue();
		try {
			if (minStr != null && !"".equals(minStr)) {
				min = Long.parseLong(minStr);

			}

			if (maxStr != null && !"".equals(maxStr)) {
				max = Long.parseLong(maxStr);

			}

		} catch (NumberFormatException ex) {
		}

		// Up to 32 characters pass this test, but Long.parseLong still rejects numbers beyond the
		// long range, such as 9223372036854775808, with the type-parse error.
		if (str != null && str.length() <= 32) {
			value = str;
			try {
				lvalue = Long.parseLong(str);
				value = String.valueOf(lvalue);
			} catch (NumberFormatException ex) {
				throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
						"LongParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "Long" }));
			}
			// The pattern is checked before the bounds here, so a pattern failure, if checkRegex
			// raises one, comes ahead of the range error.
			checkRegex(pdf, str);
			if (lvalue < min || lvalue > max) {
				// Equal bounds produce the fixed-value message. Otherwise both bounds are quoted,
				// e.g. min 0, max 100 and text 250 give code 8145.
				if (min == max) {
					throw new CLISException(
							8472L,
							new ErrorCodeException(8147,
									"ERROR_DATAVALUECHECKKEY_FIXED", new String[] {
											pdf.getInfo() + "( " + pdf.getName() + " )", str, String.valueOf(min) }));
				} else {
					throw new CLISException(
							8472L,
							new ErrorCodeException(8145, "ERROR_DATAVALUECHECKKEY", new String[] {
									pdf.getInfo() + "( " + pdf.getName() + " )", str, String.valueOf(min),
									String.valueOf(max) }));
				}

			}

		} else {
			throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,
					"LongParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "[" + min + "," + max
							+ "]" }));
		}
	}

	public LongParaValue(IParaDef pdf, byte[] bytes, boolean isIntel, int start) throws CLISException {
		lvalue = ParaValueFactory.getLong(bytes, isIntel, start);
		value = String.valueOf(lvalue);
		originValue = value;
	}

	public String toString() {
		return value;
	}

	public byte[] getBytes(boolean isIntel) {
		return ParaValueFactory.getLong(lvalue, isIntel);
	}

	public byte getByte() throws CLISException {
		return (byte) getLong();
	}

	public short getShort() throws CLISException {
		return (short) getLong();
	}

	public int getInt() throws CLISException {
		// Casting keeps the low 32 bits, so 4294967297 becomes 1.
		return (int) getLong();
	}

	public long getLong() throws CLISException {
		return lvalue;
	}

	public float getFloat() throws CLISException {
		return getLong();
	}

	public double getDouble() throws CLISException {
		return getLong();
	}

	public boolean getBoolean() throws CLISException {
		throw new CLISException(8468L);
	}

	public char getChar() throws CLISException {
		throw new CLISException(8468L);
	}

	/**
	 * Checks length and number format only. A parse failure raises 8460 wrapping the
	 * NumberFormatException, and null or overlong text raises a bare 8460.
	 */
	protected void init(String str) throws CLISException {
		if (str != null && str.length() <= 32) {
			value = str;
			try {
				lvalue = Long.parseLong(str);
				value = String.valueOf(lvalue);
			} catch (NumberFormatException ex) {
				throw new CLISException(8460L, new ErrorCodeException(ex, MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR));
			}
		} else {
			throw new CLISException(8460L);
		}
	}

	/**
	 * Works like init(String), but errors carry the definition's info and name, and overlong text
	 * gets the type-parse error as well.
	 */
	protected void init(IParaDef pdf, String str) throws CLISException {
		if (str != null && str.length() <= 32) {
			value = str;
			try {
				lvalue = Long.parseLong(str);
				value = String.valueOf(lvalue);
			} catch (NumberFormatException ex) {
				throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
						"LongParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "Long" }));
			}

		} else {
			throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
					"LongParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "Long" }));
		}
	}

	public int getByteLen() {
		return 4;
	}

	public String getShowValue() {
		return this.toString();
	}

}
