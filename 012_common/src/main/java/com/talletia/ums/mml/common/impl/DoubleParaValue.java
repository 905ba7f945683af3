/*
 * Parses a decimal string into a double and checks it against the definition's optional min and
 * max. The text is kept as given for display and byte output, while dvalue feeds the numeric
 * getters.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class DoubleParaValue extends AbstractBaseParaValue 
{
    private static final long serialVersionUID = -2840652722573173284L;
    String value = null;

	double dvalue = 0;

    public DoubleParaValue(IParaDef paraDef, String v) throws CLISException {
		// The range is open by default, and each bound applies only when the definition gives one.
		double min = -Double.MAX_VALUE;
		double max = Double.MAX_VALUE;

        String minValue = paraDef.getMinValue();
        String maxValue = paraDef.getMaxValue();

        // Both bounds share one try, so an unparsable min also leaves max at Double.MAX_VALUE.
        try {
            if ((minValue != null) && !"".equals(minValue)) {
				min = Double.parseDouble(minValue);
			}

            if ((maxValue != null) && !"".equals(maxValue)) {
				max = Double.parseDouble(maxValue);
			}
		} catch (NumberFormatException e) {
			// 如果设置的 Double 无法解析，则不进行比较
		}

        // Rejects null, text longer than 64 characters, and any E or e after the first character,
        // so exponent notation such as 1E5 is refused. The message cites the effective range.
        if ((v == null) || (v.length() > 64)||(v.indexOf("E")>0)||(v.indexOf("e")>0)) {           
            throw new CLISException(8460L,
                            new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR, "DoubleParaValue", new String[] {
                                paraDef.getInfo() + "( " + paraDef.getName() + " )", "[" + min + "," + max + "]" }));
        }

        checkRegex(paraDef, v);

		this.value = v;
        // The text is stored before conversion, so toString returns it unchanged: "1.50" stays
        // "1.50".
        this.originValue = v;
		
		try {
			dvalue = Double.parseDouble(v);
		} catch (NumberFormatException e) {
            throw new CLISException(8460L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR, "DoubleParaValue", new String[] {
                    paraDef.getInfo() + "( " + paraDef.getName() + " )", "Double" }));
		}	
	
        if (dvalue < min || dvalue > max) {
            // Equal bounds give the fixed-value error, for example min=max=5 with "6" gives 8147.
            // Otherwise the range error is used, for example [0,10] with "11" gives 8145.
            if (min == max) {
                ErrorCodeException e1 = new ErrorCodeException(8147, "ERROR_DATAVALUECHECKKEY_FIXED", new String[] {
                        paraDef.getInfo() + "( " + paraDef.getName() + " )", v, String.valueOf(min) });
                CLISException e = new CLISException(8472L, e1);
                throw e;
            } else {
                ErrorCodeException e1 = new ErrorCodeException(8145, "ERROR_DATAVALUECHECKKEY", new String[] {
                        paraDef.getInfo() + "( " + paraDef.getName() + " )", v, String.valueOf(min), String.valueOf(max) });
                CLISException e = new CLISException(8472L, e1);
                throw e;
            }
		}
	}

	public String toString() {
		return value;
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue#getBytes(boolean)
     */
	public byte[] getBytes(boolean isIntel) {
		// Encodes the original text with the platform default charset.
		return value.getBytes();
	}

	public byte getByte() throws CLISException {
		// Narrowing goes through int, so 3.9 gives 3 and 300.0 gives (byte) 44.
		return (byte) this.getDouble();
	};

	public short getShort() throws CLISException {
		return (short) this.getDouble();
	};

	public int getInt() throws CLISException {
		return (int) this.getDouble();
	};

	public long getLong() throws CLISException {
		return (long) this.getDouble();
	};
	
	public float getFloat() throws CLISException {
		return (float) this.getDouble();
	}

	public double getDouble() throws CLISException {
		return this.dvalue;
	}
    
	public boolean getBoolean() throws CLISException {
        throw new CLISException(8468L);
	}
	
	public char getChar() throws CLISException {
        throw new CLISException(8468L);
	}

	public int getByteLen() {
		// Always throws, so ComplexParaValue.getByteLen fails when a double sub-value is in its
		// map.
		throw new UnsupportedOperationException();
	}

	public String getShowValue() {
		return toString();
	}
}
