package com.talletia.ums.uif.api.stepplugin;

import com.talletia.ums.uif.api.InstallException;

/**
 * 用于安装过程中单步安装异常 <br>
 * 
 */
public class StepBreakException extends InstallException {

    /**
     * Fixed so serialized instances stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 6967335872903910800L;

    /**
     * 功能: 带异常消息的构造函数
     * 
     * @param msg
     *            异常消息
     */
    public StepBreakException(String msg) {
        super(msg);
    }

    /**
     * 功能: 带原始的异常组成的构造函数
     * 
     * @param e
     *            原始的异常
     */
    public StepBreakException(Throwable e) {
        super(e);
    }

    /**
     * 功能: 带异常消息和原始异常组成的构造函数
     * 
     * @param message
     *            异常消息
     * @param throwable
     *            原始异常
     */
    public StepBreakException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * 功能: 不带任何异常消息的构造函数
     */
    public StepBreakException() {
        // Carries neither message nor cause, so handlers see only the type to know a step was
        // broken off.
        super();
    }

}
