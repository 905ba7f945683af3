/*
 * Adds byte level constants to the write request: REQUEST is 1, SESSION is 2 and APPLICATION is 3.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public interface ISysParaCmdRequest extends ICmdWriteRequest {
    public static final byte APPLICATION = 3;
    public static final byte SESSION = 2;
    public static final byte REQUEST = 1;
}
