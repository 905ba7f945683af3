/*
 * Holds a boolean parameter value that occupies four bytes. It parses text the same way as the
 * two-byte variant and reads a long from a byte buffer. It reports the value as TRUE/FALSE text, 0
 * or 1 numerically, T or F as a char, and a four-byte array.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public class Bool32ParaValue extends AbstractParaValue
{
	private static final long serialVersionUID = 377393130667754699L;

    String value = null;
	
	boolean bvalue=false;
	
	public Bool32ParaValue(String v) throws CLISException
	{
		// Accepts at most 32 characters. The value is true only for T or TRUE ignoring case, or
		// exactly 1, so 2 or 01 give false.
		if(v==null || v.length()>32)
			throw new CLISException(8460L);
		value=v;
		originValue=v;
		if (value.equalsIgnoreCase("T") || value.equalsIgnoreCase("TRUE") || value.equals("1"))
		{
			bvalue = true;
		}
	}
	
	public Bool32ParaValue(IParaDef paraDef, String v) throws CLISException
	{
		// Uses the same parsing, with the parameter's info and name added to the error.
		if(v==null || v.length()>32)
			throw new CLISException(8460L,new ErrorCodeException(MMLUsfConst.ERROR_CODE_FORMAT_PARSE_ERROR,"Bool32ParaValue",new String[]{paraDef.getInfo()+"( "+paraDef.getName()+" )", "TRUE or FALSE"}));
		value=v;
		originValue=v;
		if (value.equalsIgnoreCase("T") || value.equalsIgnoreCase("TRUE") || value.equals("1"))
		{
			bvalue = true;
		}
	}
	
	public Bool32ParaValue(IParaDef paraDef,byte[] buffer,boolean isintel,int curpos)throws CLISException
	{
	    // The value read is a long, and any non-zero value, for example 256, gives true.
	    long i=ParaValueFactory.getLong(buffer,isintel,curpos);
		if(i==Integer.parseInt("0")) bvalue=false;
		else bvalue=true;
		value = String.valueOf(bvalue);
		originValue=value;
	}
	
	public String toString()
	{
		return String.valueOf(bvalue).toUpperCase();
	}
	
	public byte[] getBytes(boolean isIntel)
	{
	    // The flag goes into the first byte only, and the other three stay zero.
	    byte[] bits=new byte[4];
		if(bvalue)
		{
			bits[0]=1;
		}
		return bits;
	}
	
	public byte getByte() throws CLISException
	{
		return (bvalue ? (byte) 1 : (byte) 0);
	}
	
	public short getShort() throws CLISException
	{
	    return (short) getByte();
	}
	
	public int getInt() throws CLISException
	{
	    return getByte();
	}
	
	public long getLong() throws CLISException
	{
	    return getByte();
	}
	
	public float getFloat() throws CLISException
	{
	    return getByte();
	}

	public double getDouble() throws CLISException
	{
	    return getByte();
	}

	public boolean getBoolean() throws CLISException
	{
		return bvalue;
	}
	
	public char getChar()throws CLISException
	{
		return (bvalue ? 'T' : 'F');
	}
	
	public int getByteLen()
	{
		return 4;
	}
	
	public String getShowValue()
	{
		return toString();
	}
}
