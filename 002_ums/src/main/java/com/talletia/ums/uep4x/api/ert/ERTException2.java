/*
 * Carries an integer error code together with any of a scenario code, a debug message, an argument
 * array and a cause. Each constructor passes its combination to the ERT ErrorCodeException
 * superclass; the scenario variants with fewer parameters chain to a fuller one with null args.
 */
package com.talletia.ums.uep4x.api.ert;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * Extends the ERT ErrorCodeException, not the installer one in com.talletia.ums.uif.api, which has the
 * same simple name.
 */
public class ERTException2 extends ErrorCodeException
{
    /**
     * Explicit value, so Java serialization checks compatibility against this number rather than a
     * computed one.
     */
    private static final long serialVersionUID = 5204235131021773123L;

    public ERTException2(int errorCode, String debugMessage)
    {
        super(errorCode, debugMessage);
    }

    public ERTException2(int errorCode, String debugMessage, String[] args)
    {
        super(errorCode, debugMessage, args);
    }

    public ERTException2(Throwable source, int errorCode)
    {
        super(source, errorCode);
    }

    public ERTException2(Throwable source, int errorCode, String[] args)
    {
        super(source, errorCode, args);
    }

    public ERTException2(Throwable source, int errorCode, String debugMessage)
    {
        super(source, errorCode, debugMessage);
    }

    public ERTException2(Throwable source, int errorCode, String debugMessage, String[] args)
    {
        super(source, errorCode, debugMessage, args);
    }

    /**
     * The leading int is the scenario, so this differs from the two-argument (errorCode,
     * debugMessage) form only by that extra code.
     */
    public ERTException2(int scenario, int errorCode, String debugMessage)
    {
        this(scenario, errorCode, debugMessage, null);
    }

    public ERTException2(int scenario, int errorCode, String debugMessage, String[] args)
    {
        super(scenario, errorCode, debugMessage, args);
    }

    public ERTException2(Throwable source, int scenario, int errorCode)
    {
        // The cast is required: a bare null would match both the String[] args and the String
        // debugMessage four-argument constructors, and the call would not compile.
        this(source, scenario, errorCode, (String[]) null);
    }

    public ERTException2(Throwable source, int scenario, int errorCode, String[] args)
    {
        super(source, scenario, errorCode, args);
    }

    public ERTException2(Throwable source, int scenario, int errorCode, String debugMessage)
    {
        this(source, scenario, errorCode, debugMessage, null);
    }

    public ERTException2(Throwable source, int scenario, int errorCode, String debugMessage, String[] args)
    {
        super(source, scenario, errorCode, debugMessage, args);
    }
}
