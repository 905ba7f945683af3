package com.talletia.ums.uep.api.util;

import com.talletia.ums.uep.util.impl.logging.XLevel;
import com.talletia.ums.uep.util.impl.logging.appender.SizeRollingFileAppender;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Enumeration;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;

/**
 * Wraps a log4j Logger and formats messages with a caller-class marker so log4j reports the
 * caller's location rather than this class. The logger field is transient, so a deserialized
 * instance holds a null logger and every method that uses it would throw.
 */
public class DebugPrn implements Serializable
{

    private static final long serialVersionUID = 4472139239062158273L;
    private transient Logger dprnLog = null;
    /**
     * Passed to log4j as the fully qualified caller class so location patterns skip frames inside
     * this wrapper.
     */
    private static final String FQCN = DebugPrn.class.getName();
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Adds a console appender to the root logger if it has no appenders yet.
     * 
     * @param name String
     */
    public DebugPrn( String name )
    {
        dprnLog = (Logger)Logger.getInstance( name );
        // The console appender is only added when the root logger has no appenders yet, so an
        // existing log4j configuration is left untouched.
        Enumeration e = Logger.getRoot().getAllAppenders();
        if( !e.hasMoreElements() )
        {
            ConsoleAppender appender = new ConsoleAppender( new PatternLayout(
                            "%d{ABSOLUTE} %-5p [%c{1}] %m%n" ), "System.out" );
            Logger.getRoot().addAppender( appender );
            // Root is forced to DEBUG only in this unconfigured case.
            Logger.getRoot().setLevel( Level.toLevel( "DEBUG" ) );
        }
        // Clearing the level makes this logger inherit its effective level from its ancestors.
        dprnLog.setLevel( null );
    }

    // KeyInfos

    /**
     * Check whether the KeyInfos is enabled.
     * 
     * @return
     */
    public boolean isKeyInfoEnabled()
    {
        if( !dprnLog.isEnabledFor( XLevel.KEYINFO ) )
        {
            return false;
        }

        // Level is checked twice: against the hierarchy threshold via isEnabledFor, then against
        // the logger's effective level.
        return XLevel.KEYINFO.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    /**
     * Print a KeyInfo message.
     * 
     * @param message
     */
    public void keyInfo( Object message )
    {
        if( message != null )
        {
            message = message.toString();
        }

        dprnLog.log( FQCN, XLevel.KEYINFO, message, null );
    }

    /**
     * Print a KeyInfo message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void keyInfo( Object message, Throwable t )
    {
        // A null message becomes an empty string so the concatenation with the stack trace below
        // works.
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        // A null stack means capturing the trace failed (for example t was null), so the throwable
        // is handed to log4j instead.
        if( stack == null )
        {
            dprnLog.log( FQCN, XLevel.KEYINFO, message, t );
        }
        else
        {
            // The stack trace is inlined into the message text and no throwable is passed, so
            // appenders see one string.
            dprnLog.log( FQCN, XLevel.KEYINFO,
                         message.toString() + LINE_SEP + stack, null );
        }
    }

    // Trace

    /**
     * Check whether the Trace is enabled.
     * 
     * @return
     */
    private boolean isTraceEnabled()
    {
        if( !dprnLog.isEnabledFor( XLevel.TRACE ) )
        {
            return false;
        }

        return XLevel.TRACE.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    /**
     * Print a Trace message.
     * 
     * @param message
     */
    private void trace( Object message )
    {
        if( message != null )
        {
            message = message.toString();
        }

        dprnLog.log( FQCN, XLevel.TRACE, message, null );
    }

    /**
     * Print a Trace message with a stack trace.
     * 
     * @param message
     * @param t
     */
    private void trace( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, XLevel.TRACE, message, t );
        }
        else
        {
            dprnLog.log( FQCN, XLevel.TRACE, message.toString() + LINE_SEP
                            + stack, null );
        }
    }

    // DEBUG
    /**
     * Check whether the Debug is enabled.
     * 
     * @return
     */
    public boolean isDebugEnabled()
    {
        Level p = Level.DEBUG;
        if( !dprnLog.isEnabledFor( p ) )
        {
            return false;
        }

        return p.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    /**
     * If the parent logger has a "FILE" appender, debug is enabled when its
     * threshold is below INFO; otherwise falls back to isDebugEnabled().
     */
    public boolean isDebugEnabledbyLog4j()
    {
        try
        {
            if( dprnLog.getParent() != null )
            {
                // The cast fails with ClassCastException if the parent's "FILE" appender is
                // another type; the catch below then falls back to isDebugEnabled().
                SizeRollingFileAppender sizeRollingFileAppender = (SizeRollingFileAppender)dprnLog.getParent()
                                .getAppender( "FILE" );
                if( sizeRollingFileAppender != null )
                {
                    Priority p = sizeRollingFileAppender.getThreshold();
                    // Debug counts as enabled only when the appender threshold is below INFO; for
                    // example a DEBUG threshold gives true and INFO gives false.
                    return !p.isGreaterOrEqual( Level.INFO );
                }
                else
                {
                    return isDebugEnabled();
                }
            }
            else
            {
                return isDebugEnabled();
            }
        }
        catch( Throwable e )
        {
            return isDebugEnabled();
        }
    }

    /**
     * Print a Debug message.
     * 
     * @param message
     */
    public void debug( Object message )
    {
        if( message != null )
        {
            message = message.toString();
        }

        dprnLog.log( FQCN, Level.DEBUG, message, null );
    }

    /**
     * Print a Debug message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void debug( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, Level.DEBUG, message, t );
        }
        else
        {
            dprnLog.log( FQCN, Level.DEBUG,
                         message.toString() + LINE_SEP + stack, null );
        }
    }

    // INFO
    /**
     * Check whether the Info is enabled.
     * 
     * @return
     */
    public boolean isInfoEnabled()
    {
        Level p = Level.INFO;
        if( !dprnLog.isEnabledFor( p ) )
        {
            return false;
        }

        return p.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }
    
    public boolean isInfoEnabledbyLog4j()
    {
		// Unlike isInfoEnabled, this relies only on log4j's own check without the extra
		// effective-level comparison.
		return dprnLog.isInfoEnabled();
    }

    /**
     * Print a Info message.
     * 
     * @param message
     */
    public void info( Object message )
    {
        if( message != null )
        {
            message = message.toString();
        }

        dprnLog.log( FQCN, Level.INFO, message, null );
    }

    /**
     * Print a Info message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void info( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, Level.INFO, message, t );
        }
        else
        {
            dprnLog.log( FQCN, Level.INFO, message.toString() + LINE_SEP
                            + stack, null );
        }
    }

    // WARN
    /**
     * Check whether the Warn is enabled.
     * 
     * @return
     */
    public boolean isWarnEnabled()
    {
        if( !dprnLog.isEnabledFor( XLevel.WARN ) )
        {
            return false;
        }

        return XLevel.WARN.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    public boolean isWarnEnabledbyLog4j()
    {
        return dprnLog.isEnabledFor( Priority.WARN );
    }
    /**
     * Print a Warning message.
     * 
     * @param message
     */
    public void warn( Object message )
    {
        // A Throwable passed as the message is logged with its stack trace, using a single space
        // as the message text.
        if( message instanceof Throwable )
        {
            warn( " ", (Throwable)message );
        }
        else
        {
            if( message != null )
            {
                message = message.toString();
            }

            dprnLog.log( FQCN, Level.WARN, message, null );
        }
    }

    /**
     * Print a Warning message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void warn( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, Level.WARN, message, t );
        }
        else
        {
            dprnLog.log( FQCN, Level.WARN, message.toString() + LINE_SEP
                            + stack, null );
        }
    }

    // ERROR
    /**
     * Check whether the Error is enabled.
     * 
     * @return
     */
    public boolean isErrorEnabled()
    {
        if( !dprnLog.isEnabledFor( XLevel.ERROR ) )
        {
            return false;
        }

        return XLevel.ERROR.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    public boolean isErrorEnabledbyLog4j()
    {
        return dprnLog.isEnabledFor( Priority.ERROR );
    }
    
    /**
     * Print a Error message.
     * 
     * @param message
     */
    public void error( Object message )
    {
        if( message instanceof Throwable )
        {
            error( " ", (Throwable)message );
        }
        else
        {
            if( message != null )
            {
                message = message.toString();
            }

            dprnLog.log( FQCN, Level.ERROR, message, null );
        }
    }

    /**
     * Print a Error message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void error( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, Level.ERROR, message, t );
        }
        else
        {
            dprnLog.log( FQCN, Level.ERROR, message.toString() + LINE_SEP
                            + stack, null );
        }
    }

    // FATAL
    /**
     * Check whether the Fatal is enabled.
     * 
     * @return
     */
    public boolean isFatalEnabled()
    {
        if( !dprnLog.isEnabledFor( XLevel.FATAL ) )
        {
            return false;
        }

        return XLevel.FATAL.isGreaterOrEqual( dprnLog.getEffectiveLevel() );
    }

    /**
     * Print a Fatal message.
     * 
     * @param message
     */
    public void fatal( Object message )
    {
        if( message instanceof Throwable )
        {
            fatal( " ", (Throwable)message );
        }
        else
        {
            if( message != null )
            {
                message = message.toString();
            }

            dprnLog.log( FQCN, Level.FATAL, message, null );
        }
    }

    /**
     * Print a Fatal message with a stack trace.
     * 
     * @param message
     * @param t
     */
    public void fatal( Object message, Throwable t )
    {
        if( message == null )
        {
            message = "";
        }

        String stack = getStackTraceString( t );        
        if( stack == null )
        {
            dprnLog.log( FQCN, Level.FATAL, message, t );
        }
        else
        {
            dprnLog.log( FQCN, Level.FATAL, message.toString() + LINE_SEP
                            + stack, null );
        }
    }

    /**
     * Always returns false.
     * 
     * @return boolean
     */
    public static boolean isDebugEnabledForFile()
    {
        return false;
    }

    /**
     * Sets the "Logdaemon" system property.
     */
    public static void setNormalMode()
    {
        System.setProperty( "Logdaemon", "Logdaemon" );
    }

    /**
     * Returns the printed stack trace of t, or null if printing throws, for example when t is
     * null.
     */
    private String getStackTraceString( Throwable t )
    {
        PrintStream p = null;
        String stack = null;
        try
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            p = new PrintStream( b );
            // Any failure here is swallowed, so the caller sees null and falls back to passing the
            // throwable to log4j.
            t.printStackTrace( p );
            p.flush();
            stack = b.toString();            
        }
        catch( Throwable e )
        {
        }
        finally
        {
            if( p != null )
            {
                try
                {
                    // Closing the PrintStream also closes the byte stream; the text has already
                    // been copied out by this point.
                    p.close();
                }
                catch( Throwable e )
                {                   
                }
            }
        }
        return stack;
    }
}
