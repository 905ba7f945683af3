/*
 * Maps command type keys to the handler objects that process them, so a caller can look up the
 * IApp for a key and call deal on it. A single instance is created lazily by getInstace, and its
 * private constructor builds the whole map with one handler object per key. getType only reads
 * that map afterwards. Each handler is created once and returned for every lookup of its key, so
 * one handler object serves all requests of that type, and any state a handler keeps is shared
 * across those requests.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.common.mml.osf.clis.rmon.RmonSendtoOmmApp;

import java.util.HashMap;

public class IAppTypeGet {

	/**
	 * Keys are plain strings that the HashMap compares exactly, case included, so a key spelled
	 * even slightly differently finds no handler. Most keys start with mml., but some start with
	 * clis. or exec., and a key's text need not match its constant's name;
	 * IAPP_TYPE_CLIS_RUNBATHAPP, for example, holds mml.runbatch.
	 */
	private static String IAPP_TYPE_MML_SYSPARA = "mml.syspara";

	private static String IAPP_TYPE_MML_SYSHELP = "mml.syshelp";

	private static String IAPP_TYPE_MML_SYSMMLRELOAD = "mml.sysmmlreload";

	private static String IAPP_TYPE_MML_SYSBRIADCAST = "mml.sysbroadcast";

	private static String IAPP_TYPE_MML_SYSINFORMATIONCLIENT = "mml.sysinformclient";

	private static String IAPP_TYPE_MML_SYSLOGIN = "mml.syslogin";

	private static String IAPP_TYPE_MML_SYSLOGOUT = "mml.syslogout";

	private static String IAPP_TYPE_MML_SYSCHECKMEMORY = "mml.syscheckmemory";

	private static String IAPP_TYPE_MML_SYSCANCEL = "mml.syscancel";

	private static String IAPP_TYPE_MML_WAIT = "mml.wait";

	private static String IAPP_TYPE_MML_TASK = "mml.task";

	private static String IAPP_TYPE_MML_SEARCHCMD = "mml.searchcmd";

	private static String IAPP_TYPE_MML_BATCHCMD = "mml.batchcmd";

	private static String IAPP_TYPE_MML_CHECKVERSION = "mml.checkversion";

	private static String IAPP_TYPE_MML_EXIT = "mml.exit";

	private static String IAPP_TYPE_MML_SYSSETBUREAU = "mml.syssetbureau";

	private static String IAPP_TYPE_MML_MULTINE = "mml.multine";

	private static String IAPP_TYPE_MML_OPENBROADCAST = "mml.openbroadcast";

	private static String IAPP_TYPE_MML_DISABLEBROADCAST = "mml.disablebroadcast";

	private static String IAPP_TYPE_MML_ENABLEBROADCAST = "mml.enablebroadcast";
	
	private static String IAPP_TYPR_MML_CLIS_SMSAPP = "clis.smsapp";
	
	private static String IAPP_TYPE_MML_OMMRUN = "mml.ommrun";
	
	private static String IAPP_TYPE_MML_SETOMM = "mml.setomm";
	
	private static String IAPP_TYPE_MML_SHOW_OMM = "mml.showtopo";
	
	private static String IAPP_TYPE_MML_MULTINECHOOSE = "mml.multiemsne";
	
	private static String IAPP_TYPE_CLIS_MULTINEDEALAPP = "clis.multinedealapp";
	
	private static String IAPP_TYPE_CLIS_RUNBATHAPP = "mml.runbatch";
	
	private static String IAPP_TYPE_MML_SYSSETTELNETTIMEOUT = "mml.systelnettimeout";

	private static String IAPP_TYPE_MML_SEARCHVERSION = "mml.searchversion";
	
	private static String IAPP_TYPE_MML_GETFTPCTX = "mml.getftpctx";
	
	private static String IAPP_TYPE_MML_CONNECTNE= "mml.sysconnectne";

	private static String IAPP_ADD_PERIODIC_TASK = "mml.addperiodictask";

	private static String IAPP_ADD_TIMING_TASK = "mml.addtimingtask";
	
	private static String IAPP_DEL_PERIODIC_TASK = "mml.delperiodictask";
	
	private static String IAPP_SET_TIMING_TASK = "mml.settimingtask";
	
	private static String IAPP_SHOW_PERIODIC = "mml.showperiodictask";
	
	private static String IAPP_SET_PERIODIC_TASK = "mml.setperiodictask";
	
	private static String IAPP_ADD_MULTI_TASK = "mml.addmultitask";
	
	private static String IAPP_MODIFY_MULTI_TASK = "mml.modifymultitask";
    
    private static String IAPP_EXEC_SYNSENDMML = "exec.synsendmml";
    
    private static String IAPP_EXEC_ASYNSENDMML = "exec.asynsendmml";
    
    private static String IAPP_SHOW_CMDINFO = "mml.showcmdinfo"; 
    
    private static String IAPP_SHOW_EXCUTEINFO = "mml.showexcuteinfo"; 
    
    private static String IAPP_RMON_OMMRETURN = "mml.rmonommrun"; 
    
    private static String IAPP_SHOW_MMLINFO = "mml.showmmlinfo";
    
    private static String IAPP_DANGER_CMD_MODE = "mml.dangercmdmode";
    
    private static String IAPP_CREATE_PROXY = "mml.createproxy";
    private static String IAPP_DELETE_RPOXY = "mml.deleteproxy";
    private static String IAPP_SHOWPROXY = "mml.showproxy";
    private static String IAPP_SHOWPROXYSTATUS = "mml.showproxystatus";
    private static String IAPP_CLEARPROXY = "mml.clearproxy";

    // 时间策略  定时任务的每小时策略
    private static String IAPP_ADD_PERIODIC_HOUR_TASK = "mml.addperiodichourtask";
    
    // 时间策略  定时任务的每小时策略
    private static String IAPP_SET_PERIODIC_HOUR_TASK = "mml.setperiodhourictask";

    // 时间策略  定时任务的时间点策略
    private static String IAPP_ADD_TIME_POINT_TASK = "mml.addtimepointtask";
    
    // 时间策略  定时任务时间点策略  
    private static String IAPP_SET_TIME_POINT_TASK = "mml.settimepointtask";

    // 获取OmmBean
    private static String IAPP_GET_OMM_BEAN = "mml.getommbean";
    
    // 显示各地区的命令
    private static String IAPP_SHOW_LOCALE = "mml.showlocale";
    
    /**
     * Holds the one shared instance and stays null until the first call to getInstace.
     */
    private static IAppTypeGet instance = null;

	/**
	 * Key-to-handler table, filled completely in the constructor; no method here adds or removes
	 * entries afterwards.
	 */
	private HashMap<String, IApp> iappTypeMap = null;

	/**
	 * Synchronized on the class so that two threads calling at the same moment cannot both see
	 * null and build two instances with separate handler maps. Every call therefore returns the
	 * same object.
	 */
	public static synchronized IAppTypeGet getInstace() {

		if (instance == null) {

			instance = new IAppTypeGet();
		}
		return instance;
	}

	/**
	 * Private, so the map is built only through getInstace, at its first call. If any handler
	 * constructor throws, the exception leaves that getInstace call, instance stays null, and the
	 * next call tries again.
	 */
	private IAppTypeGet() {

		iappTypeMap = new HashMap<String, IApp>();

		// Each put binds one key to a newly created handler. If two constants ever held the same
		// string, the later put would replace the earlier handler without any error.
		iappTypeMap.put(IAPP_TYPE_MML_BATCHCMD, new ImplBatchCmdApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSBRIADCAST, new ImplBroadCastApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSCANCEL, new ImplCancelApp());
		iappTypeMap.put(IAPP_TYPE_MML_CHECKVERSION, new ImplCheckVersionApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSCHECKMEMORY,
				new ImplClisSysMonitor());
		iappTypeMap.put(IAPP_TYPE_MML_SYSMMLRELOAD, new ImplCmdInitApp());
		iappTypeMap.put(IAPP_TYPE_MML_DISABLEBROADCAST,
				new ImplDisableBroadcastApp());
		iappTypeMap.put(IAPP_TYPE_MML_ENABLEBROADCAST,
				new ImplEnableBroadcastApp());
		iappTypeMap.put(IAPP_TYPE_MML_EXIT, new ImplExitCmdApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSHELP, new ImplHelpApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSINFORMATIONCLIENT,
				new ImplInfoClientApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSLOGIN, new ImplLoginApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSLOGOUT, new ImplLogoutApp());
		iappTypeMap.put(IAPP_TYPE_MML_MULTINE, new ImplMultiNe());
		iappTypeMap
				.put(IAPP_TYPE_MML_OPENBROADCAST, new ImplOpenBroadcastApp());
		iappTypeMap.put(IAPP_TYPE_MML_SEARCHCMD, new ImplSearchCmdApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSPARA, new ImplSysParaApp());
		iappTypeMap.put(IAPP_TYPE_MML_SYSSETBUREAU, new ImplSysSetBureauApp());
		iappTypeMap.put(IAPP_TYPE_MML_TASK, new ImplTaskRunApp());
		iappTypeMap.put(IAPP_TYPE_MML_WAIT, new ImplWaitApp());
		iappTypeMap.put(IAPP_TYPR_MML_CLIS_SMSAPP, new ImplSmsApp());
		iappTypeMap.put(IAPP_TYPE_MML_OMMRUN, new ImplSendToAmoByEmbApp());
		iappTypeMap.put(IAPP_TYPE_MML_SETOMM,new ImplSetAmoApp());
		iappTypeMap.put(IAPP_TYPE_MML_SHOW_OMM, new ImplShowAmoApp());
		iappTypeMap.put(IAPP_TYPE_MML_MULTINECHOOSE, new ImplSetMultiEmsNeApp());
		iappTypeMap.put(IAPP_TYPE_CLIS_MULTINEDEALAPP,new ImplMultiNeCmdDealApp());
		iappTypeMap.put(IAPP_TYPE_CLIS_RUNBATHAPP, new RunBatchFile());
		iappTypeMap.put(IAPP_TYPE_MML_SYSSETTELNETTIMEOUT, new SetTelnetTimeoutApp());
		iappTypeMap.put(IAPP_TYPE_MML_SEARCHVERSION, new ImplSearchVersionApp());
		iappTypeMap.put(IAPP_TYPE_MML_CONNECTNE, new ImplConnectNEApp());
		iappTypeMap.put(IAPP_ADD_PERIODIC_TASK, new ImplAddPeriodicTaskApp());
		iappTypeMap.put(IAPP_ADD_TIMING_TASK, new ImplAddTimingTaskApp());
		iappTypeMap.put(IAPP_SET_PERIODIC_TASK, new ImplModifyPeriodicTaskApp());
		iappTypeMap.put(IAPP_SET_TIMING_TASK, new ImplModifyTimingTaskApp());
		iappTypeMap.put(IAPP_DEL_PERIODIC_TASK, new ImplDelPeriodicTaskApp());
		iappTypeMap.put(IAPP_SHOW_PERIODIC, new ImplShowPeriodicTaskApp());
		iappTypeMap.put(IAPP_TYPE_MML_GETFTPCTX, new ImplGetFtpContextApp());
        iappTypeMap.put(IAPP_EXEC_SYNSENDMML, new ImplEexcSynSendMml());
        iappTypeMap.put(IAPP_EXEC_ASYNSENDMML, new ImplEexcAsynSendMml());
		iappTypeMap.put(IAPP_SHOW_CMDINFO, new ImplShowMMLCmdInfo());
        iappTypeMap.put(IAPP_SHOW_EXCUTEINFO, new ImplShowExcuteCmdInfo());
		// This handler comes from the rmon package, hence the import, but it is registered and
		// looked up the same way as the others.
		iappTypeMap.put(IAPP_RMON_OMMRETURN, new RmonSendtoOmmApp());
		iappTypeMap.put(IAPP_SHOW_MMLINFO, new ImplShowMMLInfo());
		iappTypeMap.put(IAPP_DANGER_CMD_MODE, new ImplDaneroursCmdApp());
		iappTypeMap.put(IAPP_CREATE_PROXY, new ImplCreateProxyApp());
		iappTypeMap.put(IAPP_DELETE_RPOXY, new ImplDeleteProxyApp());
		iappTypeMap.put(IAPP_SHOWPROXY, new ImplShowProxyApp());
		iappTypeMap.put(IAPP_SHOWPROXYSTATUS, new ImplShowProxyStatusApp());
		iappTypeMap.put(IAPP_CLEARPROXY, new ImplClearProxyApp());
		iappTypeMap.put(IAPP_ADD_PERIODIC_HOUR_TASK, new ImplAddPeriodicHourTaskApp());
		iappTypeMap.put(IAPP_SET_PERIODIC_HOUR_TASK, new ImplModifyPeriodicHourTaskApp());
		iappTypeMap.put(IAPP_GET_OMM_BEAN, new ImplGetBeanApp());
        iappTypeMap.put(IAPP_ADD_MULTI_TASK, new ImplAddMultiTaskApp());
        iappTypeMap.put(IAPP_MODIFY_MULTI_TASK, new ImplModifyMultiTaskApp());
        iappTypeMap.put(IAPP_ADD_TIME_POINT_TASK,new ImplAddTimePointApp());
        iappTypeMap.put(IAPP_SET_TIME_POINT_TASK,new ImplModifyTimePointApp());
        iappTypeMap.put(IAPP_SHOW_LOCALE,new ImplShowLocaleApp());
	}

	/**
	 * Returns the handler registered for strType, or null when the key is unknown or null. The
	 * result is typed Object, so callers cast it to IApp before calling deal.
	 */
	public Object getType(String strType) {
		return iappTypeMap.get(strType);
	}
}
