/*
 * Install exception for database steps that can also carry an integer error code.
 */
package com.talletia.ums.uif.api.stepplugin.service.db;

import com.talletia.ums.uif.api.InstallException;

public class DBInstallException extends InstallException {

    private static final long serialVersionUID = 2279877345425806204L;

    private int errorCode;

    public DBInstallException() {
        super();
    }
    
    /**
     * @param e
     */
    public DBInstallException(Throwable e) {
        super(e);
    }

    /**
     * @param message
     */
    public DBInstallException(String message) {
        super(message);
    }

    /**
     * @param e
     * @param errCode
     */
    public DBInstallException(Throwable e, int errCode) {
        // This is the only constructor that sets errorCode; an exception built any other way
        // reports 0 from getErrorCode.
        super(e);
        this.errorCode = errCode;
    }

    /**
     * @param m
     * @param e
     */
    public DBInstallException(String m, Throwable e) {
        super(m, e);
    }

    public int getErrorCode() {
        return errorCode;
    }

}
