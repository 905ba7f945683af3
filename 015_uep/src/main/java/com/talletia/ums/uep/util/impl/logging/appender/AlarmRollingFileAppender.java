package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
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

/**
 * <p>
 * AlarmRollingFileAppender Class.
 * </p>
 * <p>
 * 告警日志功能的轮转日志类,其中主要处理日志生成文件的规则、算法
 * </p>
 * 日志文件命名时,采用日志新建的时间,例如 test-20240101-1200-00000.log,
 * 最多保留 maxBackupIndex 个日志文件.
 */

public class AlarmRollingFileAppender extends FileAppender {
    /**
     * Slot in filesArray for the file now being written. It always stays in the range 0 to
     * maxBackupIndex - 1.
     */
    private int currentLogFileIndex = 0;

    /**
     * Ring of at most maxBackupIndex log files. It is created on the first event, so a later
     * change to maxBackupIndex does not resize it.
     */
    private File[] filesArray = null;

    private String currentLogFilePath = null;

    /**
     * Time part of the current file name, in the form "-yyyyMMdd-HHmm-ssSSS". formatTime produces
     * it, and getTimeFromFileName recovers it from an existing file.
     */
    private String timeString = null;

    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss-SSS");

    /**
     * Causes subAppend to set up the ring only once, on the first event rather than at
     * configuration time.
     */
    private boolean firstLog = true;

    private boolean firstSetFile = true;

    /**
     * Name configured for the appender. Every rotated file name is derived from it by inserting
     * timeString before its extension.
     */
    private String configFileName = null;

    static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

    /**
     * The default maximum file size is 10MB.
     */
    protected long maxFileSize = 10 * 1024 * 1024;

    /**
     * There is one backup file by default.
     */
    protected int maxBackupIndex = 1;

    private String title = null;

    /**
     * <p>
     * AlarmRollingFileAppender.
     * </p>
     */
    public AlarmRollingFileAppender() {
        super();
    }
    
    /**
     * <p>
     * AlarmRollingFileAppender.
     * </p>
     * @param layout a {@link org.apache.log4j.Layout} object.
     * @param filename a {@link java.lang.String} object.
     * @param append a boolean.
     * @throws java.io.IOException
     */
    public AlarmRollingFileAppender(Layout layout, String filename,
            boolean append) throws IOException {
        super(layout, filename, append);
    }
    
    /**
     * <p>
     * AlarmRollingFileAppender.
     * </p>
     * @param layout a {@link org.apache.log4j.Layout} object.
     * @param filename a {@link java.lang.String} object.
     * @throws java.io.IOException
     */
    public AlarmRollingFileAppender(Layout layout, String filename)
            throws IOException {
        super(layout, filename);
    }

    /**
     * <p>
     * Getter for the field <code>maxBackupIndex</code>.
     * </p>
     * @return maxBackupIndex
     */
    public int getMaxBackupIndex() {
        return maxBackupIndex;
    }

    /**
     * <p>
     * Getter for the field <code>maximumFileSize</code>.
     * </p>
     * @return maximum file size
     */
    public long getMaximumFileSize() {
        return maxFileSize;
    }
    
    /**
     * Formats a date as -yyyyMMdd-HHmm-ssSSS.
     *
     * @param date
     *            the date to be formatted,a {@link java.util.Date} object.
     * @return java.lang.String
     */
    private String formatTime(Date date) {
        // The pattern always contains six '-' separators, so none of the indexOf calls below
        // returns -1. For 2024-01-01 12:00:00.000 the result is "-20240101-1200-00000".
        String timeStr = sdf.format(date);
        // index1: the first time separator, like 'Year-Month'
        int index1 = timeStr.indexOf('-');
        // index2: the second time separator, like 'Month-Day'
        int index2 = timeStr.indexOf('-', index1 + 1);
        // index3: the third time separator, like 'Day-Hours'
        int index3 = timeStr.indexOf('-', index2 + 1);
        // index4: the fourth time separator, like 'Hours-Minutes'
        int index4 = timeStr.indexOf('-', index3 + 1);
        // index5: the fifth time separator, like 'Minutes-Seconds'
        int index5 = timeStr.indexOf('-', index4 + 1);
        // index6: the sixth time separator, like 'Seconds-MilliSeconds'
        int index6 = timeStr.indexOf('-', index5 + 1);
        String year = timeStr.substring(0, index1).trim();
        String month = timeStr.substring(index1 + 1, index2).trim();
        String day = timeStr.substring(index2 + 1, index3).trim();
        String hour = timeStr.substring(index3 + 1, index4).trim();
        String minute = timeStr.substring(index4 + 1, index5).trim();
        String second = timeStr.substring(index5 + 1, index6).trim();
        String milliSecond = timeStr.substring(index6 + 1).trim();
        String result = '-' + year + month + day + '-' + hour + minute + '-'
                + second + milliSecond;
        return result.trim();
    }

    /**
     * <p>
     * Roll over files conforming to the policies defined for this appender.
     * </p>
     */
    public void rollOver() {

        // With maxBackupIndex of 0 or less, the ring is not advanced, so the same slot is reused.
        if (maxBackupIndex > 0) {
            // currentLogFileIndex give the index of a new file
            currentLogFileIndex++;
            // Wraps the index around. With maxBackupIndex 3, the slots used are 0, 1, 2, 0, and so
            // on.
            if (currentLogFileIndex >= maxBackupIndex) {
                currentLogFileIndex = 0;
            }
            // delete the new file
            if (filesArray[currentLogFileIndex] != null && filesArray[currentLogFileIndex].exists()) {
                filesArray[currentLogFileIndex].delete();
            }
            // close the current log file before switch to the new file
            closeFile();
        }

        try {
            // configFileName is the original name of the log file
            currentLogFilePath = getIndexFileName(configFileName, timeString);
            filesArray[currentLogFileIndex] = new File(currentLogFilePath);
            // If timeString has not changed since the last rollover, the new name equals an
            // existing file, and that file is removed so the new one starts empty.
            if (filesArray[currentLogFileIndex].exists()) {
                filesArray[currentLogFileIndex].delete();
            }

            boolean rt = false;
            String prevInfo = getPrevLogInfo();
            if (prevInfo != null) {
                rt = savePrevLogInfo(prevInfo, filesArray[currentLogFileIndex]);
            }

            // The file is opened in append mode so the title already written by savePrevLogInfo is
            // kept. setFile then sets the count from the file length.
            setFile(currentLogFilePath, true, bufferedIO, bufferSize);
            // This overwrites the count with the title length in characters. The value can differ
            // from the byte length that setFile set.
            if(rt) {
                ((CountingQuietWriter) qw).setCount(prevInfo.length());
            }
        } catch (IOException e) {
            LogLog.error("setFile(" + fileName + ", false) call failed.", e);
        }
    }

    /**
     * <p>
     * getPrevLogInfo.
     * </p>
     * 返回日志标题信息, 前后加上\n; 没有标题时返回null
     * @return java.lang.String
     */
    private String getPrevLogInfo() {
        String tmp = title;
        // A title that is null, empty or only whitespace gives null, and then no header is
        // written.
        if (tmp != null && tmp.trim().length() != 0) {
            return "\n" + tmp.trim() + "\n";
        }

        return null;
    }

    /**
     * <p>
     * savePrevLogInfo.
     * </p>
     * @param info a {@link java.lang.String} object.
     * @param f a {@link java.io.File} object.
     * @return a boolean.
     */
    private boolean savePrevLogInfo(String info, File f) {
        PrintWriter pw = null;

        try {
            // The file is truncated and the header written before the appender reopens it. println
            // adds one more line break after the trailing "\n".
            pw = new PrintWriter(new BufferedWriter(new FileWriter(f, false)));
            pw.println(info);
            pw.flush();
            return true;
        } catch (IOException ex) {
            return false;
        } finally {
            if (pw != null) {
                pw.close();
            }
            pw = null;
        }
    }

    /**
     * <p>
     * getIndexFileName.
     * </p>
     * @param fName a {@link java.lang.String} object.
     * @param tStr a {@link java.lang.String} object.
     * @return java.lang.String
     */
    private String getIndexFileName(String fName, String tStr) {
        String tempStr = "";
        String suffix = getFileNameSuffix(fName);
        if (suffix != null) {
            // The suffix is taken from the last dot of the base name. For "logs/alarm.log" with
            // "-20240101-1200-00000", the result is "logs/alarm-20240101-1200-00000.log".
            int tempIndex = fName.lastIndexOf(suffix);
            tempStr = fName.substring(0, tempIndex) + (tStr.trim()) + suffix;
        } else {
            // When the configured name has no extension, ".log" is appended.
            tempStr = fName + (tStr.trim()) + ".log";
        }
        return tempStr.trim();
    }

    /**
     * <p>
     * getFileNameSuffix.
     * </p>
     * @param fName a {@link java.lang.String} object.
     * @return java.lang.String
     */
    private String getFileNameSuffix(String fName) {
        // Only the base name is examined, so a dot in a directory name is not taken as the
        // extension.
        String tempName = new File(fName).getName();
        int index = tempName.lastIndexOf('.');
        if (index != -1) {
            return tempName.substring(index).trim();
        }
        return null;
    }

    /**
     * @param fileName
     * @param append
     * @param bufferedIO
     * @param bufferSize
     * @throws IOException
     * @see org.apache.log4j.FileAppender#setFile(java.lang.String,
     * boolean, boolean, int)
     */
    public synchronized void setFile(String fileName, boolean append,
            boolean bufferedIO, int bufferSize) throws IOException {
        RollingFileAppender.Helper.makePath(fileName);
        // The bufferedIO and bufferSize arguments are ignored. The appender's own fields are
        // passed instead.
        super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
        // The directory is reported only on the first call. Internal debugging is switched on only
        // around this message so that LogLog prints it.
        if ((fileName != null) && firstSetFile) {
            firstSetFile = false;
            try {
                LogLog.setInternalDebugging(true);
                LogLog.debug("LOG module ok,the log file dir: "
                        + new File(fileName).getParentFile().getCanonicalPath());
            } catch (Exception ignore) {
            } finally {
                LogLog.setInternalDebugging(false);
            }
        }
        // When appending to an existing file, the size count starts from its current length, so
        // the size check in subAppend covers data written before a restart.
        if (append) {
            File f = new File(fileName);
            ((CountingQuietWriter) qw).setCount(f.length());
        }
    }

    /**
     * <p>
     * Set the maximum number of backup files to keep around.
     * </p>
     * <p>
     * The <b>MaxBackupIndex </b> option determines how many log files are
     * kept before the oldest is erased. This option takes a positive integer
     * value.
     * </p>
     * @param maxBackups an int.
     */
    public void setMaxBackupIndex(int maxBackups) {
        this.maxBackupIndex = maxBackups;
    }

    public void setTitle(String t) {
        title = t;
    }

    /** 最大ファイルサイズを設定する
     *  @param maxFileSize 最大ファイルサイズ
     */
    public void setMaximumFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /**
     * <p>
     * setMaxFileSize.
     * </p>
     * @param value a {@link java.lang.String} object.
     */
    public void setMaxFileSize(String value) {
        // An unparsable value keeps the current maximum plus one byte, because that is the
        // fallback passed to the converter.
        maxFileSize = OptionConverter.toFileSize(value, maxFileSize + 1);
    }

    /**
     * <p>
     * setQWForFiles.
     * </p>
     * @param writer a {@link java.io.Writer} object.
     */
    protected void setQWForFiles(Writer writer) {
        // A counting writer is always installed. The casts to CountingQuietWriter in this class
        // rely on that.
        this.qw = new CountingQuietWriter(writer, errorHandler);
    }

    /**
     * Check whether a file does not exist or is empty
     *
     * @param fileName
     *            File name{@link java.lang.String},with path.
     * @return boolean
     */
    private boolean isNewFile(String fileName) {
        File f = new File(fileName);
        if (f.exists() && (f.length() != 0)) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * subAppend.
     * </p>
     */
    protected void subAppend(LoggingEvent event) {
        // This block runs on the first event only. The file opened at configuration time under the
        // plain configured name is deleted, and writing moves to a time-stamped name.
        if (firstLog) {
            firstLog = false;
            configFileName = fileName;
            // The ring size is fixed here from maxBackupIndex. A value of 0 gives an empty array,
            // and the slot access below then fails; the exception is caught and logged.
            if (filesArray == null) {
                filesArray = new File[maxBackupIndex];
                currentLogFileIndex = 0;
            }

            // delete outer config file
            if (fileName != null) {
                File tempFile = new File(fileName);
                if (tempFile.exists() && tempFile.isFile()) {
                    this.closeFile();// first close the outer config appender
                    // file
                    boolean del = tempFile.delete();
                    if (!del) {
                        LogLog.debug("Failed to delete the log file");
                    }
                }
            }
            // Timestamps come from the event rather than the clock, so a file name reflects its
            // first logged event.
            Date now = new Date(event.timeStamp);
            timeString = formatTime(now);
            try {

                if (fileName != null) {
                    // Reuses the newest surviving file if append mode allows. This call also fills
                    // filesArray and sets currentLogFileIndex.
                    currentLogFilePath = scanExistLogFiles(fileName);
                }
                if (currentLogFilePath != null) {
                    // The time part of the reused file is kept, so a later rollover within the
                    // same name does not clash with it.
                    timeString = getTimeFromFileName(currentLogFilePath);
                    setFile(currentLogFilePath, true, bufferedIO, bufferSize);
                } else {
                    currentLogFilePath = getIndexFileName(configFileName,
                            timeString);
                    filesArray[currentLogFileIndex] = new File(
                            currentLogFilePath);
                    if (filesArray[currentLogFileIndex].exists()) {
                        filesArray[currentLogFileIndex].delete();
                    }

                    boolean rt = false;
                    String prevInfo = getPrevLogInfo();
                    if (prevInfo != null) {
                        rt = savePrevLogInfo(prevInfo,
                                             filesArray[currentLogFileIndex]);
                    }

                    setFile(currentLogFilePath, true, bufferedIO, bufferSize);
                    if (rt) {
                        ((CountingQuietWriter) qw).setCount(prevInfo.length());
                    }
                }
            } catch (Exception ignore) {
                LogLog.error("setFile(" + fileName + ", false) call failed.",
                        ignore);
            }
        }

        // The size is checked before the event is written, so a file can exceed maxFileSize by the
        // size of one event.
        if ((fileName != null) && ((CountingQuietWriter) qw).getCount() >= maxFileSize) {
        	 ((CountingQuietWriter) qw).setCount(0);
            Date now = new Date(event.timeStamp);
            timeString = formatTime(now);
            this.rollOver();
        }
        super.subAppend(event);
    }

    /**
     * <p>
     * getTimeFromFileName.
     * </p>
     * @param fullName a {@link java.lang.String} object.
     * @return java.lang.String
     */
    private String getTimeFromFileName(String fullName) {
        File tempLogFile = new File(fullName);
        String tempName = tempLogFile.getName();
        // The time part runs from the first '-' to the last '.'. This assumes the configured base
        // name contains no '-'.
        int index1 = tempName.indexOf('-');
        int index2 = tempName.lastIndexOf('.');
        return tempName.substring(index1, index2);
    }

    /**
     * <p>
     * scanExistLogFiles.
     * </p>
     * If log files exist and the newest one can still be appended to, returns its path; otherwise null
     * @param cfgFile a {@link java.lang.String} object.
     * @return java.lang.String
     * @throws java.lang.NumberFormatException
     */
    private String scanExistLogFiles(String cfgFile)
            throws NumberFormatException {
        File f = new File(cfgFile);
        File parent = f.getParentFile();
        // A relative name without a directory part has no parent. In that case existing files are
        // not scanned and a new file is always started.
        if ((parent == null) || (parent.exists() == false)) {
            return null;
        }
        File[] files = parent.listFiles();
        if ((files == null) || (files.length == 0)) {
            return null;
        }
        ArrayList fileList = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists() && files[i].isFile()) {
                // Matches files that share the configured extension and start with the configured
                // base name, such as "alarm-20240101-1200-00000.log" for "alarm.log".
                if (isLogFile(files[i].getName(), f.getName())) {
                    fileList.add(files[i]);
                }
            }
        }
        if (fileList.size() == 0) {
            return null;
        } else {
            File[] filesInfo
                    = (File[]) fileList.toArray(new File[fileList.size()]);
            // sortFiles also drops names that do not follow the time-stamp pattern, so the result
            // can be empty even when fileList is not.
            filesInfo = sortFiles(filesInfo);// the files have been sorted from old to new
            if ((filesInfo == null) || (filesInfo.length == 0)) {
                return null;
            }

            int index = saveFilesIndex(filesInfo);

            // The newest file is reused only in append mode and while it is below the size limit.
            // Otherwise the next slot is chosen and its old file is removed when the index wraps
            // to 0.
            if (fileAppend
                    && (filesArray[index].length() < maxFileSize)) {
                currentLogFileIndex = index;
                return filesArray[index].getAbsolutePath();
            } else {
                currentLogFileIndex = index + 1;
                if (currentLogFileIndex >= maxBackupIndex) {
                    currentLogFileIndex = 0;
                    if (filesArray[currentLogFileIndex] != null) {
                        if ((filesArray[currentLogFileIndex].exists())
                                && (!filesArray[currentLogFileIndex].delete())) {
                            LogLog.error("Failed to delete the log file");
                        }
                    }
                }
                return null;
            }
        }

    }

    /**
     * <p>
     * saveFilesIndex.
     * </p>
     * @param files an array of {@link java.io.File} objects.
     * @return a int
     */
    private int saveFilesIndex(File[] files) {
        // The newest maxBackupIndex files are kept in slots 0 to maxBackupIndex - 1, from oldest
        // to newest, and older ones are deleted. The method returns the slot of the newest file.
        // For example, with 5 files and maxBackupIndex 3, files 2 to 4 fill slots 0 to 2, files 0
        // and 1 are deleted, and 2 is returned.
        int index = 0;
        if (files.length >= maxBackupIndex) {
            int tempIndex = files.length - 1;
            for (int i = maxBackupIndex - 1; i >= 0; i--) {
                filesArray[i] = files[tempIndex];
                tempIndex--;
            }
            // delete the old index files
            for (int j = 0; j <= tempIndex; j++) {
                if (files[j].exists()) {
                    files[j].delete();
                }
            }
            index = maxBackupIndex - 1;
        } else {
            // With fewer files than slots, the higher slots remain null. rollOver checks for null
            // before deleting.
            for (int i = 0; i < files.length; i++) {
                filesArray[i] = files[i];
            }
            index = files.length - 1;
        }
        return index;
    }

    /**
     * <p>
     * removeFilesModified.
     * </p>
     * Get log files unmodified by user
     * @param filesInfo an array of {@link java.io.File} objects.
     * @return an array of {@link java.io.File} objects.
     */
    private File[] removeFilesModified(File[] filesInfo) {
        if ((filesInfo == null) || (filesInfo.length == 0)) {
            return new File[0];
        }
        String cfgLogFileName = null;
        // The prefix is the configured base name without its extension. For "logs/alarm.log" it is
        // "alarm".
        if ((configFileName != null) && (configFileName.trim().length() != 0)) {
            cfgLogFileName = new File(configFileName).getName();
            int index = cfgLogFileName.lastIndexOf('.');
            if (index != -1) {
                cfgLogFileName = cfgLogFileName.substring(0, index);
            }
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < filesInfo.length; i++) {
            if ((filesInfo[i] != null)
                    && (isModified(filesInfo[i], cfgLogFileName) == false)) {
                list.add(filesInfo[i]);
            }
        }
        return (File[]) list.toArray(new File[list.size()]);

    }

    /**
     * <p>
     * isModified.
     * </p>
     * @param file a {@link java.io.File} object.
     * @return a boolean
     * @param cfgLogFilePrefix a {@link java.lang.String} object.
     */
    private boolean isModified(File file, String cfgLogFilePrefix) {
        String name = file.getName();
        if ((cfgLogFilePrefix != null)
                && (name.startsWith(cfgLogFilePrefix) == false)) {
            return true;
        }

        // Three '-' characters and a final '.' are required, and the three parts between them must
        // parse as numbers. Anything else is treated as a file not produced by this appender.
        int index1 = name.indexOf('-');
        int index2 = name.indexOf('-', index1 + 1);
        int index3 = name.indexOf('-', index2 + 1);
        int index4 = name.lastIndexOf('.');
        if ((index1 == -1) || (index2 == -1) || (index3 == -1)
                || (index4 == -1)) {
            return true;
        }
        String ymd = name.substring(index1 + 1, index2);
        String hm = name.substring(index2 + 1, index3);
        String sm = name.substring(index3 + 1, index4);
        try {
            Long.parseLong(ymd);
            Long.parseLong(hm);
            Long.parseLong(sm);
            return false;
        } catch (Exception ignore) {
            return true;
        }

    }

    /**
     * <p>
     * sortFiles.
     * </p>
     * @param filesInfo an array of {@link java.io.File} objects.
     * @return an array of {@link java.io.File} objects.
     * @throws java.lang.NumberFormatException
     */
    private File[] sortFiles(File[] filesInfo) throws NumberFormatException {
        // This is a selection sort from oldest to newest, using the times parsed from the names.
        // It is quadratic in the number of files.
        File[] files = removeFilesModified(filesInfo);
        int index = 0;
        File tempFile = null;
        for (int i = 0; i < files.length; i++) {
            index = i;
            for (int k = i; k < files.length; k++) {
                boolean isOld = isOld(files[k], files[index]);
                if (isOld == true) {
                    index = k;
                }
            }
            if (index != i) {
                tempFile = files[i];
                files[i] = files[index];
                files[index] = tempFile;
            }

        }
        return files;
    }

    /**
     * <p>
     * isOld.
     * </p>
     * @param file1 a {@link java.io.File} object.
     * @param file2 a {@link java.io.File} object.
     * @return a boolean
     * @throws java.lang.NumberFormatException
     */
    private boolean isOld(File file1, File file2) throws NumberFormatException {
        return isOld(file1.getName(), file2.getName());
    }

    /**
     * <p>
     * isOld.
     * </p>
     * @param name1 a {@link java.lang.String} object.
     * @param name2 a {@link java.lang.String} object.
     * @return a boolean
     * @throws java.lang.NumberFormatException
     */
    private boolean isOld(String name1, String name2)
            throws NumberFormatException {
        int index1 = name1.indexOf('-');
        int index10 = name1.lastIndexOf('.');
        int index2 = name2.indexOf('-');
        int index20 = name2.lastIndexOf('.');
        // The part after the first '-' and up to the extension, such as "20240101-1200-00000", is
        // compared.
        String str1 = name1.substring(index1 + 1, index10);
        String str2 = name2.substring(index2 + 1, index20);
        return isOldTime(str1, str2);
    }

    /**
     * <p>
     * isOldTime.
     * </p>
     * @param nameTime1 a {@link java.lang.String} object.
     * @param nameTime2 a {@link java.lang.String} object.
     * @return a boolean
     * @throws java.lang.NumberFormatException
     */
    private boolean isOldTime(String nameTime1, String nameTime2)
            throws NumberFormatException {
        // The date, hour-minute and second-millisecond fields are compared in turn as numbers.
        // Equal names are not treated as older.
        boolean result = false;
        int index10 = nameTime1.indexOf('-');
        int index11 = nameTime1.indexOf('-', index10 + 1);
        int index20 = nameTime2.indexOf('-');
        int index21 = nameTime2.indexOf('-', index20 + 1);
        String str1 = nameTime1.substring(0, index10);
        String str2 = nameTime2.substring(0, index20);
        if (isOldPartTime(str1, str2)) {
            result = true;
        } else {
            if (isOldPartTime(str2, str1)) {
                result = false;
            } else {
                str1 = nameTime1.substring(index10 + 1, index11);
                str2 = nameTime2.substring(index20 + 1, index21);
                if (isOldPartTime(str1, str2)) {
                    result = true;
                } else {
                    if (isOldPartTime(str2, str1)) {
                        result = false;
                    } else {
                        str1 = nameTime1.substring(index11 + 1);
                        str2 = nameTime2.substring(index21 + 1);
                        if (isOldPartTime(str1, str2)) {
                            result = true;
                        }
                    }
                }
            }

        }

        return result;
    }

    /**
     * <p>
     * isOldPartTime.
     * </p>
     * @param partTimeStr1 a {@link java.lang.String} object.
     * @param partTimeStr2 a {@link java.lang.String} object.
     * @return a boolean
     * @throws java.lang.NumberFormatException
     */
    private boolean isOldPartTime(String partTimeStr1, String partTimeStr2)
            throws NumberFormatException {
        // The parts are compared as numbers rather than strings. A non-numeric part throws
        // NumberFormatException.
        long partTime1 = Long.parseLong(partTimeStr1);
        long partTime2 = Long.parseLong(partTimeStr2);
        if (partTime1 < partTime2) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * isLogFile.
     * </p>
     * @param fName a {@link java.lang.String} object.
     * @param cfgFileName a {@link java.lang.String} object.
     * @return a boolean
     */
    private boolean isLogFile(String fName, String cfgFileName) {
        int index1 = fName.lastIndexOf(".");
        int index2 = cfgFileName.lastIndexOf(".");

        // Either both names have an extension or neither does. Any mixed pair is never a match.
        if ((index1 == -1) && (index2 == -1)) {
            if (fName.startsWith(cfgFileName)) {
                return true;
            }
            return false;
        } else if ((index1 != -1) && (index2 != -1)) {
            String fileExt = fName.substring(index1);
            String cfgFileExt = cfgFileName.substring(index2);
            if (fileExt.trim().equals(cfgFileExt.trim())) {
                String tempName = fName.substring(0, index1);
                String tempCfgName = cfgFileName.substring(0, index2);
                if (tempName.startsWith(tempCfgName)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * <p>
     * isCfgFileName.
     * </p>
     * @param fName a {@link java.lang.String} object.
     * @param cfgFileName a {@link java.lang.String} object.
     * @return a boolean
     */
    private boolean isCfgFileName(String fName, String cfgFileName) {
        if (fName.trim().equals(cfgFileName.trim())) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * Helper class.
     * </p>
     */
    public static class Helper {

        /**
         * If parent directories of <code>filename</code> do not exist, the
         * method creates them.
         *
         * @param filename
         *            a {@link java.lang.String} object.
         */
        public static void makePath(String filename) {
            File dir = null;
            try {
                // The name may be a URL. Anything that does not parse as a URL is treated as a
                // plain path.
                URL url = new URL(filename.trim());
                dir = new java.io.File(url.getFile()).getParentFile();
            } catch (MalformedURLException e) {
                dir = new java.io.File(filename.trim()).getParentFile();
            }
            if ((dir != null) && (dir.exists() == false)) {
                boolean success = dir.mkdirs();
                if (success == false) {
                    LogLog.error("Failed to create directory structure: " + dir);
                }
            }
        }
    }
}
