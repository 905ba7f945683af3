/*
 * Records the raw string, then always throws 8468, so construction never completes; the remaining
 * methods return fixed results: null bytes, length 4.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

public class DurationParaValue extends DateFormatParaValue
{
    /**
     * 
     * 序列化标识
     */
    private static final long serialVersionUID = -7139978955320579485L;

    public DurationParaValue(String v) throws CLISException {
		this.originValue = v;
		throw new CLISException(8468L);
	}

	public byte[] getBytes(boolean isIntel) {
		return null;
	}

	public int getByteLen() {
		return 4;
	}

	public String getShowValue() {
		return toString();
	}
}
