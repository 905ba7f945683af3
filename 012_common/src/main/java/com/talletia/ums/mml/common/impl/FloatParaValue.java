/*
 * Holds a decimal parameter value that the constructor checks before keeping it as text, double
 * and float. Bounds come from the definition's min and max and default to plus or minus
 * Float.MAX_VALUE. The text is checked for length and exponent, parsed as a double, range-checked,
 * matched against the definition's regex, and finally parsed as a float. The numeric getters all
 * derive from the float, while getBytes and toString use the text.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class FloatParaValue extends AbstractBaseParaValue {
	private static final long serialVersionUID = 4923658761682740844L;
	String value = null;

	float fvalue = 0f;

	double dvalue = 0d;

	public FloatParaValue(IParaDef paraDef, String v) throws CLISException {
		double min = (-Float.MAX_VALUE);
		double max = Float.MAX_VALUE;

		String minValue = paraDef.getMinValue();
		String maxValue = paraDef.getMaxValue();

		// If the minimum fails to parse, the maximum is never read, so both bounds stay at their
		// defaults.
		try
		{
		    if(minValue != null && !"".equals(minValue)){
                min = Double.parseDouble(minValue);
            }
		    if(maxValue != null&& !"".equals(maxValue)){
		        max = Double.parseDouble(maxValue);
		    }
		}catch(NumberFormatException e)
		{
		}
		// Rejects null, text longer than 32 characters, and exponent notation; an E at position 0
		// passes this test but then fails the double parse.
		if (v == null || v.length()>32 || v.indexOf("E")>0 || v.indexOf("e")>0) {
			throw new CLISException(8460L,
					new ErrorCodeException(MMLUsfConst.ERROR_CODE_DATA_PARSE_ERROR,"FloatParaValue",new String[]{paraDef.getInfo() + "( " + paraDef.getName() + " )", "[" + min + "," + max + "]"}));
		}		

		value = v;
		originValue = v;

		try
		{
		    this.dvalue = Double.parseDouble(v);
		}catch(NumberFormatException e)
		{
		    throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,"FloatParaValue",new String[]{paraDef.getInfo() + "( " + paraDef.getName() + " )", "Double"}));
		}

		// Equal bounds produce the fixed-value message 8147 with the single allowed value;
		// otherwise message 8145 is used with both bounds.
		if(dvalue<min || dvalue>max)
		{
		    if(min==max){
		        CLISException e = new CLISException(8472L,
		                new ErrorCodeException(8147,"ERROR_DATAVALUECHECKKEY_FIXED",
		                        new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )",v,String.valueOf(min)}));
		        throw e;
		    }
		    else{
		        CLISException e = new CLISException(8472L,
		                new ErrorCodeException(8145,"ERROR_DATAVALUECHECKKEY",
		                        new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )",v,String.valueOf(min),String.valueOf(max)}));
		        throw e;
		    }
		}

		checkRegex(paraDef, v);
		// The range check used the double, so the stored float may round, e.g. 0.1 becomes about
		// 0.100000001.
		fvalue = Float.parseFloat(v);
	}

	public String toString() {
		return value;
	}

	/**
	 * getBytes
	 * 
	 * @return byte[]
	 */
	public byte[] getBytes(boolean isIntel) {
		return this.value.getBytes();
	}

	/**
	 * getByte
	 * 
	 * @return byte
	 * @throws CLISException
	 */
	public byte getByte() throws CLISException {
		// The integer getters truncate the float toward zero, e.g. 3.9 gives 3.
		return (byte) getFloat();
	}

	/**
	 * getShort
	 * 
	 * @return short
	 * @throws CLISException
	 */
	public short getShort() throws CLISException {
		return (short) getFloat();
	}

	/**
	 * getInt
	 * 
	 * @return int
	 * @throws CLISException
	 */
	public int getInt() throws CLISException {
		return (int) getFloat();
	}

	/**
	 * getLong
	 * 
	 * @return long
	 * @throws CLISException
	 */
	public long getLong() throws CLISException {
		return (long) getFloat();
	}

	/**
	 * getFloat
	 * 
	 * @return float
	 * @throws CLISException
	 */
	public float getFloat() throws CLISException {
		return this.fvalue;
	}

	/**
	 * getDouble
	 * 
	 * @return double
	 * @throws CLISException
	 */
	public double getDouble() throws CLISException {
		// Widens the float, not dvalue, so an input of 0.1 returns about 0.10000000149.
		return getFloat();
	}

	/**
	 * getBoolean
	 * 
	 * @return boolean
	 * @throws CLISException
	 */
	public boolean getBoolean() throws CLISException {
		throw new CLISException(8468L);
	}

	/**
	 * getChar
	 * 
	 * @return char
	 * @throws CLISException
	 */
	public char getChar() throws CLISException {
		throw new CLISException(8468L);
	}

	/**
	 * 返回参数的字节长度，如果该参数不是定长，则抛UnsupportedOperationException异常
	 * 
	 * @return int
	 */
	public int getByteLen() {
		throw new UnsupportedOperationException();
	}
	
	public String getShowValue(){
		return toString();
	}

}
