package com.talletia.ums.n3common.api.pm;

import java.text.MessageFormat;

/**
 * Checked exception for performance-management calls. It carries a status code, an error message
 * and a debug message beside the standard message. Status defaults to ERROR unless a constructor
 * or setStatus changes it.
 */
public class PMException extends Exception {

    /**
     * status: success
     */
    public static final String SUCCESSFUAL = "0";

    /**
     * status: error
     */
    public static final String ERROR = "1";

    /**
     * status: not support
     */
    public static final String UNSUPPORTED = "3";

    /**
     * status: any data
     */
    protected Object anyData = null;

    /**
     * error message
     **/
    protected String errorMsg = null;

    /**
     * debug message
     */
    protected String debugMsg = null;

    /**
     * the excute status
     */
    protected String status = ERROR;

    /**
     * @see {@link Exception#Exception()}
     */
    public PMException() {
        super();
    }

    /**
     * @see {@link Exception#Exception(String)}
     * 
     * @param msg
     *            String
     */
    public PMException(String msg) {
        super(msg);
    }

    /**
     * Exception
     * 
     * @param fmt
     *            String
     * @param para
     *            ...
     */
    public PMException(String fmt, Object... para) {
        // The message is built by MessageFormat, so {0}, {1} and so on are replaced by para in
        // order, and a single quote in fmt starts quoted text. For example, "bad {0}" with "x"
        // gives "bad x".
        super(MessageFormat.format(fmt, para));
    }

    /**
     * @see {@link Exception#Exception(Throwable)}
     * 
     * @param th
     *            Throwable
     */
    public PMException(Throwable th) {
        super(th);
    }

    /**
     * @see {@link Exception#Exception(String, Throwable)}
     * 
     * @param th
     *            Throwable
     * @param msg
     *            String
     */
    public PMException(Throwable th, String msg) {
        super(msg, th);
    }

    /**
     * 
     * @param th
     *            Throwable
     * @param fmt
     *            String
     * @param para
     *            ...
     */
    public PMException(Throwable th, String fmt, Object... para) {
        super(MessageFormat.format(fmt, para), th);
    }

    /**
     * PMException
     * 
     * @param status
     *            String
     * @param errMsg
     *            String
     */
    public PMException(String status, String errMsg) {
        // Only the status constructors fill errorMsg and debugMsg. The other constructors leave
        // both null, so getErrorMsg returns null for those.
        super(errMsg);
        this.status = status;
        this.errorMsg = errMsg;
        // With no separate debug text, the error message is used as the debug message too.
        this.debugMsg = errMsg;
    }

    /**
     * PMException
     * 
     * @param status
     *            String
     * @param errMsg
     *            String
     * @param debugMsg
     *            String
     */
    public PMException(String status, String errMsg, String debugMsg) {
        super(errMsg);
        this.status = status;
        this.errorMsg = errMsg;
        this.debugMsg = debugMsg;
    }

    /**
     * 
     * @return Object
     */
    public Object getAnyData() {
        return anyData;
    }

    /**
     * 
     * @param anyData -
     * @see #PMException#getAnyData
     */
    public void setAnyData(Object anyData) {
        this.anyData = anyData;
    }

    /**
     * 
     * @return String
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @see #PMException#getErrorMsg
     * @param errorMsg String
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * @see #PMException#getDebugMsg
     * @return String
     */
    public String getDebugMsg() {
        // Falls back to the Throwable message when no debug text was set, so this getter returns
        // null only when both are null.
        if (this.debugMsg != null) {
            return this.debugMsg;
        }
        return this.getMessage();
    }

    /**
     * @see #PMException#getDebugMsg
     * @param debugMsg String
     */
    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }

    /**
     * @see #PMException#getStatus
     * @param status String
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @see #PMException#getStatus
     * @return String
     */
    public String getStatus() {
        return status;
    }
}
