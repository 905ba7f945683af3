/*
 * Records process lifecycle events and system-start details as UMD property records. Each record
 * is printed through UmdPropPrint, and every key in it ends with one sequence string from
 * getUmdSequence. A static map holds one ProcessUmdInfo per process ID. It is loaded at class
 * initialization from runtime/process_umd.bin beside the config directory, updated under its own
 * lock by saveUmdInfo2, and written back when a request's source is "console". saveVersionInfos
 * collects the version, timezone, autostart flags and clock-sync data from a started main node,
 * and saveVersionInfoThread runs it on a new thread because it may wait.
 */
package com.talletia.ums.console.mainconsole.umd;

import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.mainconsole.log.SysLogManager;
import com.talletia.ums.console.mainconsole.manager.ConsoleManager;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.umd.api.UmdException;
import com.talletia.ums.umd.api.info.UmdPropPrint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;

public class UmdUtil {
	private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static Logger log = Logger.getLogger(UmdUtil.class.getName());
	/**
	 * Keyed by process ID; the static block may replace this object, and every later access in
	 * this class locks on whichever map object is current.
	 */
	private static HashMap<String,ProcessUmdInfo> processUmdMaps = new HashMap<String, ProcessUmdInfo>();
	private static final String PROCESS_INFO_NAME ="runtime/process_umd.bin";
	
	static {
		
		// Set during class initialization, so both properties exist before any method here
		// constructs a UmdPropPrint.
		System.setProperty("com.talletia.ums.umd.env", "console");
		System.setProperty("com.talletia.ums.umd.nodename", "console");
		
		try {
			// The file sits in the parent of the config directory; if it is absent or fails to
			// load, the map stays empty and the class still initializes.
			File f = new File(new File(ConsoleManager.getConsoleInstance().getConfDir()).getParentFile(),PROCESS_INFO_NAME);
			if(f.exists()) {
				log.info("load processes info from file");
				processUmdMaps =(HashMap<String,ProcessUmdInfo>) ConsoleUtils.deserializeObject(f.getAbsolutePath());
			}
		}catch (Exception e){
			log.warn("can not load process file");
		}
	}
	
	
	/**
	 * Prints one process-start record whose used time is now minus startTime, e.g. a startTime
	 * 2000 ms ago yields "2000"; a UmdException is logged and not rethrown.
	 */
	public static void saveUmdInfo(ProcessInfo info,String requestType,long startTime ) {
		String sequence = getUmdSequence();
		try {
			UmdPropPrint propPrint = new UmdPropPrint(ConsoleManager.getConsoleInstance().getConsoleInfo().getConsoleId());
			propPrint.addInfo("umd.usf.process-start.name." + sequence, info.getProcessID());
			propPrint.addInfo("umd.usf.process-start.action." + sequence, requestType);
			propPrint.addInfo("umd.usf.process-start.actionstarttime." + sequence, df.format(new Date(startTime)));
			propPrint.addInfo("umd.usf.process-start.actionusedtime." + sequence, String.valueOf(System.currentTimeMillis()-startTime));
			
			log.info("start process:"+info.getProcessID()+" "+requestType+" "+df.format(new Date(startTime)));
			propPrint.print();
		}catch (UmdException e) {
			log.error("",e);
		}
		
	}
	
	public static void saveUmdInfo2(ProcessRequest request) {
		String processID = request.getDestionaiton();
		log.info("process umdInfo2:"+processID+", type="+request.getRequestType());
		// True when the reason is GUIStart or GUIStop in any letter case, and passed to
		// processProcessType so GUI-driven actions can be counted apart.
		final boolean isMeau="GUIStart".equalsIgnoreCase(request.getReason()) ||"GUIStop".equalsIgnoreCase(request.getReason()) ;
		
		ProcessUmdInfo processUmdInfo ;
		
		// Get-or-create and the state update run under one lock so two requests for the same
		// process share a single entry; a false result ends the method with no record printed.
		synchronized (processUmdMaps) {
			processUmdInfo = processUmdMaps.get(processID);
			if(processUmdInfo == null) {
				processUmdInfo = new ProcessUmdInfo();
				processUmdMaps.put(processID, processUmdInfo);
			}
			 final boolean forContinue = processUmdInfo.processProcessType(request.getType(),isMeau);
			if(forContinue == false){
			log.info("ignore current umdcheck for:" + request.getRequestType() +"," + processUmdInfo);
			return;
			}
		}

		try{
			// 控制台退出时，记录所有仍处于启动状态的ums进程
			if("console".equals(request.getSource())){
				StringBuffer processBuffer = new StringBuffer();
				for(HostAgent agent:ConsoleManager.getConsoleInstance().getAllHostAgent()){
					for(ProcessInfo info:agent.getAllProcessInfos()){
						if(info.getProcessState().equals("started")){
							String sequence=getUmdSequence();
							UmdPropPrint propPrint=new UmdPropPrint(ConsoleManager.getConsoleInstance().getConsoleInfo().getConsoleId());
							propPrint.addInfo("umd.usf.process-start.name."+sequence, info.getProcessID());
							propPrint.addInfo("umd.usf.process-start.action."+sequence,request.getRequestType());
							// DateFormat.format accepts a Number as epoch milliseconds, so the
							// requesting process's current time is formatted here for every
							// started process.
							propPrint.addInfo("umd.usf.process-start.actionstarttime."+sequence, df.format(Long.valueOf(processUmdInfo.getCurrentTime())));
							propPrint.addInfo("umd.usf.process-start.actionusedtime."+sequence, "0");
							propPrint.print();
							processBuffer.append(info.getProcessID()).append("&");
							// 将进程的umd状态标记为停止
							synchronized (processUmdMaps){
								// Processes with no entry are only logged; no entry is created for
								// them here.
								ProcessUmdInfo tempProcessUmdInfo = processUmdMaps.get(info.getProcessID());
								if(tempProcessUmdInfo == null) {
									log.info("console exit ignore process:" + info.getProcessID());
								}else {
									log.info("console exit process stop process:" + info.getProcessID()+",result="+
											tempProcessUmdInfo.processProcessType(0, isMeau));
								}
							}
						}
					}
				}
				log.info("console exit with some processes:"+ processBuffer);
				// 保存umd状态 runtime/process_umd.bin
				synchronized (processUmdMaps){
					// Serialized after the loop so the file holds the stop updates made above; the
					// static block reads this file on the next load.
					ConsoleUtils.serializeObject(processUmdMaps,new File(new File(ConsoleManager.getConsoleInstance().getConfDir()).getParentFile(),PROCESS_INFO_NAME).getAbsolutePath());
				}
			}
	
		  	// Runs for every request that passed processProcessType, console exits included,
		  	// reading the entry's values after the update and outside the lock.
		  	final String sequence=getUmdSequence();
			final UmdPropPrint propPrint=new UmdPropPrint(ConsoleManager.getConsoleInstance().getConsoleInfo().getConsoleId());
			propPrint.addInfo("umd.check.action.type."+sequence,request.getRequestType());
			propPrint.addInfo("umd.check.action.time."+sequence,String.valueOf(processUmdInfo.getCurrentTime()) );
			propPrint.addInfo("umd.check.action.firststart.time."+sequence,String.valueOf(processUmdInfo.getFirstStartTime()) );
			propPrint.addInfo("umd.check.action.restart.count."+sequence,String.valueOf(processUmdInfo.getRestartCount()) );
			propPrint.addInfo("umd.check.action.restart.mcount."+sequence,String.valueOf(processUmdInfo.getRestartCountByMeau()) );
			propPrint.addInfo("umd.check.action.last.start.time."+sequence,String.valueOf(processUmdInfo.getLastStartTime()) );
			propPrint.addInfo("umd.check.action.last.stop.time."+sequence,String.valueOf(processUmdInfo.getLastStopTime()) );
			propPrint.addInfo("umd.check.action.all.run.time."+sequence,String.valueOf(processUmdInfo.getAllRunTime()) );
			propPrint.addInfo("umd.check.action.name."+sequence,String.valueOf(processID) );
			propPrint.print();
		}catch(Exception e){
			log.error("",e);
		}

	}
	
	/**
	 * The caller returns immediately; any exception from saveVersionInfos is only logged on the
	 * new thread.
	 */
	public static void saveVersionInfoThread () {
		// 耗时操作，另启线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					saveVersionInfos();
				}catch (Exception e){
					log.error("saveVersionInfos error", e);
				}
			}
		}).start();
	}
	
	public static void saveVersionInfos() throws Exception{
			// One sequence is shared by all keys so the values printed below form a single record.
			final String sequence = getUmdSequence();
			final ConsoleInstance instance = ConsoleManager.getConsoleInstance();
			final ConsoleService consoleService = ConsoleManager.getConsoleService();
			
			UmdPropPrint propPrint = new UmdPropPrint(instance.getConsoleInfo().getConsoleId());
			propPrint.addInfo("umd.usf.system-start.displayversion."+sequence,consoleService.getServerPropertiesTool().getGlobalProperty("ums.version.display"));
			propPrint.addInfo("umd.usf.system-start.timezone."+sequence,ConsoleUtils.getSystemTimeZone().getID());
	
			StringBuffer sb = new StringBuffer();
	
			for (HostAgent agent : instance.getAllHostAgent()) {
	
				for (ProcessInfo info : agent.getAllProcessInfos()) {
					// Builds entries like "A-false%%B-true%%" for process A with target state 0
					// and process B with target state 1; any nonzero target state counts as true.
					sb.append(info.getProcessID()).append("-").append(info.getTargetState()==0?"false":"true").append("%%");
				}
			}
			propPrint.addInfo("umd.usf.system-start.autostart."+sequence,sb.toString());
			
			ProcessInfo info = null;
			// Polls every five seconds until a main node reports "started"; there is no limit on
			// the number of polls, so this call can block for a long time.
			while(true) {
				info = SysLogManager.getRunningMainNode(consoleService); 
				if( info != null && "started".equalsIgnoreCase(info.getProcessState())) {
					break;
				}
				log.info("no started process for record umd info sleep 5s");
				Thread.sleep(5000);
			}
			log.info("started procesid:"+info.getProcessID());
			IMainController mc = consoleService.getMainController(info.getHostAgent().getConsoleInfo().getConsoleId());
	
			// Calls getSyncClockInfo with no arguments on that process; the result map is keyed by
			// process ID and its value is read as an Object array.
			Map<String, Object> ret = mc.invoke(info.getProcessID(), "com.talletia.ums.uuf.sc.UmdInfoProcess", "getSyncClockInfo", new Class[0], null);
			Object[] syncRetObjs = null;
			
			if (ret != null && ret.size() > 0) {
				syncRetObjs = (Object[]) ret.get(info.getProcessID());
			}
			
			// At least five elements are required, used in order as main SNTP server, backup SNTP
			// server, SNTP service, PPU version and patch; otherwise the exception is thrown and
			// nothing is printed.
			if(syncRetObjs != null && syncRetObjs.length>=5 ) {
				propPrint.addInfo("umd.usf.system-start.mainsntpserver."+sequence,String.valueOf(syncRetObjs[0]));
				propPrint.addInfo("umd.usf.system-start.baksntpserver."+sequence,String.valueOf(syncRetObjs[1]));
				propPrint.addInfo("umd.usf.system-start.sntpservice."+sequence,String.valueOf(syncRetObjs[2]));
				propPrint.addInfo("umd.usf.system-start.ppuversion."+sequence,String.valueOf(syncRetObjs[3]));
				propPrint.addInfo("umd.usf.system-start.patch."+sequence,String.valueOf(syncRetObjs[4]));
				log.info("umd infos: "+Arrays.toString(syncRetObjs));
			}else {
				throw new Exception("can't add umd info for syncRetObjs is null");
			}
			
			propPrint.print();
	}
	
	//根据时间毫秒数和随机数组成序列号
	 public synchronized static String getUmdSequence(){
		 long myRand = (new Random()).nextInt();
		 String myCode = new StringBuffer().append(System.currentTimeMillis()).append(myRand).toString();
		 return myCode;
	 }

}
