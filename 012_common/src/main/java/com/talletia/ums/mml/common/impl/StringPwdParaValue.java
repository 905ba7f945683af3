package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

/**
 * Password-valued string parameter whose displayed form hides the characters and keeps only the
 * length.
 */
public class StringPwdParaValue extends StringParaValue 
{
	private static final long serialVersionUID = -1227402099301562799L;

	/**
	* @param paraDef	  Parameter name interface
	* @param v            Parameter Value 
	 */
	public StringPwdParaValue(IParaDef paraDef, String v) throws CLISException 
	{
		super(paraDef, v);
	}

	/**
	 * Parameter Value masked for display
	 * @return one '*' per character of the value, or "" when empty
	 */
	public String getShowValue() 
	{
		String s = this.toString();
		int size = 0;
		if (s != null) 
		{
			size = s.length();
		}

		// The mask has exactly one '*' per character, so "abc" shows as "***"; a null or empty
		// value shows as "".
		if (size > 0) 
		{
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < size; i++) 
			{
				result.append('*');
			}
			return result.toString();
		} 
		else 
			return "";
	}

}
