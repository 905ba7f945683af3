/*
 * Checked export failure carrying one of ten integer error codes, 0 to 9. The message text comes
 * from ExportErrorMsgUitl, so the code passed in must be one of these constants. getErrorType
 * returns the code that was passed to the constructor.
 */
package com.talletia.ums.uep.util.print.exporter;

public class ExportException extends Exception
{
    public static final int EXCEED_EXCEL_ROW_LIMIT = 0;
    public static final int EXCEED_EXCEL_COL_LIMIT = 1;
    public static final int  UNSUPPORT_FILE_TYPE = 2;
    public static final int FILE_IO_ERROR = 3;
    public static final int COL_NUM_NOT_FIT = 4;
    public static final int NO_EXPORT_FORMAT = 5;
    public static final int ENVIRONMENT_ERROR = 6;
    public static final int COL_NUM_MUST_MORE_THAN_ZERO = 7;
    public static final int MEMORY_ERROR = 8;
    public static final int TEMPLATE_ERROR = 9;
    
    /**
     * The code passed to the constructor, kept so callers can branch on the failure kind without
     * parsing the message.
     */
    private int errot_type ;
    
    public ExportException(int errorType)
    {
        super(ExportErrorMsgUitl.getMsg(errorType));
        this.errot_type = errorType;
    }
    
    public ExportException(int errorType, Throwable e)
    {
        // Keeps the underlying failure as the cause, beside the looked-up message.
        super(ExportErrorMsgUitl.getMsg(errorType),e);
        this.errot_type = errorType;
    }
    
    public int getErrorType()
    {
        return errot_type;
    }

}
