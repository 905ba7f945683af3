/*
 * Maps each ExportException error code to a localized message text. The ten messages are loaded
 * once, in the static initializer, through PrintI18nUtility, and ExportException's constructors
 * call getMsg to build their message. Because PrintI18nUtility returns "" for a missing label,
 * every registered code maps to a non-null string. A code outside the ten registered constants
 * gets null from the map, and the toString call then throws NullPointerException inside the
 * exception constructor. The texts reflect the default locale that PrintI18nUtility saw when it
 * first loaded.
 */
package com.talletia.ums.uep.util.print.exporter;

import com.talletia.ums.uep.util.print.PrintI18nUtility;

import java.util.HashMap;

class ExportErrorMsgUitl
{

    /**
     * Keys are boxed Integer codes; lookups box the same way, so equal values find the same entry.
     */
    private static HashMap msgMap = new HashMap();
    /**
     * Runs on first use of this class, normally when the first ExportException is constructed.
     */
    static
    {
        msgMap.put(new Integer(ExportException.EXCEED_EXCEL_ROW_LIMIT), PrintI18nUtility
                .getLabelValue("ExportException.EXCEED_EXCEL_ROW_LIMIT"));
        msgMap.put(new Integer(ExportException.EXCEED_EXCEL_COL_LIMIT), PrintI18nUtility
                .getLabelValue("ExportException.EXCEED_EXCEL_COL_LIMIT"));
        msgMap.put(new Integer(ExportException.UNSUPPORT_FILE_TYPE), PrintI18nUtility
                .getLabelValue("ExportException.UNSUPPORT_FILE_TYPE"));
        msgMap.put(new Integer(ExportException.FILE_IO_ERROR), PrintI18nUtility
                .getLabelValue("ExportException.FILE_IO_ERROR"));
        msgMap.put(new Integer(ExportException.COL_NUM_NOT_FIT), PrintI18nUtility
                .getLabelValue("ExportException.COL_NUM_NOT_FIT"));
        msgMap.put(new Integer(ExportException.NO_EXPORT_FORMAT), PrintI18nUtility
                .getLabelValue("ExportException.NO_EXPORT_FORMAT"));
        msgMap.put(new Integer(ExportException.ENVIRONMENT_ERROR), PrintI18nUtility
                .getLabelValue("ExportException.ENVIRONMENT_ERROR"));
        msgMap.put(new Integer(ExportException.COL_NUM_MUST_MORE_THAN_ZERO), PrintI18nUtility
                .getLabelValue("ExportException.COL_NUM_MUST_MORE_THAN_ZERO"));
        msgMap.put(new Integer(ExportException.MEMORY_ERROR), PrintI18nUtility
                .getLabelValue("ExportException.MEMORY_ERROR"));
        msgMap.put(new Integer(ExportException.TEMPLATE_ERROR), PrintI18nUtility
                .getLabelValue("ExportException.TEMPLATE_ERROR"));
    }

    static String getMsg(int ErrorType)
    {
        // The code must be one of the ten keys registered above, or the toString call throws
        // NullPointerException.
        return msgMap.get(new Integer(ErrorType)).toString();
    }
}
