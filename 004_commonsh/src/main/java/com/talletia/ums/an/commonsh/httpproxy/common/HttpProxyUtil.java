package com.talletia.ums.an.commonsh.httpproxy.common;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class HttpProxyUtil {
	
	private static Logger logger = ZXLogger.getLogger(HttpProxyUtil.class.getName());

	/**
	 * 
	 * @return boolean
	 * get properties information whether set proxy
	 */
	public static boolean isSetHttpProxy(){
		// Proxying stays on unless the trimmed value is exactly "0"; a missing key or unreadable
		// file also leaves it on.
		boolean isSet = true;
		String isSetProxy = getPropValue("modem_http_set_proxy");
		if (isSetProxy!=null&&isSetProxy.trim().equals("0")) {
			isSet = false;
		}
		return isSet;
	}

	/**
	 * 
	 * @return int
	 * get properties information which port to set proxy
	 */
	public static int getHttpProxyPort(){
		// Falls back to 80 when the key is absent or not a number; the parse failure is only
		// logged.
		int port = 80;
		
		try {
			String portStr = getPropValue("modem_proxy_port");
			if (portStr!=null) {
				port = Integer.parseInt(portStr.trim());
			}
		} catch (Exception e) {
			logger.warn(e);
		}
		return port;
	}

	/**
	 * 
	 * @return String
	 * get properties information which server's proxy is on
	 */
	public static String getHttpNextProxyServer(){
		String nextProxyServer = getPropValue("modem_next_proxy_server");
		if (nextProxyServer!=null) {
			return nextProxyServer.trim();
		}
		
		return null;
	}

	/**
	 * 
	 * @return int
	 * get properties information which port for server's proxy
	 */
	public static int getHttpNextProxyPort(){
		int port = 80;		
		try {
			String portStr = getPropValue("modem_next_proxy_port");
			if (portStr!=null) {
				port = Integer.parseInt(portStr.trim());
			}
		} catch (Exception e) {
			logger.warn(e);
		}
		return port;
	}
	
	/**
	 * 
	 * @param propName
	 * @return String
	 * according to properties information name and get properties value
	 */
	private static String getPropValue(String propName){
	    // The file is read again on every call, so each getter sees the current contents; an I/O
	    // failure logs and returns null.
	    Properties prop = new Properties();
	    try {
	    	prop.load(new FileInputStream(new File(getHttpProxyPropFile())));
	        return prop.getProperty(propName);
	    }
	    catch (IOException e) {
	    	logger.error(e);
	        return null;
	    }
	}

	/**
	 * 
	 * @return String
	 * get properties information file name
	 */
	private static String getHttpProxyPropFile(){
		// Debug runs resolve the file relative to the working directory instead of the deployed
		// package.
		if(!TestDebug.isDebug()){
			return ServiceAccess.getSystemSupportService().getDeployedPar("an-commonsh-base-wsf").getBaseDir()
					+File.separator+"conf"+File.separator+"zxnm01-httpproxy.properties";
		}else{
			return "../ums-client/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-wsf.par/conf/zxnm01-httpproxy.properties".replace('/', File.separatorChar);
		}
	}
}
