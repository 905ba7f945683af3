/*
 * Reads and writes the console's configuration files through static helpers. loadMainControlConfig
 * turns a properties file into a ConsoleInstance; loadProcessConfig turns one host-agent XML file
 * into a ProcessInfo, and loadRestartScheduleConf later rereads that same file for the restart
 * schedule. A separate registry XML, a configs root holding process elements with id, name and
 * agent-file attributes, is read by loadProcessInfos and edited by addProcessInfo and
 * removeProcessInfo, which rewrite the whole file through saveXmlFile. searchCustomizedDir scans
 * directories for host-agent files and adds each loaded process to the console instance. XML
 * parsing goes through getDoc.
 */
package com.talletia.ums.console.mainconsole;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.filescanner.FileUtil;
import com.talletia.ums.console.i18n.I18n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class LoadConfigFile {
	private static Logger logger = Logger.getLogger(LoadConfigFile.class);
	/**
	 * Element and attribute names of the process registry file, shared by loadProcessInfos,
	 * addProcessInfo and removeProcessInfo.
	 */
	private static String ROOT_NODE = "configs";
	private static String PROCESS_NODE = "process";
	private static String PROCESS_ID = "id";
	private static String PROCESS_NAME = "name";
	private static String AGENT_FILE = "agent-file";
	
	/**
	 * Loads the main console settings from a properties file.
	 */
	public static ConsoleInstance loadMainControlConfig(File f) throws ConfigFileException{
		// A missing file is not an error: the returned instance simply keeps its field defaults.
		ConsoleInstance mainController = new ConsoleInstance();
		
		if(!f.exists()){
			return mainController;
		}
		
		Properties props = ConsoleUtils.loadPropertiesFromFile(f);
		String temp = props.getProperty("state-check-interval");
		if(temp != null && temp.trim().length() > 0){
			// Configured in seconds and stored in milliseconds, so "5" becomes 5000; a non-numeric
			// value surfaces as NumberFormatException from the parse, not as ConfigFileException.
			mainController.setCheckInterval(Long.parseLong(temp.trim())*1000);
		}
	
		temp = props.getProperty("client-type");
		if(temp != null && temp.trim().length() > 0){
			// Any non-blank value except "0" allows automatic client start, so "2" also counts as
			// enabled.
			mainController.setAllowAutoStartClient(!"0".equals(temp.trim()));
		}		
		
		temp = props.getProperty("one-restart-all-restart");
		if(temp != null && temp.trim().length() > 0){
			mainController.setOneRestartAllRestart(!temp.trim().equals("0"));
		}
		
		// Unlike the other keys, this one and process_needrestart_maxtimer are reset to 0 and 5
		// when absent, the same values as the ConsoleInstance field defaults.
		temp = props.getProperty("process_alive_type");
		if(temp != null && temp.trim().length() > 0){
			mainController.setUmsAliveType(Integer.parseInt(temp.trim()));
		}else{
			mainController.setUmsAliveType(0);
		}
		
		temp = props.getProperty("process_needrestart_maxtimer");
		if(temp != null && temp.trim().length() > 0){
			mainController.setUmsNeedRestartMaxtimer(Integer.parseInt(temp.trim()));
		}
		else{
			mainController.setUmsNeedRestartMaxtimer(5);
		}
		
		temp = props.getProperty("show-restart-info");
		if(temp != null && temp.trim().length() > 0){
			mainController.setShowRestartInfo(Integer.parseInt(temp.trim()));
		}
		
		temp = props.getProperty("insert-syslog-db");
		if(temp != null && temp.trim().length() > 0){
			mainController.setInsertSyslog(Integer.parseInt(temp.trim()));
		}
		
		return mainController;
	}

	
	/**
	 * Loads a process definition from a host agent XML file.
	 */	
	@SuppressWarnings("unchecked")
	public static ProcessInfo loadProcessConfig(File f, String processId)
			throws ConfigFileException {
		// Any parse failure, including a file that does not exist, is rethrown as
		// ConfigFileException naming the file.
		Document doc = null;
		try{
			 doc = getDoc(f);
		 }catch(Exception e){
			 throw new ConfigFileException("load host agent config file error:"+f, e);
		 }
		Element root = doc.getRootElement();
		Element hostAgentElement = root.getChild("hostagent");
		// A file without a hostagent element yields null rather than an exception.
		if(hostAgentElement == null){
			return null;
		}
		Element tempNode = hostAgentElement.getChild("ipaddress");
		// Host address and port fall back to localhost and 32003 when their elements are absent.
		String ipaddress = "localhost";
		if(tempNode != null && tempNode.getTextTrim() != ""){
			ipaddress = tempNode.getTextTrim();
		}
		tempNode = hostAgentElement.getChild("port");
		int port = 32003; //default
		if(tempNode != null && tempNode.getTextTrim() != ""){
			port = Integer.parseInt(tempNode.getTextTrim());
		}
		
		Element processElement = hostAgentElement.getChild("process");
		ProcessInfo result = null;
		String name = null;
		if(processElement != null) {
			tempNode = processElement.getChild("process-name");
			// process-name and process-run-file are the only required elements; when either is
			// missing an error is logged and null is returned instead of a partial ProcessInfo.
			if(tempNode != null && tempNode.getTextTrim() != ""){
				name = tempNode.getTextTrim();
			}
			else{
				logger.error("the processname is null in config file:"+f.getName());
				return null;
			}
			result = new ProcessInfo();
			// With processId null or blank and process-name "uep", the ID becomes "uep";
			// searchCustomizedDir relies on this equality to look for an instance directory.
			if(processId == null || processId.trim().length() <= 0){
				result.setProcessID(name);//note: if instance name is null, processid is equal to process name.
			}
			else{
				result.setProcessID(processId);
			}
			result.setProcessName(name);
			result.setIpAddress(ipaddress);
			// The host agent is built from the address and port read above, so both are settled
			// before this point.
			result.setHostAgent(new HostAgent(ipaddress, port));
			
			tempNode = processElement.getChild("process-run-file");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setProcessRunFileName(tempNode.getTextTrim());
			}else{
				logger.error("the process-run-file is null in config file:"+f.getName());
				return null;
			}
			
			tempNode = processElement.getChild("target-state");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setTargetState(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("restart-flag");
			 // Presence is enough here: an empty element still sets the flag true because only "0"
			 // means false, while an absent element leaves the ProcessInfo default.
			 if(tempNode != null ){
				 result.setRestartFlag(!tempNode.getTextTrim().equals("0"));
			 }				
	
			tempNode = processElement.getChild("related-restart");
			 if(tempNode != null ){
				 result.setRelatedRestart(!tempNode.getTextTrim().equals("0"));
			 }
			 
			tempNode = processElement.getChild("start-timeout");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				// Timeouts are given in seconds and stored in milliseconds, e.g. 30 becomes 30000;
				// the two wait times further down are stored as written.
				result.setStartTimeout(Long.parseLong(tempNode.getTextTrim())*1000);
			}
			tempNode = processElement.getChild("stop-timeout");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setStopTimeout(Long.parseLong(tempNode.getTextTrim())*1000);
			}
			
			tempNode = processElement.getChild("max-diconnection");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setMaxDisconn(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("max-diconnection-multiple");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setMaxDisconnMultiple(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("restart-times");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setRestartTimes(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("autostart-times");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setAutostartTimes(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("restartByOomWaitTime");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setRestartByOomWaitTime(Long.parseLong(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("restartByThreadWaitTime");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setRestartByThreadWaitTime(Long.parseLong(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("dump-file-count");
			if(tempNode != null && tempNode.getTextTrim() != ""){
				result.setDumpFileCount(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			// Default relations depend on the name: cluster and uep relate to sftpd, notify and
			// sftpd get none here, and every other name relates to cluster, uep and sftpd. An
			// explicit relatedTo element below overrides either default, so this step must come
			// first.
			if (!(result.getProcessName().equalsIgnoreCase("cluster") || 
					result.getProcessName().equalsIgnoreCase("uep") || 
					result.getProcessName().equalsIgnoreCase("notify") ||
					result.getProcessName().equalsIgnoreCase("sftpd"))){
				result.setIRelatedTo("cluster,uep,sftpd");
			}
			if (result.getProcessName().equalsIgnoreCase("cluster") || 
					result.getProcessName().equalsIgnoreCase("uep")){
				result.setIRelatedTo("sftpd");
			}
			
			tempNode = processElement.getChild("relatedTo");
			if(tempNode != null && !"".equals(tempNode.getTextTrim())){
				result.setIRelatedTo(tempNode.getTextTrim());
			}
			
			tempNode = processElement.getChild("dependOn");
			if(tempNode != null && !"".equals(tempNode.getTextTrim())){
				result.setIDependOn(tempNode.getTextTrim()); 
			}
			
			tempNode = processElement.getChild("pseudoagent");
			// Only the literal "true", in any case, enables the pseudoagent; anything else,
			// including absence, disables it.
			if(tempNode != null && "true".equalsIgnoreCase(tempNode.getTextTrim())){
				result.setUsePseudoagent(true);
			}else{
				result.setUsePseudoagent(false);
			}

			tempNode = processElement.getChild("pseudoagent-startingtime");
			if(tempNode != null && tempNode.getTextTrim().length() > 0){
				result.setStartingTime(Integer.parseInt(tempNode.getTextTrim()));
			}
			
			tempNode = processElement.getChild("show-versioninfo");
			// The opposite rule: version info is shown unless the element reads "false".
			if(tempNode != null && "false".equalsIgnoreCase(tempNode.getTextTrim())){
				result.setShowVersionInfo(false);
			}else{
				result.setShowVersionInfo(true);
			}
			
			tempNode = processElement.getChild("check-port");
			if(tempNode != null && tempNode.getTextTrim().length() > 0){
				result.setCheckPortStr(tempNode.getTextTrim());
			}
			
			tempNode = processElement.getChild("output");
			if(tempNode != null){
				// save is on only when the attribute is "true"; a relative logfiledir is resolved
				// against the config file's own directory, so "logs" beside conf/a-hostAgent.xml
				// becomes the absolute path of conf/logs.
				result.setSaveLog("true".equalsIgnoreCase(tempNode.getAttributeValue("save")));
				String logdir = tempNode.getAttributeValue("logfiledir");
				if(logdir != null && logdir.length() > 0){
					result.setOutputLogDir((new File(f.getParentFile(), logdir)).getAbsolutePath());
				}
			}
			
			tempNode = processElement.getChild("visible");
			if(tempNode != null ){
				// An absent element leaves the default; a present one hides the process only when
				// it reads "false".
				result.setVisible(!"false".equalsIgnoreCase(tempNode.getTextTrim()));
			}
			
		}
		// The absolute path lets loadRestartScheduleConf reopen the same file later.
		result.setConfigFile(f.getAbsolutePath());
		return result;
	}

	public static void loadRestartScheduleConf(ProcessInfo processInfo) throws ConfigFileException{
		// Without a recorded config path there is nothing to reread, so the call does nothing.
		if(processInfo.getConfigFile() == null){
			return;
		}
		
		Document doc = null;
		try{
			 doc = getDoc(new File(processInfo.getConfigFile()));
		 }catch(Exception e){
			 throw new ConfigFileException("load host agent config file error:"+processInfo.getConfigFile(), e);
		 }
		Element root = doc.getRootElement();
		Element hostAgentElement = root.getChild("hostagent");
		if(hostAgentElement == null){
			return;
		}

		Element processElement = hostAgentElement.getChild("process");
		if(processElement != null) {
			Element tempNode = processElement.getChild("schedule-restart");
			if(tempNode != null ){
				processInfo.setScheduleAutoRestartType(tempNode.getAttributeValue("type"));
			    // The type attribute may be null and the text is taken untrimmed; when
			    // schedule-restart is absent both fields keep their earlier values.
			    processInfo.setScheduleAutoRestart(tempNode.getText());	    
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static List<String[]> loadProcessInfos(File f) throws ConsoleException {
		Document doc = null;
		List<String[]> listProcess = new ArrayList<String[]>();
		
		// A missing registry means no processes, not an error.
		if(!f.exists()){
			return new ArrayList<String[]>();
		}
		
		try{
			 doc = getDoc(f);
		 }catch(Exception e){
			 throw new ConsoleException("load config file error:"+f, e);
		 }
		Element root = doc.getRootElement();
		List<Element> listProcessElement = root.getChildren(PROCESS_NODE);
		
		if(listProcess != null) {
			for(Element processElement:listProcessElement){
				String processId = processElement.getAttributeValue(PROCESS_ID);
				String processName = processElement.getAttributeValue(PROCESS_NAME);
				String agentFile = processElement.getAttributeValue(AGENT_FILE);
				 
				// Each entry is {id, name, agent-file} in document order; an absent attribute
				// gives a null slot.
				listProcess.add(new String[]{processId, processName, agentFile});
	
			}
		}
		return listProcess;
	}
	
	@SuppressWarnings("unchecked")
	public static void addProcessInfo(File f, String processId, String processName, String agentFile) throws ConsoleException {
		Document doc = null;
		
		if(!f.exists()){
			// The first add creates the registry with an empty configs root.
			doc = new Document();
			doc.setRootElement(new Element(ROOT_NODE));
		}else{
			try{
				 doc = getDoc(f);
			 }catch(Exception e){
				 throw new ConsoleException("load config file error:"+f, e);
			 }
		}
		
		Element root = doc.getRootElement();
		List<Element> listProcessElement = root.getChildren(PROCESS_NODE);
		
		if(listProcessElement != null) {
			for(Element processElement:listProcessElement){
				// IDs match ignoring case, so adding "UEP" when "uep" is registered logs a warning
				// and leaves the file unwritten.
				if(processId.equalsIgnoreCase(processElement.getAttributeValue(PROCESS_ID))){
					logger.warn(processId +" is already exist in current console, ignore it");
					return;
				}
			}
		}
		Element processElement = new Element(PROCESS_NODE);
		processElement.setAttribute(PROCESS_ID, processId);
		// A null name or agent file is stored as an empty attribute, so each new entry carries all
		// three attributes.
		processElement.setAttribute(PROCESS_NAME, processName == null?"":processName);
		processElement.setAttribute(AGENT_FILE, agentFile==null?"":agentFile);
		root.addContent(processElement);
		logger.info("add process:"+processId+" name:"+processName+", agent file:"+agentFile);
		// The whole document is written back, replacing the file's contents.
		saveXmlFile(f, doc);
	}
	
	@SuppressWarnings("unchecked")
	public static void removeProcessInfo(File f, String processId) throws ConsoleException {
		Document doc = null;
		
		if(!f.exists()){
			return;
		}
		
		try{
			 doc = getDoc(f);
		 }catch(Exception e){
			 throw new ConsoleException("load config file error:"+f, e);
		 }
		Element root = doc.getRootElement();
		List<Element> listProcessElement = root.getChildren(PROCESS_NODE);
		
		// Matches are collected first and removed afterwards because getChildren returns a live
		// list and removing inside the loop would disturb the iteration; every entry with the ID,
		// in any case, is removed.
		List<Element> deleteList = new LinkedList<Element>();
		if(listProcessElement != null) {
			for(Element processElement:listProcessElement){
				if(processId.equalsIgnoreCase(processElement.getAttributeValue(PROCESS_ID))){
					deleteList.add(processElement);
				}
			}
		}
		for(Element ele:deleteList){
				root.removeContent(ele);
		}
		logger.info("remove process:"+processId);
		// The file is rewritten even when no entry matched.
		saveXmlFile(f, doc);
	}
	
	public static void saveXmlFile(File f, Document doc) throws ConsoleException{
		
		OutputStream os = null;
		// Four-space indent with new lines between elements; setTrimAllWhite also trims text
		// content while writing.
		XMLOutputter outp = new XMLOutputter("    ", true);
		
		try{
			outp.setTrimAllWhite(true);
			// Opening the stream truncates any existing file; the finally block closes it whether
			// or not output succeeded, ignoring close errors.
			os = new FileOutputStream(f);
			outp.output(doc, os);
		}catch(Exception e){
			throw new ConsoleException("failed to saving xml file:"+f, e);
		}finally{
			if(os != null){
				try{
					os.close();
				}catch(IOException e){
					//ignore
				}
			}
		}
	}
	
	public static Document getDoc(File file) throws Exception{
		// Converting to a file URL lets both overloads share one parser setup.
		return getDoc(file.toURI().toURL());
	}
	
	 public static Document getDoc(URL url) throws Exception{
		 // The false argument turns off DTD validation.
		 SAXBuilder sax = new SAXBuilder(false);
		 // do not resolve external entities
		 sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 Document doc;
		 try{
			 doc = sax.build(url);
		 }catch(Exception e){
			 // Parser errors are wrapped with the URL's file part so callers can report which file
			 // failed.
			 throw new Exception("load config file failed:"+url.getFile(),e);
		 }
		 return doc;
	}
	 
	 public static void searchCustomizedDir(ConsoleInstance consoleInstance){
		 // I18n picks the directories to search from the console home and conf dir; a null or
		 // empty list means nothing is loaded.
		 List<String> dirs = I18n.getSearchDir(consoleInstance.getConsoleHome(), consoleInstance.getConfDir());
		 if (dirs != null && dirs.size() > 0) {
				String tempDir;
				for (Iterator<String> it = dirs.iterator(); it.hasNext();) {
					tempDir = it.next();
					// Each matching file is loaded independently; a ConfigFileException for one
					// file is logged and the scan moves on to the next.
					File[] resultFiles = FileUtil.getFiles(new String[] { tempDir }, "*-hostAgent.xml", true);
					if (resultFiles == null || resultFiles.length == 0) {
						logger.info("can not find -hostAgent.xml in dir:" + tempDir);
						continue;
					}
					for (File f : resultFiles) {
						logger.info("load file:" + f);
						try {
							// Loaded with no ID, so the ID starts out equal to the process name.
							ProcessInfo processInfo = LoadConfigFile.loadProcessConfig(f, null);
							// process id still equals the name: look for a matching instance directory
							if (processInfo.getProcessName().equals(processInfo.getProcessID())){
								// For a file two levels below a directory named after the process,
								// e.g. uep/conf/uep-hostAgent.xml, the instance directory would be
								// uep/uep; if that is missing, the first subdirectory of uep whose
								// name starts with "uep", such as uep1, becomes the ID. listFiles
								// gives no guaranteed order, so with several candidates the winner
								// is not fixed.
								File conf = f.getParentFile();
								if (conf != null){
									conf = conf.getParentFile();
									if (conf != null && processInfo.getProcessName().equals(conf.getName())){
										File processDir = new File(conf, processInfo.getProcessID());
										if (processDir.exists()){
											logger.info("already exist process instance directory " + processDir);
										}else{
											logger.info("dost not exist process instance directory " + processDir);
											File[] processDirs = conf.listFiles();
											if(processDirs != null){
												for (File processPath : processDirs){
													if (processPath.isDirectory() && processPath.getName().startsWith(processInfo.getProcessName())){
														processInfo.setProcessID(processPath.getName());
														logger.info("set " + processInfo.getProcessName() + " process instance name " + processInfo.getProcessID());
														break;
													}
												}
											}
										}
									}
								}	
							}							
							// The process is added even when no instance directory was found,
							// keeping its name as ID.
							consoleInstance.addProcess(processInfo);
						} catch (ConfigFileException e) {
							logger.error("filed to load process from " + f, e);
						}
					}
				}
			}		 
	 }
}
