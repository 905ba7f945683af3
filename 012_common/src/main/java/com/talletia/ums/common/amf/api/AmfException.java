package com.talletia.ums.common.amf.api;

import com.talletia.ums.api.usf.hmf.common.HmfException;

/**
 * AMF (OMM agent management) exception. AMF is the OMM counterpart of HMF, so it is an
 * HmfException with the same error code, text and arguments.
 */
public class AmfException extends HmfException {

    private static final long serialVersionUID = 3172256890447612931L;

    /**
     * @param code 错误码
     * @param debugMessage 不可见debug信息
     */
    public AmfException(int code, String debugMessage) {
        super(code, debugMessage);
    }

    /**
     * @param cause 抛出的异常
     * @param code 错误码
     * @param paramArray 异常参数
     */
    public AmfException(Throwable cause, int code, String[] paramArray) {
        // Passes the cause, code and arguments on unchanged, so a wrapped HmfException keeps its
        // error code and arguments.
        super(cause, code, paramArray);
    }
}
