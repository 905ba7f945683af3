package com.talletia.ums.uep.api.util;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * Checked exception carrying an error code (and an optional category), the arguments of its text
 * and a default text. The display text comes from the *-errorcode.xml files through ErrorCodeI18n;
 * an unknown code shows the text of the fallback code 9999999.
 */
public class ErrorCodeException extends Exception implements Serializable
{
    private static final long serialVersionUID = -3591542367816470012L;

    /** Code whose item stands for every code that no errorcode file defines. */
    public static final int UNKNOWN_ERROR_CODE = 9999999;

    private int category = 0;

    private int errorCode;

    private String defaultText;

    private String[] arguments;

    public ErrorCodeException(int errorCode, String defaultText)
    {
        this(null, 0, errorCode, defaultText, null);
    }

    public ErrorCodeException(int errorCode, String defaultText, String[] arguments)
    {
        this(null, 0, errorCode, defaultText, arguments);
    }

    public ErrorCodeException(Throwable cause, int errorCode)
    {
        this(cause, 0, errorCode, null, null);
    }

    public ErrorCodeException(Throwable cause, int errorCode, String[] arguments)
    {
        this(cause, 0, errorCode, null, arguments);
    }

    public ErrorCodeException(Throwable cause, int errorCode, String defaultText)
    {
        this(cause, 0, errorCode, defaultText, null);
    }

    public ErrorCodeException(Throwable cause, int errorCode, String defaultText, String[] arguments)
    {
        this(cause, 0, errorCode, defaultText, arguments);
    }

    public ErrorCodeException(int category, int errorCode, String defaultText)
    {
        this(null, category, errorCode, defaultText, null);
    }

    public ErrorCodeException(int category, int errorCode, String defaultText, String[] arguments)
    {
        this(null, category, errorCode, defaultText, arguments);
    }

    public ErrorCodeException(Throwable cause, int category, int errorCode)
    {
        this(cause, category, errorCode, null, null);
    }

    public ErrorCodeException(Throwable cause, int category, int errorCode, String[] arguments)
    {
        this(cause, category, errorCode, null, arguments);
    }

    public ErrorCodeException(Throwable cause, int category, int errorCode, String defaultText)
    {
        this(cause, category, errorCode, defaultText, null);
    }

    public ErrorCodeException(Throwable cause, int category, int errorCode, String defaultText, String[] arguments)
    {
        super(defaultText, cause);
        this.category = category;
        this.errorCode = errorCode;
        this.defaultText = defaultText;
        this.arguments = arguments;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getCategory()
    {
        return category;
    }

    public String[] getArguments()
    {
        return arguments;
    }

    public String getDefaultText()
    {
        return defaultText;
    }

    /**
     * Level of the code's item; 0 when no errorcode file defines the code.
     */
    public int getErrorLevel()
    {
        ErrorCodeI18n.ErrorItem item = findErrorItem();
        return item == null ? 0 : item.getLevel();
    }

    /**
     * Label of the code's item, or of the fallback item 9999999, formatted with the arguments.
     * Falls back to the default text only when not even the fallback item is defined.
     */
    public String getDisplayText()
    {
        ErrorCodeI18n.ErrorItem item = findErrorItem();
        if (item == null)
        {
            item = ErrorCodeI18n.getInstance().getErrorItem(category, UNKNOWN_ERROR_CODE);
        }
        if (item == null || item.getLabel() == null)
        {
            return defaultText;
        }
        return format(item.getLabel());
    }

    /**
     * Detail of the code's item formatted with the arguments, else the default text.
     */
    public String getDetailText()
    {
        ErrorCodeI18n.ErrorItem item = findErrorItem();
        if (item == null || item.getDetail() == null || item.getDetail().length() == 0)
        {
            return defaultText;
        }
        return format(item.getDetail());
    }

    /**
     * The item defined for this category and code in the loaded errorcode files.
     */
    protected ErrorCodeI18n.ErrorItem getErrorItemByProductVersion(int category, int errorCode)
    {
        return ErrorCodeI18n.getInstance().getErrorItem(category, errorCode);
    }

    private ErrorCodeI18n.ErrorItem findErrorItem()
    {
        ErrorCodeI18n.ErrorItem item = getErrorItemByProductVersion(category, errorCode);
        if (item == null)
        {
            item = ErrorCodeI18n.getInstance().getErrorItem2(category, errorCode);
        }
        return item;
    }

    private String format(String text)
    {
        if (arguments == null)
        {
            return text;
        }
        // Single quotes stay literal instead of starting a MessageFormat quote.
        return MessageFormat.format(text.replaceAll("'", "''"), (Object[]) arguments);
    }
}
