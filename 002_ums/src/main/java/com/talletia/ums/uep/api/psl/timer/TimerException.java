/*
 * Exception for the timer services that carries an integer error code alongside the message;
 * isClientError classifies that code by its range.
 */
package com.talletia.ums.uep.api.psl.timer;

/**
 * 定时服务的异常，代码15100 至 15199
 */
public class TimerException extends Exception {

    private static final long serialVersionUID = -988427439604881645L;

    /**
     * 客户端错误的异常码值域，出现该异常的原因可能为定时服务使用者提供的数据有误。
     */
    private static final int ERR_CLIENT_ERROR_BASE = 15100;

    public static final int ERR_CLIENT_TASK_NOT_EXIST = 15101;

    public static final int ERR_CLIENT_LISTENER_NOT_EXIST = 15102;

    public static final int ERR_CLIENT_REPEATE_INTERVAL_NEGATIVE = 15103;

    public static final int ERR_CLIENT_REPEATE_TYPE_UNKNOWN = 15104;

    public static final int ERR_CLIENT_STARTTIME_EMPTY = 15105;

    public static final int ERR_CLIENT_STARTTIME_INVALID = 15106;

    public static final int ERR_CLIENT_TASK_NOEXEC_CHANCE = 15107;

    public static final int ERR_CLIENT_TASK_NOEXEC_ENDTIME_BEFORE_START_OR_NOW = 15108;

    public static final int ERR_CLIENT_ERROR_WEEKDAY = 15109;

    public static final int ERR_CLIENT_ERROR_MONTHDAY = 15110;

    public static final int ERR_CLIENT_EXCLUDE_EXISTS = 15111;

    public static final int ERR_CLIENT_ILLEGAL_ARGUMENT = 15112;

    public static final int ERR_CLIENT_PARSE_EXCEPTION = 15113;

    public static final int ERR_CLIENT_ERROR_INTERVAL = 15114;

    public static final int ERR_CLIENT_UNKOWN_ERROR = 15199;

    /**
     * Constructors without a code leave 15199 here, so getErrorCode returns 15199 and
     * isClientError returns true for them.
     */
    private int errorCode = ERR_CLIENT_UNKOWN_ERROR;

    /**
     * 缺省构造子
     */
    public TimerException() {
        super();
    }

    /**
     * 构造子
     * 
     * @param msg 异常信息
     */
    public TimerException(String msg) {
        super(msg);
    }

    /**
     * 构造子
     * 
     * @param ex 异常
     */
    public TimerException(Exception ex) {
        // Keeps only ex's message, not ex itself, so getCause() returns null; a null ex throws
        // NullPointerException.
        super(ex.getMessage());
    }

    public TimerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public TimerException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public TimerException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * The range 15100 to 15199 is inclusive: 15107 gives true, while 1000 gives false.
     */
    public boolean isClientError() {
        return (errorCode >= ERR_CLIENT_ERROR_BASE && errorCode <= ERR_CLIENT_UNKOWN_ERROR);
    }
}
