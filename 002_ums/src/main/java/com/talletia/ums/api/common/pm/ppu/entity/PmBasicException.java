package com.talletia.ums.api.common.pm.ppu.entity;

/**
 *异常信息
 */
public class PmBasicException extends Exception {

    /**
     * uid
     */
    private static final long serialVersionUID = -2619024399602571523L;

    /**
     * 错误
     */
    public static final int ERROR_MESSAGE = 0;

    /**
     * 警告
     */
    public static final int WARNING_MESSAGE = 1;

    /**
     * 信息
     */
    public static final int INFORMATION_MESSAGE = 2;

    /**
     * 询问
     */
    public static final int QUESTION_MESSAGE = 3;

    /**
     * PmBasicException constructor.
     * 
     * @param exceptionDescription
     *            exceptionDescription
     * @param cause
     *            cause
     */
    public PmBasicException(String exceptionDescription, Throwable cause) {
        super(exceptionDescription, cause);
        // Without an explicit type, the exception is treated as ERROR_MESSAGE.
        messageType = ERROR_MESSAGE;
    }

    /**
     * PmBasicException constructor.
     * 
     * @param exceptionDescription
     *            exceptionDescription
     * @param cause
     *            cause
     * @param messageType
     *            messageType
     */
    public PmBasicException(String exceptionDescription, Throwable cause, int messageType) {
        super(exceptionDescription, cause);
        // Any int is stored; values outside the four constants are not rejected.
        this.messageType = messageType;
    }

    /**
     * getMessageType.
     * 
     * @return messageType
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * setMessageType.
     * 
     * @param messageType
     *            messageType
     */
    public void setMessageType(int messageType) {
        // The type stays mutable after construction, so a handler may reclassify the exception.
        this.messageType = messageType;
    }

    /**
     * 消息类型
     */
    private int messageType = ERROR_MESSAGE;

}
