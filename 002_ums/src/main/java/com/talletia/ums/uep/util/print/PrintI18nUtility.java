/*
 * Serves localized print labels through static lookups on one eagerly created instance. That
 * instance loads a classpath XML resource through UtilI18n when this class initializes. If loading
 * fails with PrintException, the lookup stays null and every call returns an empty string instead
 * of failing.
 */
package com.talletia.ums.uep.util.print;

import com.talletia.ums.uep.util.print.printer.PrintException;

import java.net.URL;

public class PrintI18nUtility
{
    private static final String I18N_FILE_NAME = "/com/talletia/ums/uep/util/print/uep-print-i18n.xml";

    private UtilI18n i18n = null;

    /**
     * Created during class initialization, so the XML is parsed once, and both static lookups read
     * this single instance.
     */
    private static PrintI18nUtility instance = new PrintI18nUtility();

    public PrintI18nUtility()
    {
        // The leading slash makes the path resolve from the classpath root rather than from this
        // class's package.
        URL url = this.getClass().getResource(I18N_FILE_NAME);
        try
        {
            i18n = UtilI18n.getInstance(url);
        }
        catch (PrintException e)
        {
            i18n = null;
        }
    }

    public static String getLabelValue(String labelKey)
    {
        // Starts as the empty string, so callers get "" both when the resource failed to load and
        // when the key is absent; they never get null.
        String value = "";
        if (instance.i18n != null)
        {
            value = instance.i18n.getLabelValue(labelKey);
            if (value == null)
                value = "";
        }
        return value;
    }

    public static String getLabelValue(String labelKey, String[] arguments)
    {
        String value = "";
        if (instance.i18n != null)
        {
            value = instance.i18n.getLabelValue(labelKey, arguments);
            if (value == null)
                value = "";
        }
        return value;
    }
}
