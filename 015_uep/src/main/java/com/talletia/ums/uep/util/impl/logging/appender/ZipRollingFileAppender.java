/*
 * Log4j file appender that uses the configured file only as a name template and writes to
 * time-stamped files beside it, rolling to a new file when the character count reaches maxFileSize
 * or once when the Logdaemon system property is first seen. The first event sets up two rings:
 * filesArray holds up to maxBackupIndex live log files, and zipFilesArray holds up to
 * maxZipBackupIndex archives in a "zip" subdirectory. Files already on disk are sorted by the
 * stamps in their names and reloaded into these rings, and any surplus is archived. When the log
 * ring wraps, all its files go to a background ZipLogFilesThread that compresses and then deletes
 * them, and the oldest archive's slot is reused. Each new log file starts with a banner of
 * version, host, JVM and time-zone details, and setMaxBackupIndex has to run before the first
 * event because filesArray is sized then.
 */
package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.zip.ZipOutputStream;
import java.util.zip.ZipEntry;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;
import org.jboss.system.ui.sui.ServerAccess;

/**
 * Relies on qw being a CountingQuietWriter, which setQWForFiles provides whenever FileAppender
 * opens a file; subAppend, setFile and rollOver cast it to read or reset the running character
 * count that drives rollover.
 */
public class ZipRollingFileAppender extends FileAppender
{

    /**
     * Chunk size in bytes for copying a log file into its zip entry.
     */
    private static final int BUFFER = 1024;

    /**
     * Slot of filesArray holding the file now being written; rollOver advances it and wraps it to
     * 0 when it reaches maxBackupIndex, which is the moment the whole ring is archived.
     */
    private int currentLogFileIndex = 0; // the index of the next log file need to be written
    /**
     * Created on the first event and filled from disk by saveFilesIndex; rollOver puts each new
     * file into the current slot, so a later change to maxBackupIndex does not resize it.
     */
    private File[] filesArray = null; // the size of it is the maxBackupIndex

    /**
     * The entry already in this slot is the oldest archive and is deleted before the slot is
     * reused.
     */
    private int currentZipFileIndex = 0; // the index of the next zip file need to be written
    /**
     * Created by setMaxZipBackupIndex or, if that never ran, on the first event;
     * scanExistZipLogFiles fills it with archives found on disk in age order.
     */
    private File[] zipFilesArray = null; // the size of it is the maxZipBackupIndex

    /**
     * Maps each archive being written to its ZipLogFilesThread so deleteZipFile can cancel and
     * join it; the thread removes its own entry when it ends. Hashtable's synchronized methods
     * matter here because entries are added on the logging thread and removed on zip threads.
     */
    private Hashtable zipFileToThreadHash = new Hashtable();

    /**
     * Set by Helper.makePath on every call, so with several appenders it names the zip directory
     * of the last path handled.
     */
    private static File zipDir = null; // the default is the "zip" directory under the directory of log files
    /**
     * Taken from the configured file's parent on the first setFile and again by scanExistLogFiles;
     * rollOver and disposeLogFiles put archives here.
     */
    private File logZipDir = null; // the "zip" directory under the directory of this appender's log files
    
    /**
     * Full path of the time-stamped file currently open, or null before the first event.
     */
    private String currentLogFilePath = null;
    /**
     * The current time string use to generate new log file.
     */
    private String timeString = null;
    /**
     * The date format use to generate a new time string.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    /**
     * Flag to first log.
     */
    private boolean firstLog = true;
    /**
     * Cleared by the first setFile call with a non-null name, so configFileName and logZipDir keep
     * the configured path even though later setFile calls open time-stamped files.
     */
    private boolean firstSetFile = true;
    /**
     * the log file name been filled in the config file.
     */
    private String configFileName = null;
    /**
     * String representation of the time zone "GMT".
     */
    static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

    /**
     * The default maximum symbol file size is 4MB.
     */
    protected long maxFileSize = 1024L * 1024 * 4;
    /**
     * The default number of backup files.
     */
    protected int maxBackupIndex = 15;
    /**
     * The max Zip Backup Index.
     */
    protected int maxZipBackupIndex = 20;

    /**
     * Ip informations.
     */
    private String ipInfo = null;

    FileWriter fw = null;
    BufferedWriter bw = null;

    /**
     * Values of lastStatus: it starts as DAEMON_MOD and isDaemonChanged moves it to NOMAL_MOD for
     * good the first time it sees the Logdaemon property.
     */
    private static final int DAEMON_MOD = 0;
    private static final int NOMAL_MOD = 1;
    /**
     * Static, so the one-time switch is shared by every instance of this appender in the class
     * loader; only the first instance to look after Logdaemon is set reports a change.
     */
    private static int lastStatus = DAEMON_MOD;

    /**
     * If the registry value parses as an int, it replaces the default zip ring size of 20. Any
     * failure keeps the default, including a null registry service or a missing entry, since
     * parseInt of null throws. A MaxZipBackupIndex option applied later through
     * setMaxZipBackupIndex still overrides it.
     */
    public ZipRollingFileAppender()
    {
        RegistryService registry = ServerAccess.getRegistryService();
        try
        {
            maxZipBackupIndex = Integer.parseInt(registry.getItem("usf.components.debugprn.file.zipbackup-index"));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Instantiate a <code>RollingFileAppender</code> and open the file designated by <code>filename</code>. 
     * The opened filename will become the ouput destination for this appender.
     * <p>If the <code>append</code> parameter is true, the file will be appended to. Otherwise, the file designated by 
     * <code>filename</code> will be truncated before being opened.
     */
    public ZipRollingFileAppender(Layout layout, String filename, boolean append) throws IOException
    {
        super(layout, filename, append);

        // Same registry override of maxZipBackupIndex as the no-argument constructor, applied
        // after FileAppender's constructor has run.
        RegistryService registry = ServerAccess.getRegistryService();
        try
        {
            maxZipBackupIndex = Integer.parseInt(registry.getItem("usf.components.debugprn.file.zipbackup-index"));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Instantiate a RollingFileAppender and open the file designated by <code>filename</code>. 
     * The opened filename will become the output destination for this appender.
     * <p>The file will be appended to.
     */
    public ZipRollingFileAppender(Layout layout, String filename) throws IOException
    {
        // Unlike the three-argument constructor, this one leaves maxZipBackupIndex at its default
        // of 20 and does not read the registry.
        super(layout, filename);
    }

    /**
     * Returns the value of the MaxBackupIndex option.
     */
    public int getMaxBackupIndex()
    {
        return maxBackupIndex;
    }

    /**
     * Returns the value of the MaxZipBackupIndex option.
     */
    public int getMaxZipBackupIndex()
    {
        return maxZipBackupIndex;
    }

    /**
     * Get the maximum size that the output file is allowed to reach before being rolled over to backup files.
     */
    public long getMaximumFileSize()
    {
        return maxFileSize;
    }

    /**
     * Turns the sdf pattern yyyy-MM-dd-HH-mm-ss-SSS into "-yyyyMMdd-HHmm-ss" by finding the six
     * dashes and joining the fields again. Milliseconds are dropped, so two calls within the same
     * second give the same string. For 09:05:07.250 the text after the date part is "-0905-07".
     * sdf has no zone set, so the JVM default time zone applies.
     */
    private String formatTime(Date date)
    {
        String timeStr = sdf.format(date);
        int index1 = timeStr.indexOf('-');
        int index2 = timeStr.indexOf('-', index1 + 1);
        int index3 = timeStr.indexOf('-', index2 + 1);
        int index4 = timeStr.indexOf('-', index3 + 1);
        int index5 = timeStr.indexOf('-', index4 + 1);
        int index6 = timeStr.indexOf('-', index5 + 1);

        //yyyy-MM-dd-HH-mm-ss-SSS
        String year = timeStr.substring(0, index1).trim();
        String month = timeStr.substring(index1 + 1, index2).trim();
        String day = timeStr.substring(index2 + 1, index3).trim();
        String hour = timeStr.substring(index3 + 1, index4).trim();
        String minute = timeStr.substring(index4 + 1, index5).trim();
        String second = timeStr.substring(index5 + 1, index6).trim();
        timeStr.substring(index6 + 1).trim();

        String result = "-" + year + month + day + '-' + hour + minute + '-' + second;
        return result.trim();
    }

    /**
     * Rollover log files.
     * <p>If maxBackupIndex>=1, the rollover will happen;
     * <p>else the appender do not need rollover files.
     */
    public void rollOver()
    {
        // Closes the current file, moves to the next ring slot and, once the ring has wrapped,
        // archives all maxBackupIndex files in the background before opening a new time-stamped
        // file in that slot. With the default of 15 and nothing on disk, the first file sits in
        // slot 0, rolls 1 to 14 fill slots 1 to 14, and the fifteenth roll wraps to 0 and zips
        // slots 0 to 14.
        if (maxBackupIndex > 0)
        {
            System.out.println("close file");
            // Closing flushes and releases the writer, so the archived file holds everything
            // written to it.
            closeFile();
            currentLogFileIndex++;

            if (currentLogFileIndex >= maxBackupIndex)
            {
                // Roll over for a new cycle, it is the start index
                currentLogFileIndex = 0;

                // new a zip file for the log files store
                // Zipped log files at most are maxBackupIndex
                File[] tmpFiles = new File[maxBackupIndex];
                // Snapshot for the zip thread, because the slots are about to be overwritten by
                // the files that follow.
                for (int i = 0; i < maxBackupIndex; i++)
                    tmpFiles[i] = filesArray[i];

                // new a temp zip file
                File tmpZipFile = new File(logZipDir, getIndexZipFileName(new File(configFileName).getName(), formatTime(new Date())));

                // The archive is named from the configured base name and the current second:
                // config app.log gives app-yyyyMMdd-HHmm-ss.zip in logZipDir.
                try
                {
                    // delete the very old zip file
                    if (zipFilesArray[currentZipFileIndex] != null && zipFilesArray[currentZipFileIndex].exists())
                    {
                        // When a direct delete fails, deleteZipFile retries on its own thread
                        // after cancelling any zip thread still writing that archive.
                        if(!zipFilesArray[currentZipFileIndex].delete())
                        {
                            this.deleteZipFile(zipFilesArray[currentZipFileIndex]);
                        }
                    }
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }

                // Reusing and advancing the slot with a wrap at maxZipBackupIndex caps the number
                // of archives the ring tracks.
                zipFilesArray[currentZipFileIndex] = tmpZipFile;
                currentZipFileIndex++;
                if (currentZipFileIndex >= maxZipBackupIndex)
                {
                    currentZipFileIndex = 0;
                }

                // The thread is registered under its zip file before it starts, so deleteZipFile
                // can find it; the thread removes the entry itself when it finishes.
                ZipLogFilesThread zipThread = new ZipLogFilesThread(tmpFiles, tmpZipFile
                        , "Log files zip thread " + System.currentTimeMillis());
                
                zipThread.setName("USF_toolkit ZipLogFilesThread");
                zipFileToThreadHash.put(tmpZipFile, zipThread);                 
                zipThread.start();
            }
        }

        // create the new log file
        try
        {
            // timeString holds the roll time set by subAppend; while that name is still held by a
            // file in the ring, a later second is taken so no existing file is deleted below.
            currentLogFilePath = getIndexFileName(configFileName, timeString);
            // The probe starts from the current clock rather than from timeString and steps one
            // second per try; because names have one-second resolution, each step gives a
            // different name.
            for (long t = System.currentTimeMillis(); isUsedLogPath(currentLogFilePath); t += 1000)
            {
                timeString = formatTime(new Date(t));
                currentLogFilePath = getIndexFileName(configFileName, timeString);
            }
            // After a wrap, the slot's old entry is still held in the zip thread's own copy, so
            // replacing it here does not affect the archive.
            filesArray[currentLogFileIndex] = new File(currentLogFilePath);
            if (filesArray[currentLogFileIndex].exists())
            {
                // A leftover file at exactly this path is removed so the banner starts a fresh
                // file.
                filesArray[currentLogFileIndex].delete();
            }
            // The banner is appended before log4j reopens the file in append mode. setFile sets
            // the count to the file's length, and when the banner was written the count is
            // replaced by the banner's character count, which leaves out the line separator
            // println adds.
            String prevInfo = prevLogInfo();
            boolean rt = savePrevLogInfo(prevInfo,filesArray[currentLogFileIndex]);
            // set file
            setFile(currentLogFilePath, true, bufferedIO, bufferSize);
            if (rt)
            {
                ((CountingQuietWriter) qw).setCount(prevInfo.length());
            }
        }
        catch (IOException e)
        {
            // fileName is the log4j field, the path given to the most recent setFile call.
            LogLog.error("setFile(" + fileName + ", false) call failed.", e);
        }
    }

    /**
     * Builds the banner for the top of each file: product versions and patch from the registry,
     * Java version, maximum heap in bytes, OS name, node or scene name, start-up time, IP
     * addresses, JVM arguments, time zone and, for clients, a per-JVM client ID. Each registry
     * section has its own try, so a SystemException drops only that section's lines.
     */
    private String prevLogInfo()
    {
        String str = "\n******************************************************";

        // for ums version
        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("ums.version.display");

                if ((tmp != null) && (tmp.trim().length() != 0))
                {
                    str += "\n       UMS Version: " + tmp.trim();
                }
            }
        }
        catch (SystemException ignore)
        {
            // nothing to do
        }

        // for usf version
        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("usf.version.main");
                String patch = SystemAccess.getRegistryService().getItem("usf.version.patch");
                if ((tmp != null) && (tmp.trim().length() != 0))
                {
                    str += "\n       USF Version: " + tmp.trim();
                    if ((patch != null) && (patch.trim().length() != 0))
                    {
                        str += "\n       USF Patch: " + patch.trim();
                    }
                }
            }
        }
        catch (SystemException ignore)
        {
            // nothing to do
        }

        str += "\n       Java Version: " + System.getProperty("java.version");
        str += "\n       Jvm Max Memory: " + Runtime.getRuntime().maxMemory();
        str += "\n       Operation System: " + System.getProperty("os.name");

        if (SystemAccess.getContext() != null)
        {
            try
            {
                if (SystemAccess.getRegistryService() != null)
                {
                    // based on the ums.type value to get different tag name
                    String isclient = SystemAccess.getRegistryService().getItem("ums.type");
                    if (isclient.equalsIgnoreCase("client"))
                    {
                        str += "\n       Scene Name: " + SystemAccess.getContext().getInstanceName();
                    }
                    else
                    {
                        str += "\n       Node name: " + SystemAccess.getContext().getInstanceName();
                    }
                }

            }
            catch (SystemException ignore)
            {
                // nothing to do
            }
        }

        try
        {
            if (SystemAccess.getRegistryService() != null)
            {
                String tmp = SystemAccess.getRegistryService().getItem("ums.version.patch");

                if ((tmp != null) && (tmp.trim().length() != 0))
                {
                    str += "\n       patch Version: " + tmp.trim();
                }
            }
        }
        catch (SystemException ignore)
        {
            // nothing to do
        }

        if (SystemAccess.getTimeAxis() != null)
        {
            // The value is taken as milliseconds since the epoch and printed with Date.toString,
            // so it appears in the JVM default time zone.
            long time = SystemAccess.getTimeAxis().getZero();
            Date data = new Date(time);
            str += "\n       Start-up time: " + data;
        }

        // The address text is built once per appender and reused in every later banner; if the
        // host name can't be resolved, a single failure line takes the place of the list.
        if (ipInfo == null)
        {
            ipInfo = "\n       The IP addresses of this local machine are as follows:";
            try
            {
                String name = InetAddress.getLocalHost().getHostName();
                // Lists every address bound to the local host name, then repeats the one
                // InetAddress.getLocalHost reports as the first address.
                InetAddress[] addresses = InetAddress.getAllByName(name);

                if ((addresses != null) && (addresses.length != 0))
                {
                    for (int i = 0; i < addresses.length; i++)
                    {
                        ipInfo += "\n             " + addresses[i].getHostAddress();
                    }
                }
                else
                {
                    ipInfo += "\n             " + InetAddress.getLocalHost().getHostAddress();
                }

                ipInfo += "\n       The first IP address of this local machine is: "
                        + InetAddress.getLocalHost().getHostAddress();
            }
            catch (UnknownHostException ignore)
            {
                ipInfo += "\n       Failed to access the IP address information of this local machine.";
            }
        }

        str += ipInfo;

        // JVM start-up arguments come from the platform Runtime MBean's InputArguments attribute,
        // one per line; a JMX failure prints its stack trace to stderr and the section is left
        // out.
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();

        try
        {
            ObjectName objectName = new ObjectName("java.lang:type=Runtime");
            String[] attrs = (String[]) server.getAttribute(objectName, "InputArguments");
            for (int i = 0; i < attrs.length; i++)
            {
                str += "\n" + attrs[i] + " ";
            }
        }
        catch (AttributeNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (InstanceNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (MalformedObjectNameException e)
        {
            e.printStackTrace();
        }
        catch (MBeanException e)
        {
            e.printStackTrace();
        }
        catch (ReflectionException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        // Display name of the JVM default time zone, the same zone the stamps in the file names
        // use.
        if (getTimeZone() != null)
        {
            str += "\n       TimeZone:  " + getTimeZone();
        }

        if (SystemAccess.getContext() != null)
        {
            try
            {
                if (SystemAccess.getRegistryService() != null)
                {
                    // based on the ums.type value to get different tag name
                    String isclient = SystemAccess.getRegistryService().getItem("ums.type");
                    if (isclient.equalsIgnoreCase("client"))
                    {
                        // ClientID_log is created once per JVM from the millisecond clock and the
                        // nano timer joined by a dash, so every client appender in the process
                        // prints the same ID.
                        String property = System.getProperty("ClientID_log");

                        if (property == null)
                        {
                            System.setProperty("ClientID_log", ""
                                    + new Long(System.currentTimeMillis()).toString() + "-"
                                    + new Long(System.nanoTime()).toString());
                            property = System.getProperty("ClientID_log");
                        }
                        str += "\n       ClientID: " + property;
                    }
                }
            }
            catch (SystemException ignore)
            {
                // nothing to do
            }
        }

        str += "\n******************************************************\n";

        return str;
    }

    /**
     * Appends info plus a line separator to f, creating the file if needed. PrintWriter does not
     * throw on write errors, so false only means f could not be opened for appending, and callers
     * then keep the count that setFile set.
     */
    private boolean savePrevLogInfo(String info,File f)
    {
        PrintWriter pw = null;
        try
        {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(f, true)));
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

    /**
     * Puts tags between the base name and the extension: a scene tag (-cmaint in maintenance,
     * otherwise -instanceName, only when the context and registry exist), -boot while daemon is
     * true and Logdaemon is unset, the time stamp, and -usf.process.id for clients. Config
     * logs/app.log on instance node1 gives logs/app-node1-yyyyMMdd-HHmm-ss.log, and a name with no
     * extension gets .log added.
     */
    private String getIndexFileName(String fName, String tStr)
    {
        String sence = "";
        if (SystemAccess.getContext() != null && SystemAccess.getRegistryService() != null)
        {
            if (SystemAccess.getMaint())
            {
                sence = "-cmaint";
            }
            else
            {
                sence = "-" + SystemAccess.getContext().getInstanceName();
            }
        }

        String tempStr = "";

        String boot = "";
        // Once Logdaemon is set, new names lose the -boot tag; isDaemonChanged forces a roll at
        // that moment, so the next file already has the new name.
        if ("true".equalsIgnoreCase(System.getProperty("daemon"))
                && System.getProperty("Logdaemon") == null)
        {
            boot = "-boot";
        }

        String suffix = getFileNameSuffix(fName);

        String clientID = "";

        // Any failure here, including a null registry service, leaves clientID empty.
        try
        {
            ManagementFactory.getPlatformMBeanServer();
            // client processes carry their process id in the file name
            String isclient = SystemAccess.getRegistryService().getItem("ums.type");
            if (isclient.equalsIgnoreCase("client"))
            {
                String id = System.getProperty("usf.process.id");
                if (id != null)
                    clientID = "-" + id;
            }
        }
        catch (Exception e)
        {
            // nothing to do
        }
        if (suffix != null)
        {
            // lastIndexOf on the whole path finds the extension that was taken from the file-name
            // part.
            int tempIndex = fName.lastIndexOf(suffix);
            tempStr = fName.substring(0, tempIndex) + sence + boot + tStr.trim() + clientID + suffix;
        }
        else
        {
            tempStr = fName + sence + boot + tStr.trim() + clientID + ".log";
        }
        return tempStr.trim();
    }

    /**
     * Archive names carry only the base name and the time stamp, without scene, boot or client
     * tags. fName is a bare file name that the caller joins with logZipDir: app.log with stamp
     * -yyyyMMdd-HHmm-ss gives app-yyyyMMdd-HHmm-ss.zip.
     */
    private String getIndexZipFileName(String fName, String tStr)
    {
        String tempStr = "";

        String suffix = getFileNameSuffix(fName);
        if (suffix != null)
        {
            int tempIndex = fName.lastIndexOf(suffix);
            tempStr = fName.substring(0, tempIndex) + tStr.trim() + ".zip";
        }
        else
        {
            tempStr = fName + tStr.trim() + ".zip";
        }
        return tempStr.trim();
    }

    /**
     * Returns the last dot and what follows it in the file-name part, such as .log for
     * logs/app.log, or null when that part has no dot, so dots in directory names are ignored.
     */
    private String getFileNameSuffix(String fName)
    {
        String tempName = new File(fName).getName();
        int index = tempName.lastIndexOf('.');
        if (index != -1)
        {
            return tempName.substring(index).trim();
        }
        return null;
    }

    /**
     * Creates the directory and its zip subdirectory before delegating to FileAppender, and always
     * passes the appender's own bufferedIO and bufferSize fields, not the arguments.
     */
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize)
            throws IOException
    {
        Helper.makePath(fileName);

        super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
        // Only the first call with a name defines configFileName; later calls from subAppend and
        // rollOver pass time-stamped paths that must not become the template.
        if (fileName != null && firstSetFile)
        {
            firstSetFile = false;
            configFileName = fileName;
            logZipDir = new File(new File(fileName).getAbsoluteFile().getParentFile(), "zip");
            try
            {
                // Internal debugging is switched on just long enough for this message to be
                // printed and is switched off again in finally.
                LogLog.setInternalDebugging(true);
                LogLog.debug("LOG module ok,the log file dir: " + new File(fileName).getParentFile().getCanonicalPath());
            }
            catch (Exception ignore)
            {
            }
            finally
            {
                LogLog.setInternalDebugging(false);
            }
        }

        // When appending, the count starts at the file's existing length, so earlier content
        // counts toward maxFileSize.
        if (append)
        {
            File f = new File(fileName);
            ((CountingQuietWriter) qw).setCount(f.length());
        }
    }

    /**
     * Non-positive values are logged and ignored, keeping the current value (15 unless set
     * earlier). filesArray is sized from this value on the first event and indexed by it
     * afterwards, so it must be set before anything is logged.
     */
    public void setMaxBackupIndex(int maxBackups)
    {

        if (maxBackups <= 0)
        {
            LogLog.error(new StringBuilder("\"MaxBackupIndex <=0\". The value of the parameter \"maxBackupIndex\" "
                        + "is illegal, because it is \"").append(maxBackups).append(
                        "\". So the default value \"15\" is used. ").append("It must be positive integer.").toString());
        }
        else
        {
            maxBackupIndex = maxBackups;
        }
    }

    /**
     * Rebuilds zipFilesArray at the new size, copying the leading entries that fit; entries past
     * the new size leave the ring but their files stay on disk. Non-positive values are logged and
     * ignored. Being synchronized like subAppend keeps the array from being swapped during a roll.
     */
    public synchronized void setMaxZipBackupIndex(int maxZipBackups)
    {

        if (maxZipBackups <= 0)
        {
            LogLog.error(new StringBuilder(
                        "\"MaxZipBackupIndex <=0\". The value of the parameter \"maxZipBackupIndex\" ").append(
                        "is illegal, because it is \"").append(maxZipBackups).append(
                        "\". So the default value \"15\" is used. ").append("It must be positive integer.").toString());
        }
        else
        {
            File[] temArrays = new File[maxZipBackups];

            for (int i = 0; i < maxZipBackups; i++)
            {
                if (zipFilesArray != null && i < zipFilesArray.length)
                {
                    temArrays[i] = zipFilesArray[i];
                }
            }

            zipFilesArray = temArrays;

            maxZipBackupIndex = maxZipBackups;
        }
    }

    /**
     * Equivalent to setting the {@link #maxFileSize} property.
     */
    public void setMaximumFileSize(long maxFileSize)
    {

        // Non-positive sizes are logged and ignored, keeping the current limit (4194304 bytes
        // unless set earlier).
        if (maxFileSize <= 0)
        {
            LogLog.error(new StringBuilder("\"MaxFileSize <= 0\". The value of the parameter \"maxFileSize\" ").append(
                        "is illegal, because it is \"").append(maxFileSize).append(
                        "\". So the default value \"10MB\" is used. ").append("It must be positive long integer.").toString());
        }
        else
        {
            this.maxFileSize = maxFileSize;
        }
    }

    /**
     * String form used by configuration files. isLegalFileSize screens the text first, then
     * OptionConverter.toFileSize parses it with whitespace removed: "8 MB" becomes 8MB, which is 8
     * × 1024 × 1024 = 8388608. The default argument is returned only if that parse fails.
     */
    public void setMaxFileSize(String value)
    {
        if (!isLegalFileSize(value))
        {
            LogLog.error(new StringBuilder("The value of the parameter \"maxFileSize\" is illegal, because it is \"")
                        .append(value).append("\". So the default value \"10MB\" ").append(
                        "is used. It must be an long integer in the range 0 - 2^63, ").append(
                        "and it can be specified the value with the suffixes ").append(
                        "\"KB\", \"MB\" or \"GB\" so that the integer is interpreted").
                        append(" being expressed respectively in kilobytes, megabytes ").append("or gigabytes.").toString());
        }
        else
        {
            maxFileSize = OptionConverter.toFileSize(value.replaceAll("\\s", ""), maxFileSize + 1);
        }
    }

    /**
     * Accepts a positive long optionally followed by KB, MB or GB in any case; the first unit
     * found cuts the text at that point. "10mb" gives 10 and passes, while "0KB", "MB", "-5" and
     * "ten" fail.
     */
    private boolean isLegalFileSize(String value)
    {
        if (value == null || value.trim().length() == 0)
            return false;

        String s = value.trim().toUpperCase();

        int index = -1;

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
            return false;

        long size = 0L;
        try
        {
            size = Long.parseLong(s.trim());

            if (size > 0)
                return true;
            else
                return false;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * FileAppender calls this each time it opens a file; the counting writer lets subAppend
     * compare the characters written so far with maxFileSize.
     */
    protected void setQWForFiles(Writer writer)
    {
        qw = new CountingQuietWriter(writer, errorHandler);
    }

    /**
     * True for a missing or empty file.
     */
    private boolean isNewFile(String fileName)
    {
        File f = new File(fileName);
        if (!f.exists() || (f.exists() && f.length() == 0))
        {
            return true;
        }
        return false;
    }

    /**
     * The first event does the setup: it creates both rings, deletes the plain configured file,
     * restores the rings from disk and then either resumes the newest log file or starts a new one
     * with a banner. Every event then checks for rollover before log4j writes it, so an event that
     * triggers a roll goes into the new file.
     */
    protected synchronized void subAppend(LoggingEvent event)
    {
        if (firstLog == true)
        {
            firstLog = false;

            // Backup Files should less than maxBackupIndex
            if (filesArray == null)
            {
                // Allocated only if no setter created them, using the sizes in force at this
                // moment.
                filesArray = new File[maxBackupIndex];
                currentLogFileIndex = 0;
            }

            if (zipFilesArray == null)
            {
                zipFilesArray = new File[maxZipBackupIndex];
                currentZipFileIndex = 0;
            }

            // Delete default file,may be better not to delete it.
            if (fileName != null)
            {
                // log4j opened the configured file, but output goes to time-stamped files, so this
                // file is closed and removed.
                File tempFile = new File(fileName);
                if (tempFile.exists() && tempFile.isFile())
                {
                    closeFile();
                    if (!tempFile.delete())
                    {
                        LogLog.debug("Failed to delete the log file");
                    }
                }
            }

            // The event's own time stamp, not the clock, names the first file.
            Date now = new Date(event.timeStamp);
            timeString = formatTime(now);
            try
            {
                // scanExistLogFiles also refreshes logZipDir, restores both rings from disk and
                // sets currentLogFileIndex; it returns a path only when the newest log file can be
                // continued.
                if (fileName != null)
                {
                    // Is historic files exist,and set currentLogFileIndex to the newest file index.
                    currentLogFilePath = scanExistLogFiles(this.fileName);
                }
                if (currentLogFilePath != null)
                {
                    // Resuming: timeString becomes the part of the resumed name from its first
                    // dash to its extension, and blank lines plus a new banner are appended before
                    // the file is reopened.
                    timeString = getTimeFromFileName(currentLogFilePath);
                    String prevInfo = "\n\n\n";
                    prevInfo += prevLogInfo();
                    // The count is the resumed file's whole length, which already holds the header.
                    boolean rt = savePrevLogInfo(prevInfo,filesArray[currentLogFileIndex]);
                    setFile(currentLogFilePath, true, this.bufferedIO, this.bufferSize);
                    if (rt)
                    {
                        ((CountingQuietWriter) qw).setCount(new File(currentLogFilePath).length());
                    }
                    
                    
                }
                else
                {
                    // New file: named from the configured path and the event time, and placed in
                    // the slot the scan chose, which is 0 when nothing was found.
                    currentLogFilePath = getIndexFileName(configFileName, timeString);
                    filesArray[currentLogFileIndex] = new File(currentLogFilePath);
                    if (filesArray[currentLogFileIndex].exists())
                    {
                        filesArray[currentLogFileIndex].delete();
                    }
                    String prevInfo = prevLogInfo();
                    boolean rt = savePrevLogInfo(prevInfo,filesArray[currentLogFileIndex]);
                    setFile(currentLogFilePath, true, this.bufferedIO, this.bufferSize);
                    if (rt)
                    {
                        ((CountingQuietWriter) qw).setCount(prevInfo.length());
                    }
                }
            }
            catch (Exception ignore)
            {
                // Any setup exception, including NumberFormatException from names whose stamps
                // don't parse while sorting, ends up here; setup is not retried because firstLog
                // is already false.
                LogLog.error("setFile(" + fileName + ", false) call failed.", ignore);
            }
        }

        //determine if maximum file size has been reached.
        if ((fileName != null && ((CountingQuietWriter) qw).getCount() >= maxFileSize) || isDaemonChanged())
        {
            ((CountingQuietWriter) qw).setCount(0);
            // The check comes before the write, so a file can exceed maxFileSize by one event:
            // with the 4194304 limit and a count of 4194000, a 500-character event is still
            // written there and the next event rolls. isDaemonChanged runs only when the size test
            // is false, because of ||. The count is reset and the event's time stamp names the new
            // file.
            Date now = new Date(event.timeStamp);
            timeString = formatTime(now);
            rollOver();
        }

        // "super" class's subAppend() writes the event to the current file.
        super.subAppend(event);
    }

    private boolean isDaemonChanged()
    {
        // Returns true only on the first call, across all instances, made after the Logdaemon
        // system property has been set, whatever its value; every other call returns false.
        String logdaemon = System.getProperty("Logdaemon");
        boolean result = false;
        if (logdaemon != null)
        {
            if (logdaemon.equalsIgnoreCase("Logdaemon"))
            {
            }

            if (lastStatus == NOMAL_MOD)
            {
                result = false;
            }
            else
            {
                result = true;
            }

            lastStatus = NOMAL_MOD;
        }
        return result;
    }

    /**
     * Returns the part of the name from the first dash up to the last dot:
     * app-yyyyMMdd-HHmm-ss.log gives -yyyyMMdd-HHmm-ss, and any scene tag in front of the stamp
     * stays in the result.
     */
    private String getTimeFromFileName(String fullName)
    {
        File tempLogFile = new File(fullName);
        String tempName = tempLogFile.getName();
        int index1 = tempName.indexOf('-');
        int index2 = tempName.lastIndexOf('.');

        return (tempName.substring(index1, index2));
    }

    /**
     * Refills zipFilesArray, oldest first, from the archives in zipFileDir whose names start with
     * the configured base name and a dash. Archives beyond maxZipBackupIndex are deleted, oldest
     * first.
     */
    private void scanExistZipLogFiles(File zipFileDir, String cfgLogFileName)
    {
        if (zipFileDir.exists())
        {
            File[] files = zipFileDir.listFiles();
            // listFiles returns null when the directory can't be read; the ring is then left as it
            // was.
            if (files == null)
            {
                LogLog.warn("The path of the zip-log-file directory \"" + zipFileDir.getAbsolutePath()
                        + "\" is too long to scan its contents.");
            }
            else if (files.length != 0)
            {
                ArrayList fileList = new ArrayList();
                for (int i = 0; i < files.length; i++)
                {
                    if (files[i].isFile() && isLogZipFile(files[i].getName(), cfgLogFileName))
                    {
                        fileList.add(files[i]);
                    }
                }

                if (fileList.size() != 0)
                {
                    File[] zipLogFiles = sortFiles((File[]) fileList.toArray(new File[fileList.size()]));

                    if (zipLogFiles != null && zipLogFiles.length != 0)
                    {
                        // Full ring: the newest maxZipBackupIndex archives fill every slot in age
                        // order and older ones are deleted, and the next archive goes to slot 0,
                        // replacing the oldest one kept. With 20 slots and 23 archives, archives 3
                        // to 22 fill slots 0 to 19 and archives 0 to 2 are deleted.
                        if (zipLogFiles.length >= maxZipBackupIndex)
                        {
                            int tempIndex = zipLogFiles.length - 1;
                            for (int i = maxZipBackupIndex - 1; i >= 0; i--)
                            {
                                zipFilesArray[i] = zipLogFiles[tempIndex];
                                tempIndex--;
                            }

                            for (int j = 0; j <= tempIndex; j++)
                            {
                                if (zipLogFiles[j].exists())
                                {
                                    zipLogFiles[j].delete();
                                }
                            }

                            currentZipFileIndex = 0;
                        }
                        else
                        {
                            // Partial ring: archives fill slots from 0 and the next free slot
                            // follows them, so 5 archives give currentZipFileIndex 5.
                            for (int i = 0; i < zipLogFiles.length; i++)
                                zipFilesArray[i] = zipLogFiles[i];
                            currentZipFileIndex = zipLogFiles.length;
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores state from the configured file's directory: archives in its zip subdirectory go to
     * zipFilesArray, and matching log files are sorted oldest first and given to saveFilesIndex,
     * which may archive the surplus. Returns the newest log file's absolute path when appending is
     * on and that file is under maxFileSize, otherwise null.
     */
    private String scanExistLogFiles(String cfgFile) throws NumberFormatException
    {
        File f = new File(cfgFile);
        File parent = f.getParentFile();
        if (parent != null && parent.exists())
        {
            logZipDir = new File(parent, "zip");

            if (logZipDir.exists())
            {
                scanExistZipLogFiles(logZipDir, f.getName());
            }

            // Collect the existing log files of this appender
            File[] files = parent.listFiles();
            if (files != null && files.length != 0)
            {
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
                if (fileList.size() != 0)
                {
                    File[] filesInfo = sortFiles((File[]) fileList.toArray(new File[fileList.size()]));

                    if (filesInfo != null && filesInfo.length != 0)
                    {
                        int index = saveFilesIndex(filesInfo);

                        // A null slot means nothing was kept, for example when every file was
                        // archived, and the new file then starts in slot 0.
                        if (filesArray[index] != null)
                        {
                            if (fileAppend == true && filesArray[index].length() < maxFileSize)
                            {
                                currentLogFileIndex = index;
                                return filesArray[index].getAbsolutePath();
                            }
                            else
                            {
                                // index + 1 stays inside the ring: saveFilesIndex returns
                                // maxBackupIndex - 1 only for a full set that disposeLogFiles kept
                                // because it can be resumed, and that case returns above.
                                currentLogFileIndex = index + 1;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Takes at least maxBackupIndex log files sorted oldest first and archives them in groups of
     * maxBackupIndex, oldest group first, until at most maxBackupIndex remain. Fewer leftovers are
     * returned for the ring. Exactly maxBackupIndex leftovers are returned only when appending is
     * on and the newest is under maxFileSize; otherwise they are archived too and null is
     * returned. With 15 per group, 40 files make two archives and return 10.
     */
    private File[] disposeLogFiles(File[] files)
    {
        int index = 0;
        File[] tmpFiles = files;
        File tmpZipFile = null;
        long currentTime = new Date().getTime();
        if ((files.length - index) > maxBackupIndex)
        {
            File[] zipFiles = null;
            while ((files.length - index) > maxBackupIndex)
            {
                zipFiles = new File[maxBackupIndex];
                for (int i = 0; i < maxBackupIndex; i++)
                {
                    zipFiles[i] = files[index];
                    index++;
                }

                tmpZipFile = new File(logZipDir, getIndexZipFileName(new File(configFileName).getName(), formatTime(new Date(
                                currentTime))));
                // Zip names have one-second resolution, so each archive takes the next second.
                currentTime += 1000; // Plus one second to get the next zip file name.

                // delete the very old zip file
                if (zipFilesArray[currentZipFileIndex] != null && zipFilesArray[currentZipFileIndex].exists())
                {
                    // Same slot replacement as in rollOver: the slot's old archive is deleted, in
                    // the background if a direct delete fails.
                    if (!zipFilesArray[currentZipFileIndex].delete())
                    {
                        this.deleteZipFile(zipFilesArray[currentZipFileIndex]);
                    }
                }

                zipFilesArray[currentZipFileIndex] = tmpZipFile;
                currentZipFileIndex++;
                if (currentZipFileIndex >= maxZipBackupIndex)
                {
                    currentZipFileIndex = 0;
                }

                ZipLogFilesThread zipThread = new ZipLogFilesThread(zipFiles, tmpZipFile
                        , "Log files zip thread " + System.currentTimeMillis());
                
                zipThread.setName("USF_toolkit ZipLogFilesThread");
                zipFileToThreadHash.put(tmpZipFile, zipThread);
                zipThread.start();
            }
        }

        // Copies the files left after the archived groups, keeping their order.
        if (index != 0)
        {
            tmpFiles = new File[files.length - index];
            for (int i = 0; i < tmpFiles.length; i++)
                tmpFiles[i] = files[index + i];
        }

        if ((files.length - index) == maxBackupIndex)
        {
            // A full leftover set can become the ring only if its newest file can be resumed;
            // otherwise all of it is archived under the next second's name and the ring starts
            // empty, as with 30 files, which leave 15 after one archive.
            if (this.fileAppend == true && files[files.length - 1].length() < maxFileSize)
            {
                return tmpFiles;
            }
            else
            {
                tmpZipFile = new File(logZipDir, getIndexZipFileName(new File(configFileName).getName(), formatTime(new Date(currentTime))));

                // delete the very old zip file
                if (zipFilesArray[currentZipFileIndex] != null && zipFilesArray[currentZipFileIndex].exists())
                {
                    if (!zipFilesArray[currentZipFileIndex].delete())
                    {
                        this.deleteZipFile(zipFilesArray[currentZipFileIndex]);
                    }
                }

                zipFilesArray[currentZipFileIndex] = tmpZipFile;
                currentZipFileIndex++;
                if (currentZipFileIndex >= maxZipBackupIndex)
                {
                    currentZipFileIndex = 0;
                }

                ZipLogFilesThread zipThread = new ZipLogFilesThread(tmpFiles, tmpZipFile
                        , "Log files zip thread " + System.currentTimeMillis());
                
                zipThread.setName("USF_toolkit ZipLogFilesThread");
                zipFileToThreadHash.put(tmpZipFile, zipThread);
                zipThread.start();
            }
            return null;
        }

        return tmpFiles;
    }

    /**
     * Copies the kept files into filesArray from slot 0 in age order and returns the newest one's
     * slot, or 0 when none are kept. Sets of maxBackupIndex or more go through disposeLogFiles
     * first: 18 files with 15 slots archive the oldest 15, put the other 3 in slots 0 to 2 and
     * return 2.
     */
    private int saveFilesIndex(File[] files)
    {
        int index = 0;
        File[] tmpFiles = files;
        if (files.length >= maxBackupIndex)
        {
            tmpFiles = disposeLogFiles(files);
        }
        if (tmpFiles != null && tmpFiles.length != 0)
        {
            for (int i = 0; i < tmpFiles.length; i++)
                filesArray[i] = tmpFiles[i];
            index = tmpFiles.length - 1;
        }

        return index;
    }

    /**
     * Returns a new array without null entries and without names that isModified rejects, so
     * sortFiles only compares names shaped like this appender's output. The prefix is the
     * configured file name without its extension; when configFileName is unset, there is no prefix
     * test.
     */
    private File[] removeFilesModified(File[] filesInfo)
    {
        if (filesInfo != null && filesInfo.length != 0)
        {
            String cfgLogFileName = null;
            if (configFileName != null && configFileName.trim().length() != 0)
            {
                cfgLogFileName = new File(configFileName).getName();
                int index = cfgLogFileName.lastIndexOf('.');
                if (index != -1)
                    cfgLogFileName = cfgLogFileName.substring(0, index);
            }

            ArrayList list = new ArrayList();
            for (int i = 0; i < filesInfo.length; i++)
            {
                if (filesInfo[i] != null && !isModified(filesInfo[i], cfgLogFileName))
                    list.add(filesInfo[i]);
            }

            return (File[]) list.toArray(new File[list.size()]);
        }

        return new File[0];
    }

    /**
     * True means the name is excluded: it must start with the prefix and contain at least three
     * dashes and a dot. app-yyyyMMdd-HHmm-ss.log passes, while app-old.log, with one dash, is
     * excluded.
     */
    private boolean isModified(File file, String cfgLogFilePrefix)
    {
        String name = file.getName();
        if (cfgLogFilePrefix != null && !name.startsWith(cfgLogFilePrefix))
        {
            return true;
        }
        int index1 = name.indexOf('-');
        int index2 = name.indexOf('-', index1 + 1);
        int index3 = name.indexOf('-', index2 + 1);

        //the last point index
        int index4 = name.lastIndexOf('.');

        if (index1 == -1 || index2 == -1 || index3 == -1 || index4 == -1)
        {
            return true;
        }

        return false;
    }

    /**
     * Selection sort, oldest first by the stamps in the names; it takes quadratic time, and a
     * stamp that isn't numeric throws NumberFormatException to the caller.
     */
    private File[] sortFiles(File[] filesInfo) throws NumberFormatException
    {
        File[] files = removeFilesModified(filesInfo);
        int index = 0;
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

    private boolean isOld(File f1, File f2) throws NumberFormatException
    {
        return (isOld(f1.getName(), f2.getName()));
    }

    /**
     * Compare the time stamps embedded in the names of two files.
     * @param name1 : real log file name
     * @param name2 : real log file name
     * @return true  : name1 is the old one.
     *         false : name2 is the old one.
     */
    private boolean isOld(String name1, String name2) throws NumberFormatException
    {
        // The dash-separated field count locates the stamp, which is the last three fields: its
        // starting dash is the field count minus three, minus two more when a -[ tag is present.
        // app-node1-yyyyMMdd-HHmm-ss.log has five fields, so the stamp starts after dash 2;
        // without the node tag it starts after dash 1.
        String[] split1 = name1.split("-");
        String[] split2 = name2.split("-");

        int sizeSplit1 = split1.length;
        int sizeSplit2 = split2.length;

        int index11 = name1.indexOf('-');
        int index12 = name1.indexOf('-', index11 + 1);
        int index13 = name1.indexOf('-', index12 + 1);
        int index14 = name1.indexOf('-', index13 + 1);
        int index10 = name1.lastIndexOf('.');
        int indexa = name1.indexOf("-[");

        int index21 = name2.indexOf('-');
        int index22 = name2.indexOf('-', index21 + 1);
        int index23 = name2.indexOf('-', index22 + 1);
        int index24 = name2.indexOf('-', index23 + 1);
        int index20 = name2.lastIndexOf('.');
        int indexb = name2.indexOf("-[");

        int number1 = 0;
        int number2 = 0;
        if (indexa > 0)
            number1 = sizeSplit1 - 1 - 4;
        else
            number1 = sizeSplit1 - 1 - 2;

        if (indexb > 0)
            number2 = sizeSplit2 - 1 - 4;
        else
            number2 = sizeSplit2 - 1 - 2;

        String str1 = "";
        String str2 = "";

        // A log name with a -[ tag ends its stamp at the tag, names without one end it at the last
        // dot, and an archive that contains -[ takes everything from the first dash to the last
        // dot.
        if (name1.indexOf(".zip") < 0 && indexa > 0)
        {
            str1 = compare(number1, name1, index11, index12, index13, index14, indexa);
        }
        else if (indexa < 0)
        {
            str1 = compare(number1, name1, index11, index12, index13, index14, index10);
        }
        else if (name1.indexOf(".zip") > 0)
        {
            str1 = name1.substring(index11 + 1, index10);
        }

        if (name2.indexOf(".zip") < 0 && indexb > 0)
        {
            str2 = compare(number2, name2, index21, index22, index23, index24, indexb);
        }
        else if (indexb < 0)
        {
            str2 = compare(number2, name2, index21, index22, index23, index24, index20);
        }
        else if (name1.indexOf(".zip") > 0)
        {
            str2 = name2.substring(index21 + 1, index20);
        }

        return isOldTime(str1, str2);
    }

    /**
     * Returns the text between dash number 1 to 4 (positions a to d) and index n; any other count
     * gives an empty string.
     */
    private String compare(int number, String name, int a, int b, int c, int d, int n)
    {
        String temp = "";
        switch (number)
        {
            case 1:
            {
                temp = name.substring(a + 1, n);
                break;
            }
            case 2:
            {
                temp = name.substring(b + 1, n);
                break;
            }
            case 3:
            {
                temp = name.substring(c + 1, n);
                break;
            }
            case 4:
            {
                temp = name.substring(d + 1, n);
                break;
            }
            default:
            {
                break;
            }
        }

        return temp;
    }

    /**
     * Compares stamps of the form yyyyMMdd-HHmm-ss field by field as numbers: date first, then
     * hours and minutes, then seconds, with the last field stopping at a -[ tag. True only when
     * the first stamp is strictly older, so equal stamps give false. With the same date and 0905
     * in both, seconds 07 against 12 gives true.
     */
    private boolean isOldTime(String nameTime1, String nameTime2) throws NumberFormatException
    {
        boolean result = false;
        int index10 = nameTime1.indexOf('-');
        int index11 = nameTime1.indexOf('-', index10 + 1);
        int index20 = nameTime2.indexOf('-');
        int index21 = nameTime2.indexOf('-', index20 + 1);
        int indexClient1 = nameTime1.indexOf("-[");
        int indexClient2 = nameTime2.indexOf("-[");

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
                if (indexClient1 > index11)
                    str1 = nameTime1.substring(index11 + 1, indexClient1);
                else
                    str1 = nameTime1.substring(index11 + 1);

                if (indexClient2 > index21)
                    str2 = nameTime2.substring(index21 + 1, indexClient2);
                else
                    str2 = nameTime2.substring(index21 + 1);

                if (isOldPartTime(str1, str2))
                {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Numeric less-than; Long.parseLong throws NumberFormatException on text that isn't a number,
     * and that reaches the callers of sortFiles.
     */
    private boolean isOldPartTime(String partTimeStr1, String partTimeStr2) throws NumberFormatException
    {

        long partTime1 = Long.parseLong(partTimeStr1);
        long partTime2 = Long.parseLong(partTimeStr2);

        if (partTime1 < partTime2)
        {
            return true;
        }
        return false;
    }

    /**
     * Matches names that share the configured extension and start with the configured base name
     * followed by a dash.
     * Names with no dot match on the prefix alone.
     */
    private boolean isLogFile(String fName, String cfgFileName)
    {
        // Extensions are compared exactly after trimming, so case matters; a name with a dot never
        // matches a configured name without one, and a name without a dot never matches a
        // configured name with one.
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
        if (index1 != -1 && index2 != -1)
        {
            String fileExt = fName.substring(index1);
            String cfgFileExt = cfgFileName.substring(index2);
            if (fileExt.trim().equals(cfgFileExt.trim()))
            {
                String tempName = fName.substring(0, index1);
                String tempCfgName = cfgFileName.substring(0, index2);
                if (tempName.startsWith(tempCfgName + "-"))
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The .zip test ignores case. The prefix is the configured name without its extension, kept
     * whole when its only dot is at position 0, followed by a dash: with app.log,
     * app-yyyyMMdd-HHmm-ss.zip matches but application-x.zip does not.
     */
    private boolean isLogZipFile(String zipFileName, String cfgFileName)
    {

        if (!zipFileName.toLowerCase().endsWith(".zip"))
            return false;

        String tmpCfgName = cfgFileName;

        int index = cfgFileName.lastIndexOf(".");
        if (index > 0)
            tmpCfgName = cfgFileName.substring(0, index);

        if (zipFileName.startsWith(tmpCfgName + "-"))
            return true;

        return false;
    }

    /**
     * Equality after trimming both names.
     */
    private boolean isCfgFileName(String fName, String cfgFileName)
    {
        if (fName.trim().equals(cfgFileName.trim()))
        {
            return true;
        }
        return false;
    }

    /**
     * Deletes each file that still exists and logs failures at debug level; null or empty input
     * does nothing. ZipLogFilesThread calls it after an archive has been written.
     */
    private void deleteFiles(File[] files)
    {
        if (files == null || files.length == 0)
            return;

        for (int i = 0; i < files.length; i++)
        {
            if (files[i].exists())
            {
                if (!files[i].delete())
                {
                    LogLog.debug("Failed to delete the log file: " + files[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * Used when an archive could not be deleted directly. On a separate thread, so the logging
     * thread is not blocked, it cancels and joins the ZipLogFilesThread still writing that
     * archive, if there is one, and then deletes the file whether or not the wait succeeded.
     */
    private void deleteZipFile(final File zipFile)
    {
        new Thread("USF_toolkit ZipRollingFileAppender"){

            @Override
            public void run()
            {
                try
                {
                    ZipLogFilesThread zipThread = (ZipLogFilesThread)zipFileToThreadHash.get(zipFile);
                    if (zipThread != null)
                    {
                        zipThread.setCancel();
                        zipThread.join();
                    }
                }
                catch (Exception ignore)
                {
                }
                finally
                {
                    if (zipFile != null && zipFile.exists())
                    {
                        zipFile.delete();
                    }
                }
            }
            
        }.start();        
    }

    /**
     * Background job that writes one archive from a fixed list of log files and deletes the
     * originals once zipLogFiles returns without an exception; setCancel asks it to stop before
     * the next file. However it ends, it removes its entry from zipFileToThreadHash.
     */
    private class ZipLogFilesThread extends Thread
    {

        private File[] logFiles = null;
        private File logZipFile = null;
        private boolean cancel = false;

        public ZipLogFilesThread(File[] files, File destZipFile, String threadName)
        {
            this.setName(threadName);

            // The array is copied, so later changes to the caller's array do not reach this
            // thread.
            ArrayList<File> filelist = new ArrayList<File>();
            for(File file:files)
            	filelist.add(file);
            
            logFiles = filelist.toArray(new File[0]);
            logZipFile = destZipFile;
        }

        public void setCancel()
        {
            cancel = true;
        }

        public void run()
        {
            // If zipping throws, the failure is logged and the source files are kept; a cancelled
            // thread also deletes its archive at the end.
            try
            {
                zipLogFiles(logFiles, logZipFile);
                deleteFiles(logFiles);
            }
            catch (Exception ignore)
            {
                LogLog.warn("Failed to create the log zip file: " + logZipFile.getAbsolutePath() + ". The reason is: "
                        + ignore.toString());
            }
            finally
            {
                if (cancel)
                {
                    if (logZipFile != null && logZipFile.exists())
                    {
                        logZipFile.delete();
                    }
                }

                zipFileToThreadHash.remove(logZipFile);
            }
        }

        private void zipLogFiles(File[] files, String zipFile) throws IOException
        {
            if (zipFile == null || zipFile.trim().length() == 0)
                throw new IOException("The path of the zip file to be created is invalid.");

            zipLogFiles(files, zipFile);
        }

        /**
         * Writes each regular file as an entry named by its base name, with its size and
         * modification time, copying in BUFFER-sized chunks, and skips other paths. success is set
         * when the last index is reached, and finally closes both streams and deletes the archive
         * if success was never set, as after an exception. An empty list or a null target throws
         * IOException.
         */
        private void zipLogFiles(File[] files, File zipFile) throws IOException
        {
            if (files == null || files.length == 0)
                throw new IOException("There is no file to be zipped.");

            if (zipFile == null)
                throw new IOException("The zip file to be created is null.");

            byte[] buf = new byte[BUFFER];
            ZipEntry ze = null;
            int readLen = 0;
            ZipOutputStream out = null;
            InputStream in = null;
            boolean success = false;
            try
            {
                out = new ZipOutputStream(new FileOutputStream(zipFile));
                for (int i = 0; i < files.length; i++)
                {
                    // Cancel is checked before each file; returning here leaves success false, so
                    // finally deletes the partial archive.
                    if (cancel)
                        return;

                    files[i].getName();
                    if (files[i].isFile())
                    {
                        ze = new ZipEntry(files[i].getName());
                        ze.setSize(files[i].length());
                        ze.setTime(files[i].lastModified());
                        out.putNextEntry(ze);

                        try
                        {
                            in = new BufferedInputStream(new FileInputStream(files[i]));
                            while ((readLen = in.read(buf, 0, BUFFER)) != -1)
                                out.write(buf, 0, readLen);
                        }
                        finally
                        {
                            if (in != null)
                            {
                                try
                                {
                                    in.close();
                                }
                                catch (Exception ignore)
                                {
                                    //nothing to do
                                }
                            }
                        }

                        out.closeEntry();
                    }

                    // With 15 files, success becomes true at i = 14, even when that last path was
                    // not a regular file.
                    if (i >= files.length - 1)
                    {
                        success = true;
                    }
                }
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                        in = null;
                    }
                    catch (Exception ignore)
                    {
                        in = null;
                        //nothing to do
                    }
                    finally
                    {
                        in = null;
                    }
                }
                if (out != null)
                {
                    try
                    {
                        out.close();
                        out = null;
                    }
                    catch (Exception ignore)
                    {
                        out = null;
                        //nothing to do
                    }
                    finally
                    {
                        out = null;
                    }
                }
                if (!success && zipFile.exists())
                {
                    zipFile.delete();
                }
            }
        }
    }

    /**
     * Static utility that setFile calls before each file is opened.
     */
    public static class Helper
    {

        /**
         * Treats the name as a URL when it parses as one, otherwise as a plain path. Also sets the
         * shared static zipDir; each appender keeps its own zip directory apart from it.
         * A name with no parent directory is taken as relative to the working directory.
         */
        public static void makePath(String filename)
        {
            // Resolve the parent directory, reading the name as a URL when it parses as one,
            //     then create the log directory and its "zip" sub-directory if they are missing.
            File dir = null;
            try
            {
                URL url = new URL(filename.trim());
                dir = new File(url.getFile()).getAbsoluteFile().getParentFile();
            }
            catch (MalformedURLException e)
            {
                dir = new File(filename.trim()).getAbsoluteFile().getParentFile();
            }

            // Creation failures are logged and do not stop the method.
            if (!dir.exists())
            {
                if (!dir.mkdirs())
                {
                    LogLog.error("Failed to create the log-files directory: " + dir);
                }
            }

            zipDir = new File(dir, "zip");
            if (!zipDir.exists())
            {
                if (!zipDir.mkdirs())
                {
                    LogLog.error("Failed to create the zip-log-files directory: " + zipDir.getAbsolutePath());
                }
            }
        }
    }

    /**
     * True when any ring slot holds the same absolute path; rollOver uses it to avoid a name that
     * is still in the ring. filesArray must already exist, which the first event ensures.
     */
    private boolean isUsedLogPath(String path)
    {
        File f = new File(path).getAbsoluteFile();
        for (int i = 0; i < filesArray.length; i++)
        {
            if (filesArray[i] != null && filesArray[i].getAbsoluteFile().equals(f))
                return true;
        }
        return false;
    }

    /**
     * Long display name of the JVM default time zone in the default locale; it is used only in the
     * banner.
     */
    private String getTimeZone()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeZone().getDisplayName();
    }
}
