package com.talletia.ums.uep.api.pfl.finterface;

import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.Objects;

/**
 * <p> Description: FI接口异常. </p> <li>FIException: FI请求、回应及会话处理失败时抛出, 携带错误码及参数. </li>
 */
public class FIException extends ErrorCodeException {

    private static final long serialVersionUID = -4126570929390518153L;

    /**
     * 构造方法.
     * @param errorCode 错误码
     * @param defaultText 缺省描述
     */
    public FIException(int errorCode, String defaultText) {
        super(errorCode, defaultText);
    }

    /**
     * 构造方法.
     * @param errorCode 错误码
     * @param defaultText 缺省描述
     * @param arguments 描述参数
     */
    public FIException(int errorCode, String defaultText, String[] arguments) {
        super(errorCode, defaultText, arguments);
    }

    /**
     * 构造方法.
     * @param cause 原因
     * @param errorCode 错误码
     */
    public FIException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }

    /**
     * 构造方法.
     * @param cause 原因
     * @param errorCode 错误码
     * @param arguments 描述参数
     */
    public FIException(Throwable cause, int errorCode, String[] arguments) {
        super(cause, errorCode, arguments);
    }

    /**
     * 构造方法.
     * @param cause 原因
     * @param errorCode 错误码
     * @param defaultText 缺省描述
     */
    public FIException(Throwable cause, int errorCode, String defaultText) {
        super(cause, errorCode, defaultText);
    }

    /**
     * 构造方法.
     * @param cause 原因
     * @param errorCode 错误码
     * @param defaultText 缺省描述
     * @param arguments 描述参数
     */
    public FIException(Throwable cause, int errorCode, String defaultText, String[] arguments) {
        super(cause, errorCode, defaultText, arguments);
    }

    /**
     * 替换异常原因, 使异常可以传给没有原因异常类的客户端.
     * <p>
     * The server throws FIException back to clients, whose class path may lack the class of the
     * cause. A copy is returned whose cause chain is plain Exceptions holding each original cause's
     * class name, message and stack, up to a cause of the project's own classes (held where
     * FIException is, so clients have it too), which stays with its chain; code, default text,
     * arguments and stack stay. An exception without a cause is returned as it is.
     *
     * @param ex FI异常
     * @return 原因已替换的FI异常
     */
    public static FIException replaceFIExceptionCause(FIException ex) {
        if (ex == null || ex.getCause() == null) {
            return ex;
        }
        // A new exception is built because a cause already set cannot be replaced through
        // initCause.
        FIException copy = new FIException(toPlainException(ex.getCause()), ex.getErrorCode(),
                ex.getDefaultText(), ex.getArguments());
        // Keeps the frames of the original throw rather than those of this copy's creation.
        copy.setStackTrace(ex.getStackTrace());
        return copy;
    }

    private static Throwable toPlainException(Throwable t) {
        // Classes from the same code source as FIException, the same jar or directory, exist on
        // the client too, so such a cause keeps its whole chain.
        if (Objects.equals(t.getClass().getProtectionDomain().getCodeSource(),
                FIException.class.getProtectionDomain().getCodeSource())) {
            return t;
        }
        Throwable cause = t.getCause();
        // A cause that is its own cause would loop; the chain stops there.
        Throwable plainCause = (cause == null || cause == t) ? null : toPlainException(cause);
        // t.toString() carries the class name and message, e.g. "java.sql.SQLException: timeout",
        // so both survive without the class itself.
        Exception plain = new Exception(t.toString(), plainCause);
        // The plain copy keeps the original frames so its trace reads like the real cause.
        plain.setStackTrace(t.getStackTrace());
        return plain;
    }
}
