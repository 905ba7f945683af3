package com.talletia.ums.uep.api.util;

import java.util.Enumeration;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * <p>
 * Title: DebugPrn
 * </p>
 *
 * <p>
 * Description: The tool to print debug message.
 * </p>
 *
 */
public class DebugPrn
{
    private Logger dprnLog = null;
    
    /**
     * Passed to log4j as the wrapper class name, so location info in the layout points at the
     * caller of this class rather than at these methods.
     */
    private static final String FQCN = DebugPrn.class.getName();
    
    /**
     * Constructor.
     * 
     * @param categoryName
     *            The name of logger's category.
     */
    public DebugPrn(final String categoryName)
    {
        dprnLog = (Logger) Logger.getInstance(categoryName);
        // Adds a console appender only when the root logger has none, so a configuration loaded
        // elsewhere is left alone and unconfigured code still prints.
        Enumeration enumer = Logger.getRootLogger().getAllAppenders();
        if (!enumer.hasMoreElements())
        {
            // The layout prints time, padded level, the last part of the category name and the
            // message, for example "12:00:00,000 DEBUG [UtilI18n] text".
            ConsoleAppender logAppender = new ConsoleAppender(new PatternLayout("%d{ABSOLUTE} %-5p [%c{1}] %m%n"), "System.out");
            Logger.getRootLogger().addAppender(logAppender);
            // This raises the root level to DEBUG only in the case where this class created the
            // appender.
            Logger.getRootLogger().setLevel(Level.toLevel("DEBUG"));
        }
        // A null level makes this logger inherit its effective level from its ancestors,
        // discarding any level set on this category before.
        dprnLog.setLevel(null);
        
    }
    
    /**
     * Print debug message.
     * 
     * @param message
     *            The debug message.
     */
    public void debug(final Object message)
    {
        // Every output method goes through log() with FQCN instead of debug() or info(), keeping
        // the caller's location in the output.
        dprnLog.log(FQCN, Level.DEBUG, message, null);
    }
    
    /**
     * Print debug message.
     * 
     * @param message
     *            The debug message.
     * @param t
     *            The exception.
     */
    public void debug(final Object message, final Throwable t)
    {
        dprnLog.log(FQCN, Level.DEBUG, message, t);
    }
    
    /**
     * Print info message.
     * 
     * @param message
     *            The info message.
     */
    public void info(final Object message)
    {
        dprnLog.log(FQCN, Level.INFO, message, null);
    }
    
    /**
     * Print info message.
     * 
     * @param message
     *            The info message.
     * @param t
     *            The exception.
     */
    public void info(final Object message, final Throwable t)
    {
        dprnLog.log(FQCN, Level.INFO, message, t);
    }
    
    /**
     * Print warn message.
     * 
     * @param message
     *            The warn message.
     */
    public void warn(final Object message)
    {
        dprnLog.log(FQCN, Level.WARN, message, null);
    }
    
    /**
     * Print warn message.
     * 
     * @param message
     *            The warn message.
     * @param t
     *            The exception.
     */
    public void warn(final Object message, final Throwable t)
    {
        dprnLog.log(FQCN, Level.WARN, message, t);
    }
    
    /**
     * Print error message.
     * 
     * @param message
     *            The error message.
     */
    public void error(final Object message)
    {
        dprnLog.log(FQCN, Level.ERROR, message, null);
    }
    
    /**
     * Print error message.
     * 
     * @param message
     *            The error message.
     * @param t
     *            The exception.
     */
    public void error(final Object message, final Throwable t)
    {
        dprnLog.log(FQCN, Level.ERROR, message, t);
    }
    
    /**
     * Print fatal error message.
     * 
     * @param message
     *            The fatal error message.
     */
    public void fatal(final Object message)
    {
        dprnLog.log(FQCN, Level.FATAL, message, null);
    }
    
    /**
     * Print fatal error message.
     * 
     * @param message
     *            The fatal error message.
     * @param t
     *            The exception.
     */
    public void fatal(final Object message, final Throwable t)
    {
        dprnLog.log(FQCN, Level.FATAL, message, t);
    }
    
    /**
     * Is output debug infomation.
     * 
     * @return Is output debug infomation.
     */
    public boolean isDebugEnabled()
    {
        // Lets callers skip building costly messages when DEBUG output would be dropped.
        return dprnLog.isEnabledFor(Level.DEBUG);
    }
    
    /**
     * Is output info infomation.
     * 
     * @return Is output info infomation.
     */
    public boolean isInfoEnabled()
    {
        return dprnLog.isEnabledFor(Level.INFO);
    }
    
    /**
     * Is output warn infomation.
     * 
     * @return Is output warn infomation.
     */
    public boolean isWarnEnabled()
    {
        return dprnLog.isEnabledFor(Level.WARN);
    }
    
    /**
     * Is output error infomation.
     * 
     * @return Is output error infomation.
     */
    public boolean isErrorEnabled()
    {
        return dprnLog.isEnabledFor(Level.ERROR);
    }
    
    /**
     * Is output fatal infomation.
     * 
     * @return Is output fatal infomation.
     */
    public boolean isFatalEnabled()
    {
        return dprnLog.isEnabledFor(Level.FATAL);
    }
}
