package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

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
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

/**
 * <p><strong>Note: </strong>it is not compatible with the standard
 * log4j RollingFileAppender.</p>
 *
 * This appender has the following properties:
 * <ul>
 * <li>it can identify every log file. The names of the log files created every
 * time are different. The suffix of the file names is the start-running time. </li>
 * <li>it can output some useful information
 * (e.g: the IP of current computer, the Max Jvm Memory, the UMS Version,)
 * at the begging of every log file. </li>
 * <li>a custom filter class can be configured.</li>
 * <li>the number of backup files can be configured and <strong>the default value is 15</strong>.</li>
 * <li>You can configure the maximum size of the log file, e.g:
 * maxFileSize="1024 KB" ,maxFileSize="1 MB" or maxFileSize="1 GB".
 * <strong>The defaut value is 10 MB.</strong></li>
 * <li>The "file" property is used as the base name of the log files;
 * the time string is inserted before its extension.</li>
 * </ul>
 *
 */
// SUPPRESS CHECKSTYLE AbbreviationAsWordInName
public class RollingFileAppender extends FileAppender {
	/**
	 * The index of the slot in filesArray that holds the file currently written; it stays in the
	 * range 0 to maxBackupIndex - 1.
	 */
	private int currentLogFileIndex = 0;
	private File[] filesArray = null;
	private String currentLogFilePath = null;
	/**
	 * the time when the current log file was created.
	 */
	private String timeString = null;
	/**
	 * This pattern is split on '-' by formatTime, so its separators must stay as they are.
	 * SimpleDateFormat is not thread-safe; it is used from the synchronized subAppend path.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
	private boolean firstLog = true;
	private boolean firstSetFile = true;
	private String configFileName = null;
	private String filterName = null;

    /**
     * The GMT time zone.
     */
    static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
	/**
	 * The default maximum file size is 10MB.
	 */
	protected long maxFileSize = 10 * 1024 * 1024;
	/**
	 *  There are 15 backup files by default.
	 */
	protected int maxBackupIndex = 15;
	/**
	 * Contains the ip information. It is cached in order to
	 * avoid getting the ip address information every time a log file is started.
	 */
	private String ipInfo = null;
	
	/**
	 * State used to limit the logging rate per category.
	 */
	private long timer=0;
	private Map control=null;
	private boolean shouldWrite=true;
	private Map times=null;
	
	
	/**
	 * The default constructor initializes the rate-limiting state.
	 */
	public RollingFileAppender() {
		// Both maps are synchronized because events from many categories may update them.
		control=Collections.synchronizedMap(new HashMap());
		times=Collections.synchronizedMap(new HashMap());
		timer=System.currentTimeMillis();
	}

	
	/**
	 * Instantiate a RollingFileAppender and open the file designated by
	 * <code>filename</code>.
	 *
	 * @param layout is the layoutPattern
	 * @param filename is the file name.
	 * @param append if it is true, the file will be appended to
	 * @throws IOException file operation fails
	 */
	public RollingFileAppender(Layout layout, String filename, boolean append)
			throws IOException {
		super(layout, filename, append);
		control=Collections.synchronizedMap(new HashMap());
		times=Collections.synchronizedMap(new HashMap());
		timer=System.currentTimeMillis();
	}

	/**
	 * Instantiate a RollingFileAppender and open the file designated by
	 * <code>filename</code>. The opened filename will become the
	 * output destination for this appender.
	 *
	 * @param layout is the layoutPattern
	 * @param filename is the file name.
	 * @throws IOException file operation fails
	 */
	public RollingFileAppender(Layout layout, String filename)
			throws IOException {
		super(layout, filename);
		control=Collections.synchronizedMap(new HashMap());
		times=Collections.synchronizedMap(new HashMap());
		timer=System.currentTimeMillis();
	}

	/**
	 * Get the backup number of log files.
	 * @return the maxBackupIndex
	 */
	public int getMaxBackupIndex() {
		return maxBackupIndex;
	}

	/**
	 * Get the maximmum size that the log file is allowed to grow to before
	 * being rolled over to backup files.
	 * @return long File size in bytes.
	 */
	public long getMaximumFileSize() {
		return maxFileSize;
	}

	/**
	 * Format the time. This method is called when a new log file name
	 * is needed.
	 *
	 * @param date is input Date
	 * @return a string of date. The format is -YYYYMMDD-HHmm-SSmmm.
	 */
	private String formatTime(Date date) {
		
		String timeStr = sdf.format(date);
		
		// The positions of the six '-' separators in the "yyyy-MM-dd-HH-mm-ss-SSS" pattern split
		// the formatted time into its fields.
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

		// Fields are regrouped into "-yyyyMMdd-HHmm-ssSSS"; for example 2024-01-05 09:07:03.042
		// gives "-20240105-0907-03042". isModified and isOldTime rely on exactly three numeric
		// groups separated by '-'.
		String result = '-' + year
			+ month
			+ day
			+ '-' + hour + minute + '-' + second
			+ milliSecond;

		return result.trim();
	}

	/**
	 * Close the opened log file and create a new log file. The slot that
	 * the new file takes is freed by deleting the oldest backup file
	 * stored in it.
	 */
	public void rollOver() {
		
		// The slot index wraps around once it reaches maxBackupIndex, so filesArray acts as a
		// ring. The old file held in the slot about to be reused is deleted to keep at most
		// maxBackupIndex files.
		if (maxBackupIndex > 0) {
			closeFile();
			currentLogFileIndex++;

			if (currentLogFileIndex >= maxBackupIndex) {
				currentLogFileIndex = 0;
			}

			if ((filesArray[currentLogFileIndex] != null)
					&& (filesArray[currentLogFileIndex].exists())) {
				filesArray[currentLogFileIndex].delete();
			}
		}

		try {
			// The new name embeds the timeString set by the caller, so every rolled file gets a
			// distinct name rather than a numbered suffix.
			currentLogFilePath = getIndexFileName(configFileName, timeString); 
			filesArray[currentLogFileIndex] = new File(currentLogFilePath);

			// Any leftover file with the same name is removed, so the header is written to an
			// empty file.
			if (filesArray[currentLogFileIndex].exists()) {
				filesArray[currentLogFileIndex].delete();
			}

			String prevInfo = null;
			prevInfo = prevLogInfo();

			// The header is written before setFile, so setFile in append mode counts it through
			// the file length. The count is then reset to the header's character length, which
			// equals the byte count only for single-byte text.
			boolean rt = savePrevLogInfo(prevInfo, filesArray[currentLogFileIndex]);
			setFile(currentLogFilePath, true, bufferedIO, bufferSize);

			if (rt) {
				((CountingQuietWriter) qw).setCount(prevInfo.length());
			}
		} catch (IOException e) {
			LogLog.error("setFile(" + fileName + ", false) call failed.", e);
		}
	}

	/**
	 * Returns the header written at the start of a log file.<br>
	 * e.g.:<br>
	 * UMS, USF and patch versions<br>
	 * java version<br>
	 * Jvm max memory<br>
	 * Os<br>
	 * node or scene name<br>
	 * start-up time<br>
	 * local IP addresses<br>
	 * start up parameters<br>
	 * current time zone<br>
	 * 
	 * @return a String
	 */
	private String prevLogInfo() {
		
		final String logSigns = "\n******************************************************";
		String str = logSigns;
		String tmp;

		try {
			// Each registry lookup sits in its own try block, so a failed item leaves out only
			// that line of the header.
			if (SystemAccess.getRegistryService() != null) {
				tmp = SystemAccess.getRegistryService().getItem("ums.version.main");
				if (tmp != null && tmp.trim().length() != 0) {
					str += "\n       UMS Version: " + tmp.trim();
				}
			}
		} catch (SystemException ignore) {
		}

		try {
			if (SystemAccess.getRegistryService() != null) {
				tmp = SystemAccess.getRegistryService().getItem("usf.version.main");
				if (tmp != null && tmp.trim().length() != 0) {
					str += "\n       USF Version: " + tmp.trim();
				}
			}
		} catch (SystemException ignore) {
		}

		str += "\n       Java Version: " + System.getProperty("java.version");
		str += "\n       Jvm Max Memory: " + Runtime.getRuntime().maxMemory();
		str += "\n       Operation System: " + System.getProperty("os.name");

		if (SystemAccess.getContext() != null) {
			try {
				if (SystemAccess.getRegistryService() != null) {
					String isclient = SystemAccess.getRegistryService().getItem("ums.type");
					// The registry item decides the label: "client" gives Scene Name, any other
					// value gives Node name.
					if ("client".equalsIgnoreCase(isclient)) {
						str += "\n       Scene Name: "
							+ SystemAccess.getContext().getInstanceName();
					} else {
						str += "\n       Node name: " + SystemAccess.getContext().getInstanceName();
					}
				}
			} catch (SystemException ignore) {
			}
		}

		try {
			if (SystemAccess.getRegistryService() != null) {
				tmp = SystemAccess.getRegistryService().getItem("ums.version.patch");
				if (tmp != null && tmp.trim().length() != 0) {
					str += "\n       patch Version: " + tmp.trim();
				}
			}
		} catch (SystemException ignore) {
		}

		if (SystemAccess.getTimeAxis() != null) {
			long time = SystemAccess.getTimeAxis().getZero();
			Date data = new Date(time);

			str += "\n       Start-up time: " + data;
		}

		// IP information is looked up only once and reused by every later header.
		if (ipInfo == null) {
			ipInfo = "\n       The IP addresses of this local machine are as follows:";

			try {
				// The ip information of local host.
				String name = InetAddress.getLocalHost().getHostName();
				InetAddress[] addresses = InetAddress.getAllByName(name);

				// If no addresses resolve for the host name, the local host address alone is
				// listed.
				if (addresses == null || addresses.length == 0) {
					ipInfo += "\n             "
							+ InetAddress.getLocalHost().getHostAddress();
				} else {
					for (int i = 0; i < addresses.length; i++) {
						ipInfo += "\n             " + addresses[i].getHostAddress();
					}
				}

				ipInfo += "\n       The first IP address of this local machine is: "
						+ InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException ignore) {
				ipInfo += "\n       "
						+ "Failed to access the IP address information of this local machine.";
			}
		}

		str += ipInfo;

		MBeanServer server = ManagementFactory.getPlatformMBeanServer();

		// startup arguments.
		try {
			// The JVM input arguments come from the platform Runtime MBean. Any failure is
			// printed, and the header is still returned without the arguments.
			String[] attrs = (String[]) server.getAttribute(new ObjectName(
						"java.lang:type=Runtime"), "InputArguments");

			for (int i = 0; i < attrs.length; i++) {
				str += "\n" + attrs[i] + " ";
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
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// end startup arguments
		
		//get TimeZone
		if (getTimeZone() != null) {
			str += "\n       TimeZone:  " + getTimeZone();
		}

		str += logSigns + "\n";

		return str;
	}

	/**
	 * Write the currently log information to a log file.
	 *
	 * @param info is the currently log information
	 * @param f is a file instance that will be written to
	 * @return true if writes successfully, otherwise false
	 */
	private boolean savePrevLogInfo(String info, File f) {
		
		PrintWriter pw = null;
		
		try {
			// The file is opened in append mode and closed again here; the appender opens it
			// afterwards through setFile.
			pw = new PrintWriter(new BufferedWriter(new FileWriter(f, true)));
			pw.println(info);
			pw.flush();
			return true;
		} catch (IOException ex) {
			// False tells the caller not to reset the byte counter to the header length.
			return false;
		} finally {
			if (pw != null) {
				pw.close();
			}

			pw = null;
		}
	}

	/**
	 * Returns the name of the log file for the given time string.
	 *
	 * @param fName file name.
	 * @param tStr is the formatted time, e.g. "-YYYYMMDD-HHmm-SSmmm".
	 * @return the file name with the time string inserted before its
	 * extension, or with ".log" appended if it has none.
	 */
	private String getIndexFileName(String fName, String tStr) {
		String tempStr = "";

		String suffix = getFileNameSuffix(fName);

		if (suffix != null) {
			// The time string is inserted before the last extension, for example "logs/app.log"
			// becomes "logs/app-20240105-0907-03042.log". A name without an extension gets ".log"
			// appended.
			int tempIndex = fName.lastIndexOf(suffix);
			tempStr = fName.substring(0, tempIndex) + tStr.trim() + suffix;
		} else {
			tempStr = fName + tStr.trim() + ".log";
		}

		return tempStr.trim();
	}

	/**
	 * Tries to get the log file name suffix, and returns it if it
	 * is successful.
	 *
	 * @param fName config file name or log file name
	 * @return This method may return a String like ".xxx" or null. 
	 */
	private String getFileNameSuffix(String fName) {
		String tempName = new File(fName).getName();
		// Only the file name part is searched, so a '.' in a directory name is not taken as the
		// extension.
		int index = tempName.lastIndexOf('.');

		if (index != -1) {
			String tempSuffix = tempName.substring(index).trim();

			return tempSuffix;
		}

		return null;
	}

	/**
	 * Creates the parent directories, opens the file with the appender's
	 * own buffering settings and, when appending, sets the byte count to
	 * the current file length.
	 *
	 * @param fileName is a file instance that will be written to
	 * @param append if it is true, the log will append to the file
	 * @param bufferedIO ignored; the appender's own setting is used
	 * @param bufferSize ignored; the appender's own setting is used
	 * @throws IOException file operation fails
	 */
	public synchronized void setFile(String fileName, boolean append,
			boolean bufferedIO, int bufferSize) throws IOException {

		File f = null;
		// Makes sure that the directory of the log file exists.
		Helper.makePath(fileName);

		// set write properties and open the brand new file.
		super.setFile(fileName, append, this.bufferedIO, this.bufferSize);

		// Only the first setFile call runs this block. Internal debugging is switched on and then
		// always switched off again in the finally clause.
		if ((fileName != null) && (firstSetFile)) {
			firstSetFile = false;

			try {
				LogLog.setInternalDebugging(true);
			} catch (Exception ignore) {
			} finally {
				LogLog.setInternalDebugging(false);
			}
		}

		/**
		 * The count indicates the bytes
		 * that have been already written to the log file.
		 */
		if (append) {
			f = new File(fileName);
			((CountingQuietWriter) qw).setCount(f.length());
		}
	}

	/**
	 * Sets the maximum number of backup files to keep around.
     *
     * <p>The {@code MaxBackupIndex} option determines
     * how many backup files are kept before
     * the oldest is erased. This option takes a positive integer value;
     * other values are rejected and the current value is kept. Default
     * value is 15.</p>
     */
    public void setMaxBackupIndex(int maxBackups) {
    	// Zero or negative values are rejected, so rollOver always has at least one slot.
    	if (maxBackups <= 0) {
    		LogLog.error("\"MaxBackupIndex <=0\". The value of the parameter "
    				+ "\"maxBackupIndex\" is illegal, because it is "
    				+ "\"" + maxBackups + "\". So the default value "
    				+ "\"15\" is used. It must be positive integer.");
    	} else {
    		maxBackupIndex = maxBackups;
    	}	
    }
    
	/**
	 * Sets the maximum size in bytes that the output file is allowed to reach
	 * before being rolled over to backup files.
	 * Values that are not positive are rejected and the current value is kept.
	 */
	 public void setMaximumFileSize(long maxFileSize) {
		 // Zero or negative values are rejected and the previous limit stays in force.
		 if (maxFileSize <= 0) {
			 LogLog.error("\"MaxFileSize <= 0\". The value of the parameter "
                 	+ "\"maxFileSize\" is illegal, because it is "
                 	+ "\"" + maxFileSize + "\". So the default value "
                 	+ "\"10MB\" is used. It must be positive long integer.");
		 } else {
		 	this.maxFileSize = maxFileSize;
		 }
	 }
	 
	 /**
	 * Sets the maximum file size from a string. The value is a positive
	 * long integer, optionally with the suffixes "KB", "MB" or "GB"
	 * (e.g. {@code maxFileSize=xxx KB|MB|GB}).
	 * Illegal values are rejected and the current value is kept.
	 */
	public void setMaxFileSize(String value) {
		if (!isLegalFileSize(value)) {
			LogLog.error("The value of the parameter "
                	+ "\"maxFileSize\" is illegal, because it is "
                	+ "\"" + value + "\". So the default value "
                	+ "\"10MB\" is used. It must be an long integer in the range 0 - 2^63, "
                	+ "and it can be specified the value with the suffixes "
                	+ "\"KB\", \"MB\" or \"GB\" so that the integer is interpreted"
                	+ " being expressed respectively in kilobytes, megabytes "
                	+ "or gigabytes.");
		} else {
			// The default passed to OptionConverter.toFileSize is one byte above the current
			// limit; isLegalFileSize has already rejected input it could not parse, so the stored
			// value normally comes from the string itself. Example: "2 MB" gives 2 * 1024 * 1024 =
			// 2097152 bytes.
			maxFileSize = OptionConverter.toFileSize(
				value.replaceAll("\\s", ""), maxFileSize + 1);
		}
	}

	/**
	 * Returns true, if the MaxFileSize is legal, and otherwise
	 * returns false.
	 *
	 * @param value is the property "maxFileSize"
	 * @return a boolean
	 */
	private boolean isLegalFileSize(String value) {
		if ((value == null) || (value.trim().length() == 0)) {
			return false;
		}

		// Only the first unit suffix found is stripped; whatever remains must parse as a positive
		// long.
		String s = value.trim().toUpperCase();
		int index = -1;

		if ((index = s.indexOf("KB")) != -1) {
			s = s.substring(0, index);
		} else if ((index = s.indexOf("MB")) != -1) {
			s = s.substring(0, index);
		} else if ((index = s.indexOf("GB")) != -1) {
			s = s.substring(0, index);
		}

		if ((s == null) || (s.trim().length() == 0)) {
			return false;
		} else {
			try {
				long size = Long.parseLong(s.trim());

				if (size > 0) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
	}

	/**
	 * This method overrides {@code setQWForFiles}, placing a
	 * {@link CountingQuietWriter} around the writer so that the written
	 * bytes are counted.
	 *
	 * @param writer is a writer that will be set
	 */
	protected void setQWForFiles(Writer writer) {
		// Rolling depends on this counting writer; subAppend and rollOver cast qw to
		// CountingQuietWriter.
		qw = new CountingQuietWriter(writer, errorHandler);
	}

	/**
	 * Returns true, if the file doesn't exist or is empty.
	 *
	 * @param fileName is a real file name
	 * @return true, if the file doesn't exist or is empty
	 */
	private boolean isNewFile(String fileName) {
		File f = new File(fileName);

		if (f.exists() && (f.length() != 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * On the first event, picks or creates the log file; rolls over when
	 * the current file has reached the maximum size, then writes the event.
	 *
	 * @param event holds precious logging data
	 */
	protected synchronized void subAppend(LoggingEvent event) {
		
		// One-time setup on the first event. configFileName keeps the configured base name,
		// because later setFile calls replace fileName with the timestamped path.
		if (firstLog) {
			firstLog = false;

			configFileName = fileName;

			if (filesArray == null) {
				// filesArray is sized from maxBackupIndex at the first event, so changing
				// MaxBackupIndex after logging has started does not resize it.
				filesArray = new File[maxBackupIndex];
				currentLogFileIndex = 0;
			}

			if (fileName != null) {
				File tempFile = new File(fileName);

				// The plain configured file, which has no time in its name, is closed and deleted;
				// only timestamped files are kept.
				if (tempFile.exists() && tempFile.isFile()) {
					closeFile();

					if (!tempFile.delete()) {
						LogLog.debug("Failed to delete the log file");
					}
				}
			}

			// set timeString
			Date now = new Date(event.timeStamp);

			// With a context, the instance name is placed in parentheses before the time, for
			// example "(node1)-20240101-1200-00000". If there is a context but no registry
			// service, the time alone is used.
			if (SystemAccess.getContext() != null) {
				if (SystemAccess.getRegistryService() != null) {
					timeString = "(" + SystemAccess.getContext().getInstanceName()
						+ ")" + formatTime(now);
				} else {
					timeString = formatTime(now);
				}
			} else {
				timeString = formatTime(now);
			}

			try {
				if (fileName != null) {
					// This returns the newest existing log file when it can still be appended to;
					// otherwise it returns null and the branch below starts a new file.
					currentLogFilePath = scanExistLogFiles(fileName);
				}
				
				if (currentLogFilePath != null) {
					// When an existing file is reused, its original time string is taken back from
					// its name, so later rolls continue from that name and not from the current
					// time.
					timeString = getTimeFromFileName(currentLogFilePath);
					// The blank lines separate the new header from the earlier content of the
					// reused file.
					String prevInfo = "\n\n\n";
					prevInfo += prevLogInfo();
					// Save some useful log information to a log file.
					boolean rt = savePrevLogInfo(prevInfo, filesArray[currentLogFileIndex]);

					setFile(currentLogFilePath, true, bufferedIO, bufferSize);

					if (rt) {
						((CountingQuietWriter) qw).setCount(filesArray[currentLogFileIndex].length());
					}
				} else {
					currentLogFilePath = getIndexFileName(configFileName, timeString);
					filesArray[currentLogFileIndex] = new File(currentLogFilePath);
					
					if (filesArray[currentLogFileIndex].exists()) {
						filesArray[currentLogFileIndex].delete();
					}

					String prevInfo = prevLogInfo();
					// Save some useful log information to a log file.
					boolean rt = savePrevLogInfo(prevInfo, filesArray[currentLogFileIndex]);
					setFile(currentLogFilePath, true,bufferedIO, bufferSize);

					if (rt) {
						((CountingQuietWriter) qw).setCount(prevInfo.length());
					}
				}
			} catch (Exception ignore) {
				LogLog.error("setFile(" + fileName + ", false) call failed.", ignore);
			}
			
		}

		// The counter is read before this event is written, so a file may exceed maxFileSize by up
		// to one event. Example: with a limit of 10485760 and a count of 10485700, a 200 byte
		// event is still written to the current file, and the next event triggers the roll.
		if ((fileName != null)
				&& (((CountingQuietWriter) qw)).getCount() >= maxFileSize) {
			((CountingQuietWriter) qw).setCount(0);
			Date now = new Date(event.timeStamp);

			if (SystemAccess.getContext() != null) {
				if (SystemAccess.getRegistryService() != null) {
					timeString = "("
						+ SystemAccess.getContext().getInstanceName() + ")"
						+ formatTime(now);
				}
			} else {
				timeString = formatTime(now);
			}
			// timeString must be set before rollOver, because rollOver builds the new file name
			// from it.
			rollOver();
		}

		super.subAppend(event);
	}

	/**
	 * Limits the logging speed per category.
	 * Messages of 250 or more characters are truncated. A category that
	 * logged 30 messages within 5 minutes is marked as slowed down, and
	 * the last ten marks of the category decide whether the event is written.
	 */
	private void limitControl(LoggingEvent event){
		// Messages of 250 characters or more are cut to their first 249 characters.
		String message=event.getMessage().toString();
		String categoryName=((event.categoryName).toString());
		int meslength=message.length();
		
		final int LIMIT_MESLENGTH=250;
		
		if(meslength>=LIMIT_MESLENGTH){
			
			event = StreamControl.setMessage(event,
					"字符串太多截断："+message.substring(0,249));
		}
		
		long time=System.currentTimeMillis();
		// Times are kept as milliseconds since construction, narrowed to int.
		Integer t=(int)(time-timer);
		if(control.containsKey(categoryName))
		{
			//relative time from the very first record(the middle variables).
			List<Integer>list=(List<Integer>)control.get(categoryName);
			list.add(t);
			
			// Once 30 entries are held, the span from the oldest to the newest decides the mark:
			// 30 events within 300000 ms, which is 5 minutes, mark the category as slowed. The
			// oldest entry is then removed, so the window slides.
			if(list.size()==30){
				int timedif=list.get(29)-list.get(0);
				list.remove(0);
				if(timedif<=1000*60*5){
					shouldWrite=false;
				}else{
					shouldWrite=true;
				}
			}else{
				//fewer than 30 records, output it.
				shouldWrite=true;
			}
		}else{
			List<Integer> list=new ArrayList<Integer>();
			list.add(t);
			control.put(categoryName, list);
			shouldWrite=true;
		}
		
		boolean write=true;
		if(times.containsKey(categoryName)){
			
			List<Boolean> lt=(List<Boolean>)times.get(categoryName);
			lt.add(shouldWrite);
			
			//to check the last ten times are all continuously down/up or not.
			if(lt.size()>=10){
				//down
				if(shouldWrite==false){
					write=false;
					int cut=0;
					for(int i=0;i<10;i++){
						if(lt.get(i)==true){
							write=true;
							cut=i;
						}
					}
					if(write){
						event = StreamControl.setMessage(event, "~~~~~~不输出告警（没有连续10次），第"+cut+"次速度下降："+message);
					}
					lt.remove(0);
				}
				//up
				if(shouldWrite==true){
					int cut=0;
					for(int i=0;i<10;i++){
						if(lt.get(i)==false){
							write=false;
							cut=i;
						}
					}
					if(write==false)
						System.out.println("~~~~~~速度没有连续下降，第"+cut+"次速度上升："+message);
					
					lt.remove(0);	
				}
			}else{
				event = StreamControl.setMessage(event, "~~~~~~不输出警告(不到10次)，到第"+lt.size()+"次："+message);
			}
					
		}else{
			List<Boolean> list=new ArrayList<Boolean>();
			list.add(shouldWrite);
			times.put(categoryName, list);
		}
		if(write){
			super.subAppend(event);
		}
		else
			System.out.println("~~~~~~不输出！！！"+categoryName);
	}
	
	/**
	 *  Get time string from  the destination log file. 
	 * @param fullName is the full name of log file. 
	 * 
	 * @return the part of the file name from its first "-" up to its
	 * extension, e.g. "-YYYYMMDD-HHmm-SSmmm".
	 */
	private String getTimeFromFileName(String fullName){
		File tempLogFile = new File(fullName); 
		
		String tempName = tempLogFile.getName();

		
		// get the time string.
		int index1 = tempName.indexOf('-');
		int index2 = tempName.lastIndexOf('.');
		
		// The time string runs from the first '-' of the name up to the extension. A base name
		// that itself contains '-' would shift this start.
		return tempName.substring(index1, index2);
	}
	
	/**
	 * Gets all log file within the directory.
	 * 
	 * @param cfgFile is the configFileName. It must contain the file path.
	 * @return It the value of this method is null, no existing log file
	 * is reused, otherwise it is the path of the newest log file, which
	 * is appended to.
	 * @throws NumberFormatException if a log file name holds a malformed time
	 */
	private String scanExistLogFiles(String cfgFile) throws NumberFormatException{
		File f = new File(cfgFile);
		File parent = f.getParentFile();
		
		if (parent == null || !parent.exists()) {
			return null;
		}
		
		File[] files = parent.listFiles();

		if ((files == null) || (files.length == 0)) {
			return null;
		}

		ArrayList fileList = new ArrayList();

		for (int i = 0; i < files.length; i++) {
			if (files[i].exists() && files[i].isFile() 
					 && isLogFile(files[i].getName(), f.getName())) {
				fileList.add(files[i]);
			}
		}

		if (fileList.size() == 0) {
			return null;
		}

		// filesInfo is ordered by the time in the file names
        File[] filesInfo = sortFiles((File[]) fileList.toArray(new File[fileList.size()]));
        
        if(filesInfo == null || filesInfo.length == 0)
        {
        	return null;
        }
    
        int index = saveFilesIndex(filesInfo);
        
        // An existing newest file is reused only when the appender is in append mode and that file
        // still has room. Otherwise the next slot is taken and a fresh file is created by the
        // caller.
        if (fileAppend && filesArray[index].length() < maxFileSize) {
        	currentLogFileIndex = index;
        	return  filesArray[index].getAbsolutePath();
		}
        
        // One past the newest stored file; this wraps to slot 0 when it reaches maxBackupIndex,
        // which is why the file held in slot 0 is deleted below.
        currentLogFileIndex = index + 1;
        
        if (currentLogFileIndex >= maxBackupIndex) {
			currentLogFileIndex = 0;

			if (
				(filesArray[currentLogFileIndex] != null)
					&& (filesArray[currentLogFileIndex].exists())
					&& (!filesArray[currentLogFileIndex].delete())
			) {
					LogLog.error("Failed to delete the log file");
			}
		}
        
		return null;
	}

	/**
	 * Stores the newest files in filesArray and deletes the older ones
	 * that don't fit.
	 * 
	 * @param files are the log files ordered from oldest to newest.
	 * 
	 * @return the max index value of filesArray.
	 */
	private int saveFilesIndex(File[] files) {
		int index = 0;

		// When there are at least maxBackupIndex files, only the newest maxBackupIndex are kept in
		// order, and every older file is deleted from disk. Example: 18 files with a limit of 15
		// fill slots 0 to 14 with files[3] to files[17] and delete files[0] to files[2].
		if (files.length >= maxBackupIndex) {
			int tempIndex = files.length - 1;

			for (int i = maxBackupIndex - 1; i >= 0; i--) {
				filesArray[i] = files[tempIndex];
				tempIndex--;
			}

			for (int j = 0; j <= tempIndex; j++) {
				if (files[j].exists()) {
					files[j].delete();
				}
			}

			index = maxBackupIndex - 1;
		} else {
			// Fewer files than slots: they keep their oldest-to-newest order from slot 0, and the
			// returned index points at the newest one.
			for (int i = 0; i < files.length; i++) {
				filesArray[i] = files[i];
			}

			index = files.length - 1;
		}

		return index;
	}

	/**
	 * Removes the modified log files.
	 * 
	 * @param filesInfo are the log files found from the directory of of the
	 * current log file(include the current log file).
	 * @return the log files that are not modified.
	 */
	private File[] removeFilesModified(File[] filesInfo) {
		if (
			filesInfo == null
				|| filesInfo.length == 0
		) {
			return new File[0];
		}
			
		String cfgLogFileName = null;

		if ((configFileName != null) && (configFileName.trim().length() != 0)) {
			cfgLogFileName = new File(configFileName).getName();

			int index = cfgLogFileName.lastIndexOf('.');

			if (index != -1) {
				cfgLogFileName = cfgLogFileName.substring(0, index);
			}
		}

		ArrayList list = new ArrayList();

		for (int i = 0; i < filesInfo.length; i++) {
			if (filesInfo[i] != null) {
				if (!isModified(filesInfo[i], cfgLogFileName)) {
					list.add(filesInfo[i]);
				}
			}
		}

		return (File[]) list.toArray(new File[list.size()]);
	}

	/**
	 * Verifies the file is a modified log file, i.e., its name has 
	 * been changed.
	 * 
	 * @param file is a log file within the directory of 
	 * the current log file.
	 * @param cfgLogFilePrefix is the prefix that an unmodified log file name starts with.
	 * @return If the file is a modified log file it returns true; otherwise, 
	 * it returns false.
	 */
	private boolean isModified(File file, String cfgLogFilePrefix) {
		String name = file.getName();

		// Files whose names do not start with the configured base name, extension removed, are
		// treated as modified and left out of rotation.
		if ((cfgLogFilePrefix != null) && (!name.startsWith(cfgLogFilePrefix))) {
			return true;
		}

		// An unmodified name has at least three '-' and an extension, and the text between them
		// must parse as numbers, which means date, hour-minute and second-millisecond groups.
		int index1 = name.indexOf('-');
		int index2 = name.indexOf('-', index1 + 1);
		int index3 = name.indexOf('-', index2 + 1);
		int index4 = name.lastIndexOf('.');

		if (
			(index1 != -1)
				&& (index2 != -1)
				&& (index3 != -1)
				&& (index4 != -1)
		) {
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
		} else {
			return true;
		}
	}

	/**
	 * Sorts the log files by the time in their names, oldest first. The names
	 * look like <code>fileName</code>-YYYYMMDD-HHmm-SSmmm. The <code>fileName</code> is 
	 * configured in log4j.xml.
	 * 
	 * @param filesInfo is an info array of the files in the directory 
	 * (where the current log file located)
	 * @return An ordered array of files.
	 * @throws NumberFormatException if a log file name holds a malformed time
	 */
	private File[] sortFiles(File[] filesInfo) throws NumberFormatException {
		// Renamed or foreign files are removed first, because isOld parses the names as numbers
		// and would throw on them.
		File[] files = removeFilesModified(filesInfo);

		// selection sort by the time in the file names.
		int index = 0;
		File tempFile = null;

		// A selection sort, oldest first; it is quadratic, but the number of files in the
		// directory is small.
		for (int i = 0; i < files.length; i++) {
			index = i;

			for (int k = i; k < files.length; k++) {
				if (isOld(files[k], files[index])) {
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
	 * Compares two log files to determine which one is old.
	 * @param f1 is a log file
	 * @param f2 is another log file
	 * @return if the log file f1 is old, it returns true, otherwise returns
	 * false.
	 * @throws NumberFormatException if a log file name holds a malformed time
	 */
	private boolean isOld(File f1, File f2) throws NumberFormatException {
		return isOld(f1.getName(), f2.getName());
	}

	/**
	 * Compares two log file names to determine which one is old.
	 * 
	 * @param name1 is a log file name
	 * @param name2 is a log file name
	 * @return If the log file name1 is old, it returns true, otherwise returns
	 * false.
	 * @throws NumberFormatException It is thrown when it is not possible to 
	 * convert a string into a numerical format.
	 */
	private boolean isOld(String name1, String name2)
		throws NumberFormatException {
		int index1 = name1.indexOf('-');
		int index10 = name1.lastIndexOf('.');
		int index2 = name2.indexOf('-');
		int index20 = name2.lastIndexOf('.');
		// The text after the first '-' up to the extension is compared, for example
		// "20240105-0907-03042".
		String str1 = name1.substring(index1 + 1, index10);
		String str2 = name2.substring(index2 + 1, index20);

		return isOldTime(str1, str2);
	}

	/**
	 * Compares two log file timestamps to determine which one is old.
	 * 
	 * @param nameTime1 is a log file timestamp
	 * @param nameTime2 is a log file timestamp
	 * @return If nameTime1 is old, it returns true, otherwise returns
	 * false.
	 * @throws NumberFormatException  It is thrown when it is not possible to 
	 * convert a string into a numerical format.
	 */
	private boolean isOldTime(String nameTime1, String nameTime2)
		throws NumberFormatException {
		boolean result = false;

		int index10 = nameTime1.indexOf('-');
		int index11 = nameTime1.indexOf('-', index10 + 1);
		int index20 = nameTime2.indexOf('-');
		int index21 = nameTime2.indexOf('-', index20 + 1);

		// The groups are compared numerically from left to right: date first, then hour-minute,
		// then second-millisecond. Equal times give false.
		String str1 = nameTime1.substring(0, index10);
		String str2 = nameTime2.substring(0, index20);

		if (isOldPartTime(str1, str2)) {
			result = true;
		} else if (isOldPartTime(str2, str1)) {
			result = false;
		} else {
			str1 = nameTime1.substring(index10 + 1, index11);
			str2 = nameTime2.substring(index20 + 1, index21);

			if (isOldPartTime(str1, str2)) {
				result = true;
			} else if (isOldPartTime(str2, str1)) {
				result = false;
			} else {
				str1 = nameTime1.substring(index11 + 1);
				str2 = nameTime2.substring(index21 + 1);

				if (isOldPartTime(str1, str2)) {
					result = true;
				}                             
			}
		}

		return result;
	}

	/**
	 * Compares two log file timestamp strings to determine which one is old.
	 * 
	 * @param partTimeStr1 is a log file timstamp
	 * @param partTimeStr2 is a log file timstamp
	 * @return If the string is old, it returns true, otherwise returns
	 * false.
	 * @throws NumberFormatException It is thrown when it is not possible to 
	 * convert a string into a numerical format.
	 */
	private boolean isOldPartTime(String partTimeStr1, String partTimeStr2)
		throws NumberFormatException {
		long partTime1 = Long.parseLong(partTimeStr1);
		long partTime2 = Long.parseLong(partTimeStr2);

		if (partTime1 < partTime2) {
			return true;
		}

		return false;
	}

	/**
	 * Returns whether the log file with file name like cfgFileName.xxx.
	 * 
	 * @param fName is a log name.
	 * @param cfgFileName is a real log name defined in the property file.
	 * @return If it is a log file with file name like cfgFileName.xxx 
	 *  return true whether false.
	 */
	private boolean isLogFile(String fName, String cfgFileName) {
		// With no extension on either name, a prefix match is enough. With extensions on both,
		// they must match and the base name must be a prefix; a mix of the two is never a log
		// file.
		int index1 = fName.lastIndexOf(".");
		int index2 = cfgFileName.lastIndexOf(".");

		if (
			(index1 == -1)
				&& (index2 == -1)
		) {
			if (fName.startsWith(cfgFileName)) {
				return true;
			} else {
				return false;
			}
		} else if ((index1 != -1) && (index2 != -1)) {
			String fileExt = fName.substring(index1);
			String cfgFileExt = cfgFileName.substring(index2);
			String tempName = null;
			String tempCfgName = null;

			if (fileExt.trim().equals(cfgFileExt.trim())) {
				tempName = fName.substring(0, index1);
				tempCfgName = cfgFileName.substring(0, index2);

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
	 * Returns whether the log file with file name like cfgFileName.
	 * 
	 * @param fName is a log name.
	 * @param cfgFileName is a real log name defined in the property file.
	 * @return If it is a real log file return true whether false.
	 */
	private boolean isCfgFileName(String fName, String cfgFileName) {
		if (fName.trim().equals(cfgFileName.trim())) {
			return true;
		}

		return false;
	}

	/**
	 * Sets custom filter that can implement special functions.
	 * @param filterName is the filter name, which should be like
	 * <code>com.xxx.foo</code>, where <code>foo</code> is a class name.
	 */
	public void setCustomFilter(String filterName) {
		this.filterName = filterName;

		Class filterClass = null;

		try {
			// A class that cannot be found or created is ignored, and no filter is added; the name
			// is still stored for getCustomFilter.
			filterClass = Class.forName(filterName);
		} catch (ClassNotFoundException ignore) {
		}

		if (filterClass != null) {
			try {
				addFilter((Filter) filterClass.newInstance());
			} catch (InstantiationException ignore) {
			} catch (IllegalAccessException ignore) {
			}
		}
	}

	/**
	 * Gets current custom filter name.
	 * @return The custom filter name, otherwise, it returns null.
	 */
	public String getCustomFilter() {
		return filterName;
	}

	/**
	 * Helper class.
	 */
	public static class Helper {

		/**
		 * Makes sure that the directory which the log file is located in
		 * exists, creating it if needed.
		 * 
		 * @param filename is the property fileName
		 */
		public static void makePath(String filename) {
			File dir = null;
			URL url = null;

			try {
				File f = new File(filename);

				// An absolute name is first read as a URL, and its path gives the directory. A
				// plain path has no URL scheme, so it falls through to the MalformedURLException
				// branch and its parent is used directly.
				if (f.isAbsolute()) {
					url = new URL(filename.trim());
					dir = new File(url.getFile()).getParentFile();
				} else {
					dir = f.getAbsoluteFile().getParentFile();
				}
			} catch (MalformedURLException e) {
				dir = new File(filename.trim()).getParentFile();
			}

			// A failure to create the directory is only logged; the later open then fails with an
			// IOException.
			if (!dir.exists()) {
				boolean success = dir.mkdirs();

				if (!success) {
					LogLog.error("Failed to create directory structure: " + dir);
				}
			}
		}
	}
	
	private String getTimeZone(){
		Calendar calendar = Calendar.getInstance();
		// The display name is used as it is in the header, for example the long name of the
		// default zone.
		return calendar.getTimeZone().getDisplayName();		
	}
}
