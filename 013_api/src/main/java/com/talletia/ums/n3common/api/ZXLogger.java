/*
 * Returns log4j loggers by name. When a call finds the root logger with no appenders, it attaches
 * a console appender that writes to System.out and sets the root level to DEBUG.
 */
package com.talletia.ums.n3common.api;

import java.util.Enumeration;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class ZXLogger
{
	public static Logger getLogger(String loggerName)
	{
		Logger logger = (Logger)Logger.getInstance(loggerName);
		
		Enumeration enume = Logger.getRootLogger().getAllAppenders();
		// Checked on every call, so once any appender is on the root logger, later calls leave its
		// configuration as it is.
		if(!enume.hasMoreElements())
		{
			ConsoleAppender appender = new ConsoleAppender(new PatternLayout("%d{ABSOLUTE} %-5p [%c{1}] %m%n"),"System.out");
			Logger.getRootLogger().addAppender(appender);
			Logger.getRootLogger().setLevel(Level.toLevel("DEBUG"));
		}
		
		return logger;
	}
}
