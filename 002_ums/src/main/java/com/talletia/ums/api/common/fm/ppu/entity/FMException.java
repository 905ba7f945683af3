/*
 * Exception carrying an FM error code on top of ErrorCodeException; each constructor passes its
 * arguments to a super constructor, and the message-and-cause form uses UNKNOWN_ERROR_CODE.
 * toString uses the inherited text when a message is present, and otherwise builds one from the
 * class name, error code and display text.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * 异常类。
 * 
 * <p>
 * 
 */
public class FMException extends ErrorCodeException {

    private static final long serialVersionUID = 9027475463699297257L;

    /**
     * 构造异常，使用错误码
     */
    public FMException(int errcode) {

        super(errcode, "");

    }

    /**
     * 构造异常
     */
    public FMException(int erroCode, Throwable cause) {

        super(cause, erroCode);

    }

    public FMException(int errcode, String message) {

        super(errcode, message);

    }

    public FMException(int errCode, String message, Throwable cause) {

        super(cause, errCode, message);

    }

    public FMException(Throwable source, int errCode, String debugMessage, String[] arguments) {
        super(source, errCode, debugMessage, arguments);
    }

    public FMException(String message, Throwable cause) {

        super(cause, ErrorCodeException.UNKNOWN_ERROR_CODE, message);

    }

    public String toString() {

        /*
         * 如果建立了错误码，且使用了错误码构造函数。那么会在super.getMessage()中返回错误码的格式化信息
         */
        String detailMsg = this.getMessage();

        if (detailMsg != null && !detailMsg.equals("")) {

            return super.toString();

        }

        // If getDisplayText throws, any Throwable is caught and a plain string with the class name
        // and error code is returned, so toString does not throw from here.
        try {

            /*
             * 方式1：使用错误码方式，一定要在uep初始化后才能使用
             */
            return this.getClass().getName() + ": [" + this.getErrorCode() + "]" + super.getDisplayText();

        } catch (Throwable e) {

            /*
             * 捕获到该异常说明是junit model，此时不会创建视窗
             */
            return "[junit model]" + this.getClass().getName() + ": errorcode=" + this.getErrorCode();

        }

    }

}
