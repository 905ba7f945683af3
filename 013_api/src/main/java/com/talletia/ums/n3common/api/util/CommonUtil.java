/*
 * Static helpers for a network-management client: they publish serialized objects on message
 * topics, build window titles and fonts for Swing screens, configure SNMP targets from stored
 * SnmpNode records, map network-element type names to numeric system types, read per-element SNMP
 * retry and timeout settings from an XML file, and write command-log rows. Many lookups branch on
 * TestDebug.isDebug(): outside debug mode they call the platform services reached through
 * ServiceAccess, and in debug mode they read files and database tables directly. The debug path
 * keeps static caches of par directories, scanned files and deployment properties, which
 * initTL1SearchPath builds from NETNUMEN_HOME_DIR, so setSearchPath or initTL1SearchPath should
 * run before the first debug file lookup. Loaded MIB modules, the parsed SNMP parameter element
 * and the localized type-name maps are also held in static fields shared by all callers and are
 * never evicted.
 */
package com.talletia.ums.n3common.api.util;

import com.talletia.ums.api.common.resource.ppu.entity.Definition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.console.common.filescanner.ExtendedFileFilter;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.db.EmsDbConnFactory;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.msg.StackHeader;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.psl.systemmonitor.JCASupport;
import com.talletia.ums.uep.api.psl.systemmonitor.SystemMonitorService;
import com.talletia.ums.uep.api.psl.systemmonitor.UmsSysMonitorException;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.gui.component.util.UIToolKit;
import com.talletia.ums.uep.oem.api.CompanyIdentityResource;
import com.talletia.ums.uep.oem.api.client.ClientEntry;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CommonUtil {
	private static Logger logger = ZXLogger.getLogger(CommonUtil.class.getName());
    /**
     * Cache of loaded MIB modules keyed by the MIB file name passed to getMibOperations; it is
     * only filled under the class lock taken by that synchronized method, and entries are never
     * removed.
     */
    private static Hashtable hashMibOps = new Hashtable();
    /**
     * The snmp_parameter element of the SNMP parameter XML, parsed lazily by whichever of the six
     * retry/timeout lookups runs first and then reused by all of them; it is never reloaded, so
     * edits to the file after that first parse are not seen until restart.
     */
    private static Element snmpParaElement = null;
	
	/**
	 * Root directory for the debug-mode scans; setSearchPath and initTL1SearchPath replace it, and
	 * it is read each time a cache is initialized or the deploy properties are loaded.
	 */
	private static String NETNUMEN_HOME_DIR = "../";
    /**
     * Maps a bare file name to its absolute File; filled as a side effect of searchFiles, so when
     * two directories hold files with the same name the one scanned last wins. Null until
     * initTL1SearchPath runs.
     */
    private static HashMap searchFileCacheMap  = null;
    /**
     * Maps a par directory name (for example "n3common-api.par") to its absolute path; built once
     * by assembleAllParDirMap and read by getDeployedParBaseDir.
     */
    private static HashMap allParDirectorCacheMap  = null;
    /**
     * Key/value pairs loaded from the deploy-*.properties files; debug mode only, filled on the
     * first cache miss in getUMSProperty.
     */
    private static HashMap umsPropertiesCacheMap  = null;
    /**
     * Every .par directory found by getAllNeedSearchDir, used as the root set for debug-mode file
     * searches; stays null until a debug-mode initTL1SearchPath has run.
     */
    private static File[] searchFileDir = null;
    /**
     * Working list that getAllParDir appends to; it is copied into searchFileDir once the scan is
     * done.
     */
    private static ArrayList searchFileDirList = null;
	
	/**
	 * Wraps msg in a JMS ObjectMessage and sends it on the named topic, returning false only when
	 * creating or sending raises JMSException. The sender is closed in the finally block, and a
	 * failure while closing is logged without changing the returned value. Runtime exceptions are
	 * not caught and reach the caller.
	 */
	public static boolean publishMsg(Serializable msg, String topicName){
		MessageService messageService = ServiceAccess.getMessageService();
		ObjectMessage objectMsg = null;
		Sender sender = null;
		
		try{
			objectMsg = messageService.createObjectMessage();
			objectMsg.setObject(msg);
			sender = ServiceAccess.getMessageService().getSender(301, topicName);
			sender.send(objectMsg);
		}catch(JMSException ex){
			logger.error("Publish msg failed,topicName is " + topicName, ex);
			return false;
		}finally{
			try{
				if(null != sender){
					sender.close();
				}
			}catch (JMSException ex1){
				logger.info("",ex1);
			}
		}
		
		return true;
	}
	
	/**
	 * 根据发送的nedata获取事务句柄
	 * @param o
	 * @return
	 */
	public static String getSerialNumber(Object o){
		// Concatenates the current time in milliseconds and the object's hash code, both in
		// lower-case hex with no separator. Example: time 1000 and hashCode 255 give "3e8" + "ff"
		// = "3e8ff"; a negative hash code such as -1 contributes eight digits, "ffffffff".
		return Long.toHexString(new Date().getTime()) + Integer.toHexString(o.hashCode());
	}
	
	/**
	 * 根据发送的nedata所属设备获取serverid
	 * @param nodeData
	 * @return
	 */
	public static int getServerID(NodeData nodeData){
		// Returns the constant 100001 whatever nodeData holds, including null; assemblyFIMessage
		// uses this value as the message's target node.
		return 100001;
	}
	
	/**
	 * 根据发送的nedata所属设备获取to id 
	 * @param nodeData
	 * @return
	 */
	public static String getMoi(NodeData nodeData){
		// The managed-object identifier is simply the node's oid; a null nodeData throws
		// NullPointerException.
		return nodeData.getOid();
	}
	
	public static String getTOId(NodeData nodeData){
		// Same result as getMoi.
		return nodeData.getOid();
	}
	public static String getIpAddressFromMoi4Debug(String moi){
		return moi.substring(moi.lastIndexOf("=")+1,moi.length());
	}
	
	/**
	 * The window is positioned before it is made visible, so it first appears at the centered
	 * location instead of jumping there.
	 */
	public static void centerWindow(Window window) {
		UIToolKit.adjustLocationToScreenCenter(window);
		window.setVisible(true);
	}
	
	/**
	 * Sets the font on the component and, if it is a container, recursively on its children
	 * depth-first; JComponents with a TitledBorder also get the border title font changed.
	 * Components that are not containers receive only setFont and the method returns early.
	 */
	public static void setUIFont(Component component , Font f){
		int i = 0;
		int j = 0;
		Container container =null;
		component.setFont(f);
		if(component instanceof Container){
			container = (Container)component;
			
			if(component instanceof JComponent){
				Border border = ((JComponent) container).getBorder();
				if(border != null){
					if(border instanceof TitledBorder){
						((TitledBorder)border).setTitleFont(f);
					}
				}
			}
			j = container.getComponentCount();
		}
		else{
			return;
		}
		// After each child is handled, the loop returns once the index passes 1000, so children 0
		// through 1001 (1002 per container) get the font and any further children keep theirs;
		// deeper levels are limited the same way.
		for (i = 0; i < j; i++){
			setUIFont(container.getComponent(i), f);
			if(i>1000) return;
		}
 	}
    /**
     * 得到网元界面的统一格事
     * @param originalTitle
     * @return
     */
    public static String getWindowTitle(String originalTitle)
    {
        // Title with no device part; it delegates down the overload chain with null node data.
        return getWindowTitle( originalTitle , null);
    }
    /**
     * 得到网元界面统一格事
     * @param originalTitle
     * @param nodeData
     * @return
     */
    public static String getWindowTitle(String originalTitle , NodeData nodeData)
    {
        // Passes a null CPN, so the level argument -1 never reaches the switch and only the IP
        // part can be added.
        return getWindowTitle( originalTitle , nodeData , null , -1);
    }
    /**
     * 得到板卡界面统一格事（适合板卡级）
     * @param originalTitle
     * @param nodeData
     * @param cpn
     * @return
     */ 
    public static String getWindowTitle(String originalTitle , NodeData nodeData , CPN cpn)
    {
        // Board-level title: level 3 appends rack/shelf/slot.
        return getWindowTitle( originalTitle , nodeData , cpn , 3);
    }
    /**
     * @param originalTitle
     * @param nodeData
     * @param cpn
     * @param cpnLevel
     * @return
     */
    public static String getWindowTitle(String originalTitle , NodeData nodeData , CPN cpn , int cpnLevel)
    {
        String title = originalTitle;
        if(nodeData != null)
        {
            title += "-["+nodeData.getIpAddress()+"]";
        }
        if(cpn != null)
        {
            switch (cpnLevel)
            {
                // rack
                case 1:
                    title += "-["+cpn.getRack()+"]";
                    break;
                // rack/shelf
                case 2:
                    title += "-["+cpn.getRack()+"/"+cpn.getShelf()+"]";
                    break;
                // rack/shelf/slot
                case 3:
                    title += "-["+cpn.getRack()+"/"+cpn.getShelf()+"/"+cpn.getSlot()+"]";
                    break;
                // rack/shelf/slot/port
                case 4:
                    title += "-["+cpn.getRack()+"/"+cpn.getShelf()+"/"+cpn.getSlot()+"/"+cpn.getPort()+"]";
                    break;
                default:
                    logger.error("Invalid cpnLevel : " + cpnLevel);
            }
           
        }
       return title; 
    }
	
	 public static void setWindowMinSize(Window window, int width, int height)
     {   
      // Minimum size is enforced by the UI toolkit, not by this class.
      UIToolKit.setMinimumSize(window, width, height);
     }
	
	/**
	 * 根据mib资源文件名得到MibOperations对象
	 * @param mibFileName
	 * @return
	 */
	public static synchronized MibOperations getMibOperations(String mibFileName){
		// Returns the cached MibOperations for the file or loads and caches a new one. The method
		// is synchronized, so two threads asking for the same file at once do not both load it. A
		// load failure is logged and returns null without caching anything, so the next call tries
		// again.
		MibOperations mibOps = null;
        try{
	        mibOps = (MibOperations)hashMibOps.get(mibFileName);
	        if(null == mibOps){
	        	mibOps = new MibOperations();
	        	mibOps.loadMibModules(mibFileName);
	        	hashMibOps.put(mibFileName,mibOps);
	        }
        }catch(Exception ex){
        	logger.error("mibOps.loadMibModules Exception : ",ex);
        	return null;
        }
		return mibOps;
	}
	/**
	 * 得到客户化的SnmpTarget
	 * @param snmpNode
	 * @return
	 */
	public static SnmpTarget getCustomizedSnmpTarget(SnmpNode snmpNode){
		// Each call builds a fresh SnmpTarget, so settings never leak between callers.
		SnmpTarget target = new SnmpTarget();
		customizeSnmpTarget(target,snmpNode);
		return target;
	}
	/**
	 * 客户化SnmpTarget使目标与SnmpNode一致
	 * @param target
	 * @param snmpNode
	 */
	public static void customizeSnmpTarget(SnmpTarget target , SnmpNode snmpNode){
		// Copies host and port from the node and sets a fixed 2 retries and 5-second timeout; the
		// per-element values from getSnmpRetriesBySnmpNode are not used here. "v3" in any case
		// takes the V3 path; otherwise "v2c" or "v2" map to version 1 and "v1" to 0 with
		// case-sensitive matching, so for example "V2C" leaves the target's version unchanged
		// while still copying the read and write communities. A null version string throws
		// NullPointerException.
		target.setTargetHost(snmpNode.getIpAddress());
		target.setTargetPort(snmpNode.getSnmpPort());
		target.setRetries(2);
		target.setTimeout(5);
		if(snmpNode.getSnmpVersion().equalsIgnoreCase("v3"))
		{
			customizeSnmpTargetForV3(target , snmpNode);
		}
		else{
			if(snmpNode.getSnmpVersion().equals("v2c") || snmpNode.getSnmpVersion().equals("v2")){
				target.setSnmpVersion(1);
			}else if(snmpNode.getSnmpVersion().equals("v1")){
				target.setSnmpVersion(0);
			}
			target.setCommunity(snmpNode.getSnmpCommunity());
			target.setWriteCommunity(snmpNode.getSnmpWriteCommunity());
		}
	}
	
	/**
	 * Sets version 3, makes sure SnmpAPI has JDBC settings (taken from the connection file, index
	 * 1), copies principal and context from the node, fills security settings from the USM table,
	 * then calls managing_v3_tables. Each stage catches its own exception and prints it, so a
	 * failure in one stage still lets the later stages run, and the target can end up only partly
	 * configured.
	 */
	private static void customizeSnmpTargetForV3(SnmpTarget target , SnmpNode snmpNode)
	{
		target.setSnmpVersion(3);
		// 如果数据库连接信息没有被初始化过，先初始化
 		try
		{
			// The connection is checked statically, so the JDBC parameters are loaded at most once
			// per process as long as initialization succeeds.
			if(SnmpAPI.getConnection() == null)
			{
				SnmpAPI snmpAPI = new SnmpAPI();
				EmsDbUtil.loadDbConnParamFromFile();
				String userName = EmsDbUtil.getDbUserName(1);
				String password = EmsDbUtil.getDbPassword(1);
				String driverName = EmsDbUtil.getDriverName(1);
				String url = EmsDbUtil.getDbConnURL(1);		
				snmpAPI.initJdbcParams(driverName , url, userName, password);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		
		}
		// The principal must be set before the USM scan below, because that loop matches entries
		// against target.getPrincipal().
		target.setV3DatabaseFlag(true);
		target.setPrincipal(snmpNode.getUserName());
		target.setContextName(snmpNode.getContextName());
		target.setContextID(snmpNode.getExtendProperties("contextID"));
		// 处理USM表信息
		USMUserTable usmUserTable = target.getUSMTable();
		try
		{
			usmUserTable.setV3ConfigFlag(true);
			usmUserTable.setV3DatabaseFlag(true);
			usmUserTable.readFromDatabase();
			Vector vUsmUser = usmUserTable.getHashTableEntry(target.getTargetHost() ,
																target.getTargetPort());
			String userName = "";
			if((vUsmUser != null) && (vUsmUser.size() > 0))
			{
				for(int i=0 ; i < vUsmUser.size() ; i++)
				{
					USMUserEntry usmUserEntry = (USMUserEntry)vUsmUser.elementAt(i);
					userName = new String(usmUserEntry.getUserName());
					if(userName.equals(target.getPrincipal()))
					{
						target.setSecurityLevel(usmUserEntry.getSecurityLevel());
						target.setAuthProtocol(usmUserEntry.getAuthProtocol());
						target.setAuthPassword(new String(usmUserEntry.getAuthPassword()));
						target.setPrivPassword(new String(usmUserEntry.getPrivPassword()));
						break;
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Runs after the USM fields are copied so the V3 tables are managed with the final
			// principal and passwords.
			target.managing_v3_tables();
		}
		catch(SnmpException e)
		{
			e.printStackTrace();
		}
	}

	
	/*
	* 根据moi得到网元信息 .
	* 在debug模式下从数据库中查询网元信息 .
	*/
	public static SnmpNode getSnmpNodeByMoi(String moi)
	{
		// In debug mode the node is read from the SnmpNode table by OID; otherwise the node
		// service is asked by name, using the moi as the name. Either path can return null, which
		// prepare4Update does not check before calling getIpAddress.
		SnmpNode snmpNode = null;
		if(TestDebug.isDebug())
		{
			snmpNode = getSnmpNodeByMoiFromDB(moi);
		}
		else
		{
			
			snmpNode = ServiceAccess.getSnmpNodeServerService().getByName(moi);
		}
		return snmpNode;
	}
	public static SnmpNode getSnmpNodeByObjKey(String objKey){
		// In debug mode no lookup happens: a synthetic v2c node is built whose IP is the key
		// itself, on port 161, with an oid in the "…,OBJKEY=<key>" form that
		// getIpAddressFromMoi4Debug takes apart again.
		SnmpNode snmpNode = null;
		if(TestDebug.isDebug()){
			snmpNode = new SnmpNode();
			snmpNode.setIpAddress(objKey);
			snmpNode.setName("SnmpNode");
			snmpNode.setOid("ManagedElementID=0,OBJKEY="+objKey);
			snmpNode.setMoc("");
			snmpNode.setSnmpCommunity("public");
			snmpNode.setSnmpPort(161);
			snmpNode.setSnmpWriteCommunity("private");
			snmpNode.setSnmpVersion("v2c");
		}else{
			snmpNode = ServiceAccess.getSnmpNodeServerService().getObjByKey(objKey);
		}
		return snmpNode;
	}	
	/**
	 * Looks up the login session named by the message's session id and copies four fields into
	 * Properties under the keys SessionID, ClientIP, UserName and DataTime. Properties rejects
	 * null values, so a session with a null user name makes put throw NullPointerException.
	 */
	public static Properties getPropertiesOfFIMessage(FIMessage fIMessage)
	{
		String key = null;
		String value = null;
		Properties props = new Properties();

		short sessionID = fIMessage.getSessionID();
		SessionInfo se = ServiceAccess.getFServerService().getSessionInfo(sessionID);
		key = "SessionID";
		value = Short.toString(se.getSessionID());
		props.put(key,value);
		key = "ClientIP";
		value = se.getIP().getHostAddress();
		props.put(key,value);
		key = "UserName";
		value = se.getUserName();
		props.put(key,value);
		key = "DataTime";
		value = String.valueOf(se.getLoginDate());
		props.put(key,value);

		logger.info("Properties of FMessage : " + props);

		return props;

	}
	
	/**
	 * Debug mode always reports the user "test".
	 */
	public static String getUserName()
	{
		String result = "";
		if(!TestDebug.isDebug())
		{
			result = ServiceAccess.getFClientService().getUserName();
		}
		else
		{
			result = "test";
		}
		return result;
	}
	
	/**
	 * Uses the local host's address; if the host name cannot be resolved, the error is logged and
	 * an empty string is returned. Debug mode always gives the loopback address.
	 */
	public static String getClientIpAddress()
	{
		String result = "";
		
		if(!TestDebug.isDebug())
		{
			try
			{
				result = InetAddress.getLocalHost().getHostAddress();
			}
			catch(UnknownHostException ex)
			{
				logger.error("",ex);
			}
		}
		else
		{
			result = "127.0.0.1";
		}
		
		return result;
	}
	
	
	/**
	 * 根据指定的Element名称找其属性.
	 * 为了方便调试，在debug模式下，直接从指定的配置文件中读取指定的参数。
	 * @param elementName
	 * @param attributeName
	 * @param defaultValue
	 * @return
	 */
	public static String getAttributeValue(String elementName, String attributeName,
		String defaultValue)
	{
		// Reads the XML file, takes the named child of the root and returns its attribute, falling
		// back to defaultValue when the attribute is absent or parsing fails with JDOMException or
		// IOException. A missing element is not covered by those catches: getChild returns null
		// and the attribute call throws to the caller.
		File xmlFile = null;
		
		if(TestDebug.isDebug())
		{
			xmlFile = new File("procs/ppus/n3common.ppu/n3common-api.pmu/n3common-api.par/conf/n3common-api-snmp-debug.xml");
		}
		else
		{
			xmlFile = ServiceAccess.getSystemSupportService().getFile("n3common-api-snmp-debug.xml");
		}
		
		String rtnValue = null;
		try
		{
			SAXBuilder builder = new SAXBuilder();
			Document doc = builder.build(xmlFile);
			Element rootE = doc.getRootElement();
			Element paramE = rootE.getChild(elementName);
			rtnValue = paramE.getAttributeValue(attributeName);
		}
		catch(JDOMException jdomex)
		{
			logger.error("SAXBuilder.build JDOMException : ",jdomex);
			rtnValue = null;
		}
		catch(IOException ioex)
		{
			logger.error("SAXBuilder.build IOException : ",ioex);
			rtnValue = null;
		}
		
		if(rtnValue == null)
		{
			rtnValue = defaultValue;
		}
		
		return rtnValue;
	}
	
	/**
	 * Finds the NEType element whose type attribute equals neType, then its ServiceType child
	 * matching serviceType (both case-insensitive), and returns a four-element Vector: ip,
	 * username, password, maindir. If several ServiceType entries match, the last one replaces
	 * earlier ones. The result is null when nothing matches or the file cannot be parsed.
	 */
	public static Vector getFTPUserInfo(String neType, String serviceType)
	{
		Vector retVec = null;	
		File xmlFile = null;
		String ftpUserFilePath = "../procs/ppus/n3common.ppu/n3common-api.pmu/n3common-api.par/conf/ftp-user-conf.xml";
		
		if(TestDebug.isDebug())
		{
			// The debug path comes from the par-directory cache; an unknown par gives "" and so
			// the relative path "/conf/ftp-user-conf.xml".
			ftpUserFilePath=getDeployedParBaseDir("n3common-api")+"/conf/ftp-user-conf.xml";
			xmlFile = new File(ftpUserFilePath);
		}
		else
		{
			xmlFile = ServiceAccess.getSystemSupportService().getFile("ftp-user-conf.xml");
			// getFile返回null时，从固定的路径读取
			if(xmlFile == null)
			{
				// When the service finds no such file, the fixed relative path is used instead.
				xmlFile = new File(ftpUserFilePath);
			}
		}
		
		try
		{
			SAXBuilder builder = new SAXBuilder();
			Document doc = builder.build(xmlFile);
			Element rootE = doc.getRootElement();
			
			List lsNEType = rootE.getChildren("NEType");
			for(int i = 0; i < lsNEType.size(); i++)
			{
				Element eleNEType = (Element)lsNEType.get(i);
				if(eleNEType.getAttributeValue("type").equalsIgnoreCase(neType))
				{
					List lstST = eleNEType.getChildren("ServiceType");
					for(int j = 0; j < lstST.size(); j++)
					{
						Element eleST = (Element)lstST.get(j);
						if(eleST.getAttributeValue("type").equalsIgnoreCase(serviceType))
						{
							retVec = new Vector();
							retVec.add(eleST.getAttributeValue("ip"));
							retVec.add(eleST.getAttributeValue("username"));
							retVec.add(eleST.getAttributeValue("password"));
							retVec.add(eleST.getAttributeValue("maindir"));
						}
					}
				}
			}
		}
		catch(JDOMException jdomex)
		{
			logger.error("SAXBuilder.build JDOMException : ",jdomex);			
		}
		catch(IOException ioex)
		{
			logger.error("SAXBuilder.build IOException : ",ioex);
		}
		
		return retVec;
	}
	
		public static Connection getDBConnection()
		{
		Connection conn = null;
		if(TestDebug.isDebug())
		{
			conn = EmsDbUtil.getConnection();
		}
		else
		{
			conn = EmsDbConnFactory.getConnection();
		}
		
		return conn;
	}
	
	
	/**
	 * 这个一定要有释放
	 * @return
	 */
	public static Connection getConnectionCaf()
	{
		// Same debug/service split as getDBConnection, but for the Caf connection; the caller must
		// release it.
		Connection conn = null;
		if(TestDebug.isDebug())
		{
			conn = EmsDbUtil.getConnectionCaf();
		}else{
			conn = EmsDbConnFactory.getConnectionCaf();
		}
		return conn;
	}
	
	/**
	 * 这个一定要有释放
	 * @return
	 */
	public static Connection getConnectionAn()
	{
		// Same pattern for the An connection; the caller must release it.
		Connection conn = null;
		if(TestDebug.isDebug())
		{
			conn = EmsDbUtil.getConnectionAn();
		}else{
			conn = EmsDbConnFactory.getConnectionAn();
		}
		return conn;
	}
	
	/**
	 * 这个一定要有释放
	 * @return
	 */
	public static Connection getConnectionSuper()
	{
		// Unlike the other getters, this one always uses EmsDbUtil whatever the debug mode.
		Connection conn = EmsDbUtil.getConnectionSuper();
		return conn;
	}
	
	/**
	 * Loads the whole LOCATEID→NAME mapping from the join, then splits path on '.', replaces each
	 * segment with its name, skips segments with no name and joins the rest with '.'. Example:
	 * mapping {"1":"A","12":"B"} and path "1.12.99" gives "A.B." and then "A.B" once the trailing
	 * dot is removed. If the query fails the mapping is empty and the result is "".
	 */
	public static String getLocationMapping(String path)
	{
		String ret = "";
		Hashtable ht = new Hashtable();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String strSQL = "select A.LOCATEID, B.NAME from RES_TREENODE_TABLE A, TOPO_GROUPDATA_TABLE B where A.OID = B.OID";
		logger.debug("strSQL of getLocationMapping is:"+strSQL);
		try{
			conn = getDBConnection();
			stmt = conn.prepareStatement(strSQL);
			rs =stmt.executeQuery();
			while(rs.next()){
				String id = rs.getString("LOCATEID");
				String name = rs.getString("NAME");
				if(id != null && name != null)
				{
					ht.put(id, name);       //key=locateID,  value=name
				}
			}
		} catch(Exception ex){
			logger.error("Exception in getLocationMapping: ", ex);
		}finally{
			EmsDbUtil.freeDB(conn, stmt, rs);
		}
		
		logger.info("path:"+path);
		// split takes a regular expression, so the dot is escaped; an unescaped "." would match
		// every character.
		String[] nodes = path.split("\\.");
		for (int i = 0; i < nodes.length; i++)
		{
			String name = (String)ht.get(nodes[i]);
			if(name != null)
			{
				ret = ret + name + ".";
			}
		}	
		logger.info("path:"+ret);
		if(ret.endsWith("."))
		{
			ret = ret.substring(0, ret.length()-1);
		}
	
		return ret;
	}
	
	/**
	 * Stamps msg with a StackHeader built from the node's moi and the stack number; this changes
	 * the caller's msg object. It then wraps msg in a single object section and addresses the
	 * message to getServerID, which is always 100001.
	 */
	public static FIMessage assemblyFIMessage(int cmdCode, Msg msg, NodeData nodeData, int stackNo)
	{

		FIMessage fIMessage = new FIMessage();
		fIMessage.setCommandCode(cmdCode);
		StackHeader header = new StackHeader(CommonUtil.getMoi(nodeData), stackNo);
		msg.setHeader(header);
		FIObjectSection fISection = new FIObjectSection();
		fISection.setObject(msg);
		fIMessage.addFISection(fISection);
		fIMessage.setTargetNode(CommonUtil.getServerID(nodeData));
		return fIMessage;
	}
	
	/**
	 * Only outside debug mode, and a null message is ignored.
	 */
	public static void unregisterResponseListener(FIMessage fIMessage)
	{
		if(!TestDebug.isDebug())
		{
			if(fIMessage != null)
			{
				ServiceAccess.getFClientService().unRegisterAsynListener(fIMessage);
			}
		}
	}
	

	/**
	 * Compares the name case-insensitively against a fixed chain and returns the matching system
	 * type code. Several names share one code: three names map to 713, three to 701, and two to
	 * 763. An unknown name is logged at info level and returns -1; a null name throws
	 * NullPointerException.
	 */
	public static short getSystemTypeByNeType(String strNeType)
	{
		short rtnSystemType = -1;
		
		if(strNeType.equalsIgnoreCase("MSAG5200"))
		{
			rtnSystemType = 420;
		}
		else if(strNeType.equalsIgnoreCase("JS180M"))
		{
			rtnSystemType = 714;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9800"))
		{
			rtnSystemType = 421;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9800v3.x"))
		{
			rtnSystemType = 715;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9803v3.x"))
		{
			rtnSystemType = 716;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9803"))
		{
			rtnSystemType = 422;
		}
		else if(strNeType.equalsIgnoreCase("ZXMSG7200MSU"))
		{
			rtnSystemType = 423;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL8220")||strNeType.equalsIgnoreCase("ZXDSL8203")
				||strNeType.equalsIgnoreCase("ZXDSL9806A"))
		{
			rtnSystemType = 701;
		}
		else if(strNeType.equalsIgnoreCase("U300"))
		{
			rtnSystemType = 731;
		}
		else if(strNeType.equalsIgnoreCase("T600"))
		{
			rtnSystemType = 732;
		}
		else if(strNeType.equalsIgnoreCase("ZXMVC8900"))
		{
			rtnSystemType = 781;
		}
		else if(strNeType.equalsIgnoreCase("ZXATCA"))
		{
			rtnSystemType = 521;
		}
		else if(strNeType.equalsIgnoreCase("ZXCPENVIVIO"))
		{
			rtnSystemType = 523;
		}
		else if(strNeType.equalsIgnoreCase("ZXCPASTRIA"))
		{
			rtnSystemType = 524;
		}
		else if(strNeType.equalsIgnoreCase("ZXMIX"))
		{
			rtnSystemType = 530;
		}
		else if(strNeType.equalsIgnoreCase("ZXCDNA"))
		{
			rtnSystemType = 531;
		}
		else if(strNeType.equalsIgnoreCase("ZXCDNM"))
		{
			rtnSystemType = 532;
		}
		else if(strNeType.equalsIgnoreCase("ZXCMS"))
		{
			rtnSystemType = 535;
		}
		else if(strNeType.equalsIgnoreCase("ZXIMP"))
		{
			rtnSystemType = 537;
		}
		else if(strNeType.equalsIgnoreCase("ZXOSS"))
		{
			rtnSystemType = 539;
		}
		else if(strNeType.equalsIgnoreCase("ZXSMP"))
		{
			rtnSystemType = 540;
		}
		else if(strNeType.equalsIgnoreCase("ZXCDNW"))
		{
			rtnSystemType = 533;
		}
		else if(strNeType.equalsIgnoreCase("ZXEPG"))
		{
			rtnSystemType = 536;
		}
		else if(strNeType.equalsIgnoreCase("ZXMSSV10"))
		{
			rtnSystemType = 538;
		}	
		else if(strNeType.equalsIgnoreCase("STORAGE_CLARIION"))
		{
			rtnSystemType = 541;
		}
		else if(strNeType.equalsIgnoreCase("STORAGE_ETERNUS3000_M100"))
		{
			rtnSystemType = 542;
		}
		else if(strNeType.equalsIgnoreCase("STORAGE_ETERNUS3000_M300"))
		{
			rtnSystemType = 543;
		}  
		else if(strNeType.equalsIgnoreCase("ISNE"))
		{
			rtnSystemType = 761;
		} 
		else if( strNeType.equalsIgnoreCase("C200v1.0"))
		{
			rtnSystemType = 762;
		}
		else if((strNeType.equalsIgnoreCase("C100-C200v1.1")) || (strNeType.equalsIgnoreCase("C220v1.1")))
		{
			rtnSystemType = 763;
		}
		else if(strNeType.equalsIgnoreCase("C220v1.2"))
		{
			rtnSystemType = 767;
		}
		else if(strNeType.equalsIgnoreCase("C300v1.0"))
		{
			
			rtnSystemType = 766;
		}
		else if(strNeType.equalsIgnoreCase("C320v1.2"))
		{
			rtnSystemType = 770;
		}
		else if(strNeType.equalsIgnoreCase("C300v1.3"))
		{
			rtnSystemType = 768;
		}
		else if(strNeType.equalsIgnoreCase("C320v1.3"))
		{
			rtnSystemType = 769;
		}
		else if(strNeType.equalsIgnoreCase("F820"))
		{
			rtnSystemType = 765;
		}
		else if(strNeType.equalsIgnoreCase("MSG5600"))
		{
			rtnSystemType = 424;
		}
		else if(strNeType.equalsIgnoreCase("MSG6000"))
		{
			rtnSystemType = 427;
		}
		else if(strNeType.equalsIgnoreCase("MSG6020"))
		{
			rtnSystemType = 428;
		}
		else if(strNeType.equalsIgnoreCase("C300M"))
		{
			rtnSystemType = 751;
		}
		else if(strNeType.equalsIgnoreCase("C350M"))
		{
			rtnSystemType = 752;
		}
		else if(strNeType.equalsIgnoreCase("MSG5208"))
		{
			rtnSystemType = 429;
		}
		else if(strNeType.equalsIgnoreCase("MSAG5200V3"))
		{
			rtnSystemType = 425;
		}
		else if(strNeType.equalsIgnoreCase("EEM"))
		{
			rtnSystemType = 426;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9806H"))
		{
			rtnSystemType = 713;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL8220v3.x"))
		{
			rtnSystemType=713;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9806I"))
		{
			rtnSystemType=713;
		}	
		else if(strNeType.equalsIgnoreCase("ZXDSL9812"))
		{
			rtnSystemType = 717;
		}
		else if(strNeType.equalsIgnoreCase("F822"))
		{
			rtnSystemType = 718;
		}
		else if(strNeType.equalsIgnoreCase("F821"))
		{
			rtnSystemType = 719;
		}
		else if(strNeType.equalsIgnoreCase("F802"))
		{
			rtnSystemType = 720;
		}
		else if(strNeType.equalsIgnoreCase("F803"))
		{
			rtnSystemType = 15004;
		}
		else if(strNeType.equalsIgnoreCase("F402"))
		{
			rtnSystemType = 722;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9816"))
		{
			rtnSystemType = 723;
		}
		else if(strNeType.equalsIgnoreCase("F803V1"))
			{
				rtnSystemType = 724;
			}	
		else if(strNeType.equalsIgnoreCase("F809"))
		{
			rtnSystemType = 725;
		}
		else if(strNeType.equalsIgnoreCase("F823"))
		{
			rtnSystemType = 726;
		}
		else if(strNeType.equalsIgnoreCase("F826"))
		{
			rtnSystemType = 727;
		}
		else if(strNeType.equalsIgnoreCase("F829"))
		{
			rtnSystemType = 728;
		}
		else if(strNeType.equalsIgnoreCase("eODF"))
		{
			rtnSystemType = 15600;
		}
		else if(strNeType.equalsIgnoreCase("F822P"))
		{
			rtnSystemType = 15005;
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9856"))
		{
			rtnSystemType = 729;
		} 
		else if(strNeType.equalsIgnoreCase("ZXDSL9836"))
		{
			rtnSystemType = 15000;
		}
		else if(strNeType.equalsIgnoreCase("F803-8"))
		{
			rtnSystemType = 15001;
		}
		else if(strNeType.equalsIgnoreCase("F803-16"))
		{
			rtnSystemType = 721;
		}
		else if(strNeType.equalsIgnoreCase("F803G-8"))
		{
			rtnSystemType = 15002;
		}
		else if(strNeType.equalsIgnoreCase("F803G-16"))
		{
			rtnSystemType = 15003;
		}
		else if(strNeType.equalsIgnoreCase("F803V3"))
			rtnSystemType = 15006;
		else if(strNeType.equalsIgnoreCase("ZXDSL9210"))
		{
			rtnSystemType = 702;
		}
		else if(strNeType.equalsIgnoreCase("EC4026"))
		{
			rtnSystemType = 745;
		}		
		else
		{
			logger.info("Invalid neType : " + strNeType);
		}
		
		return rtnSystemType;
	}
	
	/**
	 * Reverse of getSystemTypeByNeType, but not an exact inverse: a code shared by several names
	 * returns just one of them, so 713 always comes back as "ZXDSL9806H". Codes 701, 763 and 781
	 * from the forward table have no branch here and return null, while 748, 749 and 750 exist
	 * only here. Unknown codes are logged and give null.
	 */
	public static String getNeTypeBySystemType(short systemType)
	{
		String rtnStrNeType = null;
		
		if(systemType == 420)
		{
			rtnStrNeType = "MSAG5200";
		}
		else if(systemType == 714)
		{
			rtnStrNeType = "JS180M";
		}
		else if(systemType == 421)
		{
			rtnStrNeType = "ZXDSL9800";
		}
		else if(systemType == 715)
		{
			rtnStrNeType = "ZXDSL9800v3.x";
		}
		else if(systemType == 716)
		{
			rtnStrNeType = "ZXDSL9803v3.x";
		}
		else if(systemType == 422)
		{
			rtnStrNeType = "ZXDSL9803";
		}
		else if(systemType == 423)
		{
			rtnStrNeType = "ZXMSG7200MSU";
		}
		else if(systemType == 731)
		{
			rtnStrNeType = "U300";
		}
		else if(systemType == 732)
		{
			rtnStrNeType = "T600";
		}
		else if(systemType == 521)
		{
			rtnStrNeType = "ZXATCA";
		}
		else if(systemType == 523)
		{
			rtnStrNeType = "ZXCPENVIVIO";
		}
	
		else if(systemType == 524)
		{
			rtnStrNeType = "ZXCPASTRIA";
		}
		else if(systemType == 530)
		{
			rtnStrNeType = "ZXMIX";
		}
		else if(systemType == 531)
		{
			rtnStrNeType = "ZXCDNA";
		}
		else if(systemType == 532)
		{
			rtnStrNeType = "ZXCDNM";
		}
		else if(systemType == 535)
		{
			rtnStrNeType = "ZXCMS";
		}
		else if(systemType == 537)
		{
			rtnStrNeType = "ZXIMP";
		}
		else if(systemType == 539)
		{
			rtnStrNeType = "ZXOSS";
		}
		else if(systemType == 540)
		{
			rtnStrNeType = "ZXSMP";
		}
		else if(systemType == 533)
		{
			rtnStrNeType = "ZXCDNW";
		}
		else if(systemType == 536)
		{
			rtnStrNeType = "ZXEPG";
		}
		else if(systemType == 538)
		{
			rtnStrNeType = "ZXMSSV10";
		}
		else if(systemType == 541)
		{
			rtnStrNeType = "STORAGE_CLARIION";
		}
		else if(systemType == 542)
		{
			rtnStrNeType = "STORAGE_ETERNUS3000_M100";
		}
		else if(systemType == 543)
		{
			rtnStrNeType = "STORAGE_ETERNUS3000_M300";
		}
		else if(systemType == 761)
		{
			rtnStrNeType = "ISNE";
		}
		else if(systemType == 762)
		{
			rtnStrNeType = "C200v1.0";
		}
		else if(systemType == 766)
		{
			rtnStrNeType = "C300v1.0";
		}
		else if(systemType == 770)
		{
			rtnStrNeType = "C320v1.2";
		}
		else if(systemType == 768)
		{
			rtnStrNeType = "C300v1.3";
		}
		else if(systemType == 769)
		{
			rtnStrNeType = "C320v1.3";
		}
		else if(systemType == 767)
		{
			rtnStrNeType = "C220v1.2";
		}
		else if(systemType == 765)
		{
			rtnStrNeType = "F820";
		}
		else if(systemType == 424)
		{
			rtnStrNeType = "MSG5600";
		}
		else if(systemType == 427)
		{
			rtnStrNeType = "MSG6000";
		}
		else if(systemType == 428)
		{
			rtnStrNeType = "MSG6020";
		}
		else if(systemType == 751)
		{
			rtnStrNeType = "C300M";
		}
		else if(systemType == 752)
		{
			rtnStrNeType = "C350M";
		}
		else if(systemType == 429)
		{
			rtnStrNeType = "MSG5208";
		}
		else if(systemType == 425)
		{
			rtnStrNeType = "MSAG5200V3";
		}
		else if(systemType == 426)
		{
			rtnStrNeType = "EEM";
		}
		else if(systemType == 713)
		{
			rtnStrNeType = "ZXDSL9806H";
		}	
		else if(systemType == 717)
		{
			rtnStrNeType = "ZXDSL9812";
		}
		else if(systemType == 718)
		{
			rtnStrNeType = "F822";
		}
		else if(systemType == 719)
		{
			rtnStrNeType = "F821";
		}
		else if(systemType == 720)
		{
			rtnStrNeType = "F802";
		}
		else if(systemType == 15004)
		{
			rtnStrNeType = "F803";
		}
		else if(systemType == 722)
		{
			rtnStrNeType = "F402";
		}
		else if(systemType == 723)
		{
			rtnStrNeType = "ZXDSL9816";
		}
		else if(systemType == 724)
		{
			rtnStrNeType = "F803V1";
		}	
		else if(systemType == 725)
		{
			rtnStrNeType = "F809";
		}
		else if(systemType == 726)
		{
			rtnStrNeType = "F823";
		}
		else if(systemType == 727)
		{
			rtnStrNeType = "F826";
		}
		else if(systemType == 728)
		{
			rtnStrNeType = "F829";
		}
		else if(systemType == 15600)
		{
			rtnStrNeType = "eODF";
		}
		else if(systemType == 15005)
		{
			rtnStrNeType = "F822P";
		}
		else if(systemType == 729)
		{
			rtnStrNeType = "ZXDSL9856";
		}
		else if(systemType == 15000)
		{
			rtnStrNeType = "ZXDSL9836";
		}
		else if(systemType == 15001)
		{
			rtnStrNeType = "F803-8";
		}
		else if(systemType == 721)
		{
			rtnStrNeType = "F803-16";
		}
		else if(systemType == 15002)
		{
			rtnStrNeType = "F803G-8";
		}
		else if(systemType == 15003)
		{
			rtnStrNeType = "F803G-16";
		}
		else if(systemType == 15006)
		{
			rtnStrNeType = "F803V3";
		}
		else if(systemType == 702)
		{
			rtnStrNeType = "ZXDSL9210";
		}
		else if(systemType == 745)
		{
			rtnStrNeType = "EC4026";
		}
		else if(systemType == 748)
		{
			rtnStrNeType = "EC9026";
		}
		else if(systemType == 749)
		{
			rtnStrNeType = "CP-N5240";
		}
		else if(systemType == 750)
		{
			rtnStrNeType = "CP-N5242h";
		}
		else
		{
			logger.info("Invalid systemType : " + systemType);
		}
		
		return rtnStrNeType;
	}
	
	/**
	 * 得到Rmo部署目录
	 * @return
	 */
	public static String getRmonCommonParPath()
	{
		// Debug mode returns a fixed relative path; otherwise the deployed par's base directory is
		// used.
		if(TestDebug.isDebug())
		{
			return "../ums-clnt/zxnm01/zxnm01-rmon.par";
		}
		return ServiceAccess.getSystemSupportService().getDeployedPar(
			"zxnm01-rmon").getBaseDir();
	}
	
	/**
	 * 得到Base的部署目录
	 * @return
	 */
	public static String getBaseParPath()
	{
		// Tries the "-wsf" par first and then the "-emf" par; returns null when neither is
		// deployed.
		if(TestDebug.isDebug())
		{
			return "../../../ums-client/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-wsf.par";
		}
		
		String dir = null;
		Par parName = ServiceAccess.getSystemSupportService().getDeployedPar(
			"an-commonsh-base-wsf");
		if(parName == null)
		{
			parName = ServiceAccess.getSystemSupportService().getDeployedPar(
				"an-commonsh-base-emf");
		}

		if(parName != null)
		{
			dir = parName.getBaseDir();
		}
		
		return dir;
	}
	
	/**
	 * 得到SaveToFile的jar包目录
	 * @return
	 */
	public static String getSaveToFileJarPath()
	{
		// Cuts the PPUS base directory just before "ppus", dropping the separator as well.
		// Example: "/opt/x/procs/ppus" has "ppus" at index 13, so substring(0,12) gives
		// "/opt/x/procs". If "ppus" is missing, indexOf returns -1, substring throws, and the
		// relative fallback is used. The jar path is then built under "lib" in that directory.
		String jarPath = "";

		if(!TestDebug.isDebug())
		{
      try
      {
				String ppusPath = ServiceAccess.getSystemLocalService().getPPUSBaseDir();
				jarPath = ppusPath.substring(0,ppusPath.indexOf("ppus") -1);
			}catch(Exception ex)
      {
			  jarPath = "../ums-client/procs";
			}
		}
		else
		{
			jarPath = "../ums-client/procs";
		}
		logger.info("jarPath in CommonUtil = " + jarPath);
		return jarPath+File.separator+"lib"+File.separator+"zteSaveTofile.jar";
	}
	
	
	/**
	 * 得到rackMap的部署的par目录
	 * @return
	 */
	public static String getRackMapCommonParPath()
	{
		// No debug branch: the par must be deployed through the support service.
		return ServiceAccess.getSystemSupportService().getDeployedPar(
			"n3common-support-rackmap-wsf").getBaseDir();
	}
	
	public static String getNeRackMapParPath(String strNeType)
	{
		// Returns a fixed relative conf directory for each supported type, always ending in '/' so
		// getNeRackMapParPathFile can append a file name directly. Several types share one
		// directory. An unknown type is logged as an error and gives "".
		if(strNeType.equalsIgnoreCase("MSAG5200"))
		{
			return "../ums-clnt/zxnm01/ag/msag/msag-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9800"))
		{
			return "../ums-clnt/zxnm01/dsl/dsl9800/dsl9800-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9800v3.x"))
		{
			return "../ums-clnt/zxnm01/dsl/dsl9800/dsl9800-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9803v3.x"))
		{
			return "../ums-clnt/zxnm01/dsl/dsl9800/dsl9800-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("ZXDSL9803"))
		{
			return "../ums-clnt/zxnm01/dsl/dsl9800/dsl9800-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("ZXMSG7200MSU"))
		{
			return "../ums-clnt/zxnm01/ag/msg7200msu/msg7200msu-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("U300"))
		{
			return "../ums-clnt/zxnm01/a10/u300/u300-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("T600"))
		{
			return "../ums-clnt/zxnm01/a10/t600/t600-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("MSG5600"))
		{
			return "../ums-clnt/zxnm01/ag/msg5600/msg5600-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("MSG6000") || strNeType.equalsIgnoreCase("C300M"))
		{
			return "../ums-clnt/zxnm01/ag/msg6000/msg6000-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("MSG6020") || strNeType.equalsIgnoreCase("C350M"))
		{
			return "../ums-clnt/zxnm01/ag/msg6020/msg6020-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("MSAG5200V3"))
		{
			return "../ums-clnt/zxnm01/ag/msagv3/msagv3-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("MSG5208"))
		{
			return "../ums-clnt/zxnm01/ag/msg5208/msg5208-rackmap.par/conf/";
		}
		else if(strNeType.equalsIgnoreCase("EC4026"))
		{
			return "../ums-clnt/zxnm01/eoc/eoc-rackmap.par/conf/";
		}
		else
		{
			logger.error("Invalid strNeType = " + strNeType);
		}    
		
		return "";
	}
	
	/**
	 * 为了方便调试，提供一种API根据类型及指定的名字得到文件。
	 * 如果在发布环境下， 仍然调用ServiceAccess的服务
	 * @param neTypeStr
	 * @param strFileName
	 * @return
	 */
	public static File getNeRackMapParPathFile(String neTypeStr, String strFileName)
	{
		// In debug mode an unknown type gives an empty directory, so the file name is resolved
		// against the working directory.
		File xmlFile = null;
		
		if(TestDebug.isDebug())
		{
			xmlFile = new File(getNeRackMapParPath(neTypeStr) + strFileName);
		}
		else
		{
			xmlFile = ServiceAccess.getSystemSupportService().getFile(strFileName);
		}
		
		return xmlFile;
	}
	
	/**
	 * A negative level returns green (0,200,0) in both modes before any service call. Otherwise
	 * the fault service's severity color is used, with the level cast to byte, so 300 becomes 44.
	 * Debug mode uses a fixed table: 1 red, 2 orange, 3 yellow, 4 purple, anything else dark
	 * green.
	 */
	public static Color getTrapColor(int level)
	{
		if(level < 0)
		{
			return new Color(0,200,0);
		}
		
		// 调试模式下不使用服务接口，给出一组缺省值
		if(!TestDebug.isDebug())
		{
			return ServiceAccess.getFmPPUClientService().getPerceivedSeverity((byte)level).getColor();
		}
		else
		{
           if(level == 1)
           {
           	return (Color.RED);
           }
           else if(level == 2)
           {
           	return (new Color(235, 153, 51));
           }
           else if(level == 3)
           {
           	return (Color.YELLOW);
           }
           else if(level == 4)
           {
           	return (new Color(157, 107, 179));
           }
           else
           {
           	return (new Color(0, 128,0));
           }
		}
		
	}
	
	/**
	 * Same severity lookup as getTrapColor, but without the negative-level shortcut; debug mode
	 * maps levels 1–4 to fixed names and anything else to "UNKNOWN".
	 */
	public static String getTrapLevelText(int level)
	{
		if(!TestDebug.isDebug())
		{
			return ServiceAccess.getFmPPUClientService().getPerceivedSeverity((byte)level).getName();
		}
		else
		{
            if(level == 1)
            {
            	return ("Critical");
            }
            else if(level == 2)
            {
            	return ("Major");
            }
            else if(level == 3)
            {
            	return ("Minor");
            }
            else if(level == 4)
            {
            	return ("Warning");
            }
            else
            {
            	return ("UNKNOWN");
            }
		}
	}
	
    /**
     * Formats an array as "[index]=value" pairs joined by commas, so {5,7} gives "[0]=5,[1]=7". A
     * null array gives "null" and an empty one "no element". The int, short and byte overloads
     * below follow the same rules.
     */
    public static String arrayToString(long[] in)
    {
        if (in == null) {
            return "null";
        }
        if (in.length == 0) {
            return "no element";
        }
        int length = in.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[" + i + "]=" + in[i]);
        }
        return buffer.toString();
    }

    public static String arrayToString(int[] in)
    {
        if (in == null) {
            return "null";
        }
        if (in.length == 0) {
            return "no element";
        }
        int length = in.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[" + i + "]=" + in[i]);
        }
        return buffer.toString();
    }

    public static String arrayToString(short[] in)
    {
        if (in == null) {
            return "null";
        }
        if (in.length == 0) {
            return "no element";
        }
        int length = in.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[" + i + "]=" + in[i]);
        }
        return buffer.toString();
    }        

    /**
     * Bytes print as signed values, so 0xFF appears as "[0]=-1".
     */
    public static String arrayToString(byte[] in)
    {
        if (in == null) {
            return "null";
        }
        if (in.length == 0) {
            return "no element";
        }
        int length = in.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("[" + i + "]=" + in[i]);
        }
        return buffer.toString();
    }     
    
    /**
     * Uses standard Java serialization into memory; the argument and everything it references must
     * be Serializable, or NotSerializableException is thrown. flush pushes all data into the byte
     * buffer before it is copied out.
     */
    public static byte[] writeObjectToBuffer(Object arg) throws IOException
    {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ObjectOutputStream outStream = new ObjectOutputStream(buffer);

        outStream.writeObject(arg);
        outStream.flush();
        outStream.reset();
        return buffer.toByteArray();
    }

    /**
     * The filter from MsgUtil must be installed before the first readObject, because
     * ObjectInputStream refuses to change the filter afterwards; classes the filter rejects make
     * readObject throw InvalidClassException.
     */
    public static Object writeBufferToObject(byte[] arg) throws IOException, ClassNotFoundException
    {
        ByteArrayInputStream buffer = new ByteArrayInputStream(arg);
        ObjectInputStream inStream = new ObjectInputStream(buffer);
        inStream.setObjectInputFilter(MsgUtil.PEER_MESSAGE_FILTER);

        return inStream.readObject();
    }
    
    /**
     * Registration with the main frame service happens only outside debug mode.
     */
    public static void registerFrame(JFrame frame)
    {
    	if(!TestDebug.isDebug())
    	{
			ServiceAccess.getMainFrameService().registerFrame(frame);
    	}
    }

    /**
     * Debug mode skips this, mirroring registerFrame.
     */
    public static void unregisterFrame(JFrame frame)
    {
    	if(!TestDebug.isDebug())
    	{
			ServiceAccess.getMainFrameService().unregisterFrame(frame);
    	}
    }
    
    /**
     * 用以在界面使用相应的客户属的Icon.
     * @param frame
     */
    public static void setIconImage(JFrame frame)
    {
    	// Outside debug mode it climbs six parent directories from the deployed par (par, pmu,
    	// ppu, ppus, procs, client root) to reach the install root, asks the company-identity
    	// resource there for the 32-pixel login logo and sets it as the frame icon. Any exception
    	// is printed and the frame keeps its current icon.
    	try
    	{
    	if(!TestDebug.isDebug())
    	{
    		// ums-clnt\procs\ppus\n3common.ppu\n3common-api.pmu\n3common-api.par
    		String installpath = ServiceAccess.getSystemSupportService().getDeployedPar("n3common-api").getBaseDir();
    
    		// 安装根目录
    		installpath = new File(installpath).getParentFile().
    			getParentFile().
    			getParentFile().
    			getParentFile().
    			getParentFile().
    			getParentFile().
    			getAbsolutePath();
    		
    		CompanyIdentityResource resource = ClientEntry.getCompanyIdentityResource(installpath);
    		String iconpath = resource.getCommonImageAbsolutePath("login_logo_32");
    	
    		ImageIcon icon = new ImageIcon(iconpath);
    		frame.setIconImage(icon.getImage());
    	}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /** 
     * @param imgBackground : 原背景图片
     * @param x : 矩形X坐标
     * @param y : 矩形Y坐标
     * @param fileName : 叠入图片名称
     * return BufferedImage
     * 
     * */
    public static BufferedImage drawImage(BufferedImage imgBackground,int x, int y,String fileName) {
    	// Draws the image file onto the background at (x,y) and returns the same background
    	// object, which is modified in place. A read failure is printed and leaves the overlay
    	// null; an exception from the drawing call is logged. The Graphics2D is disposed in every
    	// case.
    	BufferedImage image=null;
		try {
			image = ImageIO.read(new File(fileName));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
    	Graphics2D g = imgBackground.createGraphics();
        try{
        	g.drawImage(image, x, y, null);
        }catch(Exception ex){
        	logger.error("Coordinate out of bounds!");
        }
        g.dispose();
		return imgBackground;
	
	}
    
   /**
    * Returns null when the file cannot be read; ImageIO.read also returns null for a format it
    * does not recognize.
    */
   public static BufferedImage getImage(String fileName){
    	BufferedImage image=null;
		try {
			image = ImageIO.read(new File(fileName));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return image;
		
	
	}

	
   public static int getSnmpRetriesBySnmpNode(SnmpNode snmpNode)
   {
       if(TestDebug.isDebug())
       {
           return 2;
       }
       else{
           try{
               String neIp = snmpNode.getIpAddress();
               String neType = (snmpNode.getMoc()).toUpperCase();
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String retries = null;
               List ipList = snmpParaElement.getChildren("NE_IP");
               if(ipList != null)
               {
                   for(int i=0, size=ipList.size(); i<size; i++)
                   {
                       Element paraElem = (Element)ipList.get(i);
                       // A missing ip attribute throws here, is caught below, and gives the
                       // fallback value.
                       String ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();
                       if(ip != null)
                       {
                           if(neIp.equals(ip))
                           {
                               retries = paraElem.getAttributeValue("retries");
                               return Integer.parseInt(retries);
                           }
                           else if(neIp.matches(ip))
                           {
                               if(matchItem==null || ip.matches(matchItem))
                               {
                                   matchItem = ip;
                                   retries = paraElem.getAttributeValue("retries");
                               }
                           }
                       }
                   }
                   if(matchItem != null)
                   {
                       return Integer.parseInt(retries);
                   }
               }

               List typeList = snmpParaElement.getChildren("NE_TYPE");
               if(typeList != null)
               {
                   for(int i=0, size=typeList.size(); i<size; i++)
                   {
                       Element paraElem = (Element)typeList.get(i);
                       String type = (paraElem.getAttributeValue("type").replaceAll("\\*", ".*")).toUpperCase().trim();
                       if(type != null)
                       {
                           if(neType.equals(type))
                           {
                               retries = paraElem.getAttributeValue("retries");
                               return Integer.parseInt(retries);
                           }
                           else if(neType.matches(type))
                           {
                               if(retries==null || type.matches(matchItem))
                               {
                                   matchItem = type;
                                   retries = paraElem.getAttributeValue("retries");
                               }
                           }
                       }
                   }
                   if(matchItem != null)
                   {
                       return Integer.parseInt(retries);
                   }
               }

               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               retries = defaultElem.getAttributeValue("retries");
               return Integer.parseInt(retries);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpRetries Error: ", e);
               return 2;
           }
       }
   }

   /**
    * Same IP→type→DEFAULT matching as getSnmpRetriesBySnmpNode, but reading the timeout attribute;
    * debug mode and any error give 5.
    */
   public static int getSnmpTimeoutBySnmpNode(SnmpNode snmpNode)
   {
       if(TestDebug.isDebug())
       {
           return 5;
       }
       else{
           try{
               String neIp = snmpNode.getIpAddress();
               String neType = (snmpNode.getMoc()).toUpperCase();
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String timeout = null;
               List ipList = snmpParaElement.getChildren("NE_IP");
               if(ipList != null)
               {
                   for(int i=0, size=ipList.size(); i<size; i++)
                   {
                       Element paraElem = (Element)ipList.get(i);
                       String ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();
                       if(ip != null)
                       {
                           if(neIp.equals(ip))
                           {
                               timeout = paraElem.getAttributeValue("timeout");
                               return Integer.parseInt(timeout);
                           }
                           else if(neIp.matches(ip))
                           {
                               if(matchItem==null || ip.matches(matchItem))
                               {
                                   matchItem = ip;
                                   timeout = paraElem.getAttributeValue("timeout");
                               }
                           }
                       }
                   }
                   if(matchItem != null)
                   {
                       return Integer.parseInt(timeout);
                   }
               }

               List typeList = snmpParaElement.getChildren("NE_TYPE");
               if(typeList != null)
               {
                   for(int i=0, size=typeList.size(); i<size; i++)
                   {
                       Element paraElem = (Element)typeList.get(i);
                       String type = (paraElem.getAttributeValue("type").replaceAll("\\*", ".*")).toUpperCase().trim();
                       if(type != null)
                       {
                           if(neType.equals(type))
                           {
                               timeout = paraElem.getAttributeValue("timeout");
                               return Integer.parseInt(timeout);
                           }
                           else if(neType.matches(type))
                           {
                               if(matchItem==null || type.matches(matchItem))
                               {
                                   matchItem = type;
                                   timeout = paraElem.getAttributeValue("timeout");
                               }
                           }
                       }
                   }
                   if(matchItem != null)
                   {
                       return Integer.parseInt(timeout);
                   }
               }

               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               timeout = defaultElem.getAttributeValue("timeout");
               return Integer.parseInt(timeout);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpTimeout Error: ", e);
               return 5;
           }
       }
   }
   
   /**
    * Matches only NE_TYPE entries, using the same wildcard and specificity rules; a null type goes
    * straight to DEFAULT. Debug mode and errors give 2.
    */
   public static int getSnmpRetriesByNeType(String neType)
   {
       if(TestDebug.isDebug())
       {
           return 2;
       }
       else{
           try{
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String retries = null;
               if(neType != null)
               {
                   // The input is trimmed and upper-cased, and the patterns are upper-cased too,
                   // so matching ignores case.
                   neType = neType.trim().toUpperCase();
                   List typeList = snmpParaElement.getChildren("NE_TYPE");
                   if(typeList != null)
                   {
                       for(int i=0, size=typeList.size(); i<size; i++)
                       {
                           Element paraElem = (Element)typeList.get(i);
                           String type = (paraElem.getAttributeValue("type").replaceAll("\\*", ".*")).toUpperCase().trim();
                           if(type != null)
                           {
                               if(neType.equals(type))
                               {
                                   retries = paraElem.getAttributeValue("retries");
                                   return Integer.parseInt(retries);
                               }
                               else if(neType.matches(type))
                               {
                                   if(retries==null || type.matches(matchItem))
                                   {
                                       matchItem = type;
                                       retries = paraElem.getAttributeValue("retries");
                                   }
                               }
                           }
                       }
                       if(matchItem != null)
                       {
                           return Integer.parseInt(retries);
                       }
                   }
               }
               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               retries = defaultElem.getAttributeValue("retries");
               return Integer.parseInt(retries);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpRetries Error: ", e);
               return 2;
           }
       }
   }
   
   /**
    * Type-only timeout lookup with the same rules; it loads the parameter file through the support
    * service directly, and any error gives 5.
    */
   public static int getSnmpTimeoutByNeType(String neType)
   {
       if(TestDebug.isDebug())
       {
           return 5;
       }
       else{
           try{
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = ServiceAccess.getSystemSupportService().getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String timeout = null;
               if(neType != null)
               {
                   neType = neType.trim().toUpperCase();
                   List typeList = snmpParaElement.getChildren("NE_TYPE");
                   if(typeList != null)
                   {
                       for(int i=0, size=typeList.size(); i<size; i++)
                       {
                           Element paraElem = (Element)typeList.get(i);
                           String type = (paraElem.getAttributeValue("type").replaceAll("\\*", ".*")).toUpperCase().trim();
                           if(type != null)
                           {
                               if(neType.equals(type))
                               {
                                   timeout = paraElem.getAttributeValue("timeout");
                                   return Integer.parseInt(timeout);
                               }
                               else if(neType.matches(type))
                               {
                                   if(timeout==null || type.matches(matchItem))
                                   {
                                       matchItem = type;
                                       timeout = paraElem.getAttributeValue("timeout");
                                   }
                               }
                           }
                       }
                       if(matchItem != null)
                       {
                           return Integer.parseInt(timeout);
                       }
                   }
               }

               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               timeout = defaultElem.getAttributeValue("timeout");
               return Integer.parseInt(timeout);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpTimeout Error: ", e);
               return 5;
           }
       }
   }  
   
   /**
    * Matches only NE_IP entries; a null address goes straight to DEFAULT, and errors give 2.
    */
   public static int getSnmpRetriesByNeIp(String neIp)
   {
       if(TestDebug.isDebug())
       {
           return 2;
       }
       else{
           try{
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = ServiceAccess.getSystemSupportService().getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String retries = null;
               if(neIp != null)
               {
                   List ipList = snmpParaElement.getChildren("NE_IP");
                   if(ipList != null)
                   {
                       for(int i=0, size=ipList.size(); i<size; i++)
                       {
                           Element paraElem = (Element)ipList.get(i);
                           String ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();
                           if(ip != null)
                           {
                               if(neIp.equals(ip))
                               {
                                   retries = paraElem.getAttributeValue("retries");
                                   return Integer.parseInt(retries);
                               }
                               else if(neIp.matches(ip))
                               {
                                   if(matchItem==null || ip.matches(matchItem))
                                   {
                                       matchItem = ip;
                                       retries = paraElem.getAttributeValue("retries");
                                   }
                               }
                           }
                       }
                       if(matchItem != null)
                       {
                           return Integer.parseInt(retries);
                       }
                   }
               }
               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               retries = defaultElem.getAttributeValue("retries");
               return Integer.parseInt(retries);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpRetries Error: ", e);
               return 2;
           }
       }
   }
   
   /**
    * IP-only timeout lookup; null address uses DEFAULT, and errors give 5.
    */
   public static int getSnmpTimeoutByNeIp(String neIp)
   {
       if(TestDebug.isDebug())
       {
           return 5;
       }
       else{
           try{
               if(snmpParaElement == null)
               {
                   File snmpXmlFile = ServiceAccess.getSystemSupportService().getFile("n3common-api-snmp-param.xml");
                   SAXBuilder builder = new SAXBuilder();
                   Document doc = builder.build(snmpXmlFile);
                   snmpParaElement = doc.getRootElement().getChild("snmp_parameter");
               }
               String matchItem = null;
               String timeout = null;
               if(neIp != null)
               {
                   List ipList = snmpParaElement.getChildren("NE_IP");
                   if(ipList != null)
                   {
                       for(int i=0, size=ipList.size(); i<size; i++)
                       {
                           Element paraElem = (Element)ipList.get(i);
                           String ip = paraElem.getAttributeValue("ip").replaceAll("\\*", ".*").trim();
                           if(ip != null)
                           {
                               if(neIp.equals(ip))
                               {
                                   timeout = paraElem.getAttributeValue("timeout");
                                   return Integer.parseInt(timeout);
                               }
                               else if(neIp.matches(ip))
                               {
                                   if(matchItem==null || ip.matches(matchItem))
                                   {
                                       matchItem = ip;
                                       timeout = paraElem.getAttributeValue("timeout");
                                   }
                               }
                           }
                       }
                       if(matchItem != null)
                       {
                           return Integer.parseInt(timeout);
                       }
                   }
               }
               Element defaultElem = snmpParaElement.getChild("DEFAULT");
               timeout = defaultElem.getAttributeValue("timeout");
               return Integer.parseInt(timeout);
           }
           catch(Exception e)
           {
               logger.error("GetSnmpTimeout Error: ", e);
               return 5;
           }
       }
   }
   
   
   /**
    * Takes every discover node in the system environment, finds the named emf node in this UMS
    * instance, and returns the id of the first discover node on the same host as that emf node;
    * null when none shares its host.
    */
   public static String getUcaSnmpEmfNodeID(String emfName)
   {
        SystemEnvService systemEnvService = ServiceAccess.getSystemEnvService();
        //发现程序是uca-discover
        Node[] discoverNodes = systemEnvService.getNodes("uca","uca-discover","emf");   
        
        String umsid = ServiceAccess.getSystemLocalService().getUMSId();
        // 找到指定emf节点，返回与其在同一主机上的发现节点
        Node anemfNode = systemEnvService.getNode(umsid,emfName);
        for(int i=0;i<discoverNodes.length;i++)
        {
            if(systemEnvService.atSameHost(discoverNodes[i],anemfNode))
            {
                return discoverNodes[i].getNodeId();
            }
        }
        return null;
   }
   
   /**
    * Null or empty input gives null. With at least three segments, rack, shelf and slot are parsed
    * with parseInt, and a non-numeric or missing value there throws NumberFormatException to the
    * caller. A fourth segment sets the port, and a bad port becomes -1. Example:
    * "rack=1,shelf=2,slot=3,port=4" gives 1/2/3/4; fewer than three segments gives a CPN with
    * default fields.
    */
   public static CPN getCpn(String subPosition1)
   {
       if (StringUtils.isEmpty(subPosition1))
       {
           return null;
       }
       CPN cpn = new CPN();
       
       String[] strCpn = transSubPosition1ToCPNInfo(subPosition1);
       if(strCpn.length>=3)
       {
           cpn.setRack(Integer.parseInt(strCpn[0]));
           cpn.setShelf(Integer.parseInt(strCpn[1]));
           cpn.setSlot(Integer.parseInt(strCpn[2]));
       }
       if(strCpn.length>=4)
       {
           try
           {
               cpn.setPort(Integer.parseInt(strCpn[3]));
           }
           catch (Exception ex)
           {
               logger.warn(ex);
               cpn.setPort(-1);
           }
       }

       return cpn;
   }
   
   /**
    * 将从数据库中得到的SubPosition属性按逗号拆分，取出每段"="后的值 .
    * @param subPosition1   数据库中的subPosition字段
    * @return 各段的值
    */
   public static String[] transSubPosition1ToCPNInfo(String subPosition1)
   {
       // Splits on commas and keeps the text after the first '=' in each segment. Segments with no
       // '=', or with '=' as the first character, stay null in the result. Example: "a=1,=2,b"
       // gives {"1", null, null}.
       String[] tempPosition = subPosition1.split(",");
       String[] strCpn = null;
       if(tempPosition != null)
       {
           strCpn = new String[tempPosition.length];
       }
       for(int i=0; tempPosition!=null && i<tempPosition.length; i++)
       {
           int tempIndex = tempPosition[i].indexOf("=");
           if(tempIndex > 0)
           {
               strCpn[i] = tempPosition[i].substring(tempIndex+1);
           }
       }
       return strCpn;
   }
   
   public static String getJcaDBType()
   {
       // Asks the system monitor for the database type of the "java:/uep" resource; when the
       // monitor throws, the default "SQLSERVER" is returned.
       SystemMonitorService sysMon = ServiceAccess.getSystemMonitorService();
       JCASupport jca = null;
       String strDbType = "SQLSERVER";
       try
       {
           jca = sysMon.getJCAInfo("java:/uep");
           strDbType = jca.getDataBaseType();
       }
       catch (UmsSysMonitorException e)
       {
           logger.error(e);
       }
       return strDbType;
   }
   
   /**
    * 判断传入的参数是否为有效的IPv6地址 .
    * @param address , 需要判断的ip地址 .
    * @return 有效的IPv6地址 , true ; 否则 , false .
    */
   public static boolean isValidIPv6Address(String address)
   {
       boolean result = false;
       InetAddress addressIPv6 = null;
       try
       {
           addressIPv6 = InetAddress.getByName(address);
       } catch (UnknownHostException e)
       {
           result = false;
       }
       
       if(addressIPv6 instanceof Inet6Address)
       {
           result = true;
       }
       else
       {
           result = false;
       }
       
       return result;
   }
   
   
   public static boolean isValidIPv4Address(String address)
   {
       boolean result = false;
       InetAddress addressIPv4 = null;
       try
       {
           addressIPv4 = InetAddress.getByName(address);
       } catch (UnknownHostException e)
       {
           result = false;
       }
       
       if(addressIPv4 instanceof Inet4Address)
       {
           result = true;
       }
       else
       {
           result = false;
       }
       
       return result;
   }
   

    public static String getNetNumenHomeDir() {
        return NETNUMEN_HOME_DIR;
    }
    
  
    /**
	 * 得到par的部署目录
	 * @param parName
	 * @return
	 */
    public static String getDeployedParBaseDir(String parName){
		 // In debug mode ".par" is appended when missing, the caches are built on first use, and
		 // the absolute path found by the scan is returned, or "" for an unknown par. Outside
		 // debug mode the name is passed to the support service unchanged.
		 if(TestDebug.isDebug()){
			 if(!parName.endsWith(".par")){
				  parName=parName+".par";
			  }
	         if(allParDirectorCacheMap == null)
	        	 initTL1SearchPath(NETNUMEN_HOME_DIR);
	          if(allParDirectorCacheMap.get(parName)!=null){
	        	  return (String)allParDirectorCacheMap.get(parName);
	          }else{
	        	  return "";
	          }
         } else {
		        return ServiceAccess.getSystemSupportService().getDeployedPar(
					parName).getBaseDir();
         }
	 }
    
    
        public static String getDirectory(String filepath,String filename){
    	// The part of filepath before the first '/' names the par, and the rest is appended to
    	// that par's directory followed by filename. Example: base "/x/mypar.par", filepath
    	// "mypar/conf/", filename "a.xml" gives "/x/mypar.par" + separator + "conf/a.xml". A
    	// filepath without '/' makes substring throw; in debug mode an unknown par returns "" at
    	// once.
    	String parname = filepath.substring(0, filepath.indexOf("/"));
    	String dir = null;
	       if(TestDebug.isDebug()){
	    	   	dir = getDeployedParBaseDir(parname);
	            if(dir != null && !("").equalsIgnoreCase(dir)){
	               dir = dir+File.separator;
	            }else{
	               return dir;
	            }
	         
	        } else {
	        	dir = ServiceAccess.getSystemSupportService().getDeployedPar(parname).getBaseDir() + File.separator;
	        }
       dir = dir + filepath.substring(filepath.indexOf("/")+1)+ filename;
       return dir; 
	}
    
	 
	 /**
     * 取得指定文件名的所有文件的绝对路径
     * @param fileName
     * @return
     * @throws IOException
     */
	public static String[] getFilePaths(String fileName) throws IOException{
        // In debug mode the paths come from the local scan through getFiles.
        if(TestDebug.isDebug()){
            return getFilePathStr(fileName);
        } else {
            return ServiceAccess.getSystemSupportService().getFilePaths(fileName);
        }
	}
	
	/**
     * 取得指定路径文件名的文件(绝对路径) .
     * TestDebug模式进行了优化和特殊处理 .
     * @param fileName
     * @return
     */
	public static File getFile(String fileName){
	    // In debug mode the file comes from the scan cache or a fresh scan of the .par
	    // directories.
	    if(TestDebug.isDebug()){
	    	  return searchFile(fileName);
	    }else{
	    	  return ServiceAccess.getSystemSupportService().getFile(fileName);
	    }
	}
	
	/**
     * 取得指定后缀文件名的文件(绝对路径) .
     * TestDebug模式进行了优化和特殊处理 .
     * @param suffixFileName
     * @return
     */
	public static File[] getFiles(String suffixFileName){
	    // In debug mode this passes the current searchFileDir array, so initTL1SearchPath must
	    // have run already or there are no directories to scan.
	    if(TestDebug.isDebug()){
	        return getFiles(searchFileDir ,suffixFileName ,true);
	    }else{
	        return ServiceAccess.getSystemSupportService().getFiles(suffixFileName);
	    }
	}
	
    /**
     * 根据IP地址取得SnmpNode
     */
    public static SnmpNode getSnmpNodeByIpAddress(String ipAddress ) {
        // Debug mode reads the SnmpNode table by ipaddress; otherwise the node service is asked
        // with the key "IP".
        SnmpNode snmpNode = null;
        if(TestDebug.isDebug()){
            snmpNode = getSnmpNodeByIpAddressFromDB(ipAddress );
        }else{
        	snmpNode = ServiceAccess.getSnmpNodeServerService().getObjByKey("IP",ipAddress);
        }
        return snmpNode;
    }


	/**
	 * Writes one command-log row and returns its id, or -1 when debug mode has no connection.
	 * Debug mode inserts the row itself; otherwise the log server service does the insert.
	 */
	public static long insertCmdLog( String userName , String commandCode , String descInfo , String detailInfo , 
			  String failReason , int isSuccess , String clientIp , String connectMode , String[] resourceType ,
			  						 String[] resourceDn , Timestamp clientTime , Timestamp startTime , 
			  						 Timestamp endTime , long relateId , int logRank, int filter, String[] reserve  )
	{
		long rtnId = -1;

		if(TestDebug.isDebug()){
			 rtnId =getInsertCmdLogID( userName,commandCode,descInfo,detailInfo,
	  				  failReason,isSuccess,clientIp,connectMode,resourceType,resourceDn,
	  				      clientTime,startTime,endTime,relateId,logRank, filter,reserve);
		} else {
			rtnId = ServiceAccess.getLogServerService().insertCmdLog(userName,
		            commandCode,
		            descInfo,
					detailInfo,
					failReason,
					isSuccess,
					clientIp,
					connectMode,
					resourceType,
					resourceDn,
					clientTime,
					startTime,
					endTime,
					relateId,
					logRank,
					filter,
					reserve);
		}
		return rtnId;
	}
	
    private static long getInsertCmdLogID( String userName , String commandCode , String descInfo , String detailInfo , 
  										   String failReason , int isSuccess , String clientIp , String connectMode , String[] resourceType ,
  										   String[] resourceDn , Timestamp clientTime , Timestamp startTime , 
  										   Timestamp endTime , long relateId , int logRank , int filter , String[] reserve )
   {
        // The new id is the current maximum plus one. On an empty table max(id) is SQL NULL, which
        // getLong reads as 0, so the first id is 1; if reading the maximum fails, getCurrentLogID
        // gives -1 and the id becomes 0. The helpers close their own statements, because the local
        // ptmt and rs are passed by value and stay null here.
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        long logId = -1;
        try {
            conn =getDBConnection();
            if(conn == null){
              return logId;
            }
            logId=getCurrentLogID(conn,ptmt,rs)+1;
            executeInsertCmdLogSql(logId,userName,commandCode,descInfo,detailInfo,
    							  failReason,isSuccess,clientIp,connectMode,resourceType,resourceDn,
    							      clientTime,startTime,endTime,relateId,logRank,filter,reserve,conn,ptmt);
            return logId;
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        } finally {
            EmsDbUtil.freeDB(ptmt, rs);
        }
        return logId;
    }
    
    
    private static void executeInsertCmdLogSql( long logId ,String userName, String commandCode, String descInfo,
    											 String detailInfo, String failReason, int isSuccess, String clientIp, String connectMode,
    											 String[] resourceType, String[] resourceDn,Timestamp clientTime, Timestamp startTime, 
    											 Timestamp endTime, long relateId, int logRank, int filter, String[] reserve,Connection conn,
    											 PreparedStatement ptmt) throws SQLException
    {
        // A null reserve becomes three null strings; an array with fewer than three elements makes
        // setReserveInfo throw ArrayIndexOutOfBoundsException.
        if(reserve == null)
        {
            reserve = new String[3];
        }
        
        
        // Twenty-one placeholders plus a literal null for the twenty-second column; the values
        // rely on the table's column order, filled by prepare4Update.
        String sql = "insert into Log_Cmd_Table Values" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,null)";
        ptmt = conn.prepareStatement(sql);
        
        // resourceType is not passed on, and column 5 is always "TL1".
        ptmt =	prepare4Update( logId,userName,commandCode,descInfo,detailInfo,failReason,isSuccess,clientIp,
  			   connectMode,resourceDn,clientTime,startTime,endTime,relateId,logRank,filter,reserve,conn,ptmt);
		
        try {
        	ptmt.executeUpdate();
        } catch(Exception e)
        {
        	// An insert failure is only logged, so getInsertCmdLogID still returns the id it
        	// computed.
        	logger.error("executeInsertCmdLogSql error " + e.getStackTrace());
        	return;
        }finally{
              freeDBSource(null,ptmt,null);
        }
    }
    
    
    private static PreparedStatement  prepare4Update(long logId ,String userName, String commandCode, String descInfo,
    											 String detailInfo, String failReason, int isSuccess, String clientIp, String connectMode,
    											 String[] resourceDn,Timestamp clientTime, Timestamp startTime, 
    											 Timestamp endTime, long relateId, int logRank, int filter, String[] reserve,Connection conn,
    											 PreparedStatement ptmt) throws SQLException{

        // Parameter positions follow the Log_Cmd_Table column order; the client time goes into
        // position 7, before the success flag.
        ptmt.setLong(1, logId);
        ptmt.setString(2, userName);
        ptmt.setString(3, commandCode);
        ptmt.setString(4, descInfo);
        ptmt.setString(5, "TL1");
        ptmt.setString(6, detailInfo);
        ptmt.setTimestamp(7, clientTime);
        ptmt.setInt(8, isSuccess);
        ptmt.setString(9, failReason);
        ptmt.setString(10, clientIp);
        ptmt.setString(11, connectMode);
        ptmt.setString(12, resourceDn != null ? resourceDn[0]:" ");
        // Only the first DN is used: position 12 gets the DN itself and position 13 the IP of the
        // node found by getSnmpNodeByMoi. A null node or an empty array throws; a null array
        // writes a single space into both.
        ptmt.setString(13, resourceDn != null ? getSnmpNodeByMoi(resourceDn[0]).getIpAddress():" ");
        ptmt.setTimestamp(14, startTime);
        ptmt.setTimestamp(15, endTime);
        ptmt.setLong(16, relateId);
        ptmt.setInt(17, logRank);
        ptmt.setInt(18, filter);
        
        setReserveInfo(reserve,ptmt);
        return ptmt;
    }
	
	
    private static void setReserveInfo( String[] reserve,PreparedStatement ptmt) throws SQLException
    {
		// The three reserve strings fill positions 19–21, the last bound parameters.
		ptmt.setString(19, reserve[0]);
		ptmt.setString(20, reserve[1]);
		ptmt.setString(21, reserve[2]);
    }
   
    
	 /**
     * 设置路径，在调试时需要被调用。
     * 
     * @param rootPath : netenumen根目录。
     */
    public static void setSearchPath(String rootPath)
    {
    	// Only the root changes; caches built earlier keep their old paths until initTL1SearchPath
    	// runs again.
    	NETNUMEN_HOME_DIR = rootPath;
    }
    
    private static long getCurrentLogID(Connection conn, PreparedStatement ptmt, ResultSet rs) throws SQLException
    {
    	 // Returns the largest id (0 for an empty table) or -1 when the query fails; the statement
    	 // and result set are closed here.
    	 long logId = -1;
    	 try
    	 {
		        String sql = "select max(id) as id from Log_Cmd_Table";
		        ptmt = conn.prepareStatement(sql);
		        rs = ptmt.executeQuery();
		    
				while (rs.next())
				{
					 logId =  rs.getLong("id");
				}    	 
    	 } catch(Exception e){
    		  logger.error("getCurrentLogID error " + e.getStackTrace());
    		  return logId;
    	 }finally{
		       freeDBSource(null, ptmt,rs);
    	 }
    	
    	return logId;
    	
    }

	 /**
	  * Closes in result set, statement, connection order; the first close that throws skips the
	  * rest and is only logged.
	  */
	 private static void freeDBSource(Connection conn, PreparedStatement ptmt, ResultSet rs) {
				try {
					if(rs!=null)rs.close();
					 if(ptmt!=null)ptmt.close();
					  if(conn!=null)conn.close();
				} catch(Exception e) {
					logger.error("freeDBSource error " + e.getStackTrace());
				}
	 }
	 
	 /**
	     * 初始化 TL1的资源文件搜索路径
	     * 
	     * @param netnumenDir : netenumen根目录。
	     */
	public static void initTL1SearchPath(String netnumenDir) {
		// Replaces every cache with an empty one, discarding earlier results, and in debug mode
		// rescans the three roots for .par directories. Calling it again therefore forces a full
		// rescan.
		NETNUMEN_HOME_DIR = netnumenDir;
		searchFileCacheMap = new HashMap();
		allParDirectorCacheMap = new HashMap();
		umsPropertiesCacheMap = new HashMap();
		searchFileDirList = new ArrayList();
		if (TestDebug.isDebug()) {
			getAllNeedSearchDir();
		}
	}   

    public static String getUMSProperty(String key) {
        // In debug mode a cache hit is returned at once; a miss reloads all deploy-*.properties
        // files into the cache and reads again, giving null if the key is still absent. Each miss
        // on a missing key re-reads the files.
        if (TestDebug.isDebug()) {
        	String value =  getUMSPropertyFromCache(key);
    		if(value != null ) {
    			return value;
    		} else {
    			setUmsPropertiesByPropertyFiles();
            	return (String)umsPropertiesCacheMap.get(key);
    		}  
        } else {
            return ServiceAccess.getSystemSupportService().getUMSProperty(key);
        }
    }
    
    /**
     * Debug mode queries the SnmpNode table by chassis type and address; otherwise the node
     * service is asked with the same pair.
     */
    public static SnmpNode getObjByKey(String snmpNodeChassisType,String snmpNodeChassisAddr) 
    {
        SnmpNode snmpNode = null;
        if(TestDebug.isDebug()){
            snmpNode = getSnmpNodeByKeyFromDB(snmpNodeChassisType,snmpNodeChassisAddr);
        }else{
            snmpNode = ServiceAccess.getSnmpNodeServerService().getObjByKey(snmpNodeChassisType,snmpNodeChassisAddr);
        }
		return snmpNode;
	}
   
   
	 private static void setUmsPropertiesByPropertyFiles(){
			// Searches the server deploy directory recursively through the shared getFiles helper,
			// so the properties files found are also added to the file-name cache.
			File dir = new File(NETNUMEN_HOME_DIR+"/ums-server/works/global/deploy");
			File[] dirs = {dir};
			File[] propertiesFiles = getFiles(dirs ,"deploy-*.properties" ,true);
			for(int i=0;i<propertiesFiles.length; i++ ){
				setUmsProperties2CacheMap(propertiesFiles[i]);
			}
		}
		
		
		private static void setUmsProperties2CacheMap(File file ){
			// Later files overwrite keys already loaded from earlier ones; read errors are logged
			// and that file's keys are skipped.
			Properties p = new Properties();
			String key = "";
			String value = "";
			try {
				FileInputStream in = new FileInputStream(file);
				p.load(in);
				Iterator iterator = p.keySet().iterator();
				while(iterator.hasNext()){
					  key = (String)iterator.next();
	                  value = p.getProperty(key);
	                  umsPropertiesCacheMap.put(key,value);
				}
			} catch (FileNotFoundException e) {
				logger.error(e.getMessage(), e);
			} catch (java.io.IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
	
		private static String getUMSPropertyFromCache(String key){
			 // The first debug property lookup initializes the caches if nothing has done so yet.
			 if(umsPropertiesCacheMap == null) {
		        	initTL1SearchPath(NETNUMEN_HOME_DIR);
		     }
			if(umsPropertiesCacheMap.size() > 0) {
				if(umsPropertiesCacheMap.containsKey(key)){
				   	return (String)umsPropertiesCacheMap.get(key);
				}
			}  
			return null;
		}
		
	/**
	 * Turns the files found by getFiles into absolute path strings, keeping their order.
	 */
	private static String[] getFilePathStr(String fileName){
		File[] files = getFiles(fileName);
		int len = files.length;
		String[] filePaths = new String[len];
		for(int i=0; i<len; i++){
			filePaths[i] = files[i].getAbsolutePath();
          }
		return filePaths;
	}

	/**
     * 根据SnmpNodeChassisType和SnmpNodeChassisAddr取得SnmpNode
     */
	private static SnmpNode getSnmpNodeByKeyFromDB( String snmpNodeChassisType, String snmpNodeChassisAddr) 
	{
		// Returns the node built from the first matching row, or null when there is no row, no
		// connection, or an error (which is logged).
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		SnmpNode snmpNode = null;
		try {
			conn = getDBConnection();
			if (conn == null) {
				return null;
			}
			ptmt = conn.prepareStatement( "select * from snmpnode where "
				                           + "SNMPNODECHASSISTYPE = ? and SNMPNODECHASSISADDR = ?");
			ptmt.setString(1, snmpNodeChassisType);
			ptmt.setString(2, snmpNodeChassisAddr);

			rs = ptmt.executeQuery();

			if (rs.next()) {
				snmpNode = assembleSnmpNode(rs);
			}

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		} finally {
			EmsDbUtil.freeDB(ptmt, rs);
		}
		return snmpNode;
	}
	
	 /**
	  * Reads the current row by column name, so the caller must already have called rs.next(). A
	  * null STATUSCHANGETIME or STATUSUPDATETIME becomes 0; a non-numeric value throws
	  * NumberFormatException.
	  */
	 public static SnmpNode assembleSnmpNode(ResultSet rs) throws SQLException{
		 SnmpNode snmpNode = new SnmpNode();
	        snmpNode.setOid(rs.getString("OID"));
	        snmpNode.setParentOid(rs.getString("PARENTOID"));
	        snmpNode.setName(rs.getString("NAME"));
	        snmpNode.setMoc(rs.getString("MOC"));
	        snmpNode.setManagedBy(rs.getString("MANAGEDBY"));
	        snmpNode.setLocation(rs.getString("LOCATION"));
	        snmpNode.setManagementState(rs.getInt("MANAGEMENTSTATE"));
	        snmpNode.setConnectionState(rs.getInt("CONNECTIONSTATE"));
	        snmpNode.setPosX(rs.getFloat("POSX"));
	        snmpNode.setPosY(rs.getFloat("POSY"));
	        snmpNode.setVisible(rs.getInt("ISVISIBLE"));
	        snmpNode.setMovable(rs.getInt("ISMOVABLE"));
	        snmpNode.setIpAddress(rs.getString("IPADDRESS"));
	        snmpNode.setTimeZone(rs.getString("TIMEZONE"));
	        snmpNode.setSnmpNodeChassisType(rs.getString("SNMPNODECHASSISTYPE"));
	        snmpNode.setSnmpNodeChassisAddr(rs.getString("SNMPNODECHASSISADDR"));
	        snmpNode.setNetMask(rs.getString("NETMASK"));
	        snmpNode.setSnmpCommunity(rs.getString("SNMPCOMMUNITY"));
	        snmpNode.setSnmpWriteCommunity(rs.getString("SNMPWRITECOMMUNITY"));
	        snmpNode.setSnmpPort(rs.getInt("SNMPPORT"));
	        snmpNode.setSnmpVersion(rs.getString("SNMPVERSION"));
	        snmpNode.setUserName(rs.getString("USERNAME"));
	        snmpNode.setContextName(rs.getString("CONTEXTNAME"));
	        snmpNode.setSysOID(rs.getString("SYSOID"));
	        snmpNode.setSysName(rs.getString("SYSNAME"));
	        snmpNode.setSysDescr(rs.getString("SYSDESCR"));
	        snmpNode.setStatusChangeTime(Long.parseLong(rs.getString("STATUSCHANGETIME")==null?"0":rs.getString("STATUSCHANGETIME")));
	        snmpNode.setStatusUpdateTime(Long.parseLong(rs.getString("STATUSUPDATETIME")==null?"0":rs.getString("STATUSUPDATETIME")));
	        snmpNode.setStatusPollEnabled(rs.getString("STATUSPOLLENABLED"));
	        snmpNode.setTester(rs.getString("TESTER"));
	        snmpNode.setRouter(rs.getString("ISROUTER"));
	        snmpNode.setDescription(rs.getString("DESCRIPTION"));
	        snmpNode.setNeVersion(rs.getString("NEVERSION"));
	        snmpNode.setEmfNodeID(rs.getString("EMFNODEID"));
	        return snmpNode;		
	 }
	  /**
     * 根据IP地址取得SnmpNode
     */
    private static SnmpNode getSnmpNodeByIpAddressFromDB(String ipAddress ) {
        // First row whose ipaddress matches, or null when there is none or the query fails.
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        SnmpNode snmpNode = null;
        try {
            conn =getDBConnection();
            if(conn == null){
              return null;
            }
		    String sql = "select * from SnmpNode where ipaddress = ?";
		    ptmt = conn.prepareStatement(sql);
		    ptmt.setString(1, ipAddress);
		    rs = ptmt.executeQuery();
		    if(rs.next()){
		        snmpNode = assembleSnmpNode(rs); 
            }

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        } finally {
            EmsDbUtil.freeDB(ptmt, rs);
        }
        return snmpNode;
    }
      
    /**
     * 根据名称取得SnmpNode列表
     */
	public static List<SnmpNode> getSnmpNodeListByNameFromDB( String name) 
	{
		// Returns every node with the given name, or an empty list when none match. If the
		// connection or statement fails before the list is created the result is null; a failure
		// while reading rows returns the rows read so far.
		Connection conn = null;
		PreparedStatement ptmt = null;    
		ResultSet rs = null;
		List<SnmpNode> list = null;
	
		try {
			conn = getDBConnection();
			ptmt = conn.prepareStatement( "SELECT * FROM SNMPNODE WHERE NAME = ?");

			ptmt.setString(1, name);				
			rs = ptmt.executeQuery();
			list = new ArrayList<SnmpNode>();
			while (rs.next()) {
				list.add(assembleSnmpNode(rs));
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		} finally {
			EmsDbUtil.freeDB(conn, ptmt, rs);
		}
		return list;
	}
	
	/**
     * 实现得到TL1资源文件的方法 .
     * @param dirs
     * @param suffixFileName
     * @param ignoreCase
     * @return
     */
	private static File[] getFiles( File[] dirs ,String suffixFileName ,boolean ignoreCase ){
		 // Checks the cache first, using the pattern with '*' removed as a substring, and returns
		 // any non-empty hit without scanning. For example "a.xml" also returns a cached
		 // "data.xml". A pattern with no wildcard gets a leading '*', so "a.xml" is matched as
		 // "*a.xml".
		 File[] files = getFilesFromCache(suffixFileName.replaceAll("\\*",""));
	     if(files != null && files.length > 0)
	            return files;
		
		String lSuffixFileName = null ;
		if(suffixFileName.indexOf('*')<0 && suffixFileName.indexOf('?')<0)
            lSuffixFileName = '*'+suffixFileName;
        else
            lSuffixFileName = suffixFileName;

        ExtendedFileFilter filter = new ExtendedFileFilter(lSuffixFileName, ignoreCase);
        LinkedList list = new LinkedList();
        // 遍历所有文件夹
        for(int i=0;i<dirs.length;i++){
            	searchFiles(dirs[i],filter ,list);
        }
   
        files = new File[list.size()] ;
        list.toArray(files);
		
		return files;
	}
	
	/**
	 * 从缓存中取得文件
	 * @param suffixFileName
	 * @return
	 */
	private static File[] getFilesFromCache(String suffixFileName) {
		// Returns null when the cache is empty, otherwise an array, possibly empty, of cached
		// files whose name contains the given text.
		String fileName = "";
		List fileList = new ArrayList();
		File[] files = null;
		if(searchFileCacheMap == null) {
			initTL1SearchPath(NETNUMEN_HOME_DIR);
		}
		if(searchFileCacheMap.size() > 0) {
			Iterator iterator = searchFileCacheMap.keySet().iterator();
			while(iterator.hasNext()) {
				 fileName = (String)iterator.next();
				 if(fileName.indexOf(suffixFileName) > -1){
					 fileList.add(searchFileCacheMap.get(fileName));
				 }
			}
			files = new File[fileList.size()] ;
			fileList.toArray(files);
		}
		return files;
	}
	
	/**
	 * Exact-name lookup; null on a miss or an empty cache.
	 */
	private static File getFileFromCache(String fileName) {
		if(searchFileCacheMap == null) {
			initTL1SearchPath(NETNUMEN_HOME_DIR);
		}
		if(searchFileCacheMap.size() > 0) {
			if(searchFileCacheMap.containsKey(fileName)){
				return (File)searchFileCacheMap.get(fileName);
			}
		}
		return null;
	}
 
    /**
     * 寻找指定目录下的指定类型的文件
     */
    private static void searchFiles(File dir, ExtendedFileFilter filter, LinkedList foundedFiles){
        // listFiles returns null for a directory that is missing or cannot be read; that directory
        // is logged and skipped. Files are collected before subdirectories are entered, so each
        // level's files come first in the list.
        File[] fs = dir.listFiles(filter);
        if(fs == null){
            logger.info("[searchFiles] can not list " + dir + ", you del it ?");
            return;
        }
        // 先把文件名保存好
        for(int i=0;i<fs.length;i++){
            if(fs[i].isFile()) {
                foundedFiles.add(fs[i]);
                searchFileCacheMap.put(fs[i].getName(), fs[i].getAbsoluteFile());
            }
        }
        // 再对每一个文件夹做递归查找
        for(int i=0;i<fs.length;i++){
            if(fs[i].isDirectory())
                searchFiles(fs[i],filter,foundedFiles);
        }
    }
    
    /**
     * A cached file is used only when its length is above zero; a deleted file reports length 0,
     * so it falls through to a rescan. The scan result may include substring hits from the cache,
     * so only an exact, case-insensitive name match is returned; null otherwise.
     */
    private static File searchFile(String fileName)
    {
    	File file = getFileFromCache(fileName);
		if(file != null && file.length() > 0){
			return file;
		}
		
		File[] fs = getFiles(searchFileDir, fileName, true);
		for(int i=0;i<fs.length;i++){
            if(fs[i].getName().equalsIgnoreCase(fileName)){
            	return fs[i];
            }
        }
                
		return null;
    }
    
    private static void getAllNeedSearchDir(){
		// Uses the ums-server tree when it exists under the root, otherwise the ums-client tree,
		// and in both cases scans its bsf/services, ppus and sdk folders.
		File[] needDir = new File[3];
		File svrDir = new File(NETNUMEN_HOME_DIR+File.separator+"ums-server");
		if(svrDir.exists()) 
		{
			needDir[0] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-server/procs/bsf/services");
			needDir[1] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-server/procs/ppus");
			needDir[2] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-server/procs/sdk");
		} 
		else 
		{
			needDir[0] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-client/procs/bsf/services");
			needDir[1] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-client/procs/ppus");
			needDir[2] = new File(NETNUMEN_HOME_DIR+File.separator+"ums-client/procs/sdk");
		}
		
		for(int i=0; i<3; i++){
			getAllParDir(needDir[i]);
		}
		assembleAllParDirMap();
		// Snapshot of the list, used as the root set for later debug file searches.
		searchFileDir = new File[searchFileDirList.size()];
		searchFileDirList.toArray(searchFileDir);
	}
    
    /**
     * Keys are bare directory names, so two .par directories with the same name leave only the one
     * found last.
     */
    private static void assembleAllParDirMap(){
		if(searchFileDirList != null && allParDirectorCacheMap != null) {
			File fileName = null;
			for(int i=0; i<searchFileDirList.size();i++){
				fileName = (File)searchFileDirList.get(i);
				allParDirectorCacheMap.put(fileName.getName(),fileName.getAbsolutePath());
			}
		}
	}
	private static void getAllParDir(File baseDir){
		// Descends through ordinary directories and stops at any directory whose name ends in
		// ".par" (in any case), recording it without looking inside.
		File[] fs = baseDir.listFiles();
		for(int i=0; i<fs.length; i++) 
		{
			if(fs[i].isDirectory())
			{
				if(fs[i].getName().toLowerCase().endsWith(".par"))
				{
					searchFileDirList.add(fs[i]);
				}
				else
				{
					getAllParDir(fs[i]);
				}
			}
		}
	}
	

	/**
	 * First row whose OID equals the moi, or null when there is no match, no connection, or an
	 * error.
	 */
	private static SnmpNode getSnmpNodeByMoiFromDB(String moi) {
		Connection conn = null;
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		SnmpNode snmpNode = null;
		try {
			conn = getDBConnection();
			if (conn == null) {
				return null;
			}
			String sql = "select * from SnmpNode where OID = ?";
			ptmt = conn.prepareStatement(sql);
			ptmt.setString(1, moi);
			rs = ptmt.executeQuery();

			if (rs.next()) {
				snmpNode = assembleSnmpNode(rs);
			}

		} catch (Exception ex) {
 			logger.error(ex.getMessage(), ex);
		} finally {
			EmsDbUtil.freeDB(ptmt, rs);
		}
		return snmpNode;
	}

	
    /**
     * Returns the localized name from the forward cache, or asks the resource service for the
     * type's definition name and stores it in both maps. A null definition name maps the type to
     * itself in both directions. Any exception returns the input without caching, so the next call
     * asks the service again.
     */
    public static String getNeLocalizeTypeFromNeType(String neType)
    {	
        try
        {
            if (zte2OemNeTypeMap.get(neType) != null)
            {
            	return zte2OemNeTypeMap.get(neType);
            }
        	else{
        		ResourcePPUClientService service = ServiceAccess.getResourcePPUClientService();
        		Definition definition = service.getDefinition(neType);
        		String localNeType = definition.getName();
    			if (localNeType != null)
    			{
    				zte2OemNeTypeMap.put(neType, localNeType);
    				oem2ZteNeTypeMap.put(localNeType, neType);
    			    return localNeType;
    			}
    			else
    			{
    				zte2OemNeTypeMap.put(neType, neType);
    				oem2ZteNeTypeMap.put(neType, neType);
    			    return neType;
    			}
            }
        }
        catch(Exception e)
    	{
        	return neType;
        }
    }
    
    
    /**
     * Knows only the names cached by earlier getNeLocalizeTypeFromNeType calls; an unknown
     * localized name is returned unchanged.
     */
    public static String getNeTypeFromLocalizeNeType(String localizationNeType)
    {
    	try
    	{
			if (oem2ZteNeTypeMap == null || oem2ZteNeTypeMap.get(localizationNeType) == null)
			{
				return localizationNeType;
			}
			else
			{
				return oem2ZteNeTypeMap.get(localizationNeType);
			}
		}
    	catch(Exception e)
    	{
        	return localizationNeType;
        }
    }
    
    /**
     * Forward cache from type name to localized name; static initializers run before any method of
     * the class can be called, so both maps exist before the lookups above use them.
     */
    private static HashMap<String, String> zte2OemNeTypeMap = new HashMap<String, String>();
	/**
	 * Reverse cache from localized name back to type name, filled only alongside the forward
	 * cache.
	 */
	private static HashMap<String, String> oem2ZteNeTypeMap = new HashMap<String, String>();
	
	public static void main(String[] args) {}
}
