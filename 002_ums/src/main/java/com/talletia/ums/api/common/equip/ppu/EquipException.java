package com.talletia.ums.api.common.equip.ppu;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * 设备管理的异常类。
 */
public class EquipException extends ErrorCodeException
{
    private static final long serialVersionUID = -1283604539931062719L;

    /**
     * Carries no specific error code, so the display text is that of the unknown error code.
     */
    public EquipException(String message)
    {
        // The message is passed on unchanged alongside the code.
        super(UNKNOWN_ERROR_CODE, message);
    }
}
