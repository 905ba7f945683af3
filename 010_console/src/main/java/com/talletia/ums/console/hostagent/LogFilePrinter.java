/*
 * Sends one process's log lines to a size-rolled file named after the process and its creation
 * time, through a log4j logger named after the process.
 */
package com.talletia.ums.console.hostagent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * 
 * 打印日志信息，按指定大小生成日志文件
 * 
 */

public class LogFilePrinter
{

    /**
     * Each printer keeps its own logger, so log_2_File writes to the logger of the process it
     * was built for.
     */
    private Logger log = null;

    /**
     * 构造器
     * 
     * @param processName
     *            进程名
     * @param fileDir
     *            日志文件目录
     */
    public LogFilePrinter(String processName, String fileDir)
    {
        // Loggers are shared by name, so every printer built with the same process name gets the
        // same logger.
        log = Logger.getLogger(processName);
        // The sssss pattern writes the seconds padded to five digits; 7 seconds becomes 00007.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HHmm-sssss");
        if ((fileDir == null) || (fileDir.length() == 0))
        {
            fileDir = "./log";
        }
        // 目录不存在，则要创建目录
        if (!(new File(fileDir).exists()))
        {
            new File(fileDir).mkdirs();
        }
        String fileName = new File(fileDir, processName + "-" + df.format(new Date()) + ".log").getAbsolutePath();
        // An appender is added only when the logger has none. A later printer for the same name
        // keeps writing to the file picked by the first, and its own file name is never opened.
        if (!log.getAllAppenders().hasMoreElements())
        {
            PatternLayout layout = new PatternLayout("%d %-5p [%c{1}] %m%n");
            try
            {
                RollingFileAppender wfa = new RollingFileAppender(layout, fileName);
                // Each file rolls over at 4096 KB, and up to 10 backups are kept beside the active
                // file.
                wfa.setMaxFileSize("4096KB");
                wfa.setMaxBackupIndex(10);
                log.addAppender(wfa);
                log.setLevel(Level.DEBUG);
            }
            catch (IOException ignore)
            {
                ignore.printStackTrace();
            }
        }
        // 消息不在向上级传递，避免重复打印
        log.setAdditivity(false);
    }

    /**
     * 写日志信息到文件
     * 
     * @param line
     *            日志信息
     */
    public void log_2_File(String line)
    {
        log.info(line);
    }
}
