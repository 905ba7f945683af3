/*
 * Exception carrying an error code, an optional level, a message and a parameter array, all passed
 * on to the superclass; constructors without a code pass 0. Code 0 is treated as "no code": the
 * display, detail and level getters then skip the superclass values and return an empty string or
 * -1, and getDisplayInfo shows only the message.
 */
package com.talletia.ums.uep.api.pfl.embmml;

import com.talletia.ums.uep.api.util.ErrorCodeException;

public class CliframeException extends ErrorCodeException {
    public CliframeException(String msg, Throwable cause) {
        super(cause, 0, msg);
    }

    public CliframeException(String message, Throwable cause,
                             String[] paramArray) {
        super(cause, 0, message, paramArray);
    }

    public CliframeException(int errorCode, String msg, Throwable cause) {
        super(cause, errorCode, msg);
    }

    public CliframeException(int errorCode, String message, Throwable cause,
                             String[] paramArray) {
        super(cause, errorCode, message, paramArray);
    }

    public CliframeException(String msg) {
        super(0, msg);
    }

    public CliframeException(Throwable cause) {
        super(cause, 0);
    }

    public CliframeException(Throwable cause, String[] paramArray) {
        super(cause, 0, paramArray);
    }

    /**
     * The cast selects the same int-and-String super constructor used above, here with a null
     * message.
     */
    public CliframeException() {
        super(0, (String) null);
    }

    public CliframeException(int errorCode, Throwable cause) {
        super(cause, errorCode);
    }

    public CliframeException(int errorCode, Throwable cause,
                             String[] paramArray) {
        super(cause, errorCode, paramArray);
    }

    public CliframeException(int errorCode) {
        super(errorCode, null);
    }

    public CliframeException(int errorCode, String msg) {
        super(errorCode, msg);
    }

    public CliframeException(int errorLevel, int errorCode, String message) {
        super(errorLevel, errorCode, message, null);
    }

    public CliframeException(int errorLevel, int errorCode, Throwable cause) {
        super(cause, errorLevel, errorCode);
    }

    public CliframeException(int errorLevel, int errorCode, Throwable cause,
                             String[] paramArray) {
        super(cause, errorLevel, errorCode, paramArray);
    }

    public CliframeException(int errorLevel, int errorCode, String message,
                             String[] paramArray) {
        super(errorLevel, errorCode, message, paramArray);
    }

    public CliframeException(int errorLevel, int errorCode, Throwable cause,
                             String message, String[] paramArray) {
        super(cause, errorLevel, errorCode, message, paramArray);
    }

    /**
     * Joins the superclass display text, taken only for a non-zero code, and the message with a
     * colon. E.g. code 0 with message "busy" gives "busy"; a non-zero code with a null message
     * gives only the display text; code 0 with a null or empty message gives "".
     */
    public String getDisplayInfo() {
        StringBuffer buffer = new StringBuffer();

        if (this.getErrorCode() != 0) {
            buffer.append(super.getDisplayText());
        }
        if (this.getMessage() != null && this.getMessage().length() != 0) {
            if (buffer.length() > 0) {
                buffer.append(":");
            }
            buffer.append(this.getMessage());
        }
        return buffer.toString();
    }

    public String getDisplayText() {
        if (this.getErrorCode() != 0) {
            return super.getDisplayText();
        }
        return "";
    }

    /**
     * Returns an empty string, not null, when the code is 0.
     */
    public String getDetailText() {
        if (this.getErrorCode() != 0) {
            return super.getDetailText();
        }
        return "";
    }

    /**
     * -1 is returned in place of the superclass level whenever the code is 0.
     */
    public int getErrorLevel() {
        if (this.getErrorCode() != 0) {
            return super.getErrorLevel();
        }
        return -1;
    }

}
