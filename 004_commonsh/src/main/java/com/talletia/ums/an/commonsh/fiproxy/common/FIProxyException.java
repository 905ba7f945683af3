package com.talletia.ums.an.commonsh.fiproxy.common;

import com.talletia.ums.an.commonsh.app.CommonAppException;

/**
 * Error of an FI proxy handler on the server: the error code and its detail text travel to the
 * client as the cause of the FIException.
 */
public class FIProxyException extends CommonAppException
{
    public FIProxyException(final int errorCode, final String msg)
    {
        // FIProxyConfBase reads these back through getErrorCode and getErrorDetail.
        super(errorCode, msg);
    }
}
