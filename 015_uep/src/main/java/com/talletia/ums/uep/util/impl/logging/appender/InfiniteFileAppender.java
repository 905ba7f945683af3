/*
 * Writes log4j events to timestamped files named after the configured file, and starts a new file
 * whenever the written byte count reaches maxFileSize. On the first event, subAppend deletes the
 * configured file itself. In append mode it then reopens the newest matching file still below the
 * size limit; otherwise it creates a new file that begins with a system information header.
 * setQWForFiles installs a CountingQuietWriter, and subAppend checks its count before each write
 * to decide whether to call rollOver. configFileName, timeString and currentLogFilePath are shared
 * by subAppend, rollOver and the file-scanning helpers, and timeString must be set before rollOver
 * runs.
 */
package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

public class InfiniteFileAppender extends FileAppender
{

    // the current log file name
    private String currentLogFilePath = null;

    // the time string in the log file name
    private String timeString = null;

    // time format
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    // the flag mean the first time to write log after starting the application
    private boolean firstLog = true;

    // the flag mean whether the "setFile(String, boolean, boolean, int)" method is executed first time or not.
    private boolean firstSetFile = true;

    // the log file name in the configuration file.
    private String configFileName = null;

    // to set time zone
    static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

    private static final String UMS_VERSION_KEY = "log.ums.version.key";

    private static final String UEP_VERSION_KEY = "log.uep.version.key";
    /**
     * <P>
     * The default maximum file size is 10MB.
     * </p>
     * 单个日志文件默认的最大值是:10MB
     */
    protected long maxFileSize = 10 * 1024 * 1024;

    // the IP addresses of this local machine
    private String ipInfo = null;

    public InfiniteFileAppender()
    {
    }

    /**
     * 调用父类 FileAppender 的 构造方法
     * 初始化 Layout
     * 初始化日志文件路径，这里 filename 为未经 rollOver 的日志文件路径
     * 初始化 fileAppend 设置当前日志文件是否为追加模式
     */
    public InfiniteFileAppender(Layout layout, String filename, boolean append) throws IOException
    {
        super(layout, filename, append);
    }

    /**
     * 调用构造方法 (Layout layout, String filename, append) 然后设置 append 为 true，既设置为补追加模式。
     */
    public InfiniteFileAppender(Layout layout, String filename) throws IOException
    {
        super(layout, filename);
    }

    /**
     * 获取maxFileSize 属性值
     *
     * @return long
     */
    public long getMaximumFileSize()
    {
        return maxFileSize;
    }

    /**
     * 将date 时间转化成 -yyyyMMdd-HHmm-ssSSS 形式的字符串;
     *
     * @param date 需要转换的日期
     * @return 转换后的日期对应的字符串
     */
    private String formatTime(java.util.Date date)
    {
        // The pattern yields seven fields separated by hyphens; each is cut out between successive
        // hyphens and rejoined, so YYYY-MM-DD-hh-mm-ss-SSS becomes -YYYYMMDD-hhmm-ssSSS. The
        // leading hyphen is what getIndexFileName places right after the base name, and isModified
        // and isOldTime later parse the three numeric groups back.
        String timeStr = sdf.format(date);
        int index1 = timeStr.indexOf('-');
        int index2 = timeStr.indexOf('-', index1 + 1);
        int index3 = timeStr.indexOf('-', index2 + 1);
        int index4 = timeStr.indexOf('-', index3 + 1);
        int index5 = timeStr.indexOf('-', index4 + 1);
        int index6 = timeStr.indexOf('-', index5 + 1);
        String year = timeStr.substring(0, index1).trim();
        String month = timeStr.substring(index1 + 1, index2).trim();
        String day = timeStr.substring(index2 + 1, index3).trim();
        String hour = timeStr.substring(index3 + 1, index4).trim();
        String minute = timeStr.substring(index4 + 1, index5).trim();
        String second = timeStr.substring(index5 + 1, index6).trim();
        String milliSecond = timeStr.substring(index6 + 1).trim();
        String result = "-" + year + month + day + "-" + hour + minute + "-" + second + milliSecond;
        return result.trim();
    }

    /**
     * 当前日志文件大小超过了 maxFileSize 的时候， 用来生成新的日志文件 。
     */
    public void rollOver()
    {
        this.closeFile(); // keep windows happy.

        try
        {

            // The new name comes from configFileName and the timeString that subAppend set just
            // before this call. The header is written first with an overwriting writer, then
            // setFile reopens the same file in append mode so the header stays at the top.
            currentLogFilePath = getIndexFileName(this.configFileName, timeString);
            File tmpFile = new File(currentLogFilePath);
            String prevInfo = prevLogInfo();
            boolean saved = savePrevLogInfo(prevInfo, tmpFile);
            setFile(currentLogFilePath, true, bufferedIO, bufferSize);
            // setFile in append mode set the count to the file's length on disk; when the header
            // was saved, the count is replaced by the header's character count.
            if (saved)
            {
                ((CountingQuietWriter)qw).setCount(prevInfo.length());
            }

        }
        catch (IOException e)
        {
            LogLog.error("setFile(" + fileName + ", false) call failed.", e);
        }
    }

    /**
     * 生成写在每个新日志文件开头的系统信息
     */
    private String prevLogInfo()
    {
        // Each registry lookup has its own try block, so a SystemException on one item drops only
        // that line; items that are null or blank are left out.
        String info = "\n******************************************************";
        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("ums.version.main");
                if (tmp != null && tmp.trim().length() != 0)
                {
                    info += "\n       UMS Version: " + tmp.trim();
                }
            }
        }
        catch (SystemException ignore)
        {

        }

        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("usf.version.main");
                if (tmp != null && tmp.trim().length() != 0)
                {
                    info += "\n       USF Version: " + tmp.trim();
                }
            }
        }
        catch (SystemException ignore)
        {

        }

        info += "\n       Java Version: " + System.getProperty("java.version");
        info += "\n       Jvm Max Memory: " + Runtime.getRuntime().maxMemory();
        info += "\n       Operation System: " + System.getProperty("os.name");

        if (SystemAccess.getContext() != null)
        {
            try
            {
                if (SystemAccess.getRegistryService() != null)
                {
                    // The instance name is labelled a scene name when the registry item ums.type
                    // equals client, ignoring case, and a node name otherwise.
                    String isclient = SystemAccess.getRegistryService().getItem("ums.type");
                    if (isclient != null && isclient.equalsIgnoreCase("client"))
                    {
                        info += "\n       Scene Name: " + SystemAccess.getContext().getInstanceName();
                    }
                    else
                    {
                        info += "\n       Node name: " + SystemAccess.getContext().getInstanceName();
                    }
                }
            }
            catch (SystemException ignore)
            {

            }

        }
        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("ums.version.patch");
                if (tmp != null && tmp.trim().length() != 0)
                {
                    info += "\n       patch Version: " + tmp.trim();
                }
            }
        }
        catch (SystemException ignore)
        {

        }

        if (SystemAccess.getTimeAxis() != null)
        {
            long time = SystemAccess.getTimeAxis().getZero();
            Date data = new Date(time);
            info += "\n       Start-up time: " + data;
        }

        // The address block is built once per appender and reused in every later header, so the
        // host lookups run only for the first header. If the host cannot be resolved, a failure
        // line is appended to whatever was built so far.
        if (ipInfo == null)
        {
            ipInfo = "\n       The IP addresses of this local machine are as follows:";

            try
            {
                String name = InetAddress.getLocalHost().getHostName();
                InetAddress[] addresses = InetAddress.getAllByName(name);
                if (addresses == null || addresses.length == 0)
                {
                    ipInfo += "\n             " + InetAddress.getLocalHost().getHostAddress();
                }
                else
                {
                    for (int i = 0; i < addresses.length; i++)
                    {
                        ipInfo += "\n             " + addresses[i].getHostAddress();
                    }
                }

                ipInfo += "\n       The first IP address of this local machine is: "
                        + InetAddress.getLocalHost().getHostAddress();
            }
            catch (UnknownHostException ignore)
            {
                ipInfo = ipInfo
                        + "\n       Failed to access the IP address information of this local machine.";
            }

        }
        info += ipInfo;

        info += "\n******************************************************\n";
        return info;
    }

    private boolean savePrevLogInfo(String info, File f)
    {
        PrintWriter pw = null;
        try
        {
            // The false argument truncates any existing file, so the header always starts the
            // file. False comes back when the FileWriter cannot be created, because PrintWriter
            // reports its own write errors only through checkError. The writer is closed in both
            // cases.
            pw = new PrintWriter(new BufferedWriter(new FileWriter(f, false)));

            pw.println(info);
            pw.flush();
            return true;
        }
        catch (IOException ex)
        {
            return false;
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
            }
            pw = null;
        }
    }

    private String getIndexFileName(String fName, String tStr)
    {

        String tempStr = "";

        // The time string goes right before the extension of the file's own name, so logs/app.log
        // with -T gives logs/app-T.log. A name without an extension gets .log appended, so
        // logs/app also gives logs/app-T.log.
        String suffix = getFileNameSuffix(fName);
        if (suffix != null)
        {
            int tempIndex = fName.lastIndexOf(suffix);
            tempStr = fName.substring(0, tempIndex) + tStr.trim() + suffix;
        }
        else
        {
            tempStr = fName + tStr.trim() + ".log";
        }

        return tempStr.trim();
    }

    private String getFileNameSuffix(String fName)
    {

        // Only the last path element is examined, so a dot in a directory name is not taken as the
        // extension; the returned suffix includes the dot.
        String tempName = new File(fName).getName();
        int index = tempName.lastIndexOf('.');

        if (index != -1)
        {
            return tempName.substring(index).trim();
        }
        return null;
    }

    @Override
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize)
            throws IOException
    {

        // It's done first so if an exception is thrown the file is not
        // open.
        Helper.makePath(fileName);

        // The buffering settings passed to super come from this appender's own bufferedIO and
        // bufferSize fields, not from the arguments.
        super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
        // Only the first call with a non-null name reports the log directory. Internal debugging
        // is switched on just for that one message and switched off again in finally, and any
        // failure while resolving the directory is ignored.
        if (fileName != null && this.firstSetFile)
        {
            this.firstSetFile = false;
            try
            {
                LogLog.setInternalDebugging(true);
                LogLog.debug("LOG module ok,the log file dir: "
                        + new File(fileName).getParentFile().getCanonicalPath());
            }
            catch (Exception ignore)
            {

            }
            finally
            {
                LogLog.setInternalDebugging(false);
            }
        }

        // In append mode the count starts at the file's current length, so bytes already in a
        // reopened file count toward maxFileSize. For example, a reopened 4 MB file under the 10
        // MB default leaves 6 MB before the next rollover.
        if (append)
        {
            File f = new File(fileName);
            ((CountingQuietWriter)qw).setCount(f.length());
        }
    }

    /**
     * The <b>MaxFileSize </b> option is the maximun size of this file. It must be a positive value, otherwise the
     * current value is kept.
     */
    public void setMaximumFileSize(long maxFileSize)
    {
        // A zero or negative value is only logged as an error, and maxFileSize keeps the value it
        // already had.
        if (maxFileSize <= 0)
        {
            LogLog.error("\"MaxFileSize <= 0\". The value of the parameter \"maxFileSize\" is illegal, because it is \""
                    + maxFileSize + "\". So the default value \"10MB\" is used. "
                    + "It must be positive long integer.");
        }
        else
        {
            this.maxFileSize = maxFileSize;
        }
    }

    public void setMaxFileSize(String value)
    {
        if (!isLegalFileSize(value))
        {
            LogLog.error("The value of the parameter \"maxFileSize\" is illegal, because it is \""
                    + value
                    + "\". So the default value \"10MB\" "
                    + "is used. It must be an long integer in the range 0 - 2^63, "
                    + "and it can be specified the value with the suffixes "
                    + "\"KB\", \"MB\" or \"GB\" so that the integer is interpreted"
                    + " being expressed respectively in kilobytes, megabytes "
                    + "or gigabytes.");
        }
        else
        {
            // Whitespace is removed before conversion, so "10 MB" becomes 10MB, which
            // OptionConverter.toFileSize turns into 10485760 bytes. The fallback of maxFileSize +
            // 1 is returned only if that conversion fails.
            maxFileSize = OptionConverter.toFileSize(value.replaceAll("\\s", ""), maxFileSize + 1);
        }
    }

    /**
     * 判断配置的文件大小字符串是否合法，可用于初始化MaxFileSize
     */
    private boolean isLegalFileSize(String value)
    {

        if (value == null || value.trim().length() == 0)
        {
            return false;
        }

        // The text is upper-cased so lowercase units pass. Only the first unit found, checked in
        // the order KB, MB, GB, is cut off together with everything after it, and the remainder
        // must parse as a long above zero. For example, 5kb yields 5 and is legal, while 0MB, KB
        // alone or 1.5MB are rejected.
        String s = value.trim().toUpperCase();
        int index = 0;

        if ((index = s.indexOf("KB")) != -1)
        {
            s = s.substring(0, index);
        }
        else if ((index = s.indexOf("MB")) != -1)
        {
            s = s.substring(0, index);
        }
        else if ((index = s.indexOf("GB")) != -1)
        {
            s = s.substring(0, index);
        }

        if (s == null || s.trim().length() == 0)
        {
            return false;
        }

        try
        {

            long size = Long.parseLong(s.trim());

            if (size > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see org.apache.log4j.FileAppender#setQWForFiles(java.io.Writer)
     */
    protected void setQWForFiles(Writer writer)
    {
        // The casts of qw to CountingQuietWriter in this class depend on FileAppender calling this
        // override whenever it opens a file.
        qw = new CountingQuietWriter(writer, errorHandler);
    }

    /**
     * 判断日志文件是否不存在或为空
     */
    private boolean isNewFile(String fileName)
    {
        File f = new File(fileName);
        if (f.exists() && f.length() != 0)
        {
            return false;
        }
        return true;
    }

    /**
     * This method differentiates InfiniteFileAppender from its super class.
     */
    @Override
    protected void subAppend(LoggingEvent event)
    {

        // firstLog is cleared before any work, so this setup runs once even if it fails.
        // configFileName keeps the configured name because each later setFile call replaces
        // fileName.
        if (this.firstLog)
        {
            this.firstLog = false;
            this.configFileName = this.fileName;

            if (this.fileName != null)
            {
                File tempFile = new File(this.fileName);
                // The writer is closed before the delete so the configured file is not held open;
                // from here on, only timestamped files are written.
                if (tempFile.exists() && tempFile.isFile())
                {
                    this.closeFile();
                    if (!tempFile.delete())
                    {
                        LogLog.debug("Failed to delete the log file");
                    }
                }
            }

            // The time string comes from the event's own timestamp, not the current clock.
            java.util.Date now = new java.util.Date(event.timeStamp);
            this.timeString = formatTime(now);

            try
            {

                // Reuse of an existing file is tried only in append mode. scanExistLogFiles
                // returns null when nothing matches or the newest match is already at maxFileSize,
                // and that case falls through to creating a new file.
                if (this.fileAppend && this.fileName != null)
                {
                    this.currentLogFilePath = scanExistLogFiles(this.fileName);
                }

                if (this.currentLogFilePath != null)
                {
                    // A reused file keeps its own time string, taken from its name, so app-T.log
                    // gives -T.
                    this.timeString = getTimeFromFileName(this.currentLogFilePath);
                    setFile(this.currentLogFilePath, true, this.bufferedIO, this.bufferSize);
                }
                else
                {
                    this.currentLogFilePath = getIndexFileName(this.configFileName, this.timeString);

                    String prevInfo = prevLogInfo();

                    boolean saved = savePrevLogInfo(prevInfo, new File(this.currentLogFilePath));

                    setFile(this.currentLogFilePath, true, this.bufferedIO, this.bufferSize);

                    if (saved)
                    {
                        ((CountingQuietWriter)qw).setCount(prevInfo.length());
                    }
                }
            }
            catch (Exception ignore)
            {
                // Any exception, including a NumberFormatException from the file scan, is logged,
                // and the event is still passed to super.subAppend below.
                LogLog.error("setFile(" + this.fileName + ", false) call failed.", ignore);
            }

        }

        // This check runs before every write. Once the count reaches maxFileSize, timeString is
        // renewed from this event and rollOver opens a new file, so this event is the first one
        // after the new header. The count is zeroed first so that a failed reopen does not trigger
        // a rollover on every following event.
        if (this.fileName != null && ((CountingQuietWriter)qw).getCount() >= this.maxFileSize)
        {
            ((CountingQuietWriter)qw).setCount(0);
            java.util.Date now = new java.util.Date(event.timeStamp);
            this.timeString = formatTime(now);
            rollOver();
        }

        super.subAppend(event);
    }

    private String getTimeFromFileName(String fullName)
    {
        File tempLogFile = new File(fullName);
        String tempName = tempLogFile.getName();
        // Returns the text from the first hyphen up to the last dot, hyphen included, so app-T.log
        // gives -T in the same form that formatTime produces.
        int index1 = tempName.indexOf('-');
        int index2 = tempName.lastIndexOf('.');
        return tempName.substring(index1, index2);
    }

    private String scanExistLogFiles(String cfgFile) throws NumberFormatException
    {
        File f = new File(cfgFile);
        File parent = f.getParentFile();
        // A configured name with no parent, a missing directory or an empty directory yields null,
        // which makes subAppend create a new file.
        if (parent == null)
        {
            return null;
        }

        if (!parent.exists())
        {
            return null;
        }

        File[] files = parent.listFiles();
        if (files == null || files.length == 0)
        {
            return null;
        }
        ArrayList fileList = new ArrayList();
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].exists() && files[i].isFile())
            {
                if (isLogFile(files[i].getName(), f.getName()))
                {
                    fileList.add(files[i]);
                }
            }
        }

        if (fileList.size() == 0)
        {
            return null;
        }

        // sortFiles orders the matches oldest first, so the last entry is the newest; it is reused
        // only while it is still below maxFileSize.
        File[] filesInfo = sortFiles((File[])fileList.toArray(new File[fileList.size()]));
        if (filesInfo == null || filesInfo.length == 0)
        {
            return null;
        }
        if (this.fileAppend && filesInfo[filesInfo.length - 1].length() < this.maxFileSize)
        {
            return filesInfo[filesInfo.length - 1].getAbsolutePath();
        }
        return null;
    }

    private boolean isLogFile(String fName, String cfgFileName)
    {
        // A file matches when it has the configured extension and its part before the extension
        // starts with the configured base name, so with app.log both app-T.log and app.log match
        // but app-T.txt does not. When neither name has a dot a plain prefix test is used, and a
        // dot in only one of them means no match.
        int index1 = fName.lastIndexOf(".");
        int index2 = cfgFileName.lastIndexOf(".");
        if (index1 == -1 && index2 == -1)
        {
            if (fName.startsWith(cfgFileName))
            {
                return true;
            }
            return false;
        }
        else if (index1 == -1 || index2 == -1)
        {
            return false;
        }

        String fileExt = fName.substring(index1);
        String cfgFileExt = cfgFileName.substring(index2);

        if (fileExt.trim().equals(cfgFileExt.trim()))
        {
            String tempName = fName.substring(0, index1);
            String tempCfgName = cfgFileName.substring(0, index2);
            if (tempName.startsWith(tempCfgName))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    private File[] sortFiles(File[] filesInfo) throws NumberFormatException
    {

        int index = 0;
        // Names that do not follow the timestamp pattern are removed first, so isOld can parse
        // every remaining name. The loop is a selection sort: each pass finds the oldest remaining
        // file and swaps it into position i.
        File[] files = removeFilesModified(filesInfo);

        File tempFile = null;
        for (int i = 0; i < files.length; i++)
        {
            index = i;
            for (int k = i; k < files.length; k++)
            {
                if (isOld(files[k], files[index]))
                {
                    index = k;
                }
            }

            if (index != i)
            {
                tempFile = files[i];
                files[i] = files[index];
                files[index] = tempFile;
            }
        }

        return files;
    }

    private File[] removeFilesModified(File[] filesInfo)
    {
        if (filesInfo == null || filesInfo.length == 0)
        {
            return new File[0];
        }

        String cfgLogFileName = null;
        // The prefix is the configured file name without its directory or extension; with no
        // configured name, only the timestamp pattern is checked.
        if (this.configFileName != null && this.configFileName.trim().length() != 0)
        {
            cfgLogFileName = new File(this.configFileName).getName();
            int index = cfgLogFileName.lastIndexOf('.');
            if (index != -1)
            {
                cfgLogFileName = cfgLogFileName.substring(0, index);
            }
        }

        ArrayList list = new ArrayList();
        for (int i = 0; i < filesInfo.length; i++)
        {
            if (filesInfo[i] == null)
            {
                continue;
            }

            if (isModified(filesInfo[i], cfgLogFileName))
            {
                continue;
            }
            list.add(filesInfo[i]);
        }
        return (File[]) list.toArray(new File[list.size()]);

    }

    private boolean isModified(File file, String cfgLogFilePrefix)
    {
        // Returns true, meaning the file is left out, unless the name starts with the prefix and
        // has three hyphens before its last dot whose segments all parse as longs. For
        // app-YYYYMMDD-hhmm-ssSSS.log the segments are YYYYMMDD, hhmm and ssSSS; app.log itself
        // has no hyphens and is left out.
        String name = file.getName();
        if (cfgLogFilePrefix != null && !name.startsWith(cfgLogFilePrefix))
        {
            return true;
        }
        int index1 = name.indexOf('-');
        int index2 = name.indexOf('-', index1 + 1);
        int index3 = name.indexOf('-', index2 + 1);
        int index4 = name.lastIndexOf('.');

        if (index1 == -1 || index2 == -1 || index3 == -1 || index4 == -1)
        {
            return true;
        }

        String ymd = name.substring(index1 + 1, index2);
        String hm = name.substring(index2 + 1, index3);
        String sm = name.substring(index3 + 1, index4);

        try
        {
            Long.parseLong(ymd);
            Long.parseLong(hm);
            Long.parseLong(sm);
        }
        catch (Exception ignore)
        {
            return true;
        }

        return false;
    }

    private boolean isOld(File f1, File f2) throws NumberFormatException
    {
        return isOld(f1.getName(), f2.getName());
    }

    private boolean isOld(String name1, String name2) throws NumberFormatException
    {
        int index1 = name1.indexOf('-');
        int index10 = name1.lastIndexOf('.');

        int index2 = name2.indexOf('-');
        int index20 = name2.lastIndexOf('.');
        String str1 = name1.substring(index1 + 1, index10);
        String str2 = name2.substring(index2 + 1, index20);

        return isOldTime(str1, str2);
    }

    private boolean isOldTime(String nameTime1, String nameTime2) throws NumberFormatException
    {

        // The three groups are compared as numbers in order, and the first group that differs
        // decides. For 1-0930-5000 against 1-0931-0 the first groups tie and 930 is below 931, so
        // the first name is older; identical times give false.
        boolean result = false;
        int index10 = nameTime1.indexOf('-');
        int index11 = nameTime1.indexOf('-', index10 + 1);

        int index20 = nameTime2.indexOf('-');
        int index21 = nameTime2.indexOf('-', index20 + 1);

        String str1 = nameTime1.substring(0, index10);
        String str2 = nameTime2.substring(0, index20);

        if (isOldPartTime(str1, str2))
        {
            result = true;
        }
        else if (isOldPartTime(str2, str1))
        {
            result = false;
        }
        else
        {
            str1 = nameTime1.substring(index10 + 1, index11);
            str2 = nameTime2.substring(index20 + 1, index21);

            if (isOldPartTime(str1, str2))
            {
                result = true;
            }
            else if (isOldPartTime(str2, str1))
            {
                result = false;
            }
            else
            {
                str1 = nameTime1.substring(index11 + 1);
                str2 = nameTime2.substring(index21 + 1);
                if (isOldPartTime(str1, str2))
                {
                    result = true;
                }
            }
        }

        return result;
    }

    private boolean isOldPartTime(String partTimeStr1, String partTimeStr2) throws NumberFormatException
    {
        // The test is strictly less-than on the parsed values, so leading zeros do not matter; a
        // non-numeric part throws NumberFormatException to the caller.
        long partTime1 = Long.parseLong(partTimeStr1);
        long partTime2 = Long.parseLong(partTimeStr2);
        if (partTime1 < partTime2)
        {
            return true;
        }
        return false;
    }

    /**
     * A convenience class for creating the directories of log files.
     */
    public static class Helper
    {

        /**
         * Create parent directories of <code>filename</code>.
         * 
         * @param filename the file name whose parent for the path is created.
         */
        public static void makePath(String filename)
        {
            File dir;
            try
            {
                // A name that parses as a URL, such as one starting with file:, has its parent
                // taken from the URL's path part; any other name is treated as a plain path.
                // Missing parent directories are created, and a failure is only logged.
                URL url = new URL(filename.trim());
                dir = new File(url.getFile()).getParentFile();
            }
            catch (MalformedURLException e)
            {
                dir = new File(filename.trim()).getParentFile();
            }

            if (dir != null && !dir.exists())
            {
                boolean success = dir.mkdirs();
                if (!success)
                {
                    LogLog.error("Failed to create directory structure: " + dir);
                }
            }
        }
    }
}
