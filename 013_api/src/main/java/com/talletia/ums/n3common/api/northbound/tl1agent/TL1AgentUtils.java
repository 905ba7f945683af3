/*
 * Static helpers for a TL1 northbound agent. The helpers read settings from an XML file in
 * n3common-api/conf, pull routing targets out of TL1 command text, and record each command in the
 * command log. They also convert requests and responses to and from serialized message-bus
 * messages, answer EMS information queries from the database and system properties, and keep the
 * TL1 user/password table. Settings are parsed once at class load into a shared tree, so readers
 * see startup values unless they use the real-time reader. The alarm-severity table and the login
 * table are filled lazily on first use.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent;

import com.adventnet.agent.tl1.TL1AgentProxy;
import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.agent.tl1.TL1RequestHandler;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;
import com.adventnet.tl1.message.TL1Line;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.intergateway.NBIReqeustInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.login.DBUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.login.LoginUserInfo;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.n3common.northbound.tl1agent.ZteTL1Agent;
import com.talletia.ums.n3common.northbound.tl1agent.ZteTL1UserInfo;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * All members are static; the class holds shared state in the parsed settings tree, the severity
 * table and the cached login table.
 */
public class TL1AgentUtils {
	private static Logger logger = ZXLogger.getLogger("TL1AgentUtils");

	/**
	 * Object-type labels returned in the first slot of getObjectTypeAndObjectName's two-element
	 * list.
	 */
	private static final String OBJECT_NAME_OS = "OS";
	private static final String OBJECT_NAME_ME = "ME";
	private static final String OBJECT_NAME_EQ = "EQ";
	private static final String OBJECT_NAME_EH = "EH";
	private static final String OBJECT_NAME_PTP = "PTP";
	private static final String OBJECT_NAME_REMOTE_UNIT = "Remote Unit";
	private static final String OBJ_NAME_SPLIT = "_";

	/**
	 * Maps a severity number, as a string ("1" to "4"), to its label; filled by initAlarmHash on
	 * first use.
	 */
	private static Hashtable hashAlarmSeverity = new Hashtable();

	private static String fileName = CommonUtil.getDirectory(
			"n3common-api/conf/", "n3common-naf-tl1-param.xml");
	/**
	 * Parsed once when the class loads; getTl1ConfAttribute reads only this tree, so later edits
	 * to the file are not seen through it.
	 */
	private static XMLDataReader xmlTree = new XMLDataReader(fileName, false);
	/**
	 * Static fields initialise in the order they are written, so this must stay below xmlTree;
	 * moved above it, getTl1ConfAttribute would run against a null tree during class loading.
	 */
	private static boolean isDisplayEadd = "true"
			.equalsIgnoreCase(getTl1ConfAttribute("TL1_PARAMETERS",
					"isCtErrorDisplayEADD", "false"));

	public static boolean isDisplayEadd() {
		return isDisplayEadd;
	}

	/**
	 * Returns the key's attribute from the first root child whose tag matches nodeName, ignoring
	 * case. If that first node lacks the attribute, the default is used even when a later node of
	 * the same name has it.
	 */
	public static String getTl1ConfAttribute(String nodeName, String key,
			String defaultVal) {
		String val = null;
		XMLNode xo;
		Vector nodes = xmlTree.getRootChildNodes();
		for (int i = 0; i < nodes.size(); i++) {
			xo = (XMLNode) nodes.elementAt(i);
			if (xo.getNodeName().equalsIgnoreCase(nodeName)) {
				val = (String) xo.getAttribute(key);
				break;
			}
		}
		if (val == null)
			val = defaultVal;

		return val;
	}

	/**
	 * Wraps one text line as a TL1 response line so it can be sent through the agent's response
	 * vectors.
	 */
	public static TL1Line formatTL1Line(String strline) {
		TL1Line line = new TL1Line();
		line.setParameterBlocks(strline);
		line.setTL1LineType((byte) 2);
		return line;
	}

	/**
	 * Returns "" when there is no connection, no matching row or an error, and null when more than
	 * one node has the name. Only a single match yields an address.
	 */
	public static String getIPAddressFromNodeName(String nodeName) {
		ResultSet rs = null;
		String neIP = "";

		String strSQL = "select ipaddress from snmpnode where NAME = ? ";
		Connection conn = CommonUtil.getDBConnection();
		PreparedStatement dbPreparedStmt = null;
		if (conn != null)
			try {
				int i = 1;
				dbPreparedStmt = conn.prepareStatement(strSQL);

				dbPreparedStmt.setString(i++, nodeName);
				rs = dbPreparedStmt.executeQuery();

				// a name matching more than one node is ambiguous
				int rsCount = 1;
				// On the second row the counter is already 2, so the method returns null before
				// reading it.
				while (rs.next()) {
					if (rsCount != 1) {
						return null;
					}
					rsCount++;
					neIP = rs.getString("ipaddress");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				EmsDbUtil.freeDB(conn, dbPreparedStmt, rs);
			}
		else {
			logger.error("Error:ipmsDBConn == null!");
		}
		return neIP;
	}

	/**
	 * Takes a session id but logs exactly as the overload without it.
	 */
	public static void logResult(int result, String errorMsg, String cmd,
			String detail, TL1AgentRequestInfo reqInfo, String sessionId,
			Timestamp begintime) {
		logResult(result, errorMsg, cmd, detail, reqInfo, begintime);
	}

	/**
	 * Writes one command-log record with the start time, the current time as the end time, and the
	 * target resource taken from the command text.
	 */
	public static void logResult(int result, String errorMsg, String cmd,
			String detail, TL1AgentRequestInfo reqInfo, Timestamp begintime) {
		String userName = reqInfo.getUserName();
		// Requests without a user name are logged under the configured non-security user name,
		// which defaults to "AN-TL1-NBI".
		if (userName == null) {
			userName = getTl1ConfAttribute(
					"TL1_PARAMETERS_For_Other_Function", "NotSecurityUserName",
					"AN-TL1-NBI");
		}
		// Element 0 is the client IP and element 1 is the connect mode.
		String[] clientInfo = parseClientInfo(reqInfo);
		Timestamp endtime = new Timestamp(System.currentTimeMillis());

		if (userName == null) {
			userName = "TL1 CTAG:" + reqInfo.getCorrelationTag();
		}

		// getResourceType and getResourceDn each parse the command and look the node up again, so
		// one log entry costs two node lookups. Either may be null when the command names no known
		// node.
		CommonUtil.insertCmdLog(userName, "3520148", "TL1-"
				+ reqInfo.getCommandCode(), cmd + "  return:" + detail,
				errorMsg, result, clientInfo[0], clientInfo[1],
				getResourceType(cmd), getResourceDn(cmd), begintime, begintime,
				endtime, 0L, 4, 1, null);
	}

	/**
	 * Returns the matched node's MOC in a one-element array, or null when no node is found.
	 */
	public static String[] getResourceType(String tl1Cmd) {
		SnmpNode tmpSnmpNode = getSnmpNodeFromTL1Cmd(tl1Cmd);
		if (tmpSnmpNode != null)
			return new String[] { tmpSnmpNode.getMoc() };

		return null;
	}

	/**
	 * Returns the matched node's OID in a one-element array, or null when no node is found.
	 */
	public static String[] getResourceDn(String tl1Cmd) {
		SnmpNode tmpSnmpNode = getSnmpNodeFromTL1Cmd(tl1Cmd);
		if (tmpSnmpNode != null)
			return new String[] { tmpSnmpNode.getOid() };

		return null;
	}

	/**
	 * Finds the target node named in the command's AID. A DNAME is resolved first by name; a
	 * device address key, when present, then replaces that result through a lookup by IP address.
	 * Any exception yields null, including the one from get(0) when no node has the DNAME, which
	 * also abandons the address lookup.
	 */
	public static SnmpNode getSnmpNodeFromTL1Cmd(String tl1Cmd) {
		SnmpNode tmpSnmpNode = null;
		try {
			String strAid = getStrAidFromCmd(tl1Cmd);

			String dname = getDNameFromAid(strAid);

			if (dname != null)
				tmpSnmpNode = 

					CommonUtil.getSnmpNodeListByNameFromDB(dname).get(0);

			String did = getDidFromAid(strAid);

			if (did != null) {
				tmpSnmpNode = CommonUtil.getSnmpNodeByIpAddress(did);
			}
			return tmpSnmpNode;
		} catch (Exception e) {
		}
		return null;
	}

	public static String getStrAidFromCmd(String tl1Cmd) {
		String strTmp = tl1Cmd.substring(tl1Cmd.indexOf("::") + 2);
		String strAid = strTmp.substring(0, strTmp.indexOf(":"));
		return strAid;
	}

	/**
	 * With commas present, the value runs from after "DNAME=" to the first comma in the AID. For
	 * "DNAME=ne1,SLOT=2" that is "ne1"; without a comma it runs to the end.
	 */
	public static String getDNameFromAid(String strAid) {
		String dname = null;

		if (strAid.indexOf(",") != -1) {
			if (strAid.indexOf("DNAME=") != -1) {
				dname = strAid.substring(strAid.indexOf("DNAME=") + 6,
						strAid.indexOf(","));
			}

		} else if (strAid.indexOf("DNAME=") != -1) {
			dname = strAid.substring(strAid.indexOf("DNAME=") + 6);
		}

		return dname;
	}

	/**
	 * Picks the splitter by whether the AID has several comma-separated parts; the caller's
	 * previous value is never passed in, since did starts as null.
	 */
	public static String getDidFromAid(String strAid) {
		String did = null;

		if (strAid.indexOf(",") != -1) {
			did = getIpFromAidContainsOthers(strAid, did);
		} else {
			did = getIpFromAidNotContainsOthers(strAid, did);
		}
		return did;
	}

	private static String getIpFromAidContainsOthers(String strAid, String did) {
		if (strAid.indexOf("DID=") != -1) {
			did = strAid.substring(strAid.indexOf("DID=") + 4,
					strAid.indexOf(","));
		}

		if (strAid.indexOf("DIP=") != -1) {
			did = strAid.substring(strAid.indexOf("DIP=") + 4,
					strAid.indexOf(","));
		}

		if (strAid.indexOf("OLTID=") != -1) {
			did = strAid.substring(strAid.indexOf("OLTID=") + 6,
					strAid.indexOf(","));
		}

		if (strAid.indexOf("OLTIP=") != -1) {
			did = strAid.substring(strAid.indexOf("OLTIP=") + 6,
					strAid.indexOf(","));
		}

		if (strAid.indexOf("ONUIP=") != -1) {
			did = strAid.substring(strAid.indexOf("ONUIP=") + 6,
					strAid.indexOf(","));
		}
		return did;
	}

	/**
	 * Same key precedence as the comma form, but each value runs to the end of the AID.
	 */
	private static String getIpFromAidNotContainsOthers(String strAid,
			String did) {
		if (strAid.indexOf("DID=") != -1) {
			did = strAid.substring(strAid.indexOf("DID=") + 4);
		}

		if (strAid.indexOf("DIP=") != -1) {
			did = strAid.substring(strAid.indexOf("DIP=") + 4);
		}

		if (strAid.indexOf("OLTID=") != -1) {
			did = strAid.substring(strAid.indexOf("OLTID=") + 6);
		}

		if (strAid.indexOf("OLTIP=") != -1) {
			did = strAid.substring(strAid.indexOf("OLTIP=") + 6);
		}

		if (strAid.indexOf("ONUIP=") != -1) {
			did = strAid.substring(strAid.indexOf("ONUIP=") + 6);
		}
		return did;
	}

	/**
	 * Network requests carry their own client IP and connect mode; other requests are reported as
	 * "TL1" with an IP parsed from the session id.
	 */
	private static String[] parseClientInfo(TL1AgentRequestInfo reqInfo) {
		String clientip = "";
		String connectMode = "TL1";
		if ((reqInfo instanceof NBIReqeustInfo)) {
			clientip = ((NBIReqeustInfo) reqInfo).getClientIp();
			connectMode = ((NBIReqeustInfo) reqInfo).getConnectMode();
		} else {
			clientip = parseClientInfo1(reqInfo);
		}
		return new String[] { clientip, connectMode };
	}

	/**
	 * Prefers the live session's id and falls back to the id stored on the request.
	 */
	private static String parseClientInfo1(TL1AgentRequestInfo reqInfo) {
		String clientip = null;
		if (reqInfo.getSession() != null)
			clientip = reqInfo.getSession().getSessionId();
		else {
			clientip = reqInfo.getSessionId();
		}
		try {
			// the client ip is the part between the last two ':' of the session id
			int index = clientip.lastIndexOf(":");
			if (index != -1) {
				clientip = clientip.substring(0, clientip.lastIndexOf(":"));
				clientip = clientip
						.substring(clientip.lastIndexOf(":") + 1);
			}
		} catch (Exception ex) {
			// Any failure while cutting, such as a null id, falls back to the raw session id of
			// the live session.
			ex.printStackTrace();
			clientip = reqInfo.getSession().getSessionId();
		}

		return clientip;
	}

	/**
	 * Merges the handler registrations from every file matching "*tl1-cmds.xml". A command name
	 * registered in several files keeps the entry from the file processed last. A file that fails
	 * to parse contributes nothing.
	 */
	public static Hashtable getCmdClasses() {
		Hashtable ht = new Hashtable();
		File[] files = CommonUtil.getFiles("*tl1-cmds.xml");
		logger.warn("tl1 cmd files length:" + files.length);
		for (int i = 0; i < files.length; i++) {
			logger.warn("files[" + i + "]'s name:" + files[i].getAbsoluteFile());

			Hashtable oneFileClasses = getCmdClassesForOneFile(files[i]
					.getAbsolutePath());
			if (oneFileClasses != null)
				ht.putAll(oneFileClasses);
		}

		return ht;
	}

	/**
	 * Reads each "class" child of "reg_classes" into a CmdHandlerInfo keyed by RegName, carrying
	 * ClassName, the ToEmf flag and the optional isFastPing string. Any error discards the whole
	 * file's table and returns null.
	 */
	public static Hashtable getCmdClassesForOneFile(String fileName) {
		Hashtable ht = null;
		try {
			ht = new Hashtable();
			XMLDataReader xmlTree = new XMLDataReader(fileName, false);
			XMLNode xo = null;
			Vector nodes = xmlTree.getRootChildNodes();
			XMLNode xnField = null;
			String cmdName = null;
			String handlerName = null;
			String isFastPing = null;
			boolean toEmf = false;

			for (int i = 0; i < nodes.size(); i++) {
				xo = (XMLNode) nodes.elementAt(i);
				if (xo.getNodeName().equalsIgnoreCase("reg_classes")) {

					Vector vecClasses = xo.getChildNodes();
					for (int j = 0; j < vecClasses.size(); j++) {
						xnField = (XMLNode) vecClasses.get(j);
						if (xnField.getNodeName().equalsIgnoreCase("class")) {
							cmdName = (String) xnField.getAttribute("RegName");
							handlerName = (String) xnField
									.getAttribute("ClassName");
							// Boolean.parseBoolean treats a missing or non-"true" attribute as
							// false.
							toEmf = Boolean
									.parseBoolean((String) xnField.getAttribute("ToEmf"));
							Object oIsfastping = null;
							oIsfastping = xnField.getAttribute("isFastPing");
							CmdHandlerInfo cmdHandlerInfo = new CmdHandlerInfo(
									cmdName, handlerName, toEmf);
							isFastPing = null;
							if (oIsfastping != null)
								isFastPing = (String) oIsfastping;
							cmdHandlerInfo.setFastPing(isFastPing);
							ht.put(cmdName, cmdHandlerInfo);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ht = null;
		}
		return ht;
	}

	/**
	 * Collapses runs of spaces to one; the loop is needed because one pass turns three spaces into
	 * two. Null input is returned as null.
	 */
	public static String filterOut2Spaces(String str) {
		String result = str;

		if (result == null) {
			return result;
		}

		while (result.indexOf("  ") != -1) {
			result = result.replaceAll("  ", " ");
		}

		return result;
	}

	/**
	 * Counts all rows in snmpnode; returns 0 when the query fails.
	 */
	public static long statisticsNes() {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		long count = 0L;

		String sql = "select count(*) necount from snmpnode";
		try {
			conn = CommonUtil.getDBConnection();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			rs.next();
			count = rs.getLong("necount");
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		} finally {
			EmsDbUtil.freeDB(conn, st, rs);
		}

		return count;
	}

	/**
	 * Returns 0 when the query fails.
	 */
	public static int getMaxAlarmSeverity() {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		int maxSeverity = 0;

		// lower values are more severe, so min() yields the highest severity
		String sql = "select min(PERCEIVEDSEVERITY) maxseverity from CURRENTALARM";
		try {
			conn = CommonUtil.getConnectionCaf();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			// With no current alarms, min() is SQL NULL and getInt reports it as 0, which
			// getEmsMaxAlarmServerity shows as "No Alarm".
			if (rs.next())
				maxSeverity = rs.getInt("maxseverity");
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		} finally {
			EmsDbUtil.freeDB(conn, st, rs);
		}

		return maxSeverity;
	}

	/**
	 * Splits on commas and keeps the text after the first "=" of each part.
	 * "rack=1,shelf=2,slot=3" gives ["1", "2", "3"]. A part with no "=", or starting with one,
	 * leaves null at its index, so the array keeps one slot per part.
	 */
	public static String[] transSubPosition1ToCPNInfo(String subPosition1) {
		String[] tempPosition = subPosition1.split(",");
		String[] strCpn = null;
		if (tempPosition != null) {
			strCpn = new String[tempPosition.length];
			for (int i = 0; i < tempPosition.length; i++) {
				int tempIndex = tempPosition[i].indexOf("=");
				if (tempIndex > 0)
					strCpn[i] = tempPosition[i].substring(tempIndex + 1);
			}
		}

		return strCpn;
	}

	/**
	 * Returns null when no row matches, because reading the empty result throws and is caught.
	 */
	public static String getNeLocationPath(String oid) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String path = null;
		String sql = "select locationpath from locationmapping where locationid =?";
		try {
			conn = CommonUtil.getDBConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, oid);
			rs = ps.executeQuery();
			rs.next();

			path = rs.getString("locationpath");
		} catch (SQLException e) {
			logger.error("get ne locationpath error!", e);
		} finally {
			EmsDbUtil.freeDB(conn, ps, rs);
		}

		return path;
	}

	/**
	 * Serializes the response object and wraps the bytes in a direct binary bus message with the
	 * same message code that requestInfoPack uses. Returns null on either failure.
	 */
	public static EMessage responseMessagePack(Path destPath,
			ZteTL1AgentResponseInfo zteResponseInfo) {
		EMessage rtnMsg = null;
		byte[] buffer = null;
		try {
			buffer = CommonUtil.writeObjectToBuffer(zteResponseInfo);
			rtnMsg = DirectBinaryUtil.createDirectBinayMessage(
					10700301, destPath, buffer);
		} catch (IOException e1) {
			logger.error("writeObjectToBuffer IOException：", e1);
			return null;
		} catch (EMBException e2) {
			logger.error("CreateDirectBinayMessage EMBException： ", e2);
			return null;
		}
		return rtnMsg;
	}

	/**
	 * Reverses requestInfoPack. It returns null when the bytes cannot be read, cannot be
	 * deserialized, or hold a different class.
	 */
	public static ZteTL1AgentRequestInfo requestInfoParse(EMessage embMsg) {
		byte[] buffer = null;
		Object msg;
		try {
			buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
		} catch (EMBException ex) {
			logger.error("getByteArray EMBException： ", ex);
			return null;
		}

		try {
			msg = CommonUtil.writeBufferToObject(buffer);
			if ((msg instanceof ZteTL1AgentRequestInfo))
				return (ZteTL1AgentRequestInfo) msg;

			logger
					.error("msg is not instanceof FIMessage, class: "
							+ msg.getClass().getName());
			return null;
		} catch (IOException ex) {
			logger.error("parse message IOException：", ex);
			return null;
		} catch (ClassNotFoundException ex) {
			logger.error("ClassNotFoundException：", ex);
		}
		return null;
	}

	/**
	 * Rebuilds a local request from the serialized form; no live session is attached, only the
	 * user name and session id string.
	 */
	public static TL1AgentRequestInfo getTL1AgentRequestInfo(
			ZteTL1AgentRequestInfo zteRequestInfo) {
		TL1AgentRequestInfo requestInfo = new TL1AgentRequestInfo(
				zteRequestInfo.getCommandCode(),
				zteRequestInfo.getTargetId(), zteRequestInfo.getAccessId(),
				zteRequestInfo.getCorrelationTag(), null,
				zteRequestInfo.getMessagePayload(), null);

		// parseClientInfo1 falls back to this session id when the rebuilt request has no session.
		requestInfo.setUserName(zteRequestInfo.getUserName());
		requestInfo.setSessionId(zteRequestInfo.getSessionId());
		return requestInfo;
	}

	/**
	 * Copies only the response lines into the serializable response.
	 */
	public static ZteTL1AgentResponseInfo getZteTL1AgentResponseInfo(
			TL1AgentResponseInfo responseInfo) {
		ZteTL1AgentResponseInfo zteResponseInfo = new ZteTL1AgentResponseInfo(
				responseInfo.getResponseLinesVector());
		return zteResponseInfo;
	}

	/**
	 * Serializes a request for the bus; pairs with requestInfoParse on the receiving side and
	 * returns null on failure.
	 */
	public static EMessage requestInfoPack(Path destPath,
			ZteTL1AgentRequestInfo requestInfo) {
		EMessage rtnMsg = null;

		byte[] buffer = null;
		try {
			buffer = CommonUtil.writeObjectToBuffer(requestInfo);
			rtnMsg = DirectBinaryUtil.createDirectBinayMessage(
					10700301, destPath, buffer);
		} catch (IOException e1) {
			logger.error("writeObjectToBuffer IOException：", e1);
			return null;
		} catch (EMBException e2) {
			logger.error("CreateDirectBinayMessage EMBException： ", e2);
			return null;
		}
		return rtnMsg;
	}

	/**
	 * Deserializes a response and converts it back to the local type; returns null on any failure
	 * or on an unexpected class.
	 */
	public static TL1AgentResponseInfo responseInfoParse(EMessage embMsg) {
		byte[] buffer = null;
		Object msg;
		try {
			buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
		} catch (EMBException ex) {
			logger.error("getByteArray EMBException： ", ex);
			return null;
		}

		try {
			msg = CommonUtil.writeBufferToObject(buffer);
			if ((msg instanceof ZteTL1AgentResponseInfo)) {
				return getZteTL1AgentResponsInfo((ZteTL1AgentResponseInfo) msg);
			}
			logger
					.error("msg is not instanceof FIMessage, class: "
							+ msg.getClass().getName());
			return null;
		} catch (IOException ex) {
			logger.error("parse message IOException：", ex);
			return null;
		} catch (ClassNotFoundException ex) {
			logger.error("ClassNotFoundException：", ex);
		}
		return null;
	}

	/**
	 * Builds the serializable request, using "" as the session id when the request has no live
	 * session, and records the handler class name to run.
	 */
	public static ZteTL1AgentRequestInfo getZteTL1AgentRequestInfo(
			TL1AgentRequestInfo requestInfo, String handlerName) {
		ZteTL1AgentRequestInfo zteRequestInfo = new ZteTL1AgentRequestInfo(
				requestInfo.getCommandCode(),
				requestInfo.getTargetId(), requestInfo.getAccessId(),
				requestInfo.getCorrelationTag(),
				requestInfo.getMessagePayload(), requestInfo.getUserName(),
				requestInfo.getSession() != null ? requestInfo.getSession()
						.getSessionId() : "");

		zteRequestInfo.setCmdHandlerClassName(handlerName);
		return zteRequestInfo;
	}

	/**
	 * Copies the serialized response lines back into a fresh local response.
	 */
	public static TL1AgentResponseInfo getZteTL1AgentResponsInfo(
			ZteTL1AgentResponseInfo zteResponseInfo) {
		TL1AgentResponseInfo responseInfo = new TL1AgentResponseInfo();
		responseInfo.setResponseLinesVector(zteResponseInfo
				.getResponseLinesVec());
		return responseInfo;
	}

	/**
	 * Rewrites one attribute of the named child of the settings root and saves the whole file. The
	 * cached tree used by getTl1ConfAttribute is not reloaded, so only
	 * getTl1ConfAttributeRealTimeParseXml sees the new value.
	 */
	public static void modifyTl1ConfAttribute(String nodeName,
			String attrName, String value) {
		String filePath = CommonUtil.getDirectory("n3common-api/conf/",
				"n3common-naf-tl1-param.xml");

		SAXBuilder builder = new SAXBuilder();
		File file = new File(filePath);
		Document doc = null;
		XMLOutputter xmlOutPutter = new XMLOutputter();
		xmlOutPutter.setEncoding("GB2312");
		xmlOutPutter.setTextTrim(false);
		xmlOutPutter.setExpandEmptyElements(false);
		FileOutputStream fos = null;
		try {
			// Reading completes before the output stream is opened, so a parse error or a missing
			// child node leaves the file untouched.
			doc = builder.build(file);
			Element root = doc.getRootElement();
			Element child = root.getChild(nodeName);
			child.setAttribute(attrName, value);
			fos = new FileOutputStream(filePath);
			xmlOutPutter.output(doc, fos);
		} catch (Exception ex) {
			logger.error(ex);
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Returns the merged telnet and SSH heartbeat ports.
	 */
	public static int[] initHeartBeatReportPort() {
		return getTL1HeartBeatReportPort();
	}

	/**
	 * Returns the merged telnet and SSH alarm ports.
	 */
	public static int[] initAlarmPort() {
		return getTL1AlarmPort();
	}

	/**
	 * Sends one autonomous line to the given ports through the agent proxy, with every current
	 * session attached to the message.
	 */
	public static void report(String logMessage, int[] ports) {
		Vector sessList = ZteTL1Agent.getTL1Agent().getAllSession();

		Vector responseVector = new Vector();
		responseVector.add(formatTL1Line(logMessage));

		TL1AgentResponseInfo autoInfo = new TL1AgentResponseInfo();
		autoInfo.setResponseLinesVector(responseVector);
		autoInfo.setSessionList(sessList);

		((TL1AgentProxy) (Object) ZteTL1Agent.getTL1Agent()).sendAutonomousMessage(
				null, ports, autoInfo);
	}

	/**
	 * Returns user info for the first "user" element whose name matches. The single flag is true
	 * when the "single" attribute equals "true" in any case. Returns null when no element matches
	 * or the file cannot be read.
	 */
	public static ZteTL1UserInfo getZteTL1UserInfoByUserName(String userName,
			String authFile) {
		SAXBuilder builder = new SAXBuilder();
		try {
			Document document = builder.build(authFile);
			Element root = document.getRootElement();

			List children = root.getChildren("user");
			Element child = null;
			for (int i = 0; i < children.size(); i++) {
				child = (Element) children.get(i);
				String name = child.getAttributeValue("name");
				if (!name.equals(userName))
					continue;
				String logMode = child.getAttributeValue("single");
				String auth = child.getAttributeValue("uap");

				if (logMode.equalsIgnoreCase("true")) {
					return new ZteTL1UserInfo(name, auth, true);
				}
				return new ZteTL1UserInfo(name, auth, false);
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * Returns "LR_PON" whatever the arguments are.
	 */
	public static String getOnuLayerRate(String moi, int slot, int port,
			int onuNum) {
		String lrPon = "LR_PON";
		String lrEthernet = "LR_Ethernet";
		String lrPots = "LR_POTS";

		return lrPon;
	}

	public static String getPosition(AlarmData data, String neid) {
		String position = neid;

		String subPosition1 = data.getSubPosition1();

		if (subPosition1 != null) {
			position = getPosition4SubPosition1(position, subPosition1);
		}

		String subPosition2 = data.getSubPosition2();

		if ((subPosition2 != null) && (subPosition2.length() > 0)) {
			String[] cpnInfo = transSubPosition1ToCPNInfo(subPosition2);

			// Null, empty, "NA" and "-1" values are skipped, the same filter applied to
			// subPosition1.
			for (int i = 0; i < cpnInfo.length; i++) {
				if ((cpnInfo[i] != null) && (!(cpnInfo[i].equalsIgnoreCase("")))
						&& (!(cpnInfo[i].equalsIgnoreCase("NA")))
						&& (!(cpnInfo[i].equalsIgnoreCase("-1")))) {
					position = position + "_" + cpnInfo[i];
				}
			}
		}
		position = filterOut2Spaces(position);

		return position;
	}

	/**
	 * Appends each filtered value of subPosition1 in order.
	 */
	private static String getPosition4SubPosition1(String position,
			String subPosition1) {
		String[] cpnInfo = transSubPosition1ToCPNInfo(subPosition1);

		for (int i = 0; i < cpnInfo.length; i++) {
			position = getPosition4CpnInfo(position, cpnInfo, i);
		}
		return position;
	}

	private static String getPosition4CpnInfo(String position,
			String[] cpnInfo, int i) {
		// Only the first value is cut at "("; this also overwrites that element in the caller's
		// array.
		if ((i == 0) && (cpnInfo[i] != null) && (cpnInfo[i].indexOf("(") >= 0)) {
			cpnInfo[i] = cpnInfo[i].substring(0, cpnInfo[i].indexOf("("));
		}

		if ((cpnInfo[i] == null) || (cpnInfo[i].equalsIgnoreCase(""))
				|| (cpnInfo[i].equalsIgnoreCase("NA"))
				|| (cpnInfo[i].equalsIgnoreCase("-1"))) {
			return position;
		}
		position = position + "_" + cpnInfo[i];

		return position;
	}

	/**
	 * Non-positive times return null instead of a formatted epoch.
	 */
	public static String formatDate(long time) {
		if (time <= 0L) {
			return null;
		}
		Date date = new Date(time);
		String dateStr = null;

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateStr = fmt.format(date);
		return dateStr;
	}

	/**
	 * Text with both "_" and "." is parsed as date and time "yyyy-MM-dd_HH.mm.ss"; anything else
	 * as a plain date. Unparseable text returns null.
	 */
	public static Date formatDate(String time) {
		Date d = null;
		try {
			SimpleDateFormat fmt = null;
			if ((time.indexOf("_") != -1) && (time.indexOf(".") != -1)) {
				fmt = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
				d = fmt.parse(time);
			} else {
				fmt = new SimpleDateFormat("yyyy-MM-dd");
				d = fmt.parse(time);
			}
		} catch (ParseException e) {
			return null;
		}
		return d;
	}

	/**
	 * Sends one autonomous line through the agent itself with all current sessions attached;
	 * unlike report, no port list is given.
	 */
	public static void sendTl1Message(String line) {
		Vector sessList = ZteTL1Agent.getTL1Agent().getAllSession();

		Vector responseVector = new Vector();
		responseVector.add(formatTL1Line(line));

		TL1AgentResponseInfo autoInfo = new TL1AgentResponseInfo();
		autoInfo.setResponseLinesVector(responseVector);

		autoInfo.setSessionList(sessList);

		ZteTL1Agent.getTL1Agent().sendAutonomousMessage(autoInfo);
	}

	/**
	 * Returns [objectType, objectName]. The tests run in order: an EMS node first, then port,
	 * remote unit, slot, and shelf or rack; the order matters because converted paths can match
	 * several. For example, "/rack=1/shelf=1/slot=3" contains both shelf= and slot= and is classed
	 * as EQ. The name is the node IP, followed by "_" and the path for every type except OS and
	 * ME.
	 */
	public static List<String> getObjectTypeAndObjectName(NodeData nodeData,
			String subPosition1) {
		List rs = new ArrayList();
		// The sub-position is rewritten into a slash path before any of the tests below.
		subPosition1 = convertSubPostion1(subPosition1);
		if (adjustObjectTypeOs(nodeData))
			addObjectTypeAndObjectName(rs, OBJECT_NAME_OS, nodeData
					.getIpAddress());
		else if (adjustObjectTypePTP(subPosition1))
			addObjectTypeAndObjectName(rs, OBJECT_NAME_PTP, nodeData
					.getIpAddress()
					+ OBJ_NAME_SPLIT + subPosition1);
		else if (adjustObjectTypeRemoteUnit(subPosition1))
			addObjectTypeAndObjectName(rs, OBJECT_NAME_REMOTE_UNIT, nodeData
					.getIpAddress()
					+ OBJ_NAME_SPLIT + subPosition1);
		else if (adjustObjectTypeEq(subPosition1))
			addObjectTypeAndObjectName(rs, OBJECT_NAME_EQ, nodeData
					.getIpAddress()
					+ OBJ_NAME_SPLIT + subPosition1);
		else if (adjustObjectTypeEh(subPosition1))
			addObjectTypeAndObjectName(rs, OBJECT_NAME_EH, nodeData
					.getIpAddress()
					+ OBJ_NAME_SPLIT + subPosition1);
		else {
			addObjectTypeAndObjectName(rs, OBJECT_NAME_ME, nodeData
					.getIpAddress());
		}
		return rs;
	}

	private static boolean adjustObjectTypeOs(NodeData nodeData) {
		return "common_ems".equalsIgnoreCase(nodeData.getMoc());
	}

	private static boolean adjustObjectTypeEh(String subPosition1) {
		return (subPosition1 != null)
				&& ((subPosition1.indexOf("shelf=") != -1) || 

				(subPosition1.indexOf("rack=") != -1));
	}

	/**
	 * Also true for port paths, which is why PTP is tested before EQ.
	 */
	private static boolean adjustObjectTypeEq(String subPosition1) {
		return (subPosition1 != null) && (subPosition1.indexOf("slot=") != -1);
	}

	private static boolean adjustObjectTypeRemoteUnit(String subPosition1) {
		return (subPosition1 != null)
				&& (subPosition1.indexOf("remote_unit=") != -1);
	}

	/**
	 * A converted ONU UNI path contains both "remote_unit=" and "port=", so it is classed as PTP
	 * because this test runs first.
	 */
	private static boolean adjustObjectTypePTP(String subPosition1) {
		return (subPosition1 != null)
				&& ((subPosition1.indexOf("/remote_sub_slot=1/port=") != -1) || 

				(subPosition1.indexOf("port=") != -1));
	}

	private static void addObjectTypeAndObjectName(List<String> rs,
			String objectType, String objectName) {
		if (rs != null) {
			rs.add(objectType);
			rs.add(objectName);
		}
	}

	/**
	 * ONU positions expect at least five comma-separated key=value parts.
	 * "an_rack=1,an_shelf=1,an_slot=2,an_port=3,an_onu=4" becomes "/remote_unit=1-1-2-3-4". With a
	 * sixth part and "an_uni" present, "/remote_sub_slot=1/port=" and its value are appended.
	 */
	private static String convertSubPostion1(String subPosition1) {
		if ((subPosition1 != null) && (subPosition1.indexOf("an_onu") != -1)) {
			StringBuffer sb = new StringBuffer();

			sb.append("/remote_unit=");
			String[] sps = subPosition1.split(",");

			sb.append(getSubPostion1SplitValue(sps[0]) + "-");
			sb.append(getSubPostion1SplitValue(sps[1]) + "-");
			sb.append(getSubPostion1SplitValue(sps[2]) + "-");
			sb.append(getSubPostion1SplitValue(sps[3]) + "-");
			sb.append(getSubPostion1SplitValue(sps[4]));

			if ((subPosition1.indexOf("an_uni") != -1) && (sps.length == 6)) {
				sb.append("/remote_sub_slot=1/port=");
				sb.append(getSubPostion1SplitValue(sps[5]));
			}

			subPosition1 = sb.toString();
		} else if (subPosition1 != null) {
			// Other positions drop "an_" prefixes and turn commas into slashes.
			// "an_rack=1,an_shelf=1,an_slot=3," becomes "/rack=1/shelf=1/slot=3" after the
			// trailing slash is cut.
			subPosition1 = subPosition1.replaceAll("an_", "");
			subPosition1 = "/" + subPosition1.replaceAll(",", "/");
			if (subPosition1.endsWith("/")) {
				subPosition1 = subPosition1.substring(0, subPosition1
						.length() - 1);
			}
		}
		return subPosition1;
	}
	/**
	 * Returns the value only for parts with exactly one "="; otherwise null, which the caller's
	 * string append writes as the text "null".
	 */
	private static Object getSubPostion1SplitValue(String sp) {
		if (sp != null) {
			String[] value = sp.split("=");
			if ((value != null) && (value.length == 2))
				return value[1];
		}
		return null;
	}
	/**
	 * Builds a 22-entry list in a fixed order, mixing constants, config values, EmsInfo.properties
	 * entries, database counts and system properties. Positions are set only by this sequence, so
	 * inserting an entry shifts every later one.
	 */
	public static ArrayList getEmsInfo() {
		Properties emsInfoProp = getEmsInfoProp();
		// The properties file is read once per call; its entries are null when the file or a key
		// is missing.
		ArrayList emsInfo = new ArrayList();
		emsInfo.add(getEmsSysId());
		emsInfo.add(getEmsName());
		emsInfo.add(getEmsVersion());
		emsInfo.add(getEmsType());
		emsInfo.add(getEmsVerdor());
		emsInfo.add(getEmsSvrIP());
		emsInfo.add(getEmsTL1Port());
		emsInfo.add(getEmsCorbaPort());
		emsInfo.add(getEmsNbiVersion());
		emsInfo.add(emsInfoProp.getProperty("LOCATION"));
		emsInfo.add(getEmsOperStatus());
		emsInfo.add(getEmsMaxAlarmServerity());
		emsInfo.add(getEmsMaxManagedNEs());
		emsInfo.add(getEmsManagedNEs());
		emsInfo.add(emsInfoProp.getProperty("INSTALLER"));
		emsInfo.add(getEmsInstallDate());
		emsInfo.add(getEmsHardwarePlatform());
		emsInfo.add(getEmsSoftwarePlatform());
		emsInfo.add(emsInfoProp.getProperty("CONTACTADDR"));
		emsInfo.add(emsInfoProp.getProperty("PHONE"));

		emsInfo.add(emsInfoProp.getProperty("MEMO"));
		emsInfo.add(getEmsCurrentTime());

		return getEmsInfoRetVec(emsInfo);
	}

	/**
	 * Wraps the data as [error number "0", "No Error", data list].
	 */
	private static ArrayList getEmsInfoRetVec(ArrayList emsInfo) {
		ArrayList retVec = new ArrayList();
		String en = "0";

		String endesc = "No Error";
		retVec.add(en);
		retVec.add(endesc);
		retVec.add(emsInfo);
		return retVec;
	}

	private static String getEmsSysId() {
		String sysID = "NetNumenU31";
		return sysID;
	}

	private static String getEmsName() {
		String name = "NetNumenU31";
		return name;
	}

	private static String getEmsType() {
		String type = "EMS";
		return type;
	}

	private static String getEmsVerdor() {
		String verdor = "ZTE";
		return verdor;
	}

	private static String getEmsTL1Port() {
		String tl1Port = getTl1ConfAttribute("TL1_PARAMETERS", "TL1Port",
				"9819");
		return tl1Port;
	}

	public static Properties getEmsInfoProp() {
		String filePath = CommonUtil.getDirectory("n3common-api/conf/",
				"EmsInfo.properties");
		Properties emsInfoProp = getTL1EmsInfoFromFile(filePath);

		return emsInfoProp;
	}

	/**
	 * Current local time as "yyyy-MM-dd HH:mm:ss".
	 */
	private static String getEmsCurrentTime() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		String currentTime = formatDate(now.getTime());
		return currentTime;
	}

	/**
	 * Uses the modification time of install.log one directory above the working directory. A
	 * missing file reports time zero, which is the epoch date in the local zone.
	 */
	private static String getEmsInstallDate() {
		String path = System.getProperty("user.dir") + File.separator + ".."
				+ File.separator + "install.log";
		File installFile = new File(path);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(installFile.lastModified());

		int year = calendar.get(1);
		// Calendar months count from zero, so 1 is added. The parts are not zero-padded.
		int month = calendar.get(2) + 1;
		int day = calendar.get(5);
		String installDate = year + "-" + month + "-" + day;
		return installDate;
	}

	/**
	 * Maps the most severe current alarm to its label; 0, or any number outside 1 to 4, gives "No
	 * Alarm".
	 */
	private static String getEmsMaxAlarmServerity() {
		if (hashAlarmSeverity.isEmpty()) {
			initAlarmHash();
		}
		int severity = getMaxAlarmSeverity();
		String maxAlarmServerity = (String) hashAlarmSeverity.get(String
				.valueOf(severity));
		if (maxAlarmServerity == null)
			maxAlarmServerity = "No Alarm";
		return maxAlarmServerity;
	}

	private static String getEmsMaxManagedNEs() {
		String maxManagedNEs = "500000";
		return maxManagedNEs;
	}

	private static String getEmsSvrIP() {
		String svrIP = "";
		try {
			svrIP = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
		}
		return svrIP;
	}

	/**
	 * Total row count of snmpnode as text, "0" on query failure.
	 */
	private static String getEmsManagedNEs() {
		String neCount = "";
		neCount = String.valueOf(statisticsNes());
		String managedNEs = String.valueOf(neCount);
		return managedNEs;
	}

	private static String getEmsHardwarePlatform() {
		String hardwarePlatform = System.getProperty("os.arch");
		return hardwarePlatform;
	}

	private static String getEmsSoftwarePlatform() {
		String softwarePlatform = System.getProperty("os.name") + " "
				+ System.getProperty("os.arch") + " "
				+ System.getProperty("os.version");
		return softwarePlatform;
	}

	/**
	 * A non-blank display version wins; otherwise main and patch are joined with a space, each
	 * possibly null.
	 */
	private static String getEmsVersion() {
		String version = "";
		String patch = "";
		String displayName = CommonUtil
				.getUMSProperty("ums.version.display");

		if ((displayName == null) || (displayName.trim().length() <= 0)) {
			version = CommonUtil.getUMSProperty("ums.version.main");
			patch = CommonUtil.getUMSProperty("ums.version.patch");
			version = version + " " + patch;
		} else {
			version = displayName;
		}

		return version;
	}

	public static String getEmsCorbaPort() {
		String corbaInfoPath = new File(CommonUtil
				.getDeployedParBaseDir("n3common-api")).getParentFile()
				.getParentFile().getAbsolutePath()
				+ File.separator
				+ "n3common-naf.pmu"
				+ File.separator + "n3common-corba-naf.par";
		String corbaPropPath = corbaInfoPath + File.separator + "conf"
				+ File.separator + "jacorb.properties";

		Properties corbaProp = getCorbaPropFromFile(corbaPropPath);

		String corbaCommuncationPort = corbaProp
				.getProperty("ORBInitRef.NameService");
		if ((corbaCommuncationPort != null)
				&& (corbaCommuncationPort.length() > 0))
			corbaCommuncationPort = corbaCommuncationPort.substring(
					corbaCommuncationPort.lastIndexOf(":") + 1,
					corbaCommuncationPort.indexOf("/"));

		String corbaNotificationport = corbaProp
				.getProperty("ORBInitRef.NotificationService");
		if ((corbaNotificationport != null)
				&& (corbaNotificationport.length() > 0))
			corbaNotificationport = corbaNotificationport.substring(
					corbaNotificationport.lastIndexOf(":") + 1,
					corbaNotificationport.indexOf("/"));

		return corbaCommuncationPort + "," + corbaNotificationport;
	}

	private static String getEmsNbiVersion() {
		String nbiVersion = getEmsVersion();

		return nbiVersion;
	}

	private static String getEmsOperStatus() {
		String operStatus = "UP";
		return operStatus;
	}

	private static Properties getCorbaPropFromFile(String corbaPropPath) {
		return getProptertiesFromFile(corbaPropPath);
	}

	private static Properties getTL1EmsInfoFromFile(String filePath) {
		return getProptertiesFromFile(filePath);
	}

	/**
	 * Never returns null: a missing or unreadable file is logged and yields an empty Properties.
	 */
	public static Properties getProptertiesFromFile(String filePath) {
		File f = new File(filePath);
		Properties p = new Properties();
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
			p.load(fi);
		} catch (Exception e) {
			logger.error("file not found:" + filePath, e);
		} finally {
			try {
				if (fi != null)
					fi.close();
			} catch (IOException e) {
			}
		}
		return p;
	}

	public static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		String dateStr = null;

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateStr = fmt.format(date);
		return dateStr;
	}

	/**
	 * Returns the label for severities 1 to 4 and null for any other value.
	 */
	public static String getALarmSeverity(byte alarmSeverity) {
		if (hashAlarmSeverity.isEmpty()) {
			initAlarmHash();
		}
		return (String) hashAlarmSeverity.get(alarmSeverity + "");
	}

	/**
	 * Lower numbers are more severe, matching the min() query in getMaxAlarmSeverity.
	 */
	private static void initAlarmHash() {
		hashAlarmSeverity.put("1", "Critical");
		hashAlarmSeverity.put("2", "Major");
		hashAlarmSeverity.put("3", "Minor");
		hashAlarmSeverity.put("4", "Warning");
	}

	/**
	 * Outside debug mode, handlers flagged ToEmf are replaced by the delegate proxy. In debug
	 * mode, commands whose name contains "ALARM" use the debug delegate. Otherwise the registered
	 * class is loaded. The class needs a public no-argument constructor and must implement
	 * TL1RequestHandler.
	 */
	public static TL1RequestHandler createCmdHandlerInstance(String regName,
			CmdHandlerInfo handlerInfo) throws Exception {
		Class cc = null;

		if ((!(TestDebug.isDebug())) && (handlerInfo.isToEmf())) {
			cc = 

				Class.forName("com.talletia.ums.n3common.northbound.tl1agent.TL1CmdDelegateActionProxy");
		} else if ((TestDebug.isDebug()) && (regName.indexOf("ALARM") != -1)) {
			cc = 

				Class.forName("com.talletia.ums.n3common.northbound.tl1agent.independent.unuep.cmd.TL1CmdActionDelegate");
		} else {
			cc = Class.forName(handlerInfo.getHandlerClassName());
		}
		return ((TL1RequestHandler) cc.newInstance());
	}

	/**
	 * Telnet ports default to 9819 and SSH ports to 8819; the result lists the telnet ports first.
	 */
	public static int[] getTL1AlarmPort() {
		int[] telnetPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1AlarmPort", "9819");
		int[] sshPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1AlarmSshPort", "8819");
		return mergeArray(telnetPort, sshPort);
	}

	public static int[] getTL1HeartBeatReportPort() {
		int[] telnetPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1HeartBeatPort", "9819");
		int[] sshPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1HeartBeatSshPort", "8819");
		return mergeArray(telnetPort, sshPort);
	}

	/**
	 * Ports that forward the operation log, telnet first then SSH, with the same defaults.
	 */
	public static int[] getTL1LogReportPort() {
		int[] telnetPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1OperationLogForwardPort", "9819");
		int[] sshPort = initTL1ParamPort("TL1_PARAMETERS",
				"TL1OperationLogForwardSshPort", "8819");
		return mergeArray(telnetPort, sshPort);
	}

	/**
	 * Parses a comma-separated port list from the cached settings. An empty first entry gives
	 * null. Entries are not trimmed, so "9819, 9820" fails to parse and also gives null.
	 */
	public static int[] initTL1ParamPort(String nodeName,
			String attributeName, String defaultAttributeValue) {
		int[] tl1port = null;
		String ports = getTl1ConfAttribute(nodeName, attributeName,
				defaultAttributeValue);

		String[] port = ports.split(",");
		if ((port.length > 0) && (port[0].trim().length() > 0)) {
			tl1port = new int[port.length];
			try {
				for (int i = 0; i < port.length; i++) {
					tl1port[i] = Integer.parseInt(port[i]);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				tl1port = null;
			}
		}

		return tl1port;
	}

	/**
	 * Concatenates A then B; both must be non-null.
	 */
	public static int[] mergeArray(int[] arrayA, int[] arrayB) {
		int[] arrayC = new int[arrayA.length + arrayB.length];
		for (int i = 0; i < arrayC.length; i++) {
			if (i < arrayA.length)
				arrayC[i] = arrayA[i];
			else {
				arrayC[i] = arrayB[i - arrayA.length];
			}
		}
		logger.info("tl1 ports:" + arrayC.toString());
		return arrayC;
	}

	/**
	 * Cached user table for login, loaded on first login; replaced only through setTl1UserPassMap.
	 */
	private static Hashtable<String, LoginUserInfo> tl1UserPassMap = null;

	public static Hashtable<String, LoginUserInfo> getTl1UserPassMap() {
		return tl1UserPassMap;
	}

	public static void setTl1UserPassMap(
			Hashtable<String, LoginUserInfo> tl1UserPassMap) {
		TL1AgentUtils.tl1UserPassMap = tl1UserPassMap;
	}

	/**
	 * Synchronized so concurrent first logins load the table once. Later database changes are not
	 * seen until the map is replaced. An unknown user name returns false.
	 */
	public static synchronized boolean login(String userName, String password) {
		if (tl1UserPassMap == null) {
			tl1UserPassMap = getUserViewTable();
		}
		LoginUserInfo userInfo = tl1UserPassMap.get(userName);
		if (userInfo != null) {
			return userInfo.getPassWord().equals(password);
		}

		return false;
	}

	/**
	 * Debug mode reads through DBUtil with schema-qualified names; otherwise the unqualified table
	 * on the common connection is used.
	 */
	public static Hashtable<String, LoginUserInfo> getUserViewTable() {
		if (TestDebug.isDebug()) {
			return getUserViewTableInDebug();
		}

		return getUserViewTableNotDebug();
	}

	private static Hashtable<String, LoginUserInfo> getUserViewTableInDebug() {
		Hashtable userViewTable = new Hashtable();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pstmt = conn.prepareStatement(getSqlSelectUser());
			rs = pstmt.executeQuery();

			while (rs.next())
				assembleUserViewTable(userViewTable, rs);
		} catch (Exception e) {
			logger.error("", e);
			System.out.println(e);
		} finally {
			DBUtil.freeDB(conn, pstmt, rs);

		}

		return userViewTable;
	}

	/**
	 * When DBUtil.isOracle() is true the table is qualified with a single dot, otherwise with the
	 * double-dot form.
	 */
	private static String getSqlSelectUser() {
		if (DBUtil.isOracle()) {
			return "select a.username, a.password from n3common.ZteTL1UserTable a";
		}
		return "select a.username, a.password from n3common..ZteTL1UserTable a";
	}

	private static Hashtable<String, LoginUserInfo> getUserViewTableNotDebug() {
		Hashtable userViewTable = new Hashtable();
		String sql = "select a.username, a.password from ZteTL1UserTable a";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = CommonUtil.getDBConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();

			while (rs.next())
				assembleUserViewTable(userViewTable, rs);
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			EmsDbUtil.freeDB(conn, pstmt, rs);
		}

		return userViewTable;
	}

	/**
	 * Rows with the same user name overwrite earlier ones, so the last row read wins.
	 */
	private static void assembleUserViewTable(
			Hashtable<String, LoginUserInfo> userViewTable, ResultSet rs)
			throws SQLException {
		LoginUserInfo loginUserInfo = new LoginUserInfo();
		loginUserInfo.setUserName(rs.getString("username"));
		loginUserInfo.setPassWord(rs.getString("password"));
		userViewTable.put(loginUserInfo.getUserName(), loginUserInfo);
	}

	/**
	 * Returns false when no row was updated, for example when the user name does not exist.
	 */
	public static boolean updateTL1UserPasswordInDB(LoginUserInfo userInfo) {
		if (TestDebug.isDebug()) {
			return updateTL1UserPasswordInDBInDebug(userInfo);
		}

		return updateTL1UserPasswordInDBNotDebug(userInfo);
	}

	private static boolean updateTL1UserPasswordInDBInDebug(
			LoginUserInfo userInfo) {
		String sql = getSqlUpdateUser();
		return executeSqlInDebug(sql, userInfo.getPassWord(),
				userInfo.getUserName());
	}

	/**
	 * Binds the parameters in order to the placeholders; with the update statement that means
	 * password first, then user name.
	 */
	private static boolean executeSqlInDebug(String sql, String... params) {
		boolean flag = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = DBUtil.getConnection();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				pstmt.setString(i + 1, params[i]);
			}
			// True when a result set is returned or at least one row changed; errors yield false.
			flag = pstmt.execute() || (pstmt.getUpdateCount() > 0);
		} catch (Exception e) {
			logger.error("", e);

			System.out.println(e);
		} finally {
			DBUtil.freeDB(conn, pstmt);

		}

		return flag;
	}

	private static String getSqlUpdateUser() {
		if (DBUtil.isOracle()) {
			return "update n3common.ZteTL1UserTable set password=? where username=? ";
		}

		return "update n3common..ZteTL1UserTable set password=? where username=? ";
	}

	private static boolean updateTL1UserPasswordInDBNotDebug(
			LoginUserInfo userInfo) {
		String sql = "update ZteTL1UserTable set password=? where username=? ";
		return executeSqlWithParams(sql, userInfo.getPassWord(),
				userInfo.getUserName());
	}

	/**
	 * The parameter order here (user name, password) follows this insert's column list, which is
	 * the reverse of the update statement.
	 */
	public static boolean addTL1UserInDB(LoginUserInfo userInfo) {
		String sql = " insert into ZteTL1UserTable(UserName, PassWord) values(?, ?); ";

		return executeSqlWithParams(sql, userInfo.getUserName(),
				userInfo.getPassWord());
	}

	/**
	 * Runs the statement with no parameters; true only for a result set or for changed rows.
	 */
	public static boolean executeSql(String sql) {
		return executeSqlWithParams(sql);
	}

	/**
	 * Same result rule as executeSqlInDebug, but uses the common connection and EmsDbUtil.
	 */
	private static boolean executeSqlWithParams(String sql, String... params) {
		boolean flag = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = CommonUtil.getDBConnection();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				pstmt.setString(i + 1, params[i]);
			}
			flag = pstmt.execute() || (pstmt.getUpdateCount() > 0);
		} catch (Exception e) {
			logger.error("", e);
		} finally {
			EmsDbUtil.freeDB(conn, pstmt);
		}

		return flag;
	}

	/**
	 * Same lookup as getTl1ConfAttribute, but parses the file again on each call, so values saved
	 * by modifyTl1ConfAttribute are visible.
	 */
	public static String getTl1ConfAttributeRealTimeParseXml(String nodeName,
			String key, String defaultVal) {
		String val = null;
		XMLNode xo;
		XMLDataReader tl1ParamXmlTree = new XMLDataReader(fileName,
				false);
		Vector nodes = tl1ParamXmlTree.getRootChildNodes();
		for (int i = 0; i < nodes.size(); i++) {
			xo = (XMLNode) nodes.elementAt(i);
			if (xo.getNodeName().equalsIgnoreCase(nodeName)) {
				val = (String) xo.getAttribute(key);
				break;
			}
		}
		if (val == null)
			val = defaultVal;

		return val;
	}
}
