/*
 * Rejects a null or empty string by throwing CLISException with code 19559; validCheck only
 * delegates to NULLCheck and adds no check of its own.
 */
package com.talletia.ums.common.mml.common.route;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

public class CommonUtil {

    public static void validCheck(String value) throws CLISException {
        NULLCheck(value);
    }
    
    public static void NULLCheck(String value) throws CLISException {
        if (value != null && !value.equals(""))
            return;
        throw new CLISException(19559L);
    }

}
