package com.talletia.ums.uep.protocol.ftpclient.entry;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserRecord;
import com.talletia.ums.uep.protocol.ftpclient.impl.FileTransferSelector;
import com.talletia.ums.uep.protocol.ftpclient.impl.Ftp2ControlLink;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.SftpClientImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;
import org.jboss.system.ui.SystemAccess;

/**
 * Hands out FTP and SFTP clients, and picks the control link for each host by checking whether it
 * is registered as an indirect IP.
 */
public class FtpClntServiceImpl implements FtpClientService{

	private static final Logger LOG = LogWrapper.getLogger(FtpClntServiceImpl.class.getName());
	/**
	 * singleton
	 */
	private static FtpClntServiceImpl instance = null;

	/**
	 * Creates the single instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static FtpClientService getInstance()
	{
		if (instance == null)
		{
			instance = new FtpClntServiceImpl();
		}
		return instance;
	}
	/**
	 * timeout
	 */
	private int defaultControlReadTimeout = 60000;

	private FtpClntServiceImpl()
	{
		super();
		try {
			// The registry value is in seconds and is turned into milliseconds, so 30 gives 30000.
			// A missing or non-numeric value, or any other error, falls back to 60000, and so does
			// a negative result. Zero is kept as it is.
			String  timeoutString = SystemAccess.getRegistryService().getItem("usf.components.ftp.connection.timeout");
			defaultControlReadTimeout = Integer.parseInt(timeoutString) * 1000;
			if(defaultControlReadTimeout < 0){
				defaultControlReadTimeout = 60000;
			}
		}catch(Throwable e)
		{
			// use default
			defaultControlReadTimeout = 60000;
		}
		LOG.info("Default FTP control link read timeout: " + defaultControlReadTimeout);
	}		
	/**
	 * 
	 * @param remoteHost String
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost) throws FtpClientException
	{
		// Port 21 and the anonymous user with an empty password are the defaults for every
		// overload that leaves them out.
		return getFtpClient(remoteHost,21,defaultControlReadTimeout, "anonymous", "");
	}

	/**
	 * 
	 * @param remoteHost String
	 * @param port short
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, short port)
	throws FtpClientException
	{
		return getFtpClient(remoteHost, (int)port, defaultControlReadTimeout, "anonymous", "");
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port int
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, int port)
	throws FtpClientException
	{
		return getFtpClient(remoteHost, port, defaultControlReadTimeout, "anonymous", "");
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port short
	 * @param timeOut long
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, short port, long timeOut)
	throws FtpClientException
	{
		return getFtpClient(remoteHost, port, timeOut, "anonymous", "");
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port int
	 * @param timeOut int
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, int port, int timeOut)
	throws FtpClientException
	{
		return getFtpClient(remoteHost, port, timeOut, "anonymous", "");
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param user String
	 * @param passwd String
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, String user,
			String passwd) throws FtpClientException
	{
		return getFtpClient(remoteHost,21,defaultControlReadTimeout, user, passwd);
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port short
	 * @param user String
	 * @param passwd String
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, short port, String user,
			String passwd) throws FtpClientException
	{
		return getFtpClient(remoteHost, (int)port, defaultControlReadTimeout, user, passwd);
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port int
	 * @param user String
	 * @param passwd String
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, int port, String user,
			String passwd) throws FtpClientException
	{
		return getFtpClient(remoteHost, port, defaultControlReadTimeout, user, passwd);
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port short
	 * @param timeOut long
	 * @param user String
	 * @param passwd String
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClient(String remoteHost, short port, long timeOut, String user,
			String passwd) throws FtpClientException
			{
		// The long timeout is cast to int, so values above Integer.MAX_VALUE wrap around.
		return FileTransferSelector.getFtpClient(remoteHost, port, (int)timeOut, user, passwd, Ftp2ControlLink.isContains(remoteHost));
			}
	 /**
     * 
     * @param remoteHost String
     * @param port int
     * @param timeOut int
     * @param user String
     * @param passwd String
     * @return FtpClient
     * @throws FtpClientException
     */
	public FtpClient getFtpClient(String remoteHost, int port, int timeOut, String user,
			String passwd) throws FtpClientException
			{
		return FileTransferSelector.getFtpClient(remoteHost, port, timeOut, user, passwd, Ftp2ControlLink.isContains(remoteHost));
			}
	/**
	 * 
	 * @param ftpContext FtpContext
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClientForUEP(FtpContext ftpContext) throws FtpClientException
	{
    	// A null context is rejected here, before its address is read for the log line and for the
    	// indirect-IP lookup.
    	if(ftpContext == null)
    	{
    		throw new FtpClientException("Null ftp context.");
    	}
    	// The password is written as *** so that it never reaches the log.
    	LOG.info("getFtpClientForUEP: [ "+ftpContext.getServerAddress()
    			 + ", "+ftpContext.getServerPort()
    			 + ", "+ftpContext.getUserName()+ ", ***, "+ftpContext.getType()+"]");
    	return FileTransferSelector.getFtpClient(ftpContext, Ftp2ControlLink.isContains(ftpContext.getServerAddress()));
	}
	
	/**
	 * 
	 * @param nodeID int
	 * @return FtpClient
	 * @throws FtpClientException FtpClientException
	 */
	public FtpClient getFtpClientForUEP(int nodeID) throws FtpClientException
	{
		// This always throws. Callers must use the FtpContext overload instead.
		throw new FtpClientException("Not supported anymore!");
	}
	/**
	 * 
	 * @param remoteHost String
	 * @param port short
	 * @param userName String
	 * @param ClientIp String
	 * @param sTime String
	 * @param eTime String
	 * @return FtpUserRecord[]
	 * @throws FtpClientException
	 */
	public Vector getFtpUserInfo(String remoteHost, short port, String userName, String ClientIp,String sTime,String eTime) throws FtpClientException
	{
		// Both public overloads always return an empty Vector and ignore their arguments.
		return new Vector();
	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param port int
	 * @param userName String
	 * @param ClientIp String
	 * @param sTime String
	 * @param eTime String
	 * @return FtpUserRecord[]
	 * @throws FtpClientException
	 */
	public Vector getFtpUserInfo(String remoteHost, int port, String userName, String ClientIp,String sTime,String eTime) throws FtpClientException
	{
		return new Vector();
	}
	
	
	/**
	 * Reads FTP user records from the zipped log file and deletes the file afterwards.
	 * @param zipFile String
	 * @return FtpUserRecord[]
	 */
	private static Vector getFtpUserInfo(String zipFile)
	{
    	// Records gathered before a failure are still returned. Any exception is only logged.
    	Vector ftpInfo = new Vector();
		LineNumberReader in = null;
		try
		{
			FileInputStream fis  = new FileInputStream(zipFile);
			ZipInputStream  zis = new ZipInputStream(fis);
			ZipEntry 		ze = null;
			
	    	in = new LineNumberReader(
	    			new InputStreamReader(zis));
	    	
	    	    while( (ze=zis.getNextEntry()) != null)
	    	    {
	    	    	// An entry name must look like user_ip_port_loginTime, with an optional .log
	    	    	// or .LOG suffix. With fewer parts, or a part that is not a number, parsing
	    	    	// stops for the entire archive and not just for that entry.
	    	    	String info = ze.getName().trim();	    	    	
	    	    	if(info.endsWith(".log") || info.endsWith(".LOG"))
	    	    	{
	    	    		info = info.substring(0, info.length() - 4);
	    	    	}
	    	    	StringTokenizer st = new StringTokenizer(info, "_");
	    	    	
	    	    	String userName = st.nextToken();
	    	    	String ip = st.nextToken();
	    	    	int port = Integer.parseInt(st.nextToken());
	    	    	long loginTime = Long.parseLong(st.nextToken());
	    	    	String line = null;

	    	    	while( (line = in.readLine()) != null)
	    	    	{
	    	    		// StringTokenizer treats each of '|' and '#' as a separate delimiter, so a
	    	    		// line splits on any run of those characters. Only lines with exactly four
	    	    		// tokens are kept: cmd, status, desc and time.
	    	    		st = new StringTokenizer(line, "|#|");
	    	    		if(st.countTokens() != 4)
	    	    		{
	    	    			continue;
	    	    		}
	    	    		String cmd = st.nextToken();
						int ftpStatus = Integer.parseInt(st.nextToken());
						String desc = st.nextToken();
						long time = Long.parseLong(st.nextToken());
						ftpInfo.add( new FtpUserRecord(userName, ip, port, loginTime, cmd, ftpStatus, desc, time));
	    	    	}
	    	    }
		}
		catch(Exception e)
		{
			LOG.info("Get ftp info error!",e);
		}
		finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{}
				finally
				{
					in = null;
				}
			}
			// The zip file is deleted even when reading it failed.
			new File(zipFile).delete();
		}
		return ftpInfo;
	}
	/**
	 * 
	 * @return File
	 */
	private static File getTempFtpDir()
	{
		String usrDirPath = System.getProperty("user.dir");
		File usrDir = new File(usrDirPath);
		String ftpDirPath = usrDir.getAbsolutePath();
		// The directory is user.dir/temp/ftp and is created when it does not exist.
		ftpDirPath += File.separator + "temp" + File.separator + "ftp";
		File ftpDir = new File(ftpDirPath);
		if(!ftpDir.exists())
		{
			// create this dir
			ftpDir.mkdirs();
		}
		return ftpDir;
	}
	
	
	/**
	 * Escapes the dots of the given string for use in a regular expression.
	 * @param str
	 * @return
	 */
	private static String escapeRegexKeyWord(String str)
	{
		// Only dots are escaped. No other regex metacharacter is handled.
		String regex = str.replaceAll("\\.", "\\\\." );
		return regex;
	}
	
	/**
	 * 
	 * @param s
	 * @return
	 */
	private static long getTime(String s)
	{
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date d = null;
		try
		{
			d = df.parse(s);
		}catch (Exception e)
		{
			// An unparsable string gives 0 in place of a time.
			return 0;
		}
		return d.getTime();
	}
	
	/**
	 * Builds a regular expression matching epoch seconds between the given times.
	 * @param sTime
	 * @param eTime
	 * @return
	 */
	static String getTimeRegex(String sTime, String eTime)
	{
		
		String regex = "";
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate = null;
		Date endDate = null;
		
		try{
			startDate = df.parse(sTime);
		}catch(Exception e){}
		
		
		try{
			endDate = df.parse(eTime);
		}catch(Exception e){}
		
		if(startDate == null)
		{
			if(endDate == null)
			{
				regex += ".*";
			}
			else
			{
				// Dividing by 1000 turns the milliseconds into epoch seconds.
				long lEndTime = endDate.getTime() / 1000;
				StringBuffer sb = new StringBuffer();
				getSmallerThan(Long.toString(lEndTime), 0, sb);
				regex += sb.toString() + ".*";
			}
		}
		else
		{
			if(endDate == null)
			{
				long lStartTime = startDate.getTime() / 1000;
				StringBuffer sb = new StringBuffer();
				getBiggerThan(Long.toString(lStartTime), 0, sb);
				regex += sb.toString() + ".*";
			}
			else
			{
				long lEndTime = endDate.getTime() / 1000;
				long lStartTime = startDate.getTime() / 1000;
				regex += getBetween(Long.toString(lStartTime), Long.toString(lEndTime)) + ".*";
			}
		}
		
		return regex;
	}
	
	/**
	 * Builds alternatives that match numbers of the same length that are less than or equal to
	 * lStr, one digit position at a time. For example, "305" gives "[0-2].*|30[0-5]".
	 */
	private static void getSmallerThan(String lStr, int position, StringBuffer regex)
	{
		int pos = position;
		int i = lStr.charAt(pos) - '0';
		if(lStr.length() - pos > 1)
		{
			int to = i - 1;
			// A 0 digit would give an empty range, so only the digit itself is appended.
			if(to == -1) regex.append(lStr.charAt(pos));
			else regex.append("[0-" + to + "].*|" + lStr.substring(0, pos + 1));
			pos++;
			getSmallerThan(lStr, pos, regex);
		}
		else
		{
			regex.append("[0-" + i + "]");
		}
	}
	
	/**
	 * This mirrors getSmallerThan for numbers greater than or equal to lStr. For example, "305"
	 * gives "[4-9].*|3[1-9].*|30[5-9]".
	 */
	private static void getBiggerThan(String lStr, int position, StringBuffer regex)
	{
		int pos = position;
		int i = lStr.charAt(pos) - '0';
		if(lStr.length() - pos > 1)
		{
			int to = i + 1;
			// A 9 digit would give an empty range, so only the digit itself is appended.
			if(to == 10) regex.append(lStr.charAt(pos));
			else regex.append("[" + to + "-9].*|" + lStr.substring(0, pos + 1));
			pos++;
			getBiggerThan(lStr, pos, regex);
		}
		else
		{
			regex.append("[" + i + "-9]");
		}
	}
	
	/**
	 * 
	 * @param startL
	 * @param endL
	 * @return
	 */
	private static String getBetween(String startL, String endL)
	{
		String regex = "";
		int len = startL.length();
		int i = 0;
		for(i = 0; i < len; i++)
    	{
    		if(startL.charAt(i) != endL.charAt(i))
    		{
    			break;
    		}
    	}
		// The common prefix is matched literally. The first differing digit splits the range into
		// three parts.
		regex += startL.substring(0, i);
		if(i == len) return regex;
		
		int iStart = startL.charAt(i) - '0';
		int iEnd = endL.charAt(i) - '0';
		if(i == len - 1) return regex + "[" + iStart + "-" + iEnd + "]";
		
		String regex1 = "";
		// When the digits are adjacent, nothing lies strictly between them, so only the two
		// boundary branches are left.
		if(iEnd - iStart == 1)
		{
			regex1 = ""; 
		}
		else if(iEnd - iStart == 2)
		{
			// With a gap of 2, exactly one digit lies between them, so it is written without
			// brackets.
			regex1 += ((iEnd - 1) + ".*|");
		}
		else
		{
			regex1 += "[" + (iStart + 1) + "-" + (iEnd - 1) + "].*|";
		}
		
		
		StringBuffer sbRegex1 = new StringBuffer();
		getBiggerThan(startL.substring(i + 1), 0, sbRegex1);
		// Inserting "(" and then iStart at position 0 produces iStart followed by "(", as in
		// "3([4-9])".
		sbRegex1.insert(0, "(");
		sbRegex1.insert(0, iStart);
		sbRegex1.append(")");
		
		StringBuffer sbRegex2 = new StringBuffer();
		getSmallerThan(endL.substring(i + 1), 0, sbRegex2);
		sbRegex2.insert(0, "(");
		sbRegex2.insert(0, iEnd);
		sbRegex2.append(")");
		regex += "(" + regex1 + sbRegex1.toString() + "|" + sbRegex2.toString() + ")";
		
		return regex;
	}
	
	public FtpAppClient  getFtpAppClient(FtpContext ftpContext ) throws FtpClientException
	{
		// Unlike getFtpClientForUEP, this method has no null check for the context.
		return FileTransferSelector.getAppFtpClient( ftpContext, Ftp2ControlLink.isContains(ftpContext.getServerAddress()));
	}
	
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, int timeOut, String user, String passwd, String proxyHost, int proxyPort) throws FtpClientException
	{
		// This path never consults the indirect-IP list.
		return FileTransferSelector.getFtpProxyClient( remoteHost,  remotePort,  timeOut,  user,  passwd,  proxyHost,  proxyPort);
	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param remotePort int
	 * @param timeOut int
	 * @param proxyHost String
	 * @param proxyPort int
	 * @return FtpClient
	 * @throws FtpClientException
	 */
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, int timeOut, String proxyHost, int proxyPort) throws FtpClientException
	{
		return getFtpProxyClient( remoteHost,  remotePort,  timeOut, "anonymous", "",  proxyHost,  proxyPort);
	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param remotePort int
	 * @param user String
	 * @param passwd String
	 * @param proxyHost String
	 * @param proxyPort int
	 * @return FtpClient
	 * @throws FtpClientException
	 */
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, String user, String passwd, String proxyHost, int proxyPort) throws FtpClientException
	{
		return getFtpProxyClient(remoteHost, remotePort, defaultControlReadTimeout, user, passwd, proxyHost, proxyPort);
	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param remotePort int
	 * @param proxyHost String
	 * @param proxyPort int
	 * @return FtpClient
	 * @throws FtpClientException
	 */
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, String proxyHost, int proxyPort) throws FtpClientException
	{
		return getFtpProxyClient(remoteHost, remotePort, defaultControlReadTimeout, "anonymous", "", proxyHost, proxyPort);
	}
	
	public FtpClient getFtpClientForTest(String remoteHost, int port, String user, String passwd) throws FtpClientException
	{
		return FileTransferSelector.getFtpClientForTest( remoteHost,  port, defaultControlReadTimeout,  user,  passwd, Ftp2ControlLink.isContains(remoteHost));
	}
	
	/**
	 * These three methods keep the indirect-IP list that the getFtpClient overloads use to choose
	 * the control link.
	 */
	public void addIndirectIP(String ip) {
		
		Ftp2ControlLink.addIndirectIP( ip);

	}
	
	public boolean hasIndirectIP(String ip) {
		
		return Ftp2ControlLink.isContains( ip);

	}
	
	public void removeIndirectIP(String ip) {
		
		Ftp2ControlLink.removeIndirectIP( ip);

	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param remotePort int
	 * @param proxyHost String
	 * @param proxyPort int
	 * @return FtpClient
	 * @throws FtpClientException
	 */
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, String user, String passwd,String type, int timeout, String proxyHost, int proxyPort) throws FtpClientException
	{
		// A null type is treated as plain FTP. Only "sftp", ignoring case and surrounding spaces,
		// selects SftpClientImpl.
		if(type == null){
			type = "ftp";
		}
		if("sftp".equalsIgnoreCase(type.trim())){
			// This builds the client directly, without going through FileTransferSelector.
			return new SftpClientImpl(remoteHost, remotePort, timeout, user, passwd, proxyHost, proxyPort);
		}else{
			return new FtpClntImpl(remoteHost, remotePort, timeout, user, passwd, proxyHost, proxyPort);
		}
	}
	
	/**
	 * 
	 * @param remoteHost String
	 * @param remotePort int
	 * @param proxyHost String
	 * @param proxyPort int
	 * @return FtpClient
	 * @throws FtpClientException
	 */
	public FtpClient  getFtpProxyClient(String remoteHost, int remotePort, String user, String passwd,String type, String proxyHost, int proxyPort) throws FtpClientException
	{
		return getFtpProxyClient(remoteHost, remotePort, user, passwd, type, defaultControlReadTimeout, proxyHost, proxyPort);
	}
}
