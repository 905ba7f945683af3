/*
 * Owns the dedicated EMBLOG transport logger: it configures a rolling file appender through log4j
 * properties, gates every logInfo call on the isLog switch, and throttles bursts with a rate check
 * that suppresses messages while active. EMBInfo and EMBLogMmlHandler toggle isLog through
 * startLog and stopLog.
 */
package com.talletia.ums.uep.pfl.emb.info;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;

import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class EMBLogInfo {
	private static final String LOG_NAME = "EMBLOG";
	private static final String LOG_APPEND = "XDLV";
	private static final String LOG_APPEND_FRE = "log4j.appender."+LOG_APPEND;
	private static transient Logger logger = Logger.getLogger(LOG_NAME);
	private static boolean isLog = SocketConfig.getInstance().EMB_TRANSPORT_LOG;
	private static boolean isInit = false; 
	static {
		// On a server outside IRU mode with transport logging configured, the appender is set up
		// at class load; IRU mode turns logging on without calling init.
		if(EmbInit.isServer && !isServerIRU() && isLog) init();
		if(isServerIRU()) isLog=true;
	}
	private static void init(){
		Properties retPro = new Properties();
		retPro.setProperty("log4j.logger." + LOG_NAME, "DEBUG,"+LOG_APPEND);
		retPro.setProperty(LOG_APPEND_FRE, "com.talletia.ums.uep.util.impl.logging.appender.ZipRollingFileAppender");
		retPro.setProperty(LOG_APPEND_FRE+".File", getMacroValue("program.inst.log.dir")+"embtransport.log");
		retPro.setProperty(LOG_APPEND_FRE+".layout", "org.apache.log4j."+getMacroValue("usf.components.debugprn.mpfile.layout.type")); 
		retPro.setProperty(LOG_APPEND_FRE+".layout.ConversionPattern", getMacroValue("usf.components.debugprn.mpfile.layout.ConversionPattern")); 
		retPro.setProperty(LOG_APPEND_FRE+".Threshold", "INFO");
		retPro.setProperty(LOG_APPEND_FRE+".MaxFileSize", "4096KB");
		retPro.setProperty(LOG_APPEND_FRE+".MaxBackupIndex", "5");
		retPro.setProperty(LOG_APPEND_FRE+".Append", "true");
		PropertyConfigurator.configure(retPro);	
		// Additivity off keeps EMBLOG messages out of parent appenders.
		logger.setAdditivity(false);
		isInit=true;
	}
	private static boolean isServerIRU(){
		return "true".equals(FrameServiceAccess.getSystemSupportService().getUMSProperty(EMB_IRU_MODE));
	} 
	private static String getMacroValue(String key) {
		return FrameServiceAccess.getSystemSupportService().getUMSProperty(key);
	}
	public static void logInfo(String msg){
		if (isLog){
			if (!setStreamControl())
				logger.log("emb", Level.INFO, msg,null);
		}
	}
	public static void logInfo(String msg,Throwable t){
		if (isLog){
			if (!setStreamControl())
				logger.log("emb", Level.INFO, msg,t);
		}
	}
	private static long currentNum=0;
	private static long controlTime=System.currentTimeMillis();
	private static final Object scLock=new Object();
	private static final int SC_SPLITER=100;
	private static boolean streamControl=false;
	private static int streamCount=0;
	/**
	 * Every 100th call compares the time since the previous checkpoint. With suppression off,
	 * twelve consecutive batches under one second switch it on (streamCount climbs 0 to 11, and
	 * 11>10 triggers). With it on, twelve consecutive batches over one second switch it off, and
	 * so does any call more than 60 seconds after the last checkpoint. A batch of the other kind
	 * resets the count.
	 */
	private static boolean setStreamControl(){
		synchronized(scLock){
			// delt is taken before controlTime is reset, so the 60-second check measures from the
			// previous checkpoint.
			long delt=System.currentTimeMillis()-controlTime;
			if((++currentNum)%SC_SPLITER==0) {
				controlTime=System.currentTimeMillis();
				if (streamControl){
					if (delt>1000){
						if(streamCount++ >10)
							pStreamCount(false);
					}else
						streamCount=0;
				}else{
					if (delt<1000){
						if(streamCount++ >10)
							pStreamCount(true);
					}else
						streamCount=0;
				}
			}
			if (streamControl&&delt>60000)
				pStreamCount(false);
		}
		return streamControl;
	}
	private static void pStreamCount(boolean iscontrol){
		streamCount=0;
		streamControl=iscontrol;
		if (iscontrol)
			logger.log("emb", Level.INFO, "start to stream control:"+currentNum,null);
		else
			logger.log("emb", Level.INFO, "end to stream control:"+currentNum,null);
	}
	public static boolean isLogEnable(){
		return isLog;
	}
	/**
	 * When logging is already on, this returns "start already!" and changes nothing; otherwise it
	 * configures the appender if that was never done, then enables logging.
	 */
	public static String startLog(){
		if (isLog){
			return "start already!";
		}else{
			if(!isInit) init();
		}
		isLog = true;
		return "success";
	}
	public static String stopLog(){
		isLog = false;
		return "success";
	}
	public static final String EMB_IRU_MODE = "emb.iru.mode";
}
