package com.talletia.ums.uep.api.psl.systemmonitor;

/**
 * Final checked exception raised by the monitoring service calls.
 */
public final class UmsSysMonitorException extends Exception {

    /**
     * the constructor.
     */
    public UmsSysMonitorException() {
        super();
    }

    /**
     * the constructor.
     *
     * @param msg 异常信息
     */
    public UmsSysMonitorException(String msg) {
        super(msg);
    }

    /**
     * the constructor.
     *
     * @param t
     */
    public UmsSysMonitorException(Throwable t) {
        super(t);
    }

    /**
     * the constructor.
     *
     * @param msg 异常信息
     * @param t
     */
    public UmsSysMonitorException(String msg, Throwable t) {
        super(msg, t);
    }
}
