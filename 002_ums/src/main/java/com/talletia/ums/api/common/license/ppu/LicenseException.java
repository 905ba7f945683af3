/*
 * Pairs an error code with a message or a cause, passed straight to ErrorCodeException.
 */
package com.talletia.ums.api.common.license.ppu;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * 许可证服务的异常类，携带错误码。
 */
public class LicenseException extends ErrorCodeException {

    private static final long serialVersionUID = -6441276003812215479L;

    public LicenseException(int errCode, String message) {
        super(errCode, message);
    }

    /**
     * Argument order differs here: cause first, code second.
     */
    public LicenseException(Throwable cause, int errCode) {
        super(cause, errCode);
    }
}
