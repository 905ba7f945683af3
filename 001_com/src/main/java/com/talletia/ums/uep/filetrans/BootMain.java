/*
 * Entry point for the file-transfer run. It first configures log4j from usf-log.properties in the
 * program lib directory, then builds a FileTransWorker, which loads its tasks when constructed,
 * and runs them. The process exits with status 0 when every task finishes and -1 on the first
 * exception that escapes.
 */
package com.talletia.ums.uep.filetrans;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.filetrans.entry.Directories;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class BootMain
{
    public static void main(String[] args)
    {
        initLog4j();
        final Logger logger = LogWrapper.getLogger(BootMain.class);
        final FileTransWorker worker = new FileTransWorker();

        try
        {
            worker.doWork();
            logger.info("Filetrans workers finished successfully.");
            System.exit(0);
        }
        catch (final Exception e)
        {
            // The empty message still records the exception's stack trace before the failure exit.
            logger.error("", e);
            System.exit(-1);
        }
    }
    
    private static void initLog4j()
    {
        final Properties props = new Properties();

        FileInputStream fis = null;

        // Any failure here, such as a missing or unreadable properties file, is swallowed, and the
        // worker still runs with log4j as it was.
        try
        {
            fis = new FileInputStream(new File(Directories.getInstance().getProgramLib(), 
                    "usf-log.properties"));
            props.load(fis);
            File logFile = new File(Directories.getInstance().getProgramLog(), "filetrans.log");
            String logFilePath = logFile.getAbsolutePath();
            // Replaces whatever path the properties file gives the FILE appender, so the log
            // always goes to filetrans.log in the program log directory.
            props.setProperty("log4j.appender.FILE.File", logFilePath);
            PropertyConfigurator.configure(props);
        }
        catch (final Exception e)
        {
            // Ignore
        }
        finally
        {
            // Runs whether or not loading succeeded, so the stream is closed even when props.load
            // throws.
            if (fis != null)
            {
                try
                {
                    fis.close();
                    fis = null;
                }
                catch (final IOException ioe)
                {
                }
            }
        }
    }
    
}
