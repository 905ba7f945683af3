/*
 * Carries an error code from MmlTaskErrorCode, plus an optional cause, business code, debug text
 * and message arguments. Each of its twelve constructors passes its arguments unchanged, in the
 * same order, to the matching ErrorCodeException constructor, and the class adds no state.
 */
package com.talletia.ums.common.mml.common.timetask;

import com.talletia.ums.uep.api.util.ErrorCodeException;

public class MmlTaskException extends ErrorCodeException {
    public MmlTaskException(int nErrorCode, String strDebugInfo) {
        super(nErrorCode, strDebugInfo);
    }

    public MmlTaskException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    public MmlTaskException(int errorCode, String errorDebugInfo, String[] args) {
        super(errorCode, errorDebugInfo, args);
    }

    /**
     * With a null third argument, this constructor and the next both apply, so the call does not
     * compile unless the null is cast to String or String[].
     */
    public MmlTaskException(Throwable cause, int errorCode, String[] errorDebugInfo) {
        super(cause, errorCode,errorDebugInfo);
    }
    public MmlTaskException(Throwable cause, int errorCode, String debugInfo) {
        super(cause, errorCode, debugInfo);
    }

    /**
     * The business code comes before the error code, and both are int, so swapping them still
     * compiles.
     */
    public MmlTaskException(int businessCode, int errorCode, String debugInfo) {
        super(businessCode, errorCode,debugInfo);
    }

    public MmlTaskException(Throwable cause, int businessCode, int errorCode) {
        super(cause, businessCode, errorCode);
    }

    public MmlTaskException(Throwable cause, int errorCode, String debugInfo, String[] args) {
        super(cause, errorCode, debugInfo, args);
    }

    public MmlTaskException(int businessCode, int errorCode, String debugInfo, String[] args) {
        super(businessCode, errorCode, debugInfo, args);
    }

    /**
     * A null last argument is ambiguous between this constructor and the next for the same reason.
     */
    public MmlTaskException(Throwable cause, int businessCode, int errorCode, String[] args) {
        super(cause, businessCode, errorCode, args);
    }

    public MmlTaskException(Throwable cause, int businessCode, int errorCode, String debugInfo) {
        super(cause, businessCode, errorCode, debugInfo);
    }

    public MmlTaskException(Throwable cause, int businessCode, int errorCode, String debugInfo, String[] args) {
        super(cause, businessCode, errorCode, debugInfo, args);
    }
}
