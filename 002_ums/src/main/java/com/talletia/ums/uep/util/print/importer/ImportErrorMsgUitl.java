/*
 * Builds a table from each ImportException error-type constant to its label, fetched through
 * PrintI18nUtility under the key "ImportException." plus the constant's name. The ImportException
 * constructors read this table and pass the label on as the exception message.
 */
package com.talletia.ums.uep.util.print.importer;

import com.talletia.ums.uep.util.print.PrintI18nUtility;

import java.util.HashMap;

/**
 * Maps import error types to their localized messages.
 */
class ImportErrorMsgUitl
{
    
    /**
     * Keyed by boxed Integer error types; only the static block below fills it, and nothing
     * changes it afterwards.
     */
    private static HashMap msgMap = new HashMap();
    
    
    /**
     * Labels are resolved once, when the class is first initialized, and reused for every
     * exception; each of the nine constants 0 to 8 gets an entry.
     */
    static
    {
        /* message for each error type */
        
        msgMap.put(new Integer(ImportException.UNSUPPORT_EXCEL_FORMAT),
                        PrintI18nUtility.getLabelValue("ImportException.UNSUPPORT_EXCEL_FORMAT"));

        msgMap.put(new Integer(ImportException.UNSUPPORT_FILE_TYPE),
                        PrintI18nUtility.getLabelValue("ImportException.UNSUPPORT_FILE_TYPE"));

        msgMap.put(new Integer(ImportException.FILE_IO_ERROR),
                        PrintI18nUtility.getLabelValue("ImportException.FILE_IO_ERROR"));

        msgMap.put(new Integer(ImportException.BUFFER_SIZE_ZERO),
                        PrintI18nUtility.getLabelValue("ImportException.BUFFER_SIZE_ZERO"));

        msgMap.put(new Integer(ImportException.COL_NUM_NOT_FIT),
                        PrintI18nUtility.getLabelValue("ImportException.COL_NUM_NOT_FIT"));

        msgMap.put(new Integer(ImportException.BUFFER_NOT_INIT),
                        PrintI18nUtility.getLabelValue("ImportException.BUFFER_NOT_INIT"));

        msgMap.put(new Integer(ImportException.UNSUPPORT_CSV_FORMAT),
                        PrintI18nUtility.getLabelValue("ImportException.UNSUPPORT_CSV_FORMAT"));

        msgMap.put(new Integer(ImportException.NO_SUCH_CELL),
                        PrintI18nUtility.getLabelValue("ImportException.NO_SUCH_CELL"));

        msgMap.put(new Integer(ImportException.NO_SUCH_SHEET),
                        PrintI18nUtility.getLabelValue("ImportException.NO_SUCH_SHEET"));

    }
    
    static String getMsg(int errorType)
    {
        // A type with no entry makes get return null and toString throw NullPointerException, so
        // the ImportException constructor throws instead of building the exception.
        return msgMap.get(new Integer(errorType)).toString();
    }
}
