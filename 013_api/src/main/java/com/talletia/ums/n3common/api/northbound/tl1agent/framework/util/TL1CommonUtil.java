/*
 * Static helpers for a TL1 northbound agent. They turn command input parameters into maps,
 * assemble column headers and table rows into TL1 response lines, format error replies and
 * timestamps, and turn alarm data into OSS alarm info. A static initializer fills a severity table
 * and, from an alarm-type XML file, an alarm-type label table. Maintenance text is read from the
 * database on the first lookup. Command class tables from the older framework and three
 * new-framework files are merged, with later sources winning, and cached in a static table. Alarm
 * and performance reports go to sessions subscribed for alarms, and alarm reports only after a
 * per-session filter passes.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.util;

import com.adventnet.agent.tl1.TL1AgentProxy;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1Line;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.ProbableCause;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbConnFactory;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilterUtil;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter4ct.AlarmFilterExecutor4CT;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1SessionManager;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.NormalResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.OssAlarmInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.TL1TableInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter.ZTETL1Line;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.mapping.TL1AlarmCodeMapping;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.tl1agent.ZteTL1Agent;
import com.talletia.ums.n3common.northbound.tl1agent.utils.TL1CommonOperation;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.gui.component.ZJIPAddressField;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TL1CommonUtil {

	private static Logger logger = ZXLogger.getLogger(TL1CommonUtil.class
			.getSimpleName());

	private static String tl1ConfFile = "";

	/**
	 * Maps severity codes "1" to "4" to their labels; it is filled once by initAlarmHash and never
	 * changed afterwards.
	 */
	private static Hashtable hashAlarmSeverity = new Hashtable();

	/**
	 * Maps the "type" attribute of each alarm-type element to its "label-key";
	 * parseAlarmTypeConf2HashTable replaces the whole table rather than adding to it.
	 */
	private static Hashtable hashAlarmType = new Hashtable();

	/**
	 * Stays null until the first getAlarmMaintainenceInfo call creates it; its keys join system
	 * type, code and reason with no separator.
	 */
	private static HashMap maintenanceInfo = null;
	
	/**
	 * Cached command class table; an empty table means it is not loaded yet, so getNewFrameWorkCmd
	 * loads it.
	 */
	private static Hashtable cmdHashTable = new Hashtable();

	static {
		// Runs once when the class loads, so the label lookups work without any explicit setup
		// call.
		initAlarmHash();
	}

	/**
	 * Parses "KEY=VALUE" entries into a map; an entry without '=' maps the
	 * key to null.
	 */
	public static Map parseInputParam(Vector inputParam) {
		HashMap param = new HashMap();

		// A null Vector is not handled here: size() throws NullPointerException.
		if (inputParam.size() == 0)
			return param;

		String key = null;

		String value = null;

		String tmp = null;

		for (int i = 0; i < inputParam.size(); i++) {

			tmp = (String) inputParam.get(i);

			// For example "PORT=3" gives key PORT and value 3, and "KEY=" also gives a one-element
			// array, because split drops trailing empty strings, so its value is null.
			String[] split = tmp.trim().split("=");

			if (split.length == 1) {
				key = split[0];

				value = null;

			} else if (split.length == 2) {
				key = split[0];

				value = split[1];

			}
			param.put(key, value);
		}

		return param;

	}

	public static String assembleColumnName(String spitFlag, String columnNames) {

		// The flag is used as a regular expression by String.split, so characters such as "|" or
		// "." must be escaped by the caller.
		String[] columnName = columnNames.split(spitFlag);

		return assembleColumnName(columnName);

	}

	/**
	 * Joins the names with the configured separator, with none after the last; for example
	 * {"A","B"} with separator ":" gives "A:B".
	 */
	public static String assembleColumnName(String[] columnName) {
		StringBuffer colName = new StringBuffer("");
		for (int i = 0; i < columnName.length; i++) {

			colName.append(columnName[i]);

			if (i != columnName.length - 1) {
				colName.append(TL1ParamConfFileParser.getSplit());
			}
		}
		// trim also strips whitespace at the outer ends of the first and last names.
		return colName.toString().trim();
	}

	public static String getSplit() {
		return TL1ParamConfFileParser.getSplit();
	}

	/**
	 * Each element of tableContent must be a List of Strings, one per row; a row ["1","up"] with
	 * split ":" becomes the line "1:up", and an empty row becomes an empty line.
	 */
	public static Vector assembleTableContent(List tableContent, String split) {
		Vector responseVecotor = new Vector();
		List line = null;
		String value = null;
		for (int i = 0; i < tableContent.size(); i++) {

			line = (List) tableContent.get(i);
			StringBuffer sbLine = new StringBuffer();

			for (int j = 0; j < line.size(); j++) {
				value = (String) line.get(j);
				sbLine.append(value);

				// if the value is the not the last one, append the split char
				if (j != line.size() - 1) {
					sbLine.append(split);
				}
			}
			// Rows are emitted as no-space lines, unlike those built by formatTL1Line.
			responseVecotor.add(formatTL1LineNoSpace(sbLine.toString()));
		}
		return responseVecotor;
	}

	/**
	 * Creates and returns a TL1 line holding the given string as its
	 * parameter blocks.
	 * 
	 * @param strline
	 *            the parameter block text
	 * @return TL1Line the formatted line
	 * @see TL1Line
	 */
	public static TL1Line formatTL1Line(String strline) {
		ZTETL1Line line = new ZTETL1Line();
		line.setParameterBlocks(strline);
		line.setTL1LineType((byte) 2);

		return line;
	}

	/**
	 * Same as formatTL1Line except that it turns off appended space on the line.
	 */
	public static TL1Line formatTL1LineNoSpace(String strline) {
		ZTETL1Line line = new ZTETL1Line();
		line.setAppendSpace(false);
		line.setParameterBlocks(strline);
		line.setTL1LineType((byte) 2);

		return line;
	}

	/**
	 * Returns a response object carrying only the error code and its description.
	 */
	public static NormalResponseInfo formatErrorMsg(int enCode, String endesc) {
		NormalResponseInfo info = new NormalResponseInfo();
		info.enCode = enCode;
		info.enDesc = endesc;
		return info;
	}

	/**
	 * Returns a two-element list whose positions matter: code first, description second.
	 */
	public static ArrayList formatErrorMsg(String en, String endesc) {
		ArrayList retAl = new ArrayList();
		retAl.add(en);
		retAl.add(endesc);
		return retAl;
	}

	public static String getAbsoluteTime(long milliSeconds) {
		// Uses the default time zone, so the same milliseconds give different text on hosts in
		// different zones.
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(milliSeconds);
		calendar.setTime(date);

		int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;

		String strMon = null;
		String strDay = null;
		String strHour = null;
		String strMin = null;
		String strSec = null;
		String tmpStr = null;
		year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so index 2 becomes 3 and is padded to "03"; an hour of 9
		// becomes "09", giving text shaped like "yyyy-MM-dd HH:mm:ss".
		month = calendar.get(Calendar.MONTH) + 1;
		strMon = appendZero(month);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		strDay = appendZero(day);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		strHour = appendZero(hour);
		minute = calendar.get(Calendar.MINUTE);
		strMin = appendZero(minute);
		second = calendar.get(Calendar.SECOND);
		strSec = appendZero(second);

		tmpStr = new String(year + "-" + strMon + "-" + strDay + " " + strHour
				+ ":" + strMin + ":" + strSec);
		return tmpStr;
	}

	/**
	 * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12".
	 */
	private static String appendZero(int source) {
		String dest = "";
		if (source < 10)
			dest = new String("0" + source);
		else
			dest = Integer.toString(source);
		return dest;
	}

	private static void initAlarmHash() {
		hashAlarmSeverity.put("1", "Critical");
		hashAlarmSeverity.put("2", "Major");
		hashAlarmSeverity.put("3", "Minor");
		hashAlarmSeverity.put("4", "Warning");

		File alarmtypeFile = CommonUtil
				.getFile("uep-pal-fm-default-fmalarmtype.xml");
		// If the alarm-type file is not found, hashAlarmType stays the initial empty table and
		// alarm-type labels resolve to null.
		if (alarmtypeFile == null) {
			return;
		}
		parseAlarmTypeConf2HashTable(alarmtypeFile);
	}

	private static void parseAlarmTypeConf2HashTable(File alarmtypeFile) {
		// clear the hash table first

		hashAlarmType = new Hashtable();
		SAXBuilder builder = new SAXBuilder();
		Document docInput = null;
		try {
			docInput = builder.build(alarmtypeFile);
			if (docInput == null) {
				return;
			}
			Element root = docInput.getRootElement();
			List lsAlarmTypeList = root.getChildren();
			for (int i = 0; i < lsAlarmTypeList.size(); i++) {
				Element ele = (Element) lsAlarmTypeList.get(i);
				// Only children named alarm-type, in any letter case, are read; other children are
				// ignored.
				if (ele.getName().equalsIgnoreCase("alarm-type")) {
					String key = ele.getAttributeValue("type");
					String value = ele.getAttributeValue("label-key");
					// A missing attribute gives a null key or value, Hashtable.put then throws,
					// and the catch below logs it and stops reading the remaining elements.
					hashAlarmType.put(key, value);
				}
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}

		// Added outside the try, so this entry exists even when parsing failed.
		hashAlarmType.put(new Byte((byte) 10), "LinkDownAlarm");
	}

	/**
	 * @param severity
	 *            severity level
	 */
	public static String getAlarmSeverityLabel(String severity) {
		return (String) hashAlarmSeverity.get(severity);
	}

	/**
	 * @param alarmType
	 *            alarm type
	 */
	public static String getAlarmTypeLabel(String alarmType) {
		return (String) hashAlarmType.get(alarmType);
	}

	public static String getAlarmMaintainenceInfo(String key) {
		// The lock makes sure only one thread creates and fills the map on first use.
		synchronized (TL1AgentUtils.class) {
			if (maintenanceInfo == null) {
				maintenanceInfo = new HashMap();
				initAlarmMaintainenceInfo();
			}
		}
		// The key must be the same concatenation used when loading, for example system type 1,
		// code 1001 and reason 3 give "110013"; an absent key returns null.
		Object object = maintenanceInfo.get(key);
		if (object != null)
			return (String) object;
		else
			return null;
	}

	/**
	 * Init alarm information.
	 * 
	 */
	public static void initAlarmMaintainenceInfo() {
		// Writes into maintenanceInfo, so calling it directly before getAlarmMaintainenceInfo has
		// created the map throws NullPointerException.
		Connection conn = EmsDbConnFactory.getConnectionCaf();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "select maintenance.systemtype,code,reason,proposedrepairactions from maintenance";
		try {
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			short systemType = 0;
			int code = 0;
			String reason = "";
			String defaultmaintenance = null;
			while (rs.next()) {
				systemType = (short) rs.getInt("systemtype");
				code = rs.getInt("code");
				reason = rs.getString("reason");
				defaultmaintenance = rs.getString("proposedrepairactions");
				// A null reason column becomes the text "null" inside the key.
				maintenanceInfo.put(String.valueOf(systemType)
						+ String.valueOf(code) + String.valueOf(reason),
						defaultmaintenance);
			}
		} catch (SQLException e) {
			// SQL errors are only logged, so the map may be left empty or partly filled and is not
			// reloaded later.
			logger.error(e.getMessage(), e);
		} finally {
			// Releases the connection, statement and result set whether or not the query
			// succeeded.
			EmsDbUtil.freeDB(conn, stmt, rs);
		}
	}

	public static boolean isNewTL1Framework() {
		// True only when an OSS name is set and it is not one particular name, compared
		// case-insensitively.
		if(!"".equals(TL1Const.OSS_NAME) && !"cmcc".equalsIgnoreCase(TL1Const.OSS_NAME)){
			return true;
		}
		return false;
	}
	
	public static Hashtable getCmdClasses4NewFrameWork(String fileName){
		Hashtable ht = new Hashtable();
		File[] files = CommonUtil.getFiles(fileName);
		logger.info("tl1 cmd files length:"+files.length);
		for(int i=0;i<files.length;i++){
			logger.info("files[" + i + "]'s name:" + files[i].getAbsoluteFile());
			// putAll lets a later file overwrite a command key from an earlier file; files that
			// yield null are skipped.
			Hashtable oneFileClasses = TL1AgentUtils.getCmdClassesForOneFile(files[i].getAbsolutePath());
			if(oneFileClasses != null)
				ht.putAll(oneFileClasses);
		}
		return ht;		
	}
	
	public static Hashtable loadNewFrameWorkCmd(){
		//old framework
		Hashtable oldFrameWorkCmdHashTable = TL1AgentUtils.getCmdClasses();
		//new framework load
		Hashtable newFrameWorkCmdHashTable = getNewFrameWorkCmdTable();
		//Merge
		cmdHashTable = mergeHashTable(oldFrameWorkCmdHashTable,newFrameWorkCmdHashTable);
		return cmdHashTable;
	}
	
	/**
	 * Changes and returns newHashTable itself; old entries only fill keys it lacks, so old
	 * {A:x,B:y} and new {A:z} give {A:z,B:y}.
	 */
	private static Hashtable mergeHashTable(Hashtable oldHashTable,Hashtable newHashTable){
	
		Enumeration oldEnumKeys = oldHashTable.keys();
		while(oldEnumKeys.hasMoreElements()){
			String cmdKey = (String) oldEnumKeys.nextElement();
			if(!newHashTable.containsKey(cmdKey)){
				newHashTable.put(cmdKey, oldHashTable.get(cmdKey));
			}
		}
		return newHashTable;
	}
	
	/**
	 * Same precedence as mergeHashTable, for HashMap; newHashMap is modified in place.
	 */
	public static HashMap mergeHashMap(HashMap oldHashMap,HashMap newHashMap){
		Iterator oldKeys = oldHashMap.keySet().iterator();
		while(oldKeys.hasNext()){
			String cmdKey = (String) oldKeys.next();
			if(!newHashMap.containsKey(cmdKey)){
				newHashMap.put(cmdKey, oldHashMap.get(cmdKey));
			}
		}
		return newHashMap;
	}
	
	public static Hashtable getNewFrameWorkCmd(){
		// If loading yields an empty table, each later call tries the load again.
		if(cmdHashTable.size() == 0){
			cmdHashTable = loadNewFrameWorkCmd();
		}
		return cmdHashTable;
	}
	

	public static String getAlarmId(Map aidMap) {

		Iterator iterator = aidMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();

			// The key is matched case-insensitively, so "serialId" also works; a null value or the
			// text "null" is skipped, and "" is returned when no key matches.
			if (key.equalsIgnoreCase("SERIALID")) {
				Object obj = aidMap.get(key);
				if (obj != null && !"null".equalsIgnoreCase(obj.toString())) {
					return obj.toString();
				}
			}
		}

		return "";
	}
	
    public static long getTime(String date){
        if( date == null || date.trim().length() <= 0 || "null".equalsIgnoreCase(date)){
            return -1;
        }
        // Accepts underscores or hyphens as separators and strips one surrounding quote on each
        // side; the pattern expects hyphens in the time part as well, such as "yyyy-MM-dd
        // HH-mm-ss".
        date = date.replaceAll("_", "-");
        if(date.startsWith("\"")){
            date = date.substring(1);
        }
        if(date.endsWith("\"")){
            date = date.substring(0,date.length()-1) ;
        }
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        try {
            Date r =formate.parse(date);
            return r.getTime();
        } catch (ParseException e) {
        	logger.error(e.getMessage(),e);
        }
        // Returns -1 for blank input, the text "null", or text that does not parse; the parse
        // error is logged.
        return -1;
    }

	 public static SnmpNode getMoi(String ip){
			
		 // Looks up the SNMP node whose IP attribute equals the given address.
		 return ServiceAccess.getSnmpNodeServerService().getObjByKey("IP", ip);
	 }
	 
	 public static boolean isCoreCard(String cardType){
		 
		 // Matches any of three card type names, ignoring letter case.
		 return ("core".equalsIgnoreCase(cardType) || "CONTROL_CARD".equalsIgnoreCase(cardType) || "SCU".equalsIgnoreCase(cardType)) ;
	 }
	
	 public boolean isCTFilterAttr(String attr){
		 
		 // Instance method, so callers need an object; it matches attr against the filter names
		 // ignoring case.
		 String[] filters = AlarmFilterUtil.filterNames4ct;
		 
		 for(int i = 0; i < filters.length; i++){
			 if(filters[i].equalsIgnoreCase(attr))
				 return true;
		 }
		 
		 return false;
		 
	 }

		public static void sendAlarmMsg4ct(TL1AgentResponseInfo alarmMsg,
				int[] ports, String severity, AlarmInfo alarmInfo) {

			// Sets the command code before the loop so that every send carries it.
			alarmMsg.setCommandCode("REPT ALARM");
			Vector subscribeAlarmSessionList = TL1SessionManager
					.getSubscribeAlarmSessionList();
			TL1Session session = null;
			for (int i = 0; i < subscribeAlarmSessionList.size(); i++) {
				session = (TL1Session) subscribeAlarmSessionList.get(i);
				// Each subscribed session gets the alarm only if its own filter accepts it, so a
				// session can receive nothing.
				if(AlarmFilterExecutor4CT.executeFilter(alarmInfo, session.getSessionId())){
				alarmMsg.setSessionList(subscribeAlarmSessionList);
				((TL1AgentProxy)ZteTL1Agent.getTl1Agent()).sendAutonomousMessage(alarmMsg, session, ports,
						severity);
				}
			}
		}

		/**
		 * Unlike sendAlarmMsg4ct, no filter is applied: every alarm-subscribed session receives
		 * the report as an "Inform" message.
		 */
		public static void sendPerfMsg(TL1AgentResponseInfo alarmMsg,String messageType) {
			alarmMsg.setCommandCode("REPT PERF");
			Vector subscribeAlarmSessionList = TL1SessionManager.getSubscribeAlarmSessionList();
			TL1Session session = null;
			for (int i = 0; i < subscribeAlarmSessionList.size(); i++) {
				session = (TL1Session)subscribeAlarmSessionList.get(i);
				alarmMsg.setSessionList(subscribeAlarmSessionList);
				((TL1AgentProxy)ZteTL1Agent.getTl1Agent()).processAutonomous(alarmMsg, session,"Inform");
			}
		}
		
		public static Hashtable getNewFrameWorkCmdTable(){
			Hashtable defaultCmdHashTable = getCmdClasses4NewFrameWork(TL1Const.DEFAULT_CMD_CLASS_FILE_NAME);
			Hashtable ossCmdHashTable = getCmdClasses4NewFrameWork(TL1Const.CMD_CLASS_FILE_NAME);
			Hashtable ossCmdHashTableMer = getCmdClasses4NewFrameWork(TL1Const.CMD_CLASS_FILE_NAME_MERGE);
			// Precedence rises from the default file to the OSS file to the merge file, so a key
			// in the merge file wins over the other two.
			Hashtable cmdTable1 = mergeHashTable(defaultCmdHashTable,ossCmdHashTable);
			Hashtable cmdTable2 = mergeHashTable(cmdTable1,ossCmdHashTableMer);
			return cmdTable2;
		}
		
		/**
		 * 判断是否存在告警映射
		 */
		public static boolean isExistConfigurationAtNewFrameWork(){
			boolean isExist = false;
			String alarmName = TL1AlarmCodeMapping.getFileName();
			// Checks the file on every call; nothing is cached, so a file added at runtime is seen
			// at once.
			File alarmMappingFile = new File(alarmName) ;
			
			if(alarmMappingFile.exists()){
				isExist = true;
			}
			
			return isExist;	
		}
		
		/**
		 * 获取设备的状态
		 * @param aid
		 */
		public static int getStatus(Vector aid) {
			// Parameters are checked in the order OLTID, ONUIP, DID, DIP, DNAME, and each one
			// present overwrites the result, so the last one present decides; with none present it
			// returns 0.
			int nodeStatus = 0;
			Map aidMap = TL1CommonUtil.parseInputParam(aid);
			String oltId = (String) aidMap.get("OLTID");
			String onuIp = (String) aidMap.get("ONUIP");
			if(oltId != null){
				nodeStatus = getStatusByInputParam(oltId);
			}
			
			if(onuIp != null){
				nodeStatus = getStatusByInputParam(onuIp);
			}
			String did = (String) aidMap.get("DID");
			String dip = (String) aidMap.get("DIP");
			String dName = (String) aidMap.get("DNAME");
			
			if(did != null){
				nodeStatus = getStatusByInputParam(did);
			}
			
			if(dip != null){
				nodeStatus = getStatusByInputParam(dip);
			}
			
			if(dName != null){
				nodeStatus = getStatusByInputParam(dName);
			}
			return nodeStatus;
		}
		
		/**
		 * 获取设备状态
		 * @param input
		 */
		private static int getStatusByInputParam(String input){
			String ip = input ;
			int nodeStatus = 0;
			// A value that is not an IP address is treated as a node name and resolved to an IP;
			// if that still fails, or no node matches, it returns 0.
			if(ZJIPAddressField.isIPaddressEx(input) == -1){
				ip = TL1AgentUtils.getIPAddressFromNodeName(input);
			}
			if(ZJIPAddressField.isIPaddressEx(ip) != -1){
				SnmpNode node = CommonUtil.getSnmpNodeByIpAddress(ip);
				if(node != null){
					nodeStatus = node.getConnectionState();
				}
			}
			return nodeStatus;
		}
		
		/**
		 * 获取所有table的总行数
		 * @param tableContent
		 */
		public static String getTotalSize(List tableContent){
			// Only TL1TableInfo entries with non-null records are counted; other objects are
			// skipped, and the total is returned as a decimal string, for example tables with 3
			// and 5 records give "8".
			int size = 0;
			for(int i = 0; i < tableContent.size();i++){
				Object obj = tableContent.get(i);
				if(obj instanceof TL1TableInfo){
					TL1TableInfo table = (TL1TableInfo)obj;
					List records = table.records;
					if(records != null){
						size = size + table.records.size();
					}
				}
			}
			return size+"";
		}
		
		
		public static OssAlarmInfo getOssAlarmInfo(AlarmData data){
			OssAlarmInfo ossAlarmInfo = null;
			ProbableCause pc = data.getProbableCause();
			// The mapping file is used only when it exists and the alarm has a probable cause;
			// otherwise the info is built from the alarm's own fields.
			if(isExistAlarmMapping4CT() && pc != null){
				ossAlarmInfo = TL1AlarmCodeMapping.getOssAlarmInfo(String.valueOf(pc.getSystemType()), 
						String.valueOf(pc.getCode()), String.valueOf(data.getReasonCode()));
			}else {
				ossAlarmInfo = assembleNativeOssAlarmInfo(data); 
			}
			
			return ossAlarmInfo;
		}
		
		public static OssAlarmInfo assembleNativeOssAlarmInfo(AlarmData data) {   
			
			OssAlarmInfo ossAlarmInfo = new OssAlarmInfo();
			ProbableCause pc = data.getProbableCause();
			// "--" stands in for both code and name when there is no probable cause.
			ossAlarmInfo.setAlarmCode(pc == null ? "--" : pc.getCode()+"");
			ossAlarmInfo.setAlarmName(pc == null ? "--" : pc.toString());
			ossAlarmInfo.setAlarmReason(data.getSpecificProblem());
			// Numeric type and severity are turned into strings to look up the static tables; an
			// unknown value gives a null label.
			ossAlarmInfo.setAlarmType(getAlarmTypeLabel(data.getAlarmType()+""));
			ossAlarmInfo.setSeverity(getAlarmSeverityLabel(data.getPerceivedSeverity()+""));
			
			return ossAlarmInfo;
		}
		
		
		public static OssAlarmInfo getOssAlarmInfo(AlarmInfo alarmInfo){
			OssAlarmInfo ossAlarmInfo = null;
			// Unlike the AlarmData variant, this one does not check for a probable cause; the
			// mapping is used whenever the file exists.
			if(isExistAlarmMapping4CT()){
				ossAlarmInfo = TL1AlarmCodeMapping.getOssAlarmInfo(String.valueOf(alarmInfo.getSystemType()), 
						String.valueOf(alarmInfo.getProbableCause()), String.valueOf(alarmInfo.getReasonCode()));
			}else {
				ossAlarmInfo = assembleNativeOssAlarmInfo(alarmInfo); 
			}
			
			return ossAlarmInfo;
		}
		
		public static OssAlarmInfo assembleNativeOssAlarmInfo(AlarmInfo alarmInfo) {   
			
			OssAlarmInfo ossAlarmInfo = new OssAlarmInfo();
			ossAlarmInfo.setAlarmCode(alarmInfo.getProbableCause()+"");
			ossAlarmInfo.setAlarmName(alarmInfo.getCodeName());
			ossAlarmInfo.setAlarmReason(alarmInfo.getSpecificProblem());
			// Type and severity labels come from TL1CommonOperation rather than this class's
			// static tables.
			ossAlarmInfo.setAlarmType(TL1CommonOperation.getAlarmType(alarmInfo.getAlarmType()));
			ossAlarmInfo.setSeverity(TL1CommonOperation.getALarmSeverity(alarmInfo.getSeverity()));
			
			return ossAlarmInfo;
		}
		
		public static boolean isExistAlarmMapping4CT(){
			boolean isExist = false;
			String alarmName = TL1AlarmCodeMapping.getFileName();
			File alarmMappingFile = new File(alarmName) ;
			
			// Checks the mapping file on every call, like isExistConfigurationAtNewFrameWork, so
			// the choice in getOssAlarmInfo follows the file's current presence.
			if(alarmMappingFile != null && (alarmMappingFile.exists())){
				isExist = true;
			}
			
			return isExist;	
		}


}
