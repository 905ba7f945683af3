/*
 * Holds an integer parameter value, parsed either from text or from raw bytes via
 * ParaValueFactory. Text is checked against the definition's bounds and pattern. The value can be
 * read back as every numeric type. Text is kept as given in originValue and normalized in value.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class IntParaValue extends AbstractBaseParaValue {
	private static final long serialVersionUID = 436925556302321645L;
	String value = null;
	int ivalue = 0;
	long lvalue = 0;

	public IntParaValue(IParaDef pdf, String str) throws CLISException {
		// Bounds default to the full int range, and blank or missing bounds keep those defaults.
		// If the minimum is not a number, the catch also skips parsing the maximum, leaving it at
		// Integer.MAX_VALUE.
		int min = Integer.MIN_VALUE;
		int max = Integer.MAX_VALUE;
		String minStr = pdf.getMinValue();
		String maxStr = pdf.getMaxValue();
		try {
			if (minStr != null && !"".equals(minStr)) {
				min = Integer.parseInt(minStr);

			}

			if (maxStr != null && !"".equals(maxStr)) {
				max = Integer.parseInt(maxStr);

			}

		} catch (NumberFormatException ex) {
		}

		// Null text, or text over 16 characters, is rejected with the data-parse error, which
		// quotes the range, e.g. "[1,10]".
		if (str != null && str.length() <= 16) {
			value = str;
			originValue = str;
			try {
				// Parsing as long first lets text outside the int range, such as 3000000000, reach
				// the bounds check and get a range error instead of a parse error.
				lvalue = Long.parseLong(str);
			} catch (NumberFormatException ex) {
				throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
						"IntParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "Long" }));
			}
			if (lvalue < min || lvalue > max) {
				// Equal bounds give the fixed-value message. Otherwise both bounds are quoted,
				// e.g. min 1, max 10 and text 15 give code 8145 with 1 and 10.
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
			checkRegex(pdf, str);
			// The range check keeps the number within int bounds, so this parse succeeds. value is
			// rewritten, so "007" is stored as "7".
			ivalue = Integer.parseInt(str);
			value = String.valueOf(ivalue);
		} else {
			throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,
					"IntParaValue", new String[] { pdf.getInfo() + "( " + pdf.getName() + " )", "[" + min + "," + max
							+ "]" }));
		}
	}

	public IntParaValue(IParaDef pdf, byte[] bytes, boolean isIntel, int start) throws CLISException {
		// Values read from bytes get no bounds or pattern check.
		ivalue = ParaValueFactory.getInt(bytes, isIntel, start);
		value = String.valueOf(ivalue);
		originValue = value;
	}

	public String toString() {
		return value;
	}

	public byte[] getBytes(boolean isIntel) {
		return ParaValueFactory.getInt(ivalue, isIntel);
	}

	public byte getByte() throws CLISException {
		// Narrowing keeps the low bits, so 300 becomes 44 as a byte.
		return (byte) getInt();
	}

	public short getShort() throws CLISException {
		return (short) getInt();
	}

	public int getInt() throws CLISException {

		return ivalue;
	}

	public long getLong() throws CLISException {
		return getInt();
	}

	public float getFloat() throws CLISException {
		return getInt();
	}

	public double getDouble() throws CLISException {
		return getInt();
	}

	public boolean getBoolean() throws CLISException {
		throw new CLISException(8468L);
	}

	public char getChar() throws CLISException {
		throw new CLISException(8468L);

	}

	public int getByteLen() {
		return 2;
	}

	public String getShowValue() {
		return this.toString();
	}
}
