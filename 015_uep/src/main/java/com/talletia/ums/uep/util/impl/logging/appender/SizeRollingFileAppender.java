/*
 * Writes log events to timestamped files derived from the configured file name and rolls to a new
 * file when the byte count reaches maxFileSize. Once the files of the current generation reach
 * maxTotolSize megabytes in total, it zips them into a "zip" subdirectory on a background thread
 * and deletes the sources. On servers the zips are kept in a ring of maxZipBackupIndex slots;
 * client processes use "lck" lock files instead, so that they do not zip files that another
 * process still writes. The first event scans the existing logs and zips and then resumes or
 * starts a file. Each event also feeds per-category statistics, which are dumped periodically, and
 * a stream control that throttles noisy categories.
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
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.apache.log4j.Priority;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;
import org.jboss.system.ui.sui.ServerAccess;

/**
 * Extends log4j's FileAppender. The inherited fileName follows the current timestamped file, while
 * configFileName keeps the configured name that serves as the template for new names.
 */
public class SizeRollingFileAppender extends FileAppender {
	/*===============================================================
	 * Variable Fields
	 *===============================================================
	 */

	private static final int BUFFER = 1024;

    /**
     * Current log file index.
     */
    private int currentLogFileIndex = 0;

    /**
     * Log files of the current generation, sorted oldest first after a scan. rollOver sums their
     * lengths, zips them all once the threshold is reached and then clears the list. The list is
     * created on the first event, so rollOver and the scans rely on that having happened.
     */
    private List<File> filesArray = null;

    /*
     * Current zip file index.
     */
    private int currentZipFileIndex = 0;

    /*
     * Array to store the zip logging files.
     */
    private File[] zipFilesArray = null;

    /**
     * Maps each zip File being written to the ZipLogFilesThread writing it. The thread removes its
     * own entry when it ends, and deleteZipFile looks threads up here to cancel them before
     * deleting their files.
     */
    private Hashtable zipFileToThreadHash = new Hashtable();

	/**
	 * Static, so every instance in the JVM shares it: whichever call to makePath or
	 * scanExistLogFiles ran last decides where all instances put their zips.
	 */
	private static File zipDir = null;

    /**
     * Full path of the timestamped file being written. rollOver compares new names against it so
     * that it never reopens, and so deletes, the file it has just closed.
     */
    private String currentLogFilePath = null;

    /**
     * Time part of the current file name in formatTime's shape, for example "-YYYYMMDD-hhmm-ss".
     */
    private String timeString = null;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    /**
     * True until the first event arrives; subAppend then runs the one-time scan of existing logs
     * and zips and opens the first timestamped file.
     */
    private boolean  firstLog = true ;

    /**
     * Makes setFile record only the first non-null name as configFileName.
     */
    private boolean firstSetFile = true;

    /**
     * Configured log file name, used as the template for every timestamped log name and every zip
     * name.
     */
    private String configFileName = null;

    static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

	/*===============================================================
	 * Parameter Fields
	 *===============================================================
	 */

	/**
	 * The default maximum file size is 10MB.
	 */
	protected long maxFileSize  = 10*1024*1024;

	/**
	 * There are 15 backup files by default.
	 */
	protected int maxBackupIndex  = 15;

	/*
	 * There are 20 backup zip files by default.
	 */
	protected int maxZipBackupIndex  = 20;

    /*
     * The default maximum size of the log-files total is 1M.
     */
    protected long maxTotolSize  = 1L;

    /**
     * Built once by prevLogInfo and reused in every later banner of this instance, so address
     * changes after the first banner do not appear.
     */
    private String ipInfo = null;

	/**
	 * Static, so every instance shares it, and each constructor overwrites it from the registry.
	 * "true" (trimmed, any case) turns stream control on.
	 */
	public static String limit = "false";

	/**
	 * "true" in any case turns on the per-category counts and their periodic dump to the
	 * statistics file.
	 */
	public static String statistics = "true";

	/**
	 * Minutes between statistics dumps; subAppend compares against interval * 60 * 1000, so 60
	 * means 3,600,000 ms.
	 */
	public static int interval = 60;

	/**
	 * Number of the most frequent categories written in each dump.
	 */
	public static int top = 10;

	/**
	 * Time of the last statistics dump. controlconfig sets it to the time-axis zero.
	 */
	public static long statisticsTime = 0l;

	/**
	 * Events counted per category name since the last dump; the map is replaced by a new one after
	 * each dump.
	 */
	public static HashMap<String,Long> staMap = new HashMap<String,Long>();

	/**
	 * Category names exempt from stream control. Only key membership is checked; the values stay
	 * null.
	 */
	public static HashMap<String, String> filtermap = new HashMap<String, String>();

	/**
	 * Per category, how many events stream control has held back since the last one it let
	 * through. A key being present also means the category was already written to the
	 * stream-control file.
	 */
	public static HashMap<String,Integer> infoMap = new HashMap<String,Integer>();

    /**
     * Comma-separated list of categories read from the registry and split into filtermap.
     */
    private String filter = "";

	private StreamControl control = null;

	private int stream = 0;

	/**
	 * Reference point for the stream-control grace period; when it is 0 the control applies at
	 * once.
	 */
	private static long startTime = 0L;

	/**
	 * Five minutes in milliseconds, 300,000.
	 */
	private static final long START_CONTROL_TIME = 5 * 60 * 1000l;

	/**
	 * Turns true once and never back; after that subAppend no longer reads the clock for the grace
	 * period.
	 */
	private static boolean afterFive = false;

	private static final int DAEMON_MOD = 0;

	private static final int NOMAL_MOD = 1;

	/**
	 * Starts as DAEMON_MOD. isDaemonChanged moves it to NOMAL_MOD the first time it sees the
	 * Logdaemon property, so the change is reported only once per JVM.
	 */
	private static int lastStatus = DAEMON_MOD; //0 means daemon model ;

	/**
	 * Reopened in append mode for each write and closed right after.
	 */
	private static OutputStream out = null;

    private static OutputStream out_sta = null;

	/**
	 * Stream-control file in the run-data directory. It is set only when a context existed at
	 * class load, and subAppend writes to it only while a context is present.
	 */
	private static File StreamControlFile = null;

	/**
	 * Set by the hook that the static block registers; once it is true, subAppend writes WARN and
	 * higher events at INFO.
	 */
	private static boolean willClosed = false;

	/**
	 * Target of the periodic statistics dump, kept next to the stream-control file.
	 */
	private static File statisticsFile = null;

	/**
	 * Static, so there is one lock per JVM. On client processes it holds the "lck" file beside the
	 * current log so that other processes' zip threads skip that log; before a new one is taken,
	 * the previous one is released.
	 */
	private static LockManager lock = null;

	/**
	 * Reads the rolling, stream-control and statistics settings into this instance and into the
	 * shared statics. The reads run in order, and a NumberFormatException or a SystemException
	 * stops the rest. Keys after the failing one keep their earlier values: a non-numeric zip
	 * backup index, for example, leaves the total size and every stream-control and statistics
	 * setting unchanged.
	 */
	private void controlconfig(){
		RegistryService registry = ServerAccess.getRegistryService();
		try{
			maxZipBackupIndex = Integer.parseInt(registry.getItem("usf.components.debugprn.file.zipbackup-index"));
			maxTotolSize = Integer.parseInt(registry.getItem("usf.components.debugprn.file.totolFileSize"));
			limit=SystemAccess.getRegistryService().getItem("usf.components.debugprn.streamcontrol");
			filter = SystemAccess.getRegistryService().getItem("usf.components.debugprn.filters");
			statistics = SystemAccess.getRegistryService().getItem("usf.components.debugprn.statistics");
			interval = Integer.parseInt(SystemAccess.getRegistryService().getItem("usf.components.debugprn.statistics.interval"));
			top = Integer.parseInt(SystemAccess.getRegistryService().getItem("usf.components.debugprn.statistics.top"));
		}catch(NumberFormatException e ){
			LogLog.warn("Read the deploy-usf.properties failed: cann't find the key zipbackup-index and totolFileSize!");
		}catch(SystemException e){
			LogLog.warn("Read the deploy-usf.properties failed: cann't find the key zipbackup-index and totolFileSize!");
		}
		// Created after the registry reads, whether or not they succeeded.
		control = new StreamControl();
		startTime = SystemAccess.getTimeAxis().getZero();
		statisticsTime = startTime;
		// Splitting "a, b" gives "a" and " b", which are trimmed to "a" and "b"; an empty filter
		// string puts a single empty key.
		String[] filters = filter.split(",");
		for(String filter:filters){
			filtermap.put(filter.trim(), null);
		}
	}

	/*===============================================================
	 * Static Initializers
	 *===============================================================
	 */

	static {

		// Runs only when a system context exists. The outer catch swallows any exception, so
		// loading the class never fails here.
		try {

			if (SystemAccess.getContext() != null) {

				File dir = new File(SystemAccess.getContext().getRunDataPath());
				String path = null;
				try {
					// The canonical path is preferred; the absolute path is used if resolving it
					// fails.
					path = dir.getCanonicalPath();
				} catch (IOException e) {
					path = dir.getAbsolutePath();
				}

				if (!path.endsWith(File.separator))
					path += File.separator;

				if (path != null) {
					StreamControlFile = new File(path, "debug-streamcontrol.txt");
					// Once the file reaches 10,485,760 bytes, its content is copied to
					// debug-streamcontrol-tmp.txt, overwriting any earlier copy, and the original
					// is deleted, so appending restarts on an empty file.
					if(StreamControlFile.length() >= 10*1024*1024){
						OutputStream tmpout = new FileOutputStream((new File(path, "debug-streamcontrol-tmp.txt")));
						InputStream in = null;
						int readLen = 0;
						byte[] buf = new byte[BUFFER];
						try {
							in = new BufferedInputStream(new FileInputStream(StreamControlFile));
							while ((readLen = in.read(buf, 0, BUFFER))
									!= -1) {
								tmpout.write(buf, 0, readLen);
							}
						} finally {
							if (in != null)
								try {
									in.close();
								} catch (Exception ignore) {
								}
						}
						StreamControlFile.delete();

						StreamControlFile = new File(path, "debug-streamcontrol.txt");
					}

					// Appends a separator block holding the current time, so each JVM start is
					// marked in the file.
					out = new FileOutputStream(StreamControlFile,true);
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
			        String time = sdf.format(new Date());
					writer.write("############################################\n");
					writer.write(time+"\n");
					writer.write("############################################\n");
					writer.close();
					out.close();


					// The statistics file follows the same 10 MB copy-and-restart rule, using
					// debug-statistics-tmp.txt.
					statisticsFile = new File(path, "debug-statistics.txt");
					if(statisticsFile.length() >= 10*1024*1024){
						OutputStream tmpout = new FileOutputStream((new File(path, "debug-statistics-tmp.txt")));
						InputStream in = null;
						int readLen = 0;
						byte[] buf = new byte[BUFFER];
						try {
							in = new BufferedInputStream(new FileInputStream(statisticsFile));
							while ((readLen = in.read(buf, 0, BUFFER))
									!= -1) {
								tmpout.write(buf, 0, readLen);
							}
						} finally {
							if (in != null)
								try {
									in.close();
								} catch (Exception ignore) {
								}
						}
						statisticsFile.delete();

						statisticsFile = new File(path, "debug-statistics.txt");
					}


					// Writes the same start marker with the timestamp taken above.
					out_sta = new FileOutputStream(statisticsFile,true);
					BufferedWriter writer_sta = new BufferedWriter(new OutputStreamWriter(out_sta));
					writer_sta.write("############################################\n");
					writer_sta.write(time+"\n");
					writer_sta.write("############################################\n");
					writer_sta.close();
					out_sta.close();
				}

				// Registers, by reflection on the JDK's internal java.lang.Shutdown class, a hook
				// that sets willClosed. If the method is missing or not accessible, only a warning
				// is logged and willClosed stays false.
				try {
					Class clazz = Class.forName("java.lang.Shutdown");
					Method method = clazz.getDeclaredMethod("addPriorHook", Runnable.class);
					method.setAccessible(true);
					method.invoke(clazz, new Runnable() {
						public void run() {
							willClosed = true;
							LogLog.debug("will closed flag is true");
						}
					});

				} catch (Exception e) {
					LogLog.warn("can not add shutdown for log4j", e);
				}
			}
		} catch (Exception ex) {
		}
	}

	/*===============================================================
	 * Constructors
	 *===============================================================
	 */

	/** 
	* Instantiate a <code>SizeRollingFileAppender</code> with given parameters. The parameters 
	* are the same as <code>FileAppender</code>. The reader can refer to log4j docs to get 
	* more details.
	*/
	public SizeRollingFileAppender() {
		super();
		controlconfig();
	}

	/** 
	* Instantiate a <code>SizeRollingFileAppender</code> with given parameters. The parameters 
	* are the same as <code>FileAppender</code>. The reader can refer to log4j docs to get 
	* more details.
	*/
	public SizeRollingFileAppender(Layout layout, String filename, boolean append) throws IOException {
		// The superclass constructor opens the file through the overridden setFile before
		// controlconfig reads the registry.
		super(layout, filename, append);
		controlconfig();
	}

	/** 
	* Instantiate a <code>SizeRollingFileAppender</code> with given parameters. The parameters 
	* are the same as <code>FileAppender</code>. The reader can refer to log4j docs to get 
	* more details.
	*/
	public SizeRollingFileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
		controlconfig();
	}

	/*===============================================================
	 * Get/Set Methods
	 *===============================================================
	 */

	/**
	 * Get the maximum number which can be backed up for zip backup log files.
	 */
	public int getMaxZipBackupIndex() {
		return maxZipBackupIndex;
	}

	/**
	 * Get the maximum size that the output file is allowed to reach before 
	 * being rolled over to backup files.
	 */
	public long getMaximumFileSize() {
		return maxFileSize;
	}

	/*===============================================================
	 * Override Methods of FileAppender
	 *===============================================================
	 */

	
	private String formatTime(Date date) {
		// Locates the six dashes in sdf's "yyyy-MM-dd-HH-mm-ss-SSS" output and regroups the
		// fields, dropping the milliseconds.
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
		String millisecond = timeStr.substring(index6 + 1).trim();

		// For a formatted "YYYY-MM-DD-hh-mm-ss-SSS" the result is "-YYYYMMDD-hhmm-ss". Two calls
		// in the same second therefore give equal strings, which the renaming loop in rollOver has
		// to step past.
		String result =
			'-'
				+ year
				+ month
				+ day
				+ '-'
				+ hour
				+ minute
				+ '-'
				+ second;
		return result.trim();
	}

	/**
	 * On client processes, rebuilds filesArray from the directory of the file currently set. It
	 * takes regular files whose names start with "clnt" and end in ".log", excluding the current
	 * file by case-insensitive name. A file is taken only if its "lck" lock can be acquired,
	 * meaning no live process holds it, and the lock is released at once. If the directory is
	 * missing or empty, filesArray is left as it was.
	 */
	public void updatafilesArray(){
		File f = new File(fileName);
		File parent = f.getParentFile();
		if(parent == null || !parent.exists()){
			return;
		}
		File[] files = parent.listFiles();
		if(files == null || files.length == 0){
			return;
		}
		ArrayList fileList = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			if(files[i].exists()&&files[i].isFile()&&isLogFileToZip(files[i].getName())&&!files[i].getName().equalsIgnoreCase(f.getName())){
				File lockfile = new File(files[i].getAbsolutePath()+"lck");
				LockManager lockmanager = new LockManager(lockfile);
				try {
		        	if (lockmanager.tryLock()){
                        fileList.add(files[i]);
		        	}
		        }finally{
		        	lockmanager.releaseLock();
		        }
			}
		}
		filesArray = fileList;
	}

	/**
	 * True only for names that start with "clnt" and end with ".log". "clnt-1.log" matches;
	 * "clnt.txt" and "srv-1.log" do not.
	 */
	public boolean isLogFileToZip(String Filename){
		int index = Filename.lastIndexOf(".");
		if(index == -1){
			return false;
		}
		if(index != -1){
			if(!Filename.startsWith("clnt")||!Filename.endsWith(".log")){
			    return false;
			}else{
				return true;
			}
		}
		return false;
	}

	/**
	 * This method is called when the log file is at the end of its life.
	 */
	public void rollOver(){
		//close the current log file first.
		closeFile();

		// Advanced on each roll and reset to 0 below when the generation is zipped.
		currentLogFileIndex ++;

		long filesize = 0L;

		//if is client ,need update  filesArray ;
		if(isClient()){
			updatafilesArray();
		}

		// Total size of the current generation, the file just closed included.
		for(int k=0;k<filesArray.size();k++){
		    filesize += filesArray.get(k).length();
		}

        // The threshold is maxTotolSize megabytes. With 1 it is 1,048,576 bytes, so three files of
        // 400 KB (1,228,800 bytes) get zipped.
        if(filesize >= maxTotolSize*1024*1024){
			currentLogFileIndex = 0;

	        //First, create a new thread to zip the log file.
	        File[] tmpFiles = new File[filesArray.size()];
	        // A copy is taken because filesArray is cleared below while the zip thread still needs
	        // the list.
	        for(int i=0;i<filesArray.size();i++){
	        	tmpFiles[i] = filesArray.get(i);
	        }
			// Zip name built from the configured file's name and the current time, for example
			// "debug.log" gives "debug-YYYYMMDD-hhmm-ss.zip" inside zipDir.
			File tmpZipFile = new File(zipDir,
             getIndexZipFileName(new File(configFileName).getName(), formatTime(new Date()))
            );

	        // On servers zipFilesArray is a ring: the zip in the current slot is deleted to make
	        // room. If that delete fails, deleteZipFile cancels the thread still writing it and
	        // deletes the file from another thread. Clients skip the ring; their zip thread trims
	        // the directory instead.
	        if(!isClient()){
				try{
		        	if (zipFilesArray[currentZipFileIndex] != null
		        		&& zipFilesArray[currentZipFileIndex].exists()) {
		        		if (!zipFilesArray[currentZipFileIndex].delete()) 
							deleteZipFile(zipFilesArray[currentZipFileIndex]);
		        	}
				}catch(Throwable t){
					t.printStackTrace();
				}

				zipFilesArray[currentZipFileIndex] = tmpZipFile;
				currentZipFileIndex++;
				// Wraps around: with 20 slots, index 19 goes back to 0, so the oldest zip is
				// replaced next.
				if (currentZipFileIndex >= maxZipBackupIndex) currentZipFileIndex = 0;
	        }

			// Zipping runs off the logging thread, and the thread deletes the source files once
			// the zip is written.
			ZipLogFilesThread zipThread = new ZipLogFilesThread(
	        		tmpFiles,
	        		tmpZipFile,
	        		"Log files zip thread " + System.currentTimeMillis()
	        		);
			zipThread.setName("USF_toolkit ZipLogFilesThread");
			// Registered so that deleteZipFile can find this thread and cancel it.
			zipFileToThreadHash.put(tmpZipFile, zipThread);
	        zipThread.start();
			// Emptied so the new file starts a fresh generation.
			filesArray.clear();
		}

        //touch a new log file, and begin to record the logging infomations.
        try {
        	// timeString has already been set by subAppend from the event that caused the roll;
        	// while that name is still the closed file's, a later second is taken so that file is
        	// not deleted below.
        	for (long t = System.currentTimeMillis(); getIndexFileName(configFileName, timeString).equals(currentLogFilePath); t += 1000) {
        		timeString = formatTime(new Date(t));
        	}
        	// The chosen time part yields a name that differs from the closed file's.
        	currentLogFilePath = getIndexFileName(configFileName, timeString);
        	File file = new File(currentLogFilePath);
        	// The new file joins the generation, and any leftover with the same name is deleted so
        	// the file starts empty.
        	filesArray.add(file);
			if(file.exists()){
				file.delete();
			}
			//hold a lock on the new log file so other client processes do not zip it.
			if(isClient()){
				// The previous file's lock is released before the new file is locked.
				if(lock!=null){
					lock.releaseLock();
					lock = null;
				}
				File lockfile = new File(file.getAbsolutePath()+"lck");
				lock = new LockManager(lockfile);
				lock.tryLock();
			}
			// The banner is written straight to the file before setFile reopens it in append mode.
			String prevInfo = prevLogInfo();
			boolean rt = savePrevLogInfo(prevInfo, file);
        	setFile(currentLogFilePath, true, bufferedIO, bufferSize);
        	// Counts the banner's characters toward maxFileSize, replacing the file-length count
        	// that setFile set. If writing the banner failed, the file-length count stays.
        	if (rt) ((CountingQuietWriter) qw).setCount(prevInfo.length());
        } catch (IOException e) {
            // A failure here is only logged.
            LogLog.error("setFile(" + fileName + ", false) call failed.", e);
        }
	}
	
	/**
	 * Collects the site-local addresses (10/8, 172.16/12, 192.168/16) of all network interfaces,
	 * in the order the interfaces are listed.
	 */
	private ArrayList<String> getIPbyNetworkInterface() {
		ArrayList<String> list = new ArrayList<String>();
		Enumeration enums = null;
		try {
			enums = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		while(enums.hasMoreElements()){
			NetworkInterface ni = (NetworkInterface)enums.nextElement();
			Enumeration ias = ni.getInetAddresses();
			while(ias.hasMoreElements()){
				InetAddress ia = (InetAddress)ias.nextElement();
				if(ia.isSiteLocalAddress()){
					String siteLocalAddress = ia.getHostAddress();
					list.add(siteLocalAddress);
				}
			}
		}
		return list;
	}

	private String prevLogInfo() {
		// Builds the banner placed at the top of each new file and added to a resumed one:
		// versions, JVM, OS, instance name, PID, start time, addresses, JVM arguments, time zone
		// and client id, framed by star lines. Each registry lookup has its own catch, so a
		// failing key drops only its own line.
		String str = "";
		str += "\n******************************************************";

		// add UMS version...
		try {

			if (SystemAccess.getRegistryService() != null) {

				String tmp = SystemAccess.getRegistryService().getItem("ums.version.display");
				if (tmp != null && tmp.trim().length() != 0)
					str += "\n       UMS Version: " + tmp.trim();

			}

		} catch (SystemException ignore) {
		}

		// The product label falls back to this fixed default when "web.product.name" is missing or
		// blank.
		String aosname = "AOS";
		//add aos name
		try {
			if(SystemAccess.getRegistryService() != null){
				aosname = SystemAccess.getRegistryService().getItem("web.product.name");
				if(aosname == null || "".equalsIgnoreCase(aosname.trim())){
					aosname = "AOS";
				}
			}
		} catch (SystemException ignore) {
		}
		// add aos version...
		try {

			if (SystemAccess.getRegistryService() != null) {

				String tmp = SystemAccess.getRegistryService().getItem("aos.version.main");
				if (tmp != null && tmp.trim().length() != 0)
					str += "\n       " + aosname + " Version: " + tmp.trim();

			}

		} catch (SystemException ignore) {
		}

		// add aos patch...
		try {

			if (SystemAccess.getRegistryService() != null) {

				// The patch line appears only when the main version is non-blank; a blank patch
				// value still prints the label with nothing after it.
				String tmp = SystemAccess.getRegistryService().getItem("aos.version.main");
				if (tmp != null && tmp.trim().length() != 0) {

					tmp = SystemAccess.getRegistryService().getItem("aos.version.patch");
					if (tmp != null)
						str += "\n       " + aosname + " Patch: " + tmp.trim();

				}

			}

		} catch (SystemException ignore) {
		}

		// add usf version...
		try {

			if (SystemAccess.getRegistryService() != null) {

				String tmp = SystemAccess.getRegistryService().getItem("usf.version.main");
				String patch = SystemAccess.getRegistryService().getItem("usf.version.patch");
				if (tmp != null && tmp.trim().length() != 0){
					str += "\n       USF Version: " + tmp.trim();
					if(patch != null && patch.trim().length() != 0){
						str += "\n       USF Patch: " + patch.trim();
					}
				}

			}

		} catch (SystemException ignore) {
		}

		//add time difference (mill seconds) between server and client ...
		String servertimeForLog = System.getProperty("servertimeForLog");
		String serverzoneForLog = System.getProperty("serverzoneForLog");
		String clienttimeForLog = System.getProperty("clienttimeForLog");
		// Stores the three system properties. If any of them is missing, the earlier values stay,
		// and getTimedifference adds a line only on clients where all the values are set.
		setServertime(servertimeForLog,serverzoneForLog,clienttimeForLog);
		if(getTimedifference()!= null){
			str += "\n       "+getTimedifference();
		}
		
		// add JavaVERSION
		str += "\n       Java Version: " + System.getProperty("java.version");
		//add jvm max memory
		str += "\n       Jvm Max Memory: " + Runtime.getRuntime().maxMemory();
		//add operation system
		str += "\n       Operation System: " + System.getProperty("os.name");

		// add instanceName ...
		if (SystemAccess.getContext() != null) {

			try {

				if (SystemAccess.getRegistryService() != null) {
					String isclient = SystemAccess.getRegistryService().getItem("ums.type");
					// The instance name is labelled "Scene Name" on clients and "Node name"
					// otherwise.
					if(isclient.equalsIgnoreCase("client")){
						str += "\n       Scene Name: " + SystemAccess.getContext().getInstanceName();
					}else{
						str += "\n       Node name: " + SystemAccess.getContext().getInstanceName();
					}
				}

			} catch (SystemException ignore) {
			}

		}
		
		// add client patch...

		try {

			if (SystemAccess.getRegistryService() != null) {

				String tmp = SystemAccess.getRegistryService().getItem("ums.version.patch");
				if (tmp != null && tmp.trim().length() != 0)
					str += "\n       patch Version: " + tmp.trim();

			}

		} catch (SystemException ignore) {
		}

		// The PID comes from the runtime name; any failure just drops the line.
		try{
			long pid = getPid();
			str += "\n       PID: " + pid;
		}catch(Throwable ignore){	
		}

		if (SystemAccess.getTimeAxis() != null) {
			long time = SystemAccess.getTimeAxis().getZero();
			java.util.Date data = new java.util.Date(time);
			str += "\n       Start-up time: " + data;
		}
		// Computed once per instance. Addresses resolved for the host name are merged into the
		// site-local interface list, skipping case-insensitive duplicates; when none resolve, only
		// the local host address is listed. An UnknownHostException adds a failure line instead.
		if(ipInfo == null){
			ipInfo = "\n       The IP addresses of this local machine are as follows:";
			try {
				String name = InetAddress.getLocalHost().getHostName();
				InetAddress[] addresses = InetAddress.getAllByName(name);
				if(addresses == null || addresses.length == 0){
					ipInfo += "\n             " + InetAddress.getLocalHost().getHostAddress();
				}else{
					ArrayList<String> addresses2 = getIPbyNetworkInterface();
					for(InetAddress addr:addresses){
						boolean b = false;
						String address = addr.getHostAddress();
						for(String existingAddress : addresses2){
							if(existingAddress.equalsIgnoreCase(address)){
								b = true;
							}
						}
						if(!b)
						addresses2.add(address);
					}
					for(int i = 0;i < addresses2.size() ; i++){
						ipInfo += "\n             " + addresses2.get(i);
					}
				}
				ipInfo += "\n       The first IP address of this local machine is: "
					+ InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException ignore) {
				ipInfo += "\n       Failed to access the IP address information of this local machine.";
			}
		}
		str += ipInfo;
		// JVM arguments come from the platform MBean's "InputArguments", and any argument
		// containing "Dtoken" is left out. Each JMX exception is printed to stderr and the rest of
		// the banner still follows.
		MBeanServer server = ManagementFactory.getPlatformMBeanServer(); //通过JMX读取虚拟机参数
		try {
			String[] attrs = (String[])server.getAttribute(new ObjectName("java.lang:type=Runtime"), "InputArguments");
			for ( int i = 0 ; i < attrs.length ; i ++ ){
				if(attrs[i].indexOf("Dtoken")<0){
					str += "\n" + attrs[i] + " ";
				}
			}
		} catch (AttributeNotFoundException e) {
			e.printStackTrace();
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedObjectNameException e) {
			e.printStackTrace();
		} catch (MBeanException e) {
			e.printStackTrace();
		} catch (ReflectionException e) {
			e.printStackTrace();
		}catch(NullPointerException e1){
			e1.printStackTrace();
		}

		if(getTimeZone() != null){
			str += "\n       TimeZone:  " + getTimeZone();
		}
		
		if (SystemAccess.getContext() != null) {

			try {

				if (SystemAccess.getRegistryService() != null) {
					String isclient = SystemAccess.getRegistryService().getItem("ums.type");
					if(isclient.equalsIgnoreCase("client")){
						// A client id is made once per JVM from the current milliseconds and
						// nanoTime, joined by "-". It is stored in the ClientID_log property so
						// every later banner shows the same id.
						String property = System.getProperty("ClientID_log");
						if(property == null){
							System.setProperty("ClientID_log", "" + System.currentTimeMillis() + "-" + System.nanoTime());
							property = System.getProperty("ClientID_log");
						}
						str += "\n       ClientID: "+property;
					}
				}

			} catch (SystemException ignore) {
			}

		}



		str += "\n******************************************************\n";
		return str;
	}

	private static long getPid() throws Throwable{
		// Expects a runtime name of the form "pid@host": "4711@host" gives 4711. Without an '@'
		// the substring throws, and prevLogInfo drops the PID line.
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean(); 
		String name = runtime.getName(); 
		long pid = Long.parseLong(name.substring(0, name.indexOf('@')));
		return pid;
	}

	private boolean savePrevLogInfo(String info, File f) {

		// Appends the text and a line separator, creating the file if needed. It returns false on
		// IOException so that callers keep the count setFile computed.
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter(f, true)));
			pw.println(info);
			pw.flush();
			return true;

		} catch (IOException ex) {
		} finally {
			
			if (pw != null) pw.close();
			pw = null;
		}

		return false;
	}

	private String getIndexFileName(String fName, String tStr) {
		// "-cmaint" in maintenance mode, otherwise "-" and the instance name; empty without a
		// context or registry.
		String sence = "";

		if (SystemAccess.getContext() != null
			&& SystemAccess.getRegistryService() != null  ) {
			if(SystemAccess.getMaint()){
                         sence = "-cmaint";
			}else{
			     sence = "-" + SystemAccess.getContext().getInstanceName();
			}
		}
		String tempStr = "";
		String boot = "";

		// "-boot" while daemon is "true" and Logdaemon is not yet set; names made after Logdaemon
		// is set lose this part.
		if("true".equalsIgnoreCase(System.getProperty("daemon")) 
				&& System.getProperty("Logdaemon") == null){
			boot = "-boot";
		}
		boolean isDebug = false;
		String clientID = "";
		// If a lookup throws, the parts not yet set keep their defaults: no debug mark and no
		// client id.
		try{
			MBeanServer server = ManagementFactory.getPlatformMBeanServer(); //通过JMX读取虚拟机参数
			String[] attrs = (String[])server.getAttribute(new ObjectName("java.lang:type=Runtime"), "InputArguments");
			String isclient = SystemAccess.getRegistryService().getItem("ums.type");
			for ( int i = 0 ; i < attrs.length ; i ++ ){
				if(attrs[i].indexOf("Xrunjdwp")>=0){
					isDebug = true;
				}
			}
			if(isclient.equalsIgnoreCase("client")){
				String id = System.getProperty("usf.process.id");
				if(id!=null){
					clientID = "-"+id;
				}
			}		
		}catch(Exception e){
			
		}
		// A debugger agent argument ("Xrunjdwp") replaces "-boot" with "-dg".
		if(isDebug){
			boot = "-dg";
		}
		String suffix = getFileNameSuffix(fName);

		 	if (suffix != null){
			    int tempIndex = fName.lastIndexOf(suffix);
    		    // For "logs/debug.log" with instance "inst", neither mode part and time
    		    // "-YYYYMMDD-hhmm-ss", the result is "logs/debug-inst-YYYYMMDD-hhmm-ss.log". On
    		    // the client a process id adds "-" and that id before the extension.
    		    tempStr = fName.substring(0, tempIndex) + sence + boot + tStr.trim() + clientID + suffix;
    	    }else {
	     	    // Without an extension, ".log" is appended.
	     	    tempStr = fName + sence + boot + tStr.trim() + clientID + ".log";
    	       }
		    return tempStr.trim();
	}

	/**
	 * Same scheme without the instance, mode or client parts, always ending in ".zip"; callers
	 * pass only the file name.
	 */
	private String getIndexZipFileName(String fName, String tStr){

		String tempStr = "";
		String suffix = getFileNameSuffix(fName);

		 	if (suffix != null){
			int tempIndex = fName.lastIndexOf(suffix);
    			tempStr = fName.substring(0, tempIndex) + tStr.trim() + ".zip";
		    	}else {
			     tempStr = fName + tStr.trim() + ".zip";
		    	}
			return tempStr.trim();
	}

    private String getFileNameSuffix(String fName){
    	// Returns the last extension of the final path element, dot included ("debug.log" gives
    	// ".log"), or null when that element has none; dots in directory names are ignored.
    	String tempName = new File(fName).getName();
    	int index = tempName.lastIndexOf('.');
    	if (index != -1){
			return tempName.substring(index).trim();
		}
    	return null;
    }

	/* (non-Javadoc)
	 * @see org.apache.log4j.FileAppender#setFile(java.lang.String, boolean, boolean, int)
	 */
	public synchronized void setFile(
		String fileName,
		boolean append,
		boolean bufferedIO,
		int bufferSize)
		throws IOException {

		// Creates the log directory and its "zip" subdirectory first, and sets the shared zipDir.
		Helper.makePath(fileName);

		// The instance's bufferedIO and bufferSize fields are passed on rather than the parameters
		// of the same names.
		super.setFile(fileName, append, this.bufferedIO, this.bufferSize);

		// Only the first non-null name becomes configFileName; later calls with timestamped names
		// leave the template alone.
		if (fileName != null && firstSetFile) {

			firstSetFile = false;

			configFileName = fileName;

			try {

				// Internal debugging is switched on just long enough to print the directory and
				// switched off again even on failure.
				LogLog.setInternalDebugging(true);

				LogLog.debug("LOG module ok," + "the log file dir: "
						+ new File(fileName).getParentFile().getCanonicalPath());

			} catch (Exception ignore) {
			} finally {

				LogLog.setInternalDebugging(false);

			}

		}

		// When appending, the counter starts at the existing length, so size checks cover what the
		// file already holds.
		if (append){
			File f = new File(fileName);
			((CountingQuietWriter) qw).setCount(f.length());
		}

	}

	/**
	 * Set the maximum number of backup files to keep around.
	 * The default value is 15.
	 */
	public void setMaxBackupIndex(int maxBackups) {
		// A non-positive value is logged and the previous value is kept.
		if(maxBackups <= 0){
            LogLog.error("\"MaxBackupIndex <=0\". The value of the parameter \"maxBackupIndex\" is illegal, " +
            "because it is \"" + maxBackups + "\". So the default value \"15\" is used. " +
            "It must be positive integer.");
		}else{
           this.maxBackupIndex = maxBackups;
		}
	}

	/**
	 * Set the maximum number of zip backup files to keep around.
	 */
	public synchronized void setMaxZipBackupIndex(int maxZipBackups){
		// A non-positive value is logged and ignored.
		if(maxZipBackups <= 0){
            LogLog.error("\"MaxZipBackupIndex <=0\". The value of the parameter \"maxZipBackupIndex\" is illegal, " +
            "because it is \"" + maxZipBackups + "\". So the default value \"15\" is used. " +
            "It must be positive integer.");
		}else{
			// Resizes the ring, keeping the entries that fit. Shrinking from 20 to 10 keeps slots
			// 0 to 9 and stops tracking the rest without deleting their files.
			File[] temArrays = new File[maxZipBackups];
			// keep the zip files already known, if any
			for(int i=0;i<maxZipBackups && zipFilesArray != null && i < zipFilesArray.length;i++){
				temArrays[i] = zipFilesArray[i];
			}
			zipFilesArray = temArrays;
            this.maxZipBackupIndex = maxZipBackups;
		}
	}

	/**
	 * Set the maximum size that the output file is allowed to reach before
	 * being rolled over.
	 */
	public void setMaximumFileSize(long maxFileSize) {

		// A non-positive value is logged and the previous value is kept.
		if(maxFileSize <= 0){
            LogLog.error("\"MaxFileSize <= 0\". The value of the parameter \"maxFileSize\" is illegal, " +
            "because it is \"" + maxFileSize + "\". So the default value \"10MB\" is used. " +
            "It must be positive long integer.");
		}else{
			this.maxFileSize = maxFileSize;
		}

	}

	/* (non-Javadoc)
	 * The option setter for the maximum file size 
	 * (see {@link org.apache.log4j.RollingFileAppender#setMaxFileSize(String)}).
	 */
	public void setMaxFileSize(String value) {
        // The value is validated first. Then whitespace is stripped and log4j's
        // OptionConverter.toFileSize parses it: "10 MB" becomes "10MB", which is 10,485,760 bytes.
        // If that parse fails, maxFileSize + 1 is the fallback.
        if(!isLegalFileSize(value)){
            LogLog.error("The value of the parameter \"maxFileSize\" is illegal, " +
                    "because it is \"" + value + "\". So the default value \"10MB\" " +
                    "is used. It must be an long integer in the range 0 - 2^63, " +
                    "and it can be specified the value with the suffixes " +
                    "\"KB\", \"MB\" or \"GB\" so that the integer is interpreted" +
                    " being expressed respectively in kilobytes, megabytes " +
                    "or gigabytes.");
        }else{
            maxFileSize = OptionConverter.toFileSize(value.replaceAll("\\s", ""), maxFileSize + 1);
        }
	}
	
	/**
	 * To be a long integer in the range 0 - 2^63, and it can be specified the value with the suffixes 
         * "KB", "MB" or "GB" so that the integer is interpreted being expressed respectively in kilobytes, 
         * megabytes or gigabytes.
	 */
	private boolean isLegalFileSize(String value){
            // Accepts a positive long, optionally followed by KB, MB or GB in any case. Only the
            // first unit found is cut off, and anything after it is ignored here. "5kb" gives "5"
            // and true, "MB" gives "" and false, and "0GB" gives false.
            if(value == null || value.trim().length() == 0){
                return false;
            }
            String s = value.trim().toUpperCase();
            int index;
            if((index = s.indexOf("KB")) != -1){
                s = s.substring(0,index);
            }else if((index = s.indexOf("MB")) != -1){
                s = s.substring(0,index);
            }else if((index = s.indexOf("GB")) != -1){
                s = s.substring(0,index);
            }
            if(s == null || s.trim().length() == 0){
                return false;
            }
            try{
                long size = Long.parseLong(s.trim());
                if(size > 0){
                    return true;
                }
                return false;
            }catch(NumberFormatException e){
                return false;
            }
	}

	/* (non-Javadoc)
	 * @see org.apache.log4j.FileAppender#setQWForFiles(java.io.Writer)
	 */
	protected void setQWForFiles(Writer writer) {
		// Using a counting writer lets the rollover checks read the bytes written; every cast of
		// qw to CountingQuietWriter depends on this override.
		qw = new CountingQuietWriter(writer, errorHandler);
	}
	
	/**
	 * Check if the file is a new file.
	 */
	private boolean isNewFile(String fileName){
		// True when the file is absent or empty.
		File f = new File(fileName);
		if(f.exists() && f.length() != 0){
			return false;
		}else{
			return true;
		}
	}

	/*
	 * Rolls the log file over when needed and applies statistics and stream control.
	 * @see org.apache.log4j.WriterAppender#subAppend(org.apache.log4j.spi.LoggingEvent)
	 */
	protected synchronized void subAppend(LoggingEvent event) {
		// After the shutdown hook has fired, WARN and higher events are written as INFO.
		if(willClosed && event.getLevel().isGreaterOrEqual(Priority.WARN)){
			event.level = Priority.INFO;
		}
		if("true".equalsIgnoreCase(this.statistics)){
			long currentTime=System.currentTimeMillis();
			// A dump happens on the first event arriving more than interval minutes after the last
			// one.
			if((currentTime - statisticsTime) > interval * 60 * 1000){
				statisticsTime = currentTime;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
		        String time = sdf.format(new Date());
		        try {
		            out_sta =  new FileOutputStream(statisticsFile, true);
		            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out_sta));
		            writer.write(time+"\n");
		            // Entries are sorted ascending by count, so the loops walk from the end. With
		            // 15 categories and top 10, i runs from 14 down to 5 and writes the 10
		            // largest; with fewer than top, all are written, largest first.
		            Map.Entry[] entry = getSortedHashtableByValue(staMap);
		            if(entry.length >= top){
		                for (int i=entry.length-1;i>=entry.length-top;i--){
		                    writer.write(entry[i]+"\n");
		                }
		            }else{
		                for (int i=entry.length-1;i>=0;i--){
		                    writer.write(entry[i]+"\n");
		                }
		            }
		            // statisticsTime was advanced before writing, so after an IOException the next
		            // attempt still waits a full interval.
		            staMap = new HashMap<String,Long>();
		            writer.close();
		            out_sta.close();
		        } catch (IOException e){
		        }
			}
		} 
		// First event only: set up the lists, drop the plain configured file that setFile opened,
		// then resume an existing timestamped file or start a new one.
		if(firstLog){
			firstLog = false;
			if(filesArray == null){
                filesArray = new ArrayList<File>();
			    currentLogFileIndex = 0;
			}
			if(zipFilesArray == null){
				zipFilesArray = new File[maxZipBackupIndex];
			    currentZipFileIndex = 0;
			}
            if(fileName != null){
                File tempFile = new File(fileName);
                if(tempFile.exists()&&tempFile.isFile()){
                    // The writer is closed first because it still holds the plain file open.
                    closeFile();
                    if(!tempFile.delete()){
                        LogLog.debug("Failed to delete the log file");
                    }
                }
            }
			// The time part comes from the event's timestamp, not from the wall clock.
			Date now = new Date(event.timeStamp);
			timeString = formatTime(now);

			try {
				if(fileName != null){
	            // Scans the existing logs and zips, which may zip a full generation, and sets
	            // currentLogFileIndex; null means a new file is needed.
	            currentLogFilePath = scanExistLogFiles(fileName);
				}
				//if there are already log files with the special designated name, then continue to use the exist log file.
	            if(currentLogFilePath != null){
        		    timeString = getTimeFromFileName(currentLogFilePath); 
					// Three blank lines separate the resumed content from the new banner.
					String prevInfo = "\n\n\n";
					prevInfo += prevLogInfo();
					boolean rt = false;
					// currentLogFileIndex normally points at the last file; when it lies past the
					// end, the last file gets the banner.
					if(filesArray.size() > currentLogFileIndex){
				         rt = savePrevLogInfo(prevInfo, filesArray.get(currentLogFileIndex));
					}else{
				         rt = savePrevLogInfo(prevInfo, filesArray.get(filesArray.size() - 1));
					}
            	    setFile(currentLogFilePath, true, bufferedIO, bufferSize);
            	    // The banner was written outside the counting writer, before setFile, so the
            	    // count is taken from the whole file length, which already includes it.
            	    if (rt) ((CountingQuietWriter) qw).setCount(new File(currentLogFilePath).length());
	            }else{
				    // No file to resume: a new file is started the same way rollOver starts one.
				    currentLogFilePath = getIndexFileName(configFileName, timeString);
	            	File file = new File(currentLogFilePath);
	            	filesArray.add(file);
					if(file.exists()){
						file.delete();
					}
	            	//hold a lock on the new log file so other client processes do not zip it.
					if(isClient()){
						if(lock!=null){
							lock.releaseLock();
							lock = null;
						}
						File lockfile = new File(file.getAbsolutePath()+"lck");
						lock = new LockManager(lockfile);
						lock.tryLock();
					}
					String prevInfo = prevLogInfo();
                    
					boolean rt = savePrevLogInfo(prevInfo, file);
            	    setFile(currentLogFilePath, true, bufferedIO, bufferSize);
            	    if (rt) ((CountingQuietWriter) qw).setCount(prevInfo.length());
	            }

			} catch (Exception ignore) {
		            // Failures here are only logged, and the event still continues through the
		            // method.
		            LogLog.error("setFile(" + fileName + ", false) call failed.", ignore);
			}
		}
		// && binds tighter than ||, so this reads (fileName != null && count >= maxFileSize) ||
		// isDaemonChanged(). isDaemonChanged, with its one-time state change, runs only when the
		// size test is false.
		if(fileName != null &&
		((CountingQuietWriter) qw).getCount() >= maxFileSize || isDaemonChanged()){
			((CountingQuietWriter) qw).setCount(0L);
			Date now = new Date(event.timeStamp);
			timeString = formatTime(now);
			// The client lock is released before the roll; rollOver locks the next file.
			if(isClient()&&lock!=null)
			lock.releaseLock();
            rollOver();
		}
		//count the events per category.
		String classname = event.categoryName;
		// Counted per category name after any roll, including events that stream control later
		// holds back.
		if(staMap.containsKey(classname)){
			Long statistics = staMap.get(classname);
			staMap.put(classname, statistics+1);
		}else{
			staMap.put(classname, 1L);
		}

		// Stream control waits until more than 300,000 ms have passed since startTime; when
		// startTime is 0 it applies at once.
		if(!afterFive){
			long nowTime = System.currentTimeMillis();
			if(startTime != 0L){
				if((nowTime - startTime) >START_CONTROL_TIME){
					afterFive = true;
				}
			}else{
			 	afterFive = true;
			}
		}
		// The control applies only when limit is "true", the category is not in filtermap and the
		// grace period is over; every other event is appended unchanged.
		if(limit.trim().equalsIgnoreCase("true") && !filtermap.containsKey(classname) && afterFive){
		// Events without a message and the STDERR category bypass the control.
		if (event.getMessage() != null && !event.categoryName.equalsIgnoreCase("STDERR")) {
			int count = 0;
			// The held-back count is read before cut, which may replace the event.
			if(infoMap.containsKey(event.categoryName)){
				count = infoMap.get(event.categoryName);
			}
			
			event = control.cut(event);
			if(control.control(event)){
				super.subAppend(event);
			}else{
				// The category name goes to the stream-control file only on its first hold-back,
				// because later ones find the key in infoMap.
				if("true".equalsIgnoreCase(this.statistics) && SystemAccess.getContext() != null
					&& !infoMap.containsKey(event.categoryName)){
					try {
					    out =  new FileOutputStream(StreamControlFile, true);
					    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
					    writer.write(event.categoryName+"\n");
					    writer.close();
					    out.close();
					} catch (IOException e){
					}
				}
				// One in 101 held-back events gets through. The stored count climbs from 1 to 100,
				// then the event that finds 100 is written with a "Streamcontrol:" prefix and the
				// count is reset to 0.
				if(count==100){
					event = StreamControl.setMessage(event,
							"Streamcontrol:" + event.getMessage().toString());
						super.subAppend(event);
						infoMap.put(event.categoryName,0);
				}else{
					if(stream<=10){
						stream++;
					}else{
						stream=0;
					}
					count++;
					infoMap.put(event.categoryName,count);
				}
			}
		}else{
			super.subAppend(event);
		}
		}else{
			super.subAppend(event);
		}


	}

	/**
	 * True only the first time it finds the Logdaemon property set while lastStatus is still
	 * DAEMON_MOD. lastStatus is static, so among all instances in the JVM only the first caller
	 * gets true and rolls to a name without "-boot".
	 */
	private boolean isDaemonChanged(){
		String logdaemon = System.getProperty("Logdaemon");
		boolean result = false;
		if(logdaemon != null){
			if(logdaemon.equalsIgnoreCase("Logdaemon")){

			}
			result = lastStatus != NOMAL_MOD;
			lastStatus = NOMAL_MOD;
		}
		return result;
	}
	
	private String getTimeFromFileName(String fullName){
		File tempLogFile = new File(fullName);
		String tempName = tempLogFile.getName();
		int index1 = tempName.indexOf('-');
		int index2 = tempName.lastIndexOf('.');
		// Returns the text from the first dash up to the last dot, dash included:
		// "debug-inst-YYYYMMDD-hhmm-ss.log" gives "-inst-YYYYMMDD-hhmm-ss".
		return tempName.substring(index1, index2);
	}

	/*
	 * Check the existing zip files in the zipDir.
	 */
	private void scanExistZipLogFiles(File zipFileDir, String cfgLogFileName){
        // Fills zipFilesArray from the zips already in the directory that match the configured
        // name. zipFilesArray must already exist, which the first-event setup in subAppend
        // ensures.
        if (!zipFileDir.exists())
        	return;
        File[] files = zipFileDir.listFiles();
		if (files == null)
		LogLog.warn(
		"The path of the zip-log-file directory \""
			+ zipFileDir.getAbsolutePath()
			+ "\" is too long to scan its contents.");
        else if (files.length != 0){
            ArrayList fileList = new ArrayList();
			for (int i = 0; i < files.length; i++) {
				if(files[i].isFile() && isLogZipFile(files[i].getName(), cfgLogFileName)){
					fileList.add(files[i]);
				}
			}
	        if(fileList.size() != 0){
			    File[] zipLogFiles = sortFiles((File[])fileList.toArray(new File[fileList.size()]));
			    if(zipLogFiles != null && zipLogFiles.length != 0){
			    	// Keeps the newest maxZipBackupIndex zips and deletes the older ones. With 20
			    	// slots and 23 zips sorted oldest first, indexes 22 down to 3 fill slots 19
			    	// down to 0 and files 0 to 2 are deleted. currentZipFileIndex 0 then points at
			    	// the oldest kept zip, which is replaced next.
			    	if(zipLogFiles.length >= maxZipBackupIndex){
			    		int tempIndex = zipLogFiles.length - 1;
			    		for(int i=(maxZipBackupIndex - 1);i >= 0;i--){
			    			zipFilesArray[i] = zipLogFiles[tempIndex];
			    			tempIndex --;
			    		}
				    	for(int j=0;j<=tempIndex;j++){
				    		if(zipLogFiles[j].exists()){
				    			zipLogFiles[j].delete();
				    		}
				    	}
				    	currentZipFileIndex = 0;
			    	}else{
			    		// With fewer zips they fill the slots in order and the next zip takes the
			    		// first free slot: 5 zips fill slots 0 to 4 and the index becomes 5.
			    		for(int i=0;i<zipLogFiles.length;i++){
			    			zipFilesArray[i] = zipLogFiles[i];
			    		}
			    		currentZipFileIndex = zipLogFiles.length;
			    	}
			    }
	        }
        }
	}

	/*
	 * Check the existing log files, and return the last modified file name, 
	 * if there are no log files with the special designated name, then the
	 * return value is null.
	 */
	private String scanExistLogFiles(String cfgFile) throws NumberFormatException{
		// Returns the path of the newest log file to keep appending to, or null if a new file is
		// needed. On the way it sets zipDir, loads the zip ring, rebuilds filesArray (zipping it
		// if it is over the limit) and sets currentLogFileIndex.
		File f = new File(cfgFile);
        File parent = f.getParentFile();
        if(parent == null || !parent.exists())
        	return null;
        zipDir = new File(parent, "zip");
        if(zipDir.exists()){
            scanExistZipLogFiles(zipDir, f.getName());
        }
        File[] files = parent.listFiles();
        if(files == null || files.length == 0)
        	return null;
        ArrayList fileList = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            if(files[i].exists() && files[i].isFile() && isLogFile(files[i].getName(), f.getName())){
            	fileList.add(files[i]);
            }
        }
        if(fileList.size() == 0){
        	return null;
        }
        File[] filesInfo = sortFiles((File[])fileList.toArray(new File[fileList.size()]));
        if(filesInfo == null || filesInfo.length == 0){
    	    return null;
        }
        // saveFilesIndex returns the index of the newest file; when the generation was zipped,
        // filesArray is empty and null is returned.
        int index = saveFilesIndex(filesInfo);
	    if(filesArray == null || filesArray.size() <= index || filesArray.get(index) == null){
				return null;
		}
		    // The newest file is resumed only when appending and still below maxFileSize: a 3 MB
		    // file under a 10 MB limit is resumed. Otherwise the index moves past it and a new
		    // file is started.
		    if(fileAppend && filesArray.get(index).length() < maxFileSize){
		    	currentLogFileIndex = index;
		    	return filesArray.get(index).getAbsolutePath();
		    }else{
		    	currentLogFileIndex = index + 1;
		    	return null;
		    }
	}

	private File[] disposeLogFiles(File[] files){
		// When the total reaches the threshold and the newest file cannot be resumed (not
		// appending, or full), zips the whole list and returns null; otherwise returns the list
		// unchanged so that the newest file can continue. The server ring is handled as in
		// rollOver.
		int index = 0;
		File[] tmpFiles = files;
		File tmpZipFile = null;
		long fileSize = 0l;
		for(int i=0;i < tmpFiles.length;i++){
			fileSize += tmpFiles[i].length();
		}
		if(fileSize >= maxTotolSize*1024*1024){
			if(!fileAppend || files[files.length - 1].length() >= maxFileSize){
    			tmpZipFile = new File(zipDir,                    
                getIndexZipFileName(new File(configFileName).getName(), formatTime(new Date())));
    			if(!isClient()){
    	    			if(zipFilesArray[currentZipFileIndex] != null){
    	        			if(zipFilesArray[currentZipFileIndex].exists()){
    	        				if(!zipFilesArray[currentZipFileIndex].delete()) {
								deleteZipFile(zipFilesArray[currentZipFileIndex]);
							}
    	        			}
    	    			}
						zipFilesArray[currentZipFileIndex] = tmpZipFile;
						currentZipFileIndex++;
						if (currentZipFileIndex >= maxZipBackupIndex)  currentZipFileIndex = 0;
    			}
			}else{
    			return tmpFiles;
			}
    		ZipLogFilesThread zipThread = new ZipLogFilesThread(
    						tmpFiles,
    						tmpZipFile,
    						"Log files zip thread " + System.currentTimeMillis()
    						);
			zipThread.setName("USF_toolkit ZipLogFilesThread");
			zipFileToThreadHash.put(tmpZipFile, zipThread);
    		zipThread.start();
    		return null;
		}else{
    	    return tmpFiles;
		}
	}

	private int saveFilesIndex(File[] files){
		// Replaces filesArray with the files still to track and returns the newest one's index, or
		// 0 when none remain.
		int index = 0;
		File[] tmpFiles = files;
    	long fileSize = 0l;
    	for(int k=0;k < files.length;k++){
    		fileSize += files[k].length();
    	}
    	if(fileSize >= maxTotolSize*1024*1024){
    		tmpFiles = disposeLogFiles(files);
    	}
    	filesArray.clear();
        if(tmpFiles != null && tmpFiles.length != 0){
        	for(int i=0;i<tmpFiles.length;i++){
        		filesArray.add(tmpFiles[i]);
        	}
		    index = tmpFiles.length - 1;
        }
        return index;
	}

	private File[] removeFilesModified(File[] filesInfo){
        // Drops null entries and the names that isModified rejects. The prefix is the configured
        // file name without its extension, and there is no prefix check while configFileName is
        // unset.
        if(filesInfo == null || filesInfo.length == 0){
        	return new File[0];
        }
        String cfgLogFileName = null;
        if(configFileName != null && configFileName.trim().length() != 0){
		    cfgLogFileName = new File(configFileName).getName();
		    int index = cfgLogFileName.lastIndexOf('.');
		    if(index != -1){
		        cfgLogFileName = cfgLogFileName.substring(0, index);
		    }
        }
        ArrayList list = new ArrayList();
        for(int i=0; i < filesInfo.length; i++){
        	if(filesInfo[i] != null && !isModified(filesInfo[i], cfgLogFileName)){
        		list.add(filesInfo[i]);
        	}
        }
        return (File[])list.toArray(new File[list.size()]);
	}

	private boolean isModified(File file, String cfgLogFilePrefix){
		// True, meaning rejected, when the name lacks the prefix, has fewer than three dashes or
		// has no dot. "debug-inst-YYYYMMDD-hhmm-ss.log" has four dashes and a dot, so it is kept.
		String name = file.getName();
        if(cfgLogFilePrefix != null && !name.startsWith(cfgLogFilePrefix)){
        	return true;
        }
		int index1 = name.indexOf('-');
	    int index2 = name.indexOf('-', index1 + 1);
	    int index3 = name.indexOf('-', index2 + 1);
	    int index4 = name.lastIndexOf('.');
	    if(index1 == -1 || index2 == -1 || index3 == -1 || index4 == -1){
		    return true;
	    }
	    return false;
	}

	/*
	 * To sort out the current existing log files.
	 */
    private File[] sortFiles(File[] filesInfo) throws NumberFormatException{
		// Filters first, then sorts the resulting array oldest first by selection; each pass swaps
		// the oldest remaining file into place. A time part that does not parse surfaces as
		// NumberFormatException.
		File[] files = removeFilesModified(filesInfo);
    	int index = 0;
    	File tempFile = null;
        for(int i = 0; i < files.length; i++){
            index = i;
            for(int k = i; k < files.length; k++){
                if(isOld(files[k], files[index])){
                	index = k;
                }
            }
            if(index != i){
				tempFile = files[i];
				files[i] = files[index];
				files[index] = tempFile;
            }
        }

        return files;
    }

    private boolean isOld(File f1, File f2) throws NumberFormatException{
    	return isOld(f1.getName(), f2.getName());
    }

    private boolean isOld(String name1, String name2) throws NumberFormatException{
    	
		// Extracts each name's "date-time-seconds" part and compares the parts numerically. After
		// splitting on "-", the piece count minus 3 (minus 5 when "-[" is present) selects the
		// dash after which the part starts. "debug-inst-YYYYMMDD-hhmm-ss.log" has 5 pieces, giving
		// 2, so the part is the text after the second dash up to the dot, "YYYYMMDD-hhmm-ss".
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
    	if(indexa > 0){
    		number1 = sizeSplit1 - 1 - 4;
    	}else{
    		number1 = sizeSplit1 - 1 - 2;
    	}
    	if(indexb > 0){
    		number2 = sizeSplit2 - 1 - 4;
    	}else{
    		number2 = sizeSplit2 - 1 - 2;
    	}
    	String str1 = "";
    	String str2 = "";
    	
    	// Non-zip names containing "-[" end their part at "-[" instead of at the dot.
    	if(name1.indexOf(".zip") <0 && indexa > 0){
    		str1 = compare(number1,name1,index11,index12,index13,index14,indexa);
    	}else if(indexa <0){
    		str1 = compare(number1,name1,index11,index12,index13,index14,index10);
    	}else if(name1.indexOf(".zip") > 0){
    		str1 = name1.substring(index11 + 1, index10);
    	}
    	
    	if(name2.indexOf(".zip") <0 && indexb > 0){
    		str2 = compare(number2,name2,index21,index22,index23,index24,indexb);
    	}else if(indexb <0){
    		str2 = compare(number2,name2,index21,index22,index23,index24,index20);
    	}else if(name1.indexOf(".zip") > 0){
    		str2 = name2.substring(index21 + 1, index20);
    	}
    	return isOldTime(str1,str2);
    }
    
    private String compare(int number, String name,
    										int index1,int index2, int index3, int index4,int endIndex){
    	     // Counts 1 to 4 select the text after that dash up to endIndex; any other count gives
    	     // an empty string.
    	     switch(number) {
    	     case 1:
    	           
    	            return name.substring(index1 + 1, endIndex);
    	     case 2:
    	       
    	            return name.substring(index2 + 1, endIndex);
    	     case 3:
    	            return name.substring(index3 + 1, endIndex);
    	     case 4:
    	            return name.substring(index4 + 1, endIndex);
    	}
    	     return "";
    }

    private boolean isOldTime(String nameTime1,String nameTime2) throws NumberFormatException{
    	// Compares the date, then the time, then the seconds numerically and stops at the first
    	// difference; fully equal parts give false. With equal date and time, seconds 05 against
    	// 30 gives true. The seconds stop at "-[" when it follows them.
    	boolean result = false;
    	int index10 = nameTime1.indexOf('-');
    	int index11 = nameTime1.indexOf('-', index10 + 1);
    	
    	int index20 = nameTime2.indexOf('-');
    	int index21 = nameTime2.indexOf('-', index20 + 1);
    	
    	int indexClient1 = nameTime1.indexOf("-[");
    	int indexClient2 = nameTime2.indexOf("-[");
    	String str1 = nameTime1.substring(0, index10);
    	String str2 = nameTime2.substring(0, index20);
        
    	if(isOldPartTime(str1,str2)){
    		result =  true;
    	}else if(isOldPartTime(str2,str1)){
    		result = false;
    	}else{
    		 str1 = nameTime1.substring(index10 + 1, index11);
    		 str2 = nameTime2.substring(index20 + 1, index21);
    		
    		if(isOldPartTime(str1,str2)){
    			result = true;
    		}else if(isOldPartTime(str2,str1)){
    			result = false;
    		}else{
				
    			if(indexClient1>index11){
    				str1 = nameTime1.substring(index11 + 1, indexClient1);
    			}else{
    				str1 = nameTime1.substring(index11 + 1);
    			}
    			if(indexClient2>index21){
    				str2 = nameTime2.substring(index21 + 1, indexClient2);
    			}else{
    				str2 = nameTime2.substring(index21 + 1);
    			}
    			
    			if(isOldPartTime(str1,str2)) result = true;
    		}
    	}
        
    	return result;
    }
    private boolean isOldPartTime(String partTimeStr1,String partTimeStr2) throws NumberFormatException{
        // A non-numeric piece throws NumberFormatException to the caller.
        long partTime1 = Long.parseLong(partTimeStr1);
        long partTime2 = Long.parseLong(partTimeStr2);

        if(partTime1 < partTime2){
        	return true;
        }
        return false;
	}

	private boolean isLogFile(String fName, String cfgFileName){
			// With extensions on both names, the extensions must match exactly and the name must
			// start with the configured base plus "-": for "debug.log", "debug-inst-x.log" matches
			// and "debugX-1.log" does not. Without an extension on either, a plain prefix match
			// decides; a mix gives false.
			int index1 = fName.lastIndexOf(".");
			int index2 = cfgFileName.lastIndexOf(".");
			if(index1 == -1 && index2 == -1){
					if(fName.startsWith(cfgFileName)){
							return true;
					}else{
							return false;
					}
			}
			if(index1 != -1 && index2 != -1){
					String fileExt = fName.substring(index1);
					String cfgFileExt = cfgFileName.substring(index2);
					if(fileExt.trim().equals(cfgFileExt.trim())){
							String tempName = fName.substring(0, index1);
							String tempCfgName = cfgFileName.substring(0, index2);
							if(tempName.startsWith(tempCfgName + "-")){
									return true;
							}
					}
					return false;
			}
			return false;
	}

	private boolean isLogZipFile(String zipFileName, String cfgFileName){
        // Requires ".zip" in any case and the configured base plus "-" as a prefix;
        // "debug-YYYYMMDD-hhmm-ss.zip" matches "debug.log". A name whose only dot is its first
        // character keeps the whole name as the base.
        if(!zipFileName.toLowerCase().endsWith(".zip")){
        	return false;
        }
        String tmpCfgName = cfgFileName;
        int index = cfgFileName.lastIndexOf(".");
        if(index > 0){
        	tmpCfgName = cfgFileName.substring(0, index);
        }
        if(zipFileName.startsWith(tmpCfgName + "-")){
        	return true;
        }else{
            return false;
        }
	}

	private boolean isCfgFileName(String fName, String cfgFileName){
			if( fName.trim().equals(cfgFileName.trim()) ){
					return true;
			}else{
					return false;
			}
	}

	private void deleteFiles(File[] files){
		// Deletes the files that exist; a failed delete is logged at debug level and not retried.
		if(files != null && files.length != 0){
	        for(int i=0; i < files.length; i++){
	            if(files[i].exists()){
					if(!files[i].delete()){
                        LogLog.debug("Failed to delete the log file: " + files[i].getAbsolutePath());
					}
	            }
	        }
		}
	}

	private void deleteZipFile(File zipFile){
		// In the background, cancels and waits for any thread still writing this zip, then deletes
		// the file; the delete sits in finally so it also runs if the join is interrupted.
		new Thread("USF_toolkit " + ZipRollingFileAppender.class.getSimpleName())
		{
    		public void run(){
		        try{
		    		ZipLogFilesThread zipThread = (ZipLogFilesThread)zipFileToThreadHash.get(zipFile);
		    		if(zipThread != null){
		    			zipThread.setCancel();
		    			zipThread.join();
		    		}
		    	}catch(Exception ignore){
		    	}finally{
		            if(zipFile != null && zipFile.exists()){
		            	zipFile.delete();
		            }
		    	}
    		}
    	}.start();
	}


	/*===============================================================
	 * The ZipLogFilesThread class
	 *===============================================================
	 */

	private class ZipLogFilesThread extends Thread{

         private File[] logFiles = null;

         private File logZipFile = null;

         /**
          * Set by deleteZipFile or by a failed client lock. It is checked before each entry, and
          * when it is set at the end the zip is deleted.
          */
         private boolean cancel = false;

		public ZipLogFilesThread(File[] files, File destZipFile, String threadName){
			 this.setName(threadName);
            // Drops repeated paths by case-insensitive absolute path; paths are compared only
            // while the file exists, so duplicates of missing files stay.
            ArrayList<File> filelist = new ArrayList<File>();
            // skip files that are already in the list
            for(File file : files){
            	boolean hasSameFile = false;
            	for(int i = 0; i < filelist.size(); i++){
            		if(file.exists()){
            			String listfile = filelist.get(i).getAbsolutePath();
            			String filePath = file.getAbsolutePath();
            			if(filePath != null && listfile != null && filePath.equalsIgnoreCase(listfile)){
            				hasSameFile = true;
            			}
            		}
            	}
            	if(!hasSameFile){
            		filelist.add(file);
            	}
            }
			 logFiles = filelist.toArray(new File[0]);
			 logZipFile = destZipFile;
		}

		public void setCancel(){
			cancel = true;
		}

		public void run(){
			// Client processes serialize on the zip file's "lck" lock; if another process holds
			// it, nothing is zipped. Servers zip directly.
			if(isClient()){
				File lockfile = new File(logZipFile.getAbsolutePath()+"lck");
				LockManager lockmanager = new LockManager(lockfile);
				try {
					if (lockmanager.tryLock()) {
						run0();
					} else {
						setCancel();
					}
				} finally {
					lockmanager.releaseLock();
				}
			}else{
				run0();
			}
		}

		public void run0() {
			if (isClient()) {
				// Only the log files whose locks can be taken are zipped, so files still open in
				// other processes are skipped; those locks are held until zipping and deleting
				// finish.
				ArrayList list = new ArrayList();
				ArrayList locklist = new ArrayList();
				for (int i = 0; i < logFiles.length; i++) {
				    LockManager manager = new LockManager(
				                new File(logFiles[i].getAbsolutePath() + "lck"));
				    if (manager.tryLock()) {
						list.add(logFiles[i]);
						locklist.add(manager);
					}
				}
				File[] files = (File[])list.toArray(new File[list.size()]);
				try{
				 if(files.length > 0){
				      File zipDir = new File(logZipFile.getParent());
				      File[] zipfileslist = zipDir.listFiles();
				      // Trims the zip directory to the newest maxZipBackupIndex − 1 zips to leave
				      // room for this one: with 20 slots and 25 zips, the newest 19 fill slots 0
				      // to 18 and the 6 oldest are deleted. sortFiles also leaves out names
				      // without the configured prefix.
				      File[] zipLogFiles = sortFiles(zipfileslist);
				      if (zipLogFiles != null && zipLogFiles.length != 0) {
				          if(zipLogFiles.length >= (maxZipBackupIndex - 1)){
				              int tempIndex = zipLogFiles.length - 1;
				              for (int i = (maxZipBackupIndex - 2); i >= 0; i--) {
				                   zipFilesArray[i] = zipLogFiles[tempIndex];
							       tempIndex --;
							}
							for(int j=0;j<=tempIndex;j++){
							     if(zipLogFiles[j].exists()){
								  zipLogFiles[j].delete();
								 }
								}
                         }
					    }							    
						// The sources are deleted only after the zip was written; an exception
						// skips the deletion.
						zipLogFiles(files, logZipFile);
						deleteFiles(files);
						} else {
						// Nothing could be locked: marking it canceled makes finally remove any
						// zip file at that path.
						setCancel();
						}
					} catch (Exception ignore) {
						LogLog.warn(
								"Failed to create the log zip file: "
									+ logZipFile.getAbsolutePath()
									+ ". The reason is: "
									+ ignore.toString());
					} finally {

						for (int i = 0; i < locklist.size(); i++) {
							((LockManager)locklist.get(i)).releaseLock();
						}

						if (cancel &&
								logZipFile != null &&
								logZipFile.exists()) {
							logZipFile.delete();
						}

						// The thread always deregisters, even after a failure.
						zipFileToThreadHash.remove(logZipFile);}
					} else {
			   try {
						// On servers every listed file is zipped and then deleted; an exception
						// leaves the sources in place.
						zipLogFiles(logFiles, logZipFile);
						deleteFiles(logFiles);
					} catch (Exception ignore) {
						LogLog.warn(
								"Failed to create the log zip file: "
									+ logZipFile.getAbsolutePath()
									+ ". The reason is: "
									+ ignore.toString());
					} finally {

						if (cancel &&
								logZipFile != null &&
								logZipFile.exists()) {
							logZipFile.delete();
						}

						zipFileToThreadHash.remove(logZipFile);
					}

				}		}

		/*
		 * Zips the given files into the zip file at the given path.
		 */
		private void zipLogFiles(File[] files, String zipFile) throws IOException{
			if(zipFile == null || zipFile.trim().length() == 0){
			    throw new IOException("The path of the zip file to be created is invalid.");
			}
			zipLogFiles(files, new File(zipFile));
		}

		/*
		 * Zips the given files into the given zip file.
		 */
		private void zipLogFiles(File[] files, File zipFile) throws IOException{
			// Entries take each file's simple name, and anything that is not a regular file is
			// skipped. success becomes true only once the last index is reached; a cancel or an
			// exception leaves it false, so finally deletes the partial zip.
			if(files == null || files.length == 0){
	            throw new IOException("There is no file to be zipped.");
			}
			if(zipFile == null){
	            throw new IOException("The zip file to be created is null.");
			}
			byte[] buf = new byte[BUFFER];
			ZipEntry ze = null;
			InputStream in = null;
			int readLen = 0;
			ZipOutputStream out = null;
			boolean success = false;
			try {
				out =
					new ZipOutputStream(
						new FileOutputStream(zipFile));
				for (int i = 0; i < files.length; i++) {
					//If its caller thinks the zip thread is timeout or needs be canceled, then delete
					//the zip file and all its contants.
					if (cancel){
						return;
					}
					files[i].getName();
					if (files[i].isFile()) {
						ze = new ZipEntry(files[i].getName());
						// The entry carries the file's length and modification time.
						ze.setSize(files[i].length());
						ze.setTime(files[i].lastModified());
						out.putNextEntry(ze);
						try {
							in =
								new BufferedInputStream(
									new FileInputStream(files[i]));
							while ((readLen = in.read(buf, 0, BUFFER))
								!= -1) {
								out.write(buf, 0, readLen);
							}
						} finally {

							if (in != null)
								try {
									in.close();
								} catch (Exception ignore) {
								}

						}
						out.closeEntry();

					}
					if (i >= files.length - 1)
						success = true;
				}
			} finally {

				if (in != null) {
					try {
						in.close();
						in = null;
					} catch (Exception ignore) {
						in = null;
					} finally {
						in = null;
					}
				}

				if (out != null) {
					try {
						out.close();
						out = null;
					} catch (Exception ignore) {
						out = null;
					} finally {
						out = null;
					}
				}

				if (!success && zipFile.exists()) {
					zipFile.delete();
				}

			}
		}

	}


	/*===============================================================
	 * Helper methods
	 *===============================================================
	 */

	public static class Helper{

		public static void makePath(String filename){

			File dir = null;

			try {

				// A URL such as "file:logs/debug.log" gives its file part. A plain
				// "logs/debug.log" throws MalformedURLException and is resolved against the
				// working directory instead, giving the directory "logs" and the zip directory
				// "logs/zip".
				URL url = new URL(filename.trim());
				dir = new File(url.getFile()).getAbsoluteFile().getParentFile();

			} catch (MalformedURLException e) {

				dir = new File(filename.trim()).getAbsoluteFile().getParentFile();

			}

			if (!dir.exists() && !dir.mkdirs())
				LogLog.error("Failed to create the log-files directory: " + dir);

			zipDir = new File(dir, "zip");

			if (!zipDir.exists() && !zipDir.mkdirs())
				LogLog.error("Failed to create the zip-log-files directory: "
						+ zipDir.getAbsolutePath());

		}

}
	private String getTimeZone(){
		// Display name and ID, for example "Central European Time(Europe/Berlin)"; zones with
		// daylight saving also append the zone's toString.
		TimeZone currentTimezone = TimeZone.getDefault();
        if(currentTimezone.useDaylightTime()){
        	return currentTimezone.getDisplayName() + "(" + currentTimezone.getID() + ")" +": useDayLightTime, "+currentTimezone.toString();
        }

        return currentTimezone.getDisplayName() + "(" + currentTimezone.getID() + ")";
	}

	/**
	* Sorts the entries of the map by value in ascending order.
	*/
	public static Map.Entry[] getSortedHashtableByValue(Map h) {
	    // Sorts the entries ascending by the numeric value of each value's toString; a non-numeric
	    // value throws NumberFormatException. {a=3, b=5, c=1} gives c, a, b.
	    Set set = h.entrySet();
	    Map.Entry[] entries =
	        (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
	    Arrays.sort(entries, new Comparator() {
	        public int compare(Object arg0, Object arg1) {
			Long key1 = Long.valueOf(((Map.Entry) arg0).getValue().toString());
			Long key2 = Long.valueOf(((Map.Entry) arg1).getValue().toString());
	          return key1.compareTo(key2);
	        }
	        }
	    );
	    return entries;
	}

	public static void main(String[] args) {
		// Demonstration: prints the map unsorted, then sorted as 3=1, 1=3, 2=5.
		HashMap<String,Long> test = new HashMap<String, Long>();
		test.put("1", 3l);
		test.put("2", 5l);
		test.put("3", 1l);
		Iterator it = test.keySet().iterator();
		while (it.hasNext()) {
			Object keyObject = it.next();
			Long value = test.get(keyObject);
			System.out.println(keyObject + ":" + value);
		}
	Map.Entry[] entry = getSortedHashtableByValue(test);
	for(int i=0;i<entry.length;i++){
		System.out.println(entry[i]);
	}
	}

	public boolean isClient(){
		// True only when a context and a registry exist and "ums.type" equals "client" in any
		// case; a SystemException gives false.
		if(SystemAccess.getContext()!= null){
			try {
		        if(SystemAccess.getRegistryService() == null){
		    	    return false;
		        }
				String isclient = SystemAccess.getRegistryService().getItem("ums.type");
				if(!isclient.equalsIgnoreCase("client")){
					return false;
				}else{
					return true;
				}
			}
			catch (SystemException ignore) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Static, so the last stored values are shared by every instance.
	 */
	private static long servertime = 0;
	private static long clienttime = 0;
	private static String serverzone;
	private static String clientzone;
	public void setServertime(String timeString,String zone,String clienttimeString){
		// Does nothing if any argument is null. Otherwise it parses the two times and records the
		// local zone as display name plus ID, or the display name alone when the two are equal.
		if(timeString==null||zone==null||clienttimeString==null){
			return;
		}
		long servertime = Long.parseLong(timeString);
		long clienttime = Long.parseLong(clienttimeString);
		this.servertime=servertime;
		serverzone = zone;
		this.clienttime=clienttime;		
		Calendar localCalendar = Calendar.getInstance();
		TimeZone localTimeZone = localCalendar.getTimeZone();
		String localTimeZoneString = localTimeZone.getDisplayName()+"("+localTimeZone.getID()+")";
		if(localTimeZone.getDisplayName().equals(localTimeZone.getID())){
			localTimeZoneString = localTimeZone.getDisplayName(); 
		}
		clientzone = localTimeZoneString;
	}
	
	private String getTimedifference(){
		// Only on clients with both zones and both non-zero times set: 1,000 and 1,500 give "500
		// ms".
		if(isClient()){
			if(serverzone==null||clientzone==null||servertime==0||clienttime==0){
				return null;
			}
			return "Time difference between Server and Client: "+Math.abs(servertime-clienttime)+" ms"+"\n       serverzone: "+ serverzone+"\n       clientzone: "+clientzone;
		}
		return null;
	}

}
