/*
 * Checked exception for the MM module; callers must catch or declare it, with an optional message.
 */
package com.talletia.ums.n3common.api.momng;

/**
 * MM模块异常
 */
public class MmException extends Exception {

    /**
     * 默认构造方法.
     */
    public MmException() {
        super();
    }

    /**
     * 构造方法.
     * 
     * @param messsage
     *            异常信息
     */
    public MmException(String messsage) {
        super(messsage);
    }
}
