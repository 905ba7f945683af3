package com.talletia.ums.uep.api.util;

/**
 * Thrown when an i18n file cannot be found or read. Unchecked, because labels are looked up
 * everywhere, also in field initializers.
 */
public class I18nNotFoundException extends RuntimeException
{
    private static final long serialVersionUID = 4416186270218932305L;

    public I18nNotFoundException(String message)
    {
        super(message);
    }

    public I18nNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
