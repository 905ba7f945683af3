/*
 * Hands out log4j loggers with their own appenders removed; the String overload also sets the
 * level to FATAL, while the Class overload keeps the current level.
 */
package cdd.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogWrapper
{
    public static Logger getLogger(Class clazz)
    {
        Logger l = (Logger) Logger.getInstance(clazz.getName());
        l.removeAllAppenders();
        return l;
    }
    
    @SuppressWarnings("deprecation")
    public static Logger getLogger(String clazz)
    {
        Logger l = (Logger) Logger.getInstance(clazz);
        l.removeAllAppenders();
        l.setLevel(Level.toLevel("FATAL"));
        return l;
    }
}
