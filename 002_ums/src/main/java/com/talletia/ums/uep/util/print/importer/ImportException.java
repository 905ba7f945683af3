package com.talletia.ums.uep.util.print.importer;

/**
 * Exception raised while importing data; carries one of the error type
 * constants below.
 */
public class ImportException extends Exception
{
    
    public static final int UNSUPPORT_EXCEL_FORMAT = 0;
    
    public static final int UNSUPPORT_FILE_TYPE = 1;
    
    public static final int FILE_IO_ERROR = 2;
    
    public static final int BUFFER_SIZE_ZERO = 3;
    
    public static final int COL_NUM_NOT_FIT = 4;
    
    public static final int BUFFER_NOT_INIT = 5;
    
    public static final int UNSUPPORT_CSV_FORMAT = 6;
    
    public static final int NO_SUCH_CELL = 7;

    public static final int NO_SUCH_SHEET = 8;
    
    private int errot_type;
    
    
    
    

    /**
     * @param errorType one of the error type constants
     */
    public ImportException(int errorType)
    {
        // The message is looked up before the type is stored, so an unknown type fails inside
        // super() and no exception object is created.
        super(ImportErrorMsgUitl.getMsg(errorType));
        this.errot_type = errorType;
    }
    
    
    /**
     * @param errorType one of the error type constants
     * @param e cause
     */
    public ImportException(int errorType,Throwable e)
    {
        super(ImportErrorMsgUitl.getMsg(errorType),e);
        this.errot_type = errorType;
    }
    
    
    
    
    
    /**
     * Returns the constant given to the constructor, for callers that branch on the cause rather
     * than the message text.
     */
    public int getErrorType()
    {
        return errot_type;
    }
    
    
}
