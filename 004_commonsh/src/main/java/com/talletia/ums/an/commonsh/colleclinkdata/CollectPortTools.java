/*
 * Static helpers used across the collection code. They pick SNMP community strings for a network
 * element, check profile, package and group names (returning a resource key on error), open, cache
 * and close JDBC connections, build file paths inside deployed par directories, check dotted IPv4
 * text, format millisecond times, and read attributes from an XML config file. The one piece of
 * shared state is the static connection: getDBConnects fills it and setConnectNull closes and
 * clears it. getIPMSConfAttribute depends on getDirectory to find its file.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.db.splitutil.SplitDBConnection;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class CollectPortTools {
	public static int MAX_GRP_8000 = 255;
	public static int MAX_GRP_9000 = 512;
	public static int MAX_GRP_9800 = 1024;
	public static int MAX_GRP_MSAG = 250;
	public static int MAX_GRP_8220V3 = 256;
	/**
	 * Connection cached by getDBConnects and shared by every caller until setConnectNull closes
	 * and clears it.
	 */
	private static Connection connect=null;
	/**
	 * Returns the read community for SNMP access. For the two proxied types the card index is
	 * appended, so cardindex 3 gives "proxy@2@public@3". Every other type gets the element's own
	 * read community.
	 */
	public static String getComunity(SnmpNode ne,int cardindex){
	    int neType=CZxDeviceType.getNeCode(ne.getMoc());
	    // 121、126类型网元通过代理团体名按板卡访问
	    if((neType==121)||(neType==126)){
	        return "proxy@2@public@"+cardindex;
	    }else {
	        return ne.getSnmpCommunity();
	    }
	}
	
	/**
	 * Same choice as getComunity, but for writes. The proxied types get the same proxy string as
	 * for reads; other types get the element's write community.
	 */
	public static String getWriteComunity(SnmpNode ne,int cardindex){
	    int neType=CZxDeviceType.getNeCode(ne.getMoc());
	    if((neType==121)||(neType==126)){
	        return "proxy@2@public@"+cardindex;
	    }else {
	        return ne.getSnmpWriteCommunity();
	    }
	}
	/**
	 * Goes by Character.isLowerCase and returns true as soon as one character is lowercase. Null,
	 * empty strings and strings with no lowercase letter return false.
	 */
	public static boolean hasCapitalLetter(String str){
		if(null==str){
			return false;
		}
		char[] toChars = str.toCharArray();
		for (int i = 0; i < toChars.length; i++) {
			if (Character.isLowerCase(toChars[i])) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 检查profile的合法性.
	 * 合法返回转为大写并补全.PRF后的文件名.
	 * 非法返回错误资源键.
	 * 文件名部分只允许(A-Z,a-z,0-9,'-','\','/','_'),扩展名必须为PRF,中间不能包含空格.
	 */
	public static String checkProfileName(boolean flag,String fullFileName) {
		// The name is upper-cased before any test, so the "PRF" extension and the reserved-name
		// checks below see uppercase text.
		fullFileName = fullFileName.toUpperCase();
		if (null == fullFileName || fullFileName.length() == 0) {
			// 不能为空
			return "RES_BeNull";
		}

		// 在文件名的后面没有.PRF
		int dotNum = 0;
		for (int i = 0; i < fullFileName.length(); i++) {
			if (fullFileName.charAt(i) == '.') {
				dotNum++;
			}
		}
		// 没有.
		if (dotNum == 0) {
			// A name with no dot gets ".PRF" appended. That added part counts toward the length
			// limit at the end, so a 29-character name without a dot becomes 33 characters.
			fullFileName = fullFileName + ".PRF";
		}
		// .超过一个
		if (dotNum > 1) {
			return "RES_ProFileDotErr";
		}
		// 以.打头
		if (fullFileName.trim().indexOf(".") == 0) {
			return "RES_FileNameInvalid";
		}
		// Exactly one dot remains here and it is not the first character, so the tokenizer yields
		// the base name and then the extension. Each token is trimmed, so spaces around the dot
		// are dropped before the character and extension checks.
		StringTokenizer strTokener = new StringTokenizer(fullFileName, ".");
		String fileName = null, extendName = null;
		try {
			fileName = strTokener.nextToken().trim();
		} catch (Exception ex) {
			return "RES_FileNameInvalid";
		}
		try {
			extendName = strTokener.nextToken().trim();
		} catch (Exception ex) {
			return "RES_ProFileExtendErr";
		}

		// 检查filename中的所有字符
		for (int i = 0; i < fileName.length(); i++) {
			// Allows only ASCII letters (65-90, 97-122), digits (48-57) and '-', '/', '\\' and
			// '_'. A space inside the base name stops here with RES_ProFileAZ09: "MY FILE" is
			// rejected at this point.
			if (((fileName.charAt(i) > 90) || (fileName.charAt(i) < 65))
					&& ((fileName.charAt(i) > 122) || (fileName.charAt(i) < 97))
					&& ((fileName.charAt(i) > 57) || (fileName.charAt(i) < 48))
					&& (fileName.charAt(i) != '-' && fileName.charAt(i) != '/'
							&& fileName.charAt(i) != '\\' && fileName.charAt(i) != '_')) {
				return "RES_ProFileAZ09";
				
			}
		}
		// 检查扩展名
		if (((extendName == null) || (extendName.length() == 0))
				|| (!extendName.equalsIgnoreCase("PRF"))) {
			return "RES_ProFileExtendErr";
		}
		
		// 检查名字中间有没有空格
		if (fullFileName.trim().indexOf(" ") >= 0) {
			return "RES_ParamSetInvalid";
		}
		// 不能为new.prf
		if (fullFileName.trim().equalsIgnoreCase("new.prf")) {
			return "RES_NAMEISNEW";
		}
		// 不能为new
		if (fullFileName.trim().equalsIgnoreCase("new")) {
			return "RES_NAMEISNEW";
		}
		// 不能为defval.prf
		if (fullFileName.trim().equalsIgnoreCase("defval.prf")) {
			return "RES_NAMEISNEW";
		}

		if (null == fullFileName || fullFileName.equalsIgnoreCase("")) {
			return "RES_INPUTNAME";
		}
		
		int length = fullFileName.length();
		// The limit is on the whole upper-cased name including ".PRF": 64 characters when flag is
		// true, 32 when it is false. A valid input returns the normalised name itself, not an
		// empty string, so callers must tell error keys from names.
		if (flag) {
			if (length > 64) {
				return "RES_TOOLOGNGPRFNAME";
			}
		}else{
			if (length > 32) {
				return "RES_TOOLOGNGNAME";
			}
		}
		
		return fullFileName;
	}
	/**
	 * Runs the same steps as the two-argument version with flag false, so the limit is always 32
	 * characters.
	 */
	public static String checkProfileName(String fullFileName) {
		fullFileName = fullFileName.toUpperCase();
		if (null == fullFileName || fullFileName.length() == 0) {
			// 不能为空
			return "RES_BeNull";
		}

		// 在文件名的后面没有.PRF
		int dotNum = 0;
		for (int i = 0; i < fullFileName.length(); i++) {
			if (fullFileName.charAt(i) == '.') {
				dotNum++;
			}
		}
		// 没有.
		if (dotNum == 0) {
			fullFileName = fullFileName + ".PRF";
		}
		// .超过一个
		if (dotNum > 1) {
			return "RES_ProFileDotErr";
		}
		// 以.打头
		if (fullFileName.trim().indexOf(".") == 0) {
			return "RES_FileNameInvalid";
		}
		StringTokenizer strTokener = new StringTokenizer(fullFileName, ".");
		String fileName = null, extendName = null;
		try {
			fileName = strTokener.nextToken().trim();
		} catch (Exception ex) {
			return "RES_FileNameInvalid";
		}
		try {
			extendName = strTokener.nextToken().trim();
		} catch (Exception ex) {
			return "RES_ProFileExtendErr";
		}

		// 检查filename中的所有字符
		for (int i = 0; i < fileName.length(); i++) {
			if (((fileName.charAt(i) > 90) || (fileName.charAt(i) < 65))
					&& ((fileName.charAt(i) > 122) || (fileName.charAt(i) < 97))
					&& ((fileName.charAt(i) > 57) || (fileName.charAt(i) < 48))
					&& (fileName.charAt(i) != '-' && fileName.charAt(i) != '/'
							&& fileName.charAt(i) != '\\' && fileName.charAt(i) != '_')) {
				return "RES_ProFileAZ09";
				
			}
		}
		// 检查扩展名
		if (((extendName == null) || (extendName.length() == 0))
				|| (!extendName.equalsIgnoreCase("PRF"))) {
			return "RES_ProFileExtendErr";
		}
		
		// 检查名字中间有没有空格
		if (fullFileName.trim().indexOf(" ") >= 0) {
			return "RES_ParamSetInvalid";
		}
		// 不能为new.prf
		if (fullFileName.trim().equalsIgnoreCase("new.prf")) {
			return "RES_NAMEISNEW";
		}
		// 不能为new
		if (fullFileName.trim().equalsIgnoreCase("new")) {
			return "RES_NAMEISNEW";
		}
		// 不能为defval.prf
		if (fullFileName.trim().equalsIgnoreCase("defval.prf")) {
			return "RES_NAMEISNEW";
		}

		if (null == fullFileName || fullFileName.equalsIgnoreCase("")) {
			return "RES_INPUTNAME";
		}
		
		int length = fullFileName.length();
		if (length > 32) {
			return "RES_TOOLOGNGNAME";
		}
		return fullFileName;
	}

	/**
	 * 检查事务的合法性.
	 * 
	 * 长度不超过32,只允许字母(A-Z,a-z)、数字(0-9)或'-'、'/'、'\'、'_',且不能为new.
	 * @param pkgName 事务名
	 * @return 合法返回空串,非法返回非空串
	 */
	public static String checkPkg(String pkgName) {
		// Returns "" when the name is valid, otherwise a resource key. The checks run in order:
		// empty, longer than 32, a character outside letters, digits and -/\\_, and finally "new"
		// in any case.
		if (pkgName.equalsIgnoreCase("")) {
			return "RES_INPUTNAME";
		}
		
		int length = pkgName.length();
		if (length > 32) {
			return "RES_TOOLOGNGNAME";
		}
		for (int i = 0; i < pkgName.length(); i++) {

			if (((pkgName.charAt(i) > 90) || (pkgName.charAt(i) < 65))
					&& ((pkgName.charAt(i) > 122) || (pkgName.charAt(i) < 97))
					&& ((pkgName.charAt(i) > 57) || (pkgName.charAt(i) < 48))
					&& (pkgName.charAt(i) != '-' && pkgName.charAt(i) != '/'
							&& pkgName.charAt(i) != '\\' && pkgName.charAt(i) != '_')) {
				return "RES_INVALIDPKGNAME";
			}
		}
		if (pkgName.trim().equalsIgnoreCase("new")) {
			return "RES_NAMEISNEW";
		}

		return "";
	}
	//判断组名中是否包含?或"
	public static String checkGpName(String pkgName) {
		if (pkgName.equalsIgnoreCase("")) {
			return "RES_INPUTNAME";
		}
		
		int length = pkgName.length();
		if (length > 32) {
			return "RES_TOOLOGNGNAME";
		}
		for (int i = 0; i < pkgName.length(); i++) {
			if (pkgName.charAt(i) == '?'||pkgName.charAt(i) == '"') {
				return "RES_INVALIDPKGNAME";
			}
		}
		return "";
	}
	/**
	 * Closes the cached connection and drops the reference, so the next getDBConnects call opens a
	 * new one.
	 */
	public static void setConnectNull(){
	    releaseDB(connect , null , null);
	    connect=null;
	}
	/**
	 * Returns the cached connection when one exists, otherwise loads the connection parameters
	 * from file and opens one.
	 */
	public static Connection getDBConnects() {
	    if(connect!=null)
	        return connect;
		Connection conn = null;
		EmsDbUtil.loadDbConnParamFromFile();
		String driverName = EmsDbUtil.getDriverName(1);
		String url = EmsDbUtil.getDbConnURL(1);
		String usrName = EmsDbUtil.getDbUserName(1);
		String passWord = EmsDbUtil.getDbPassword(1);
		try {
			Class.forName(driverName);
		} catch (ClassNotFoundException ex) {
			// A missing driver class returns null without caching anything, so a later call tries
			// again.
			return conn;
		}
		try {
			conn = new SplitDBConnection(DriverManager.getConnection(url,
					usrName, passWord));
		} catch (SQLException sqlEx) {
		}
		// When getConnection threw, conn is still null here, so null is cached and the next call
		// retries.
		connect =conn;
		return conn;
	}
	/**
	 * Unlike getDBConnects, this opens a new uncached connection on each call. The caller owns it
	 * and should close it, for example with releaseDB. It returns null if the driver is missing or
	 * the connection fails.
	 */
	public static Connection getDBConnect() {
		Connection conn = null;
		EmsDbUtil.loadDbConnParamFromFile();
		String driverName = EmsDbUtil.getDriverName(1);
		String url = EmsDbUtil.getDbConnURL(1);
		String usrName = EmsDbUtil.getDbUserName(1);
		String passWord = EmsDbUtil.getDbPassword(1);
		try {
			Class.forName(driverName);
		} catch (ClassNotFoundException ex) {
			return conn;
		}
		try {
			conn = new SplitDBConnection(DriverManager.getConnection(url,
					usrName, passWord));
		} catch (SQLException sqlEx) {
		}
		return conn;
	}

	/**
	 * Each resource is closed in its own try block, so a failure on one is printed and the others
	 * are still closed. Null arguments are skipped, which lets callers pass null for parts they
	 * never opened.
	 */
	public static void releaseDB(Connection conn, PreparedStatement ptmt,
			ResultSet rs) {
		try{
			if (conn != null) {
				conn.close();
			}
		}catch(Exception ex){
			ex.printStackTrace ();
		}
		try{
			if (ptmt != null) {
				ptmt.close();
			}
		}catch(Exception e){
			e.printStackTrace ();
		}
		try{
			if (rs != null) {
				rs.close();
			}
		}catch(Exception e){
			e.printStackTrace ();
		}
	}
	
	/**
	 * 通过文件的相对路径，获得文件的绝对路径。
	 * @param filepath 文件的相对路径。
	 * @param filename
	 * @return 文件的绝对路径。
	 */
	public static String getDirectory(String filepath, String filename) {
		String dir = null;
		// The par name is the text before the first '/'. A filepath with no '/' makes indexOf
		// return -1, and substring then throws.
		String parname = filepath
				.substring(0, filepath.indexOf("/"));
		// In debug mode the path is relative and built from the par name's prefix. For example,
		// ("an-commonsh-base-emf/conf/", "collecLinkData_param.xml") matches no prefix, so it
		// yields "zxnm01/an-commonsh-base-emf.par/conf/collecLinkData_param.xml".
		if (TestDebug.isDebug()) {
			if (parname.startsWith("dsl8000")) {
				dir = "zxnm01/dsl/" + "dsl8000/" + parname
						+ ".par" + "/";
			}else if(parname.startsWith("dsl9000")){
				dir = "zxnm01/dsl/" + "dsl9000/" + parname
						+ ".par" + "/";
			}else if(parname.startsWith("zxnm01-uni-service")){
				dir = "zxnm01/uni/" + parname
						+ ".par" + "/";
			}else{
			dir = "zxnm01/" + parname
					+ ".par" + "/";
			}
		} else {
			try {
				// The fixed paths under user.dir are tried first. When none matches, the deployed
				// par's base directory is asked for. Any exception in either lookup falls back to
				// "../".
				dir = getClientParDirectoryOutPlatForm(parname);
				if(null == dir){
					dir = ServiceAccess.getSystemSupportService()
						.getDeployedPar(parname).getBaseDir()
						+ File.separator;
				}
			} catch (Exception ex) {
				dir = "../";
			}
		}
		// Appends everything after the first '/' plus the file name. The caller must therefore end
		// filepath's remainder with '/' when it names a directory.
		dir = dir
				+ filepath
						.substring(filepath.indexOf("/") + 1)
				+ filename;
		
		return dir;
	}

	/**
	 * Maps known par names, compared case-insensitively, to fixed directories under the working
	 * directory. "iptv" maps to the uni service par. An empty name, an unset user.dir or an
	 * unknown name returns null so the caller can look further.
	 */
	private static String getClientParDirectoryOutPlatForm(String parName) {

		if (parName == null || parName.length() == 0)
			return null;

		String clientPaht = System.getProperty("user.dir");
		if (clientPaht == null || clientPaht.length() == 0)
			return null;
		clientPaht += "/";
		if (parName.equalsIgnoreCase("dsl-base")) {
			return clientPaht + "zxnm01/dsl/dsl-base.par" + "/";
		} else if (parName.equalsIgnoreCase("vip")) {
			return clientPaht + "zxnm01/dsl/vip.par" + "/";
		} else if (parName.equalsIgnoreCase("statis")) {
			return clientPaht + "zxnm01/dsl/statis.par" + "/";
		} else if (parName.equalsIgnoreCase("dsldiag")) {
			return clientPaht + "zxnm01/dsl/dsldiag.par" + "/";
		} else if (parName.equalsIgnoreCase("cpemgmt")) {
			return clientPaht + "zxnm01/dsl/cpemgmt.par" + "/";
		} else if(parName.equalsIgnoreCase("iptv")){
			return clientPaht + "zxnm01/uni/zxnm01-uni-service.par" + "/";
		} else if (parName.equalsIgnoreCase("tammgmt")) {
			return clientPaht + "zxnm01/dsl/tammgmt.par" + "/";
		} else if (parName.equalsIgnoreCase("dsl8000-rackmap.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-rackmap.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-conf.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-conf.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-topo.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-topo.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-base.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-base.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-fault.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-fault.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-policy.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-policy.par"
					+ "/";
		} else if (parName.equalsIgnoreCase("dsl8000-perf.par")) {
			return clientPaht + "zxnm01/dsl/dsl8000/dsl8000-perf.par"
					+ "/";
		} else
			return null;
	}

	public static boolean CheckIpIsValid(String ipAddress)
    {
        if (ipAddress.equals("255.255.255.255"))
            return false;
        StringTokenizer strToken = new StringTokenizer(ipAddress, ".");
        String temp = null;
        int i = 0;
        temp = ipAddress;
        // These four indexOf steps require exactly three dots. "1.2.3" fails at the third step and
        // "1.2.3.4.5" fails at the last.
        i = temp.indexOf(".");
        if (i < 0)
            return false;

        temp = temp.substring(i + 1);
        i = temp.indexOf(".");
        if (i < 0)
            return false;

        temp = temp.substring(i + 1);
        i = temp.indexOf(".");
        if (i < 0)
            return false;

        temp = temp.substring(i + 1);
        i = temp.indexOf(".");
        if (i >= 0)
            return false;

        boolean flag = true;

        // StringTokenizer skips empty tokens, so "1..2.3" has three dots but only three tokens and
        // is rejected here.
        if (strToken.countTokens() == 4)
        {
            for (int j = 0; j < 4; j++)
            {
                temp = strToken.nextToken();
                if (temp.length() > 3)
                {
                    flag = false;
                    break;
                }
                String temp1 = temp.trim();
                if (temp1.equals(""))
                {
                    flag = false;
                    break;
                }
                if (!temp.equals(temp1))
                {
                    flag = false;
                    break;
                }
                try
                {
                    i = Integer.valueOf(temp).intValue();
                    if ((i < 0) || (i > 255))
                    {
                        flag = false;
                    }
                }
                catch (Exception e)
                {
                    flag = false;
                }
            }

        } else
        {
            flag = false;
        }

        return flag;
    }
	/**
	 * Formats in the JVM's default time zone as year-MM-dd HH:mm:ss. Every field except the year
	 * is zero-padded to two digits.
	 */
	public static String getAbsoluteTime(long milliSeconds){
		
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(milliSeconds);
		calendar.setTime(date);
		
		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		String strMon = null;
		String strDay = null;
		String strHour = null;
		String strMin = null;
		String strSec =null;
		String tmpStr = null;
		  
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH starts at zero, so index 2 becomes 3 and is padded to "03".
		month = (calendar.get(Calendar.MONTH)+1);
		if (month<10)
			strMon =new String ("0"+month);
		else
			strMon =Integer.toString(month);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		if (day<10)
			strDay =new String ("0"+day);
		else
			strDay =Integer.toString(day);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour<10)
			strHour =new String ("0"+hour);
		else
			strHour =Integer.toString(hour);
		minute = calendar.get(Calendar.MINUTE);
		if (minute<10)
			strMin = new String ("0"+minute);
		else
			strMin = Integer.toString(minute);
		second = calendar.get(Calendar.SECOND);
		if (second<10)
			strSec = new String ("0"+second);
		else
			strSec = Integer.toString(second);
		tmpStr = new String(
		year + "-"+strMon + "-" + strDay + " " + strHour + ":" + strMin + ":" + strSec);
		return tmpStr;
	}
	/**
     * 从collecLinkData_param.xml中读取指定节点的属性值，未找到时返回默认值
     */
	public static String getIPMSConfAttribute(String nodeName,String key,String defaultVal){
		// The config file is found with getDirectory, so debug mode and deployed mode read from
		// different locations.
		String dir = getDirectory("an-commonsh-base-emf/conf/",
				"collecLinkData_param.xml");
		
			String val=null;
			SAXBuilder sb = new SAXBuilder();
			try {
				// External general and parameter entities are switched off before parsing, so
				// entity references in the file are not loaded from outside it.
				sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = sb.build(dir);
				Element rootE = doc.getRootElement();
				List eleL = rootE.getChildren();
				Iterator eleI = eleL.iterator();
				Element ele = null;
				// Only the root's direct children are searched. The first name that matches
				// case-insensitively wins, even if it lacks the attribute.
				while (eleI.hasNext()) {
					ele = (Element) eleI.next();
					if (ele.getName().equalsIgnoreCase(nodeName)) {
						val = ele.getAttributeValue(key);
						break;
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// A missing file, a parse error, a missing node or a missing attribute all end up
			// returning defaultVal.
			if(val==null)
				val=defaultVal;
			return val;
	}
}
