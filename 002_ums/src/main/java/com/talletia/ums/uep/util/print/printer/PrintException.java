package com.talletia.ums.uep.util.print.printer;

/**
 * Exception raised while printing; carries one of the error type
 * constants below.
 */
public class PrintException extends Exception
{
    
    public final static int PRINT_HEIGHT_ERROR = 0;
    
    public final static int PRINT_WIDTH_ERROR = 1;
    
    public final static int NO_PRINT_FORMAT = 2;
    
    public final static int FILE_IO_ERROR = 3;
    
    public final static int COL_NUM_NOT_FIT = 4;
    
    public final static int PRINTER_ERROR = 5;
    
    public final static int NO_PRINTER_INSTALL = 6;
    
    public final static int ENVIRONMENT_ERROR = 7;
    
    public final static int COL_NUM_MUST_MORE_THAN_ZERO = 8;
    
    public final static int SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM = 9;
    
    
    private int errot_type;
    
    

    /**
     * <p>Description:
     * 
     * PrintException.PRINT_HEIGHT_ERROR	0
     * PrintException.PRINT_WIDTH_ERROR	1
     * PrintException.NO_PRINT_FORMAT	2
     * PrintException.FILE_IO_ERROR	3
     * PrintException.COL_NUM_NOT_FIT	4
     * PrintException.PRINTER_ERROR	5
     * PrintException.NO_PRINTER_INSTALL	6
     * PrintException.ENVIRONMENT_ERROR	7
     * PrintException.COL_NUM_MUST_MORE_THAN_ZERO	8
     * PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM	9</p>
     * @param errorType
     */
    public PrintException(int errorType)
    {
        // An unknown type fails while building the message, so the exception itself is never
        // created and a NullPointerException surfaces instead.
        super(PrintErrorMsgUitl.getMsg(errorType));
        this.errot_type = errorType;
    }
    
    
    
    /**
     * <p>PrintException.PRINT_HEIGHT_ERROR	0
     * PrintException.PRINT_WIDTH_ERROR	1
     * PrintException.NO_PRINT_FORMAT	2
     * PrintException.FILE_IO_ERROR	3
     * PrintException.COL_NUM_NOT_FIT	4
     * PrintException.PRINTER_ERROR	5
     * PrintException.NO_PRINTER_INSTALL	6
     * PrintException.ENVIRONMENT_ERROR	7
     * PrintException.COL_NUM_MUST_MORE_THAN_ZERO	8
     * PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM	9</p>
     *
     * @param errorType
     * @param e
     */
    public PrintException(int errorType,Throwable e)
    {
        // Same lookup as the single-argument constructor; the cause is kept so the underlying
        // failure, such as a ClassNotFoundException, stays reachable.
        super(PrintErrorMsgUitl.getMsg(errorType),e);
        this.errot_type = errorType;
    }
    
    /**
     * <p>PrintException.PRINT_HEIGHT_ERROR	0
     * PrintException.PRINT_WIDTH_ERROR	1
     * PrintException.NO_PRINT_FORMAT	2
     * PrintException.FILE_IO_ERROR	3
     * PrintException.COL_NUM_NOT_FIT	4
     * PrintException.PRINTER_ERROR	5
     * PrintException.NO_PRINTER_INSTALL	6
     * PrintException.ENVIRONMENT_ERROR	7
     * PrintException.COL_NUM_MUST_MORE_THAN_ZERO	8
     * PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM	9</p>
     * @return
     */
    public int getErrorType()
    {
        // Callers compare this against the constants above to tell, for example, an environment
        // failure from a missing printer without parsing the localized text.
        return errot_type;
    }
    
    
    
}
