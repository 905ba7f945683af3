/*
 * Loads timing and trace settings once, when the class is first used, from an XML file in the
 * deployed package's conf directory, and exposes them through a single shared instance. If the
 * file cannot be read or parsed, the error is logged and the defaults stay: 60 for both time
 * values and false for both flags.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class FConfig {
    private static DebugPrn dMsg = new DebugPrn(FConfig.class.getName());
	private static FConfig instance = new FConfig();
	private long fileTime = 60;
	private long interval = 60;
	private boolean stacktrace = false;// 是否输出堆栈，TRUE为输出，其他为不输出
	private boolean printtrace = false;
	
	public static FConfig getInstance(){
		return instance;
	}
	
	private FConfig(){
		init();
	}
	
    private String getConfDir(){
    	// If the package lookup fails, the empty string is returned, so the file name is then
    	// resolved against the working directory.
    	String baseDir = "";		
        Par finterfacePar;
		try {
			finterfacePar = ServiceAccess.getSystemSupportService().getDeployedPar(FConfig.class);
	        baseDir = finterfacePar.getBaseDir() + "/conf/";
	        return baseDir;
		} catch (Throwable t) {
			// Any failure, including runtime errors from the service lookup, is logged and not
			// rethrown.
			dMsg.warn("get finterface conf dir error", t);
		}
		return baseDir;
	}
	
	private void init(){
		SAXBuilder builder = new SAXBuilder();
		// 不解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			File confFile = new File(getConfDir()+"uep-pfl-fi-wsf-config.xml");
			doc = builder.build(confFile);
			
		} catch (Exception ex) {
			dMsg.error("initiate error: ", ex);
			return;
		}
		
		// Needs an ftpconfig element with filetime and interval children whose trimmed text parses
		// as long.
		Element ftpCfgElement = doc.getRootElement().getChild("ftpconfig");
		String filetimeStr = ftpCfgElement.getChild("filetime").getTextTrim();
		fileTime = Long.parseLong(filetimeStr);
		String intervalStr = ftpCfgElement.getChild("interval").getTextTrim();
		interval = Long.parseLong(intervalStr);
		
		String stacktraceStr = doc.getRootElement().getChild("stacktrace").getText();
		stacktrace = false;
		// The flag is true only when the text, trimmed, equals "TRUE" ignoring case. Any other
		// text or a missing value leaves it false. printtrace below follows the same rule.
		if(stacktraceStr!=null && stacktraceStr.trim().equalsIgnoreCase("TRUE")){
			stacktrace = true;
		}else{
			stacktrace = false;
		}
		
		String printtraceStr = doc.getRootElement().getChild("printtrace").getText();
		printtrace = false;
		if(printtraceStr!=null && printtraceStr.trim().equalsIgnoreCase("TRUE")){
			printtrace = true;
		}else{
			printtrace = false;
		}
	}
	
	public long getFileTime() {
		return fileTime;
	}

	public long getInterval() {
		return interval;
	}

	public boolean isStacktrace() {
		return stacktrace;
	}

	public boolean isPrinttrace() {
		return printtrace;
	}
	
}
