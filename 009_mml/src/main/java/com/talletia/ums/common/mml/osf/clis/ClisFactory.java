/*
 * Static access point for the command-line subsystem, and also a managed service whose lifecycle
 * methods start and stop it. Static factories hand out the session manager, a fresh analyser, the
 * timer manager, and system-parameter requests and responses. Those requests and responses are
 * built from the CmdInfo stored by init, so init must run before they are created. startService
 * skips all start work when a DB2 data source named UEP is configured. Otherwise it builds the
 * dispatcher on a separate thread and subscribes to node state events, which update systemState.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.common.mml.common.authen.logintype.SessionCenter;
import com.talletia.ums.common.mml.common.util.MMlAnalyser;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaResponse;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.api.util.MPTool;
import com.talletia.ums.usf.bsf.system.server.DataSourceInfo;
import com.talletia.ums.usf.bsf.system.server.DatabaseInfoTool;

public class ClisFactory extends BaseMBeanSupport implements ClisFactoryMBean, NodeListener {
	private static MPPrn mPrn = new MPPrn(ClisFactory.class.getName());
	/**
	 * Holds the last state change received for the current node; it starts at 2 and only
	 * stateChanged writes it.
	 */
	private static int systemState = 2;

	private static CmdInfo sysParaCmdInfo = null;

	private static DebugPrn dMsg = new DebugPrn(ClisFactory.class.getName());

	/**
	 * Stores the CmdInfo shared by every system-parameter request and response created later;
	 * until this runs, they receive null.
	 */
	public static void init(CmdInfo initSysParaCmdInfo) {
		sysParaCmdInfo = initSysParaCmdInfo;
	}

	public static CmdInfo getSysCmdInfo() {
		return sysParaCmdInfo;
	}

	/**
	 * Each call returns a new analyser, so no analyser state is shared between callers.
	 */
	public static MMlAnalyser getIMMLAnalyser() {
			return new MMlAnalyser();
	}

	public static ImplCmdSessionManager getICmdSessionManager() {
		return ImplCmdSessionManager.getInstance();
	}

	public static ImplSysParaRequest getSysParaRequest(byte type) {
		// only types 3 and 1 are passed on; any other type falls back to the user id variant
		if (type != 3 && type != 1) {
			// The literal -1 is an int, so this call resolves to the int overload below rather
			// than recursing into this one.
			return ClisFactory.getSysParaRequest(-1);
		} else {
			return new ImplSysParaRequest(sysParaCmdInfo, type);
		}
	}

	public static ImplSysParaRequest getSysParaRequest(int userid) {
		return new ImplSysParaRequest(sysParaCmdInfo, userid);
	}

	public static ImplSysParaResponse getSysParaResponse() {
		return new ImplSysParaResponse(sysParaCmdInfo);
	}

	public static TimerManager getTimerManager() throws CLISException
    {
        try
        {
            return TimerManager.getInstance();
        }
        catch (TimerException e)
        {
            // The timer failure is kept as the cause inside an ErrorCodeException, and callers see
            // only a CLISException with a fixed code.
            throw new CLISException(8720L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_CLISERROR));
        }
    }

	public void createService() throws Exception {

	}

	public void startService() throws Exception {
	    // When a DB2 data source named UEP is found, start returns here, so no dispatcher thread
	    // runs and no node listener is added.
	    if(isDb2Connect()){
	        return;
	    }
		MPTool mpTool = new MPTool("uca.mml.osf.start", new String[] { "Mml osf frame start" });

		// Building the dispatcher singleton on its own thread lets startService return without
		// waiting for that work to finish.
		Thread initThread = new Thread("UCA_MML_INIT_OSF_MMLMODEL") {

			@Override
			public void run() {
				ImplClisDispatch.getInstance();
			}
		};
		initThread.start();

		ServiceAccess.getSystemEnvService().addNodeListener(this);

		mpTool.print(50L);
		dMsg.keyInfo("Mml Frame Started");
	}

	public void stopService() throws Exception {
        // Releases the dispatcher reached through the same accessor that the start thread calls.
        ImplClisDispatch.getInstance().release();
	}

	public void destroyService() throws Exception {

	}

	@Override
	public int testGetTimersCount() throws Exception {
		return TimerManager.getInstance().getTimerControlSize();
	}

	@Override
	public String testGetAllTimers() throws Exception {
		// Only write requests and sessions are listed, each with the hash code that serves as its
		// timer key; other control types leave no line.
		TimerManager.TimerControlCheck[] checks = TimerManager.getInstance().getAllTimers();
		StringBuffer sbMsg = new StringBuffer();
		for (int i = 0; i < checks.length; i++) {
			TimerControl timerControl = checks[i].getTimerControl();
			if (timerControl instanceof ImplCmdWriteRequest) {
				ImplCmdWriteRequest request = (ImplCmdWriteRequest) timerControl;
				sbMsg.append("timerControl=" + timerControl.hashCode())
						.append(",ICmdRequest mml=" + request.getMML())
						.append(",sessionid=" + request.getSessionId() + "\n");
			} else if (timerControl instanceof ImplCmdSession) {
				ImplCmdSession session = (ImplCmdSession) timerControl;
				sbMsg.append(
						"timerControl=" + timerControl.hashCode() + ",ICmdSession=" + session.getSessionId() + "\n");
			}
		}
		return sbMsg.toString();
	}

	@Override
	public void unregistTimer(int key) throws Exception {
		// The key is a control's hashCode, as printed by testGetAllTimers; an unknown key leaves
		// the map unchanged.
		TimerManager.getInstance().unregist(key);
	}

	@Override
	public void releaseAllTimers() throws Exception {

	}

	@Override
	public int testGetSessionsCount() throws Exception {
		return ImplCmdSessionManager.getInstance().getAllCmdSession().length;

	}

	@Override
	public String testGetAllSessions() throws Exception {
		ICmdSession[] sessions = ImplCmdSessionManager.getInstance().getAllCmdSession();
		StringBuffer sbMsg = new StringBuffer();
		for (int i = 0; i < sessions.length; i++) {
			sbMsg.append("session=" + sessions[i].getSessionId()).append(",userid=" + sessions[i].getUserId())
					.append(",netypeid=" + sessions[i].getCurNetypeId())
					.append(",netypedesc" + sessions[i].getCurNetype() + "\n");
		}
		return sbMsg.toString();
	}

	@Override
	public void unregistCmdSession(long sessionID, int userID) throws Exception {
		ImplCmdSessionManager mgr = ImplCmdSessionManager.getInstance();
		// Looks the session up by both session id and user id, then hands the result to the
		// manager for removal.
		mgr.unregistCmdSession(mgr.getCmdSession(sessionID, userID));
	}

	@Override
	public void releaseAllSessions() throws Exception {
	}

	public void stateChanged(NodeStateEvent e) {
		// Events for other nodes are ignored; a match needs both the UMS id and the node id to
		// equal those of the current node.
		Node currentNode = ServiceAccess.getSystemEnvService().getCurrentNode();
		Node node = e.getNode();
		if (currentNode.getUmsId().equals(node.getUmsId()) && currentNode.getNodeId().equals(node.getNodeId())) {
			systemState = e.getStateChange();
			// State 1 is the only value that registers the session listener, and it does so again
			// on every such event.
			if (systemState == 1) {
				SessionCenter.getSingleton().registerSessionListener();
			}
			dMsg.info("Recieve statechange  from SystemEnvt: " + systemState);
		}
	}

    /**
     * Returns true if any data source under the install root has type DB2 and JNDI name UEP, both
     * compared after upper-casing, so case does not matter.
     */
    private boolean isDb2Connect() throws Exception{
        String path = ServiceAccess.getSystemLocalService().getInstallRootPath();
        DataSourceInfo[] dataSInfos = DatabaseInfoTool.getInstance(path).listDataSourceInfo();
        for (DataSourceInfo info : dataSInfos) {
            if(info.getDbType().toUpperCase().equals("DB2") && info.getJndiName().toUpperCase().equals("UEP")){
                return true;
            }
        }
        return false;
    }
}
