/*
 * Builds a string parameter value from the trimmed input and keeps the untrimmed text as its
 * origin value.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

public class StringTrimParaValue extends StringParaValue 
{
	private static final long serialVersionUID = 3036574978542109678L;
	/**
	 * 构造字符串参数值
	 * @param paraDef
	 * @param v
	 */
	public StringTrimParaValue(IParaDef paraDef, String v) throws CLISException 
	{
		// The superclass only sees the trimmed text; a null v throws here.
		super(paraDef, v.trim());
		this.originValue = v;
	}

}
