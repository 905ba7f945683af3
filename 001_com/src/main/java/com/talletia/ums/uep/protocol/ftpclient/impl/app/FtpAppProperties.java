/*
 * Loads the FTP application settings once, when the class loads, from the resource ftpapp.config
 * in this class's package, and exposes them through static getters that parse the values as
 * numbers. It also works out the directory that holds this class's code source.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import cdd.log.LogWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Properties;

import org.apache.log4j.Logger;

public class FtpAppProperties extends Properties {
    private static final Logger LOG = LogWrapper.getLogger(FtpAppProperties.class
       .getName());

    private static String cfgDir = null;

    static {
        // Location of the jar or class directory, decoded so that escapes such as %20 become
        // characters, then replaced by its parent's canonical path with a trailing separator;
        // /opt/app/lib/x.jar gives /opt/app/lib/. If resolving fails, the decoded location is
        // kept.
        cfgDir = FtpAppProperties.class.getProtectionDomain().getCodeSource()
           .getLocation().getFile();
        cfgDir = URLDecoder.decode(cfgDir);

        try {
            cfgDir = new StringBuilder(String.valueOf(new File(cfgDir).getParentFile()
               .getCanonicalPath())).append(File.separator).toString();
        } catch (IOException ioe) {
            LOG.warn("", ioe);
        }
    }

    public static String getConfigDir() {
        return cfgDir;
    }

    private static final FtpAppProperties PROPS = new FtpAppProperties();

    private FtpAppProperties() {
        super();

        InputStream in = null;

        try {
            in = FtpAppProperties.class.getResourceAsStream("ftpapp.config");
            // A failed load is only logged, which leaves the properties empty.
            load(in);
        } catch (IOException ignore) {
            LOG.error("load ftpapp.config failed!", ignore);
        }
    }

    private static final String KEY_THREADPOOL_MAXTHREAD
       = "ftpapp.threadpool.maxthread";

    private static final String KEY_THREADPOOL_BUFFEREDTHREAD
       = "ftpapp.threadpool.bufferedthread";

    private static final String KEY_THREADPOOL_MINTHREAD
       = "ftpapp.threadpool.minthread";

    private static final String KEY_THREADPOOL_KEEPALIVETIME
       = "ftpapp.threadpool.keepalivetime";

    private static final String KEY_MULTITHREAD_MINLENGTH
       = "ftpapp.multithread.minlength";

    private static final String KEY_MULTITHREAD_MAXPERFILE
       = "ftpapp.multithread.maxperfile";

    private static final String KEY_BATCHFILES_THREADS
       = "ftpapp.batchfiles.threads";

    /**
     * Each getter reads the value on every call; a missing or non-numeric value makes parseInt or
     * parseLong throw NumberFormatException.
     */
    public static int getBactchMaxThread() {
        return Integer.parseInt(PROPS.getProperty(KEY_BATCHFILES_THREADS));
    }

    public static int getMaxThread() {
        return Integer.parseInt(PROPS.getProperty(KEY_THREADPOOL_MAXTHREAD));
    }

    public static int getBufferedThread() {
        return Integer.parseInt(PROPS.getProperty(
           KEY_THREADPOOL_BUFFEREDTHREAD));
    }

    public static int getMinThread() {
        return Integer.parseInt(PROPS.getProperty(KEY_THREADPOOL_MINTHREAD));
    }

    public static int getMaxThreadPerFile() {
        return Integer.parseInt(PROPS.getProperty(KEY_MULTITHREAD_MAXPERFILE));
    }

    public static long getThreadAliveTime() {
        return Long.parseLong(PROPS.getProperty(KEY_THREADPOOL_KEEPALIVETIME));
    }

    public static long getMinLenPerFile() {
        return Long.parseLong(PROPS.getProperty(KEY_MULTITHREAD_MINLENGTH));
    }
}
