/*
 * Builds a table from each PrintException error-type constant to its label, fetched through
 * PrintI18nUtility under the key "PrintException." plus the constant's name. The PrintException
 * constructors read this table and pass the label on as the exception message.
 */
package com.talletia.ums.uep.util.print.printer;

import com.talletia.ums.uep.util.print.PrintI18nUtility;

import java.util.HashMap;

/**
 * Maps print error types to their localized messages.
 */
class PrintErrorMsgUitl
{
    
    /**
     * Keyed by boxed Integer error types; only the static block below fills it, and nothing
     * changes it afterwards.
     */
    private static HashMap msgMap = new HashMap();
    
    
    /**
     * Labels are resolved once, when the class is first initialized, and reused for every
     * exception; each of the ten constants 0 to 9 gets an entry.
     */
    static
    {
        /* message for each error type */
        
        msgMap.put(new Integer(PrintException.PRINT_HEIGHT_ERROR),
                        PrintI18nUtility.getLabelValue("PrintException.PRINT_HEIGHT_ERROR"));

        msgMap.put(new Integer(PrintException.PRINT_WIDTH_ERROR),
                        PrintI18nUtility.getLabelValue("PrintException.PRINT_WIDTH_ERROR"));

        msgMap.put(new Integer(PrintException.NO_PRINT_FORMAT),
                        PrintI18nUtility.getLabelValue("PrintException.NO_PRINT_FORMAT"));

        msgMap.put(new Integer(PrintException.FILE_IO_ERROR),
                        PrintI18nUtility.getLabelValue("PrintException.FILE_IO_ERROR"));

        msgMap.put(new Integer(PrintException.COL_NUM_NOT_FIT),
                        PrintI18nUtility.getLabelValue("PrintException.COL_NUM_NOT_FIT"));

        msgMap.put(new Integer(PrintException.PRINTER_ERROR),
                        PrintI18nUtility.getLabelValue("PrintException.PRINTER_ERROR"));

        msgMap.put(new Integer(PrintException.NO_PRINTER_INSTALL),
                        PrintI18nUtility.getLabelValue("PrintException.NO_PRINTER_INSTALL"));

        msgMap.put(new Integer(PrintException.ENVIRONMENT_ERROR),
                        PrintI18nUtility.getLabelValue("PrintException.ENVIRONMENT_ERROR"));

        msgMap.put(new Integer(PrintException.COL_NUM_MUST_MORE_THAN_ZERO),
                        PrintI18nUtility.getLabelValue("PrintException.COL_NUM_MUST_MORE_THAN_ZERO"));
        msgMap.put(new Integer(PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM),
                PrintI18nUtility.getLabelValue("PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM"));
    }
    
    static String getMsg(int errorType)
    {
        // A type with no entry makes get return null and toString throw NullPointerException. The
        // PrintException constructor then throws that instead of building the exception, including
        // where PageFormat.toXML raises ENVIRONMENT_ERROR.
        return msgMap.get(new Integer(errorType)).toString();
    }
}
