/*
 * Adds no state of its own; each constructor passes its arguments unchanged to ErrorCodeException.
 */
package com.talletia.ums.uep.api.pfl.mainframe;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * 
 * [类型名]InitialException
 * [描述]
 * 客户端视图或数据加载器初始化失败时抛出的异常，带错误码。
 */
public class InitialException extends ErrorCodeException
{
    private static final long serialVersionUID = 3064215896331650972L;

    public InitialException(int errorCode, String defaultText)
    {
        super(errorCode, defaultText);
    }

    /**
     * Use this form to keep the underlying failure as the cause.
     */
    public InitialException(Throwable cause, int errorCode, String defaultText)
    {
        super(cause, errorCode, defaultText);
    }

    /**
     * The fullest form also takes a category and message arguments, both handled by
     * ErrorCodeException.
     */
    public InitialException(Throwable cause, int category, int errorCode, String defaultText, String[] arguments)
    {
        super(cause, category, errorCode, defaultText, arguments);
    }
}
