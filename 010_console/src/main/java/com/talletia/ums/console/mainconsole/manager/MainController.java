/*
 * Implements the remote control interface for one console. It resolves process ids through the
 * ConsoleInstance and turns start, stop, restart and exit calls into ProcessRequest objects.
 * Accepted requests run on ExcuteRequestThread instances, while forced and shutdown stops are
 * carried out directly. Related processes are started or stopped along the way, and other consoles
 * are reached through the main controllers that ConsoleService returns. handShake gives clients a
 * shared, lock-guarded snapshot of process output, while getProcesses and invoke reach running
 * processes over JNDI, caching module lists until refresh.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.api.usf.bsf.system.Pmu;
import com.talletia.ums.api.usf.bsf.system.Ppu;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.NoSuchProcessException;
import com.talletia.ums.console.api.SecurityEcxeption;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.entity.ClientMessage;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.api.entity.ServerMessage;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.common.DefaultThreadFactory;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.mainconsole.common.JVMLabel;
import com.talletia.ums.console.mainconsole.log.SaveLogThread;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.console.taskkill.OsInfomation;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.usf.bsf.system.server.ServerPropertiesTool;
import com.talletia.ums.usf.serverconfig.ServerConfigService;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InitialContext;

public class MainController implements IMainController {

    private static DebugPrn logger = new DebugPrn(MainController.class.getName());

    /**
     * Holds the processes and host agents this controller manages; an id it does not know resolves
     * to null.
     */
    private transient ConsoleInstance consoleInstance;

    /**
     * Built in the constructor; if building it fails the exception is only logged and the field
     * stays null.
     */
    private transient ConsoleService consoleService;

    /**
     * Pool used by invoke: with core size 0, a maximum of Integer.MAX_VALUE and a
     * SynchronousQueue, each submitted task is handed straight to a thread, a new one when none is
     * idle, and idle threads end after 3 seconds.
     */
    private transient ThreadPoolExecutor threadPoolExecutor;

    /**
     * Version of the output snapshot in logMap, seeded with the construction time in milliseconds
     * and raised by one on each refresh in handShake.
     */
    private long logId;

    /**
     * Newest output per host agent id, rebuilt on each refresh and sent to clients that are past
     * their first handshake.
     */
    private transient Map<String, Map<String, String>> logMap;

    /**
     * Accumulated output per host agent id and then per output key, each entry trimmed to at most
     * 15000 characters; sent to first-time clients so they see earlier output.
     */
    private transient Map<String, Map<String, String>> logBufferMap;

    /**
     * Guards logId, logMap and logBufferMap while handShake refreshes them.
     */
    private Object lock;

    /**
     * Written by setUpdateFlag and read through getUpdateFlag, which lets a true value lapse after
     * 70 seconds.
     */
    private boolean updateFlag;

    /**
     * Time in milliseconds of the last setUpdateFlag call, whichever value was set.
     */
    private long updateTime;

    /**
     * Ppu list reported by each process, keyed by process id; filled lazily by getProcesses and
     * emptied by refresh.
     */
    private transient Map<String, Ppu[]> ppuMap;

    /**
     * Pmu list reported by each process, keyed by process id, with the same filling and clearing
     * as ppuMap.
     */
    private transient Map<String, Pmu[]> pmuMap;

    /**
     * Creates the shared state empty and derives the ConsoleService root by climbing three levels
     * from the console home: for a home of /r/a/b/c the path passed is /r.
     */
    public MainController(ConsoleInstance consoleInstance) {
        threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 3L, TimeUnit.SECONDS, new SynchronousQueue(),
                new DefaultThreadFactory("INVOKE_THREAD"));
        logId = System.currentTimeMillis();
        logMap = new HashMap<String, Map<String, String>>();
        logBufferMap = new HashMap<String, Map<String, String>>();
        lock = new Object();
        updateFlag = false;
        ppuMap = new HashMap<String, Ppu[]>();
        pmuMap = new HashMap<String, Pmu[]>();
        this.consoleInstance = consoleInstance;

        // A failure here is logged, not thrown, so a controller is still created without a
        // ConsoleService.
        try {
            consoleService = new ConsoleService(new File(consoleInstance.getConsoleHome()).getParentFile()
                    .getParentFile().getParent());
        }
        catch (Exception e) {
            logger.error("create console service error", e);
        }
    }

    /**
     * Accepts a state report only when the caller names this JVM's label; a wrong label or an
     * unknown process name drops the report, and a known one is handed to
     * ProcessInfoManager.reportState with its serial.
     */
    public void setProcessState(ProcessState processState, String mainCtrlJVMLabel, String serial) {
        if (!mainCtrlJVMLabel.equals(JVMLabel.getJvmLabel())) {
            return;
        }
        String name = processState.getName();
        ProcessInfo info = consoleInstance.getProcessInfo(name);
        if (info == null) {
            logger.warn("unknown process " + name + " invoke setProcessState()");
            return;
        }

        ProcessInfoManager.reportState(info, processState, serial);
    }

    /**
     * Accepts or rejects a request for a process and executes accepted requests in a separate thread.
     * Before a restart the process stack is printed, and the heap is dumped when restarting because of memory.
     */
    public ProcessResult request(ProcessRequest request, String mainCtrlJVMLabel) {
        // Result codes used here and in checkRequest are 1 accept, 2 reject and 3 ignore, as their
        // message keys show.
        int reqType = request.getType();

        ProcessInfo info = consoleInstance.getProcessInfo(request.getDestionaiton());
        // An unknown destination is rejected before any stack print, dump or check.
        if (info == null) {
            return new ProcessResult(2, "ReqRejectByWrongProcess");
        }
        IProcessService service = null;
        // The stack print and heap dump run only for type 2 requests on a process with a positive
        // pid whose state reason is not not_exist_so_need_restart. They run before checkRequest,
        // so they also happen for a request that checkRequest then rejects or ignores.
        if (reqType == 2 && !"not_exist_so_need_restart".equals(info.getProcessStateReason())
               && info.getPid() > 0) {
            // record the thread dump before restart
            try {
                // Failing to reach the host agent ends the whole request with an unchecked
                // exception instead of a ProcessResult.
                service = info.getHostAgent().getProcessService();
            }
            catch (Exception e) {
                throw new RuntimeException("can not get hostagent service", e);
            }
            // Final copy so the anonymous threads can capture it; the non-final service is reused
            // later for processDumpFile.
            final IProcessService processService = service;

            // On AIX the thread also sleeps 30 seconds after printStack, so the join below waits
            // for that sleep too, up to its limit.
            Thread printStackThread = new Thread() {
                public void run() {
                    try {
                        logger.info(info.getProcessID() + ":print the process stack " + " before restart. [ Reason="
                                + request.getReason() + " ]");
                        processService.printStack(info);
                        if (OsInfomation.isAix()) {
                            logger.info("aix operation system, wait 30s to exec kill -3 command");
                            Thread.sleep(30 * 1000);
                        }
                    }
                    catch (Exception e) {
                        logger.error("printStack error", e);
                    }
                }
            };
            // The printing flag covers only the wait and is cleared whether the thread finished or
            // the wait ran out.
            info.setPrintingStack(true);
            printStackThread.start();
            try {
                logger.info("wait " + info.getProcessID() + " to printing stack, the most wait time: "
                        + info.getRestartByThreadWaitTime() * 2);
                // Waits at most twice the thread-restart wait time, so a wait time of 1500 ms
                // allows 3000 ms. A wait time of 0 makes join wait without limit, as
                // Thread.join(0) does.
                printStackThread.join(info.getRestartByThreadWaitTime() * 2);

            }
            catch (InterruptedException e) {
                logger.error("wait print stack error", e);
            }
            info.setPrintingStack(false);
            // A heap dump is added only when the state is need_restart_by_mem.
            if (info.getProcessState().equals("need_restart_by_mem")) {
                try {
                    Thread dumpThread = new Thread() {
                        public void run() {
                            // No dump is taken on AIX; the thread ends at once.
                            if (OsInfomation.isAix()) {
                                return;
                            }

                            // Makes up to 20 attempts and stops at the first dumpHeap call that
                            // returns; each failure is logged and retried at once.
                            for (int i = 0; i < 20; i++) {
                                try {
                                    String dumpFile = processService.dumpHeap(info, false);
                                    logger.info(info.getProcessID() + " dump heap success :" + dumpFile);
                                    break;
                                }
                                catch (Exception e) {
                                    logger.error("dump heap file error", e);

                                }
                            }
                        }
                    };
                    info.setDumppingHeap(true);
                    dumpThread.start();
                    // Elapsed time is measured around join so that a timed-out dump can be told
                    // apart from a finished one.
                    long start = System.currentTimeMillis();
                    try {
                        logger.info("wait " + info.getProcessID() + " to dumpping heap, the most wait time: "
                                + info.getRestartByOomWaitTime());
                        dumpThread.join(info.getRestartByOomWaitTime());
                    }
                    catch (InterruptedException e) {
                        logger.error("dumpThread.join() error", e);
                    }
                    long spend = System.currentTimeMillis() - start;
                    // A dump that took at least the OOM wait time counts as timed out and its
                    // thread is interrupted. With a 60000 ms limit, a spend of 60003 ms logs a
                    // warning and interrupts, while 12000 ms only logs the time.
                    if (spend >= info.getRestartByOomWaitTime()) {
                        logger.warn("dump heap time out! spend time:" + spend + "ms ");
                        dumpThread.interrupt();
                    }
                    else {
                        logger.info("heap dump spend time:" + spend + "ms");
                    }
                    info.setDumppingHeap(false);
                }
                catch (Exception e) {
                    logger.warn("dump file exception:", e);
                }
            }
        }
        // check whether request is accept
        ProcessResult result = checkRequest(request, info, mainCtrlJVMLabel);
        // A non-null result means checkRequest refused the request. A reject (code 2) also
        // interrupts related processes through ProcessInfoManager, while an ignore (code 3) leaves
        // them alone, and request and result are linked both ways before returning.
        if (result != null) {
            logger.debug("request: " + request + ", result:" + result);
            if (result.getResult() != 3) {
                ProcessInfoManager.interruptRelatedProcess(info);
            }
            request.setResult(result);
            result.setRequest(request);

            return result;
        }
        else {
            // For types 1 and 2, processDumpFile runs on the host agent before the work starts;
            // any error, including failing to reach the service, is logged and does not stop the
            // request.
            if (reqType == 2 || reqType == 1) {
                try {
                    // Reuses the service fetched for the stack print when there was one.
                    if (service == null) {
                        service = info.getHostAgent().getProcessService();
                    }
                    service.processDumpFile(info);
                }
                catch (Throwable e) {
                    logger.error("process dump file failed", e);
                }
            }
            // The thread is stored on the ProcessInfo so other code can reach it, such as the
            // interrupt in the stop tasks of stopProcesses.
            ExcuteRequestThread excuteRequestThread = new ExcuteRequestThread(request, info);
            excuteRequestThread.start();
            info.setExcuteRequestThread(excuteRequestThread);
        }

        // Accepted requests answer 1 with ReqAccept at once; the outcome of the work stays with
        // the thread, not with this return value.
        return new ProcessResult(1, "ReqAccept");
    }

    /**
     * check whether request can be accepted by current process.
     *
     * @return refused process result, or null if accept
     */
    private synchronized ProcessResult checkRequest(ProcessRequest request, ProcessInfo info, String mainCtrlJVMLabel) {
        // Synchronized on the controller, so the test for a current request and the claim of the
        // slot below form one step and two concurrent requests cannot both be accepted. A null
        // label skips the JVM check; a different label rejects.
        if (mainCtrlJVMLabel != null && !mainCtrlJVMLabel.equals(JVMLabel.getJvmLabel())) {
            return new ProcessResult(2, "ReqRejectByWrongProcess");
        }
        else if (info.getCurrentRequest() != null) {
            // A request equal to the running one apart from its source is ignored (3).
            if (info.getCurrentRequest().isSameIgnoreSrc(request)) {
                return new ProcessResult(3, "ReqIgnoreByRequest");
            }
            else if (info.getCurrentRequest().getType() == 2
                    && request.getType() == 1) {
                // A type 1 request arriving while a type 2 request runs is ignored rather than
                // rejected; any other pairing is rejected (2).
                return new ProcessResult(3, "ReqIgnoreByRequest");
            }
            else {
                return new ProcessResult(2, "ReqRejectByRequest");
            }
        }
        // no request is currently executed, just go
        info.setCurrentRequest(request);

        return null;
    }

    /**
     * Decides liveness in two stages. If the first process of the main node has a state ending in
     * stopped, the answer is false at once. Otherwise host agents are scanned, and any started
     * process returns true immediately. Processes stopped by the GUI or never started are not
     * counted as abnormal stops.
     */
    public boolean isMainControllerAlive() {
        // 本地动作用本地进程判断
        ProcessInfo[] mainProcesses = consoleInstance.getProcessInfos(consoleService.getMainNodeName());
        if (mainProcesses != null && mainProcesses.length > 0 && mainProcesses[0].getProcessState().endsWith("stopped")) {
            logger.info("main process " + mainProcesses[0].getProcessID() + " is stopped.");
            return false;
        }

        boolean alive = false;
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            // 判断有无一个进程是可用的
            int count = 0; //Stopped进程个数
            for (ProcessInfo info : agent.getAllProcessInfos()) {
                if (info.getProcessState().equals("stopped")) {
                    if ("GUIStop".equals(info.getProcessStateReason())) {
                        logger.debug(info.getProcessID() + " stopped by gui");
                    }
                    else if ((info.getTargetState() == 0) &&
                             ("stopped".equals(info.getProcessPreState()))) {
                        // 针对当前状态为"stopped"的进程,其前一个过渡状态为"stopped",且它的目标状态为"stopped"时,
                        // 可断定它是从未启动过的进程
                        logger.debug(info.getProcessID() + " has not started before.");
                    }
                    else {
                        logger.debug(info.getProcessID() + " is stopped.");
                        count++;
                    }
                }
                else if (info.getProcessState().equals("started")) {
                    logger.debug(info.getProcessID() + " is started");
                    return true;
                }
            }
            // Three processes all stopped abnormally give a count of 3, equal to the size, so the
            // agent is skipped; one GUI stop among three gives 2 and marks the agent alive. An
            // agent with no processes gives 0 equal to 0 and is skipped too.
            if (count == agent.getAllProcessInfos().size()) {
                logger.info("all process are stoped innormally");
                continue;
            }
            alive = true;
        }
        // False when there are no host agents or every agent was skipped.
        return alive;
    }

    public boolean isAlive() {
        return true;
    }

    /**
     * Creates a start request for me only when it is neither started nor starting, otherwise
     * answers 3 AlreadyStarted. It then recurses into the names in me's IRelatedTo list, starting
     * only instances on this console with me as father, so their requests carry StartWithProcess.
     * The returned result concerns me alone.
     */
    public ProcessResult startProcess(String hostName, ProcessInfo father, ProcessInfo me, String reason) {
        ProcessResult result = new ProcessResult(3, "AlreadyStarted");
        if ((!me.getProcessState().equals("started")) && (!me.getProcessState().equals("starting"))) {
            result = RequestCreater.createStartRequest(hostName, father, me,
                                                       (father == null) ? reason : "StartWithProcess");
        }
        // 启动进程里相关联的进程
        List<String> list = me.getIRelatedToList();
        for (String processName : list) {
            List<ProcessInfo> infos = ConsoleManager.getProcessInfos(processName);
            for (ProcessInfo processInfo : infos) {
                // Instances on other consoles are passed over here; startRelateProcess is the path
                // that reaches them.
                if (processInfo.getHostAgent().getConsoleInfo().getConsoleId().equals(consoleInstance.getConsoleInfo().getConsoleId())) {
                    startProcess(hostName, me, processInfo, reason);
                }
            }
        }
        return result;
    }

    /**
     * Starts everything named in father's IRelatedTo list after father's own request has been
     * created. Local instances go through the recursive startProcess above, which receives a
     * non-null father and so uses StartWithProcess. Remote instances are asked through their
     * console's main controller with synchronize false and startReason.
     */
    private void startRelateProcess(String hostName, ProcessInfo father, String reason) {
        List<String> list = father.getIRelatedToList();
        String startReason = "StartWithProcess";
        // The update reason passes through unchanged to remote starts; every other reason becomes
        // StartWithProcess.
        if (ConsoleService.START_PROCESS_BY_UPDATE.equals(reason)) {
            startReason = reason;
        }
        for (String processName : list) {
            List<ProcessInfo> infos = ConsoleManager.getProcessInfos(processName);
            for (ProcessInfo processInfo : infos) {
                logger.info("start related process:" + processInfo.getProcessID());

                if (processInfo.getHostAgent().getConsoleInfo().getConsoleId().equals(consoleInstance.getConsoleInfo().getConsoleId())) {
                    startProcess(hostName, father, processInfo, startReason);
                }
                else {
                    IMainController controller = null;
                    try {
                        controller = consoleService.getMainController(processInfo.getHostAgent().getConsoleInfo().getConsoleId());
                        controller.startProcess(processInfo.getProcessID(), false, hostName, startReason);
                    }
                    catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * Stops the processes in father's RelatedToMe list, the reverse of the start direction, and
     * only when father has related restart enabled. Local stops use the public stopProcess; remote
     * ones go through the owning console's main controller, non-forced.
     */
    private void stopRelateProcess(String hostName, ProcessInfo father, String reason, boolean isForced) throws RemoteException, NoSuchProcessException, StopProcessException {
        if (!father.getRelatedRestart()) {
            logger.info(father.getProcessName() + " stop will not stop it related process,"
                        + " because its related_restart=" + father.getRelatedRestart());
            return;
        }
        // STOP_PROCESS_BY_UPDATE passes through unchanged; every other reason becomes
        // StopWithProcess.
        String stopReason = "StopWithProcess";
        if (ConsoleService.STOP_PROCESS_BY_UPDATE.equals(reason)) {
            stopReason = reason;
        }

        List<String> list = father.getRelatedToMeList();
        for (String processName : list) {
            List<ProcessInfo> infos = ConsoleManager.getProcessInfos(processName);
            for (ProcessInfo processInfo : infos) {
                if (processInfo.getHostAgent().getConsoleInfo().getConsoleId().equals(consoleInstance.getConsoleInfo().getConsoleId())) {
                    logger.info("stop related process:" + processInfo.getProcessID());
                    // Calling the public stopProcess means a related process's own dependents are
                    // stopped before it, and isForced carries through.
                    ProcessResult result = stopProcess(processInfo.getProcessID(), isForced, hostName, stopReason);
                    // A local result of 2 or 0 throws with that process's id and pid. Because
                    // stopProcess runs this before touching father, the throw ends father's stop
                    // while father is still unchanged.
                    if (result.getResult() == 2
                            || result.getResult() == 0) {
                        StopProcessException exception = new StopProcessException("failed to stop process:"
                                + processInfo.getProcessID());
                        exception.setProcessId(processInfo.getProcessID());
                        exception.setPid(processInfo.getPid());
                        throw exception;
                    }

                }
                else {
                    IMainController controller = null;
                    try {
                        controller = consoleService.getMainController(processInfo.getHostAgent().getConsoleInfo().getConsoleId());
                    }
                    catch (Exception e) {
                    }
                    controller.stopProcess(processInfo.getProcessID(), false, hostName, stopReason);
                }
            }
        }

    }

    /**
     * Answers the literal unknown for a null id or an id this console does not hold; otherwise the
     * raw state string.
     */
    public String getProcessStatus(String processId) {
        if (processId == null) {
            return "unknown";
        }
        ProcessInfo processInfo = consoleInstance.getProcessInfo(processId);
        if (processInfo == null) {
            return "unknown";
        }
        String curState = processInfo.getProcessState();

        logger.info("get a MML to get " + processId + "'s status=" + curState);

        return curState;
    }

    /**
     * Each entry is the agent address and port joined by an underscore.
     */
    public String[] getAllHostAgentInfos() throws RemoteException {
        List<String> list = new LinkedList<String>();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            list.add(agent.getHostAgentAddress() + "_" + agent.getHostAgentPort());
        }
        return list.toArray(new String[0]);
    }

    /**
     * Returns null without contacting any host agent for a null or unknown id. Otherwise the host
     * agent's process service dumps with the flag true (request passes false), and a
     * ConsoleException is rethrown as it is while other exceptions are wrapped in one.
     */
    public String dumpHeap(String processId) throws ConsoleException {
        logger.keyInfo("receive dump " + processId + "'s heap.");
        if (processId == null) {
            return null;
        }
        ProcessInfo info = consoleInstance.getProcessInfo(processId);
        if (info == null) {
            logger.info("can not find process with processid " + processId);
            return null;
        }
        try {
            return info.getHostAgent().getProcessService().dumpHeap(info, true);
        }
        catch (Exception e) {
            if (e instanceof ConsoleException) {
                throw (ConsoleException) e;
            }
            throw new ConsoleException(e);
        }
    }

    /**
     * Same null handling and exception wrapping as dumpHeap, applied to the stack print.
     */
    public String printStack(String processId) throws ConsoleException {
        logger.keyInfo("receive requist to print " + processId + "'s stack.");
        if (processId == null) {
            return null;
        }
        ProcessInfo info = consoleInstance.getProcessInfo(processId);
        if (info == null) {
            logger.info("can not find process with processid " + processId);
            return null;
        }
        try {
            return info.getHostAgent().getProcessService().printStack(info);
        }
        catch (Exception e) {
            if (e instanceof ConsoleException) {
                throw (ConsoleException) e;
            }
            throw new ConsoleException(e);
        }

    }

    /**
     * Shuts the console JVM down. A group id that differs from this system's throws
     * SecurityEcxeption, and a null ipaddress is refused before any state changes. With arg null
     * every process is stopped first and the descriptions of those not stopped are returned; with
     * any other arg processes are left as they are and null is returned.
     */
    public String[] exit(String groupId, String ipaddress, String arg) throws SecurityEcxeption,  RemoteException {
        if (!consoleService.getGroupId().equals(groupId)) {
            throw new SecurityEcxeption("the groupid " + groupId
                    + " is not equal with current system group id.");
        }
        if (ipaddress == null) {
            throw new IllegalArgumentException("param ipaddress is null");
        }
        // Recorded before any process is stopped.
        ConsoleManager.stopTime = System.currentTimeMillis();
        String[] result = null;
        // A type 0 console_exit request carrying a shutdown result is added to the request
        // history, so polling clients see the exit in their request list.
        ProcessRequest request = new ProcessRequest(0,
                "console", consoleInstance.getConsoleInfo().getConsoleId(),
                "console_exit");
        request.setHostName(ipaddress);
        request
                .setResult(new ProcessResult(1, I18n
                        .getValue("shutdown")
                        + " "
                        + consoleService.getConsoleValue(consoleInstance.getConsoleInfo()
                                .getConsoleId())));
        ExcuteRequestThread.addRequest(request);
        // A failure to save the log is logged at debug level only and never blocks the exit.
        try {
            new SaveLogThread(consoleService).saveSystemLog();
        }
        catch (Throwable e) {
            logger.debug("", e);
        }
        SaveLogThread.setRunned(true);

        if (arg == null) {
            logger.keyInfo("remote call exit, from ip:" + ipaddress
                    + " exit gentlly");
            result = this.stopAllProcess();
        }
        else {
            logger.keyInfo("remote call exit, from ip:" + ipaddress
                    + " arg=" + arg);
        }
        // System.exit runs on its own thread after a 100 ms pause, giving this method time to
        // return its result to the caller; an interrupted sleep still goes on to exit.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(100);
                }
                catch (InterruptedException e) {
                }
                System.exit(0);
            }
        }.start();
        return result;
    }

    /**
     * Builds the reply to a client poll, and clients from another group must pass checkValidate
     * first. Output is fetched only when the client's logId is at least the current one, so
     * clients at the same version share one fetch. With logId 1000, a client sending 1000 moves it
     * to 1001 and fetches; a second client sending 1000 then gets the stored maps with 1001.
     */
    public Object handShake(Object object) throws SecurityEcxeption, RemoteException {
        // The argument must be a ClientMessage; any other type fails with ClassCastException.
        ClientMessage clientMessage = (ClientMessage) object;
        ServerMessage serverMessage = new ServerMessage();

        serverMessage.setLocale(Locale.getDefault());

        serverMessage.setConsoleInfo(consoleInstance.getConsoleInfo());

        if (!consoleService.getGroupId().equals(clientMessage.getGroupId())) {
            checkValidate(clientMessage.getClientId());
        }

        synchronized (lock) {
            if (clientMessage.getLogId() >= logId) {
                logId++;
                // logMap keeps only the newest output, so it is emptied before each agent's fresh
                // map is stored.
                logMap.clear();
                for (HostAgent agent : consoleInstance.getAllHostAgent()) {
                    try {
                        // An agent that fails here is logged and missing from logMap for this
                        // round, while its buffered entries remain.
                        Map<String, String> outputMap = agent.getProcessService().getProcessOutPut();
                        logMap.put(agent.getHostAgentId(), outputMap);

                        Map<String, String> bufferMap = logBufferMap.get(agent.getHostAgentId());
                        if (bufferMap == null) {
                            bufferMap = new HashMap<String, String>();
                            logBufferMap.put(agent.getHostAgentId(), bufferMap);
                        }
                        // Each new message is appended to the buffered text under the same key;
                        // the first message for a key is stored as it is, and null messages are
                        // skipped.
                        for (String key : outputMap.keySet()) {
                            String message = outputMap.get(key);
                            if (message == null) {
                                continue;
                            }
                            String bufferMessage = bufferMap.get(key);
                            if (bufferMessage == null) {
                                bufferMap.put(key, message);
                                continue;
                            }

                            message = bufferMessage + message;
                            // Cuts from the front until at most 15000 characters remain: first at
                            // the first newline, and since the kept text then starts with that
                            // newline, later passes find index 0 and drop 100 characters at a
                            // time, as they also do when there is no newline. For 14000 buffered
                            // and 2000 new characters, the 16000 are cut at the first line break,
                            // then in 100-character steps.
                            while (message.length() > 15000) {
                                int index = message.indexOf("\n");

                                if (index > 0) {
                                    message = message.substring(index);
                                }
                                else {
                                    message = message.substring(100);
                                }
                            }
                            bufferMap.put(key, message);

                        }
                    }
                    catch (Exception e) {
                        logger.error("failed to get process out put message", e);
                    }
                }
            }
            serverMessage.setLogId(logId);
        }
        // First-time clients get the accumulated buffers and later ones only the newest output;
        // both are read after the lock is released.
        if (!clientMessage.isFirst()) {
            for (String key : logMap.keySet()) {
                serverMessage.setOutputMessages(logMap.get(key));
            }
        }
        else {
            for (String key : logBufferMap.keySet()) {
                serverMessage.setOutputMessages(logBufferMap.get(key));
            }
        }

        // The console list is built only on request. This console is added if ConsoleService does
        // not list it, with its display name set to its id, and the list is sorted by console id
        // in ascending string order.
        if (consoleService != null && clientMessage.isNeedConsoleInfo()) {
            try {
                List<ConsoleInfo> consoleInfoList = consoleService.getAllConsoleInstance();

                ConsoleInfo self = consoleInstance.getConsoleInfo();
                if (!consoleInfoList.contains(self)) {
                    consoleInfoList.add(self);
                    self.setDisplayName(self.getConsoleId());
                }

                Collections.sort(consoleInfoList, new Comparator<ConsoleInfo>() {

                    public int compare(ConsoleInfo o1, ConsoleInfo o2) {
                        return o1.getConsoleId().compareTo(o2.getConsoleId());
                    }
                });

                serverMessage.addConsoleList(consoleInfoList);
            }
            catch (Exception e) {
                logger.error("", e);
            }
        }

        // The request list is sent only when the client reports no record ids or lacks at least
        // one id the executor holds, so an unchanged list is not sent again.
        if (clientMessage.getRecordIds() == null ||
                !clientMessage.getRecordIds().containsAll(ExcuteRequestThread.getRequestIds())) {
            serverMessage.setRequestList(ExcuteRequestThread.getAllRequests());
        }

        // Read through getUpdateFlag, so a flag set more than 70 seconds ago reads false.
        serverMessage.setUpdateFlag(this.getUpdateFlag());
        return serverMessage;
    }

    /**
     * A null client id is refused at once. Otherwise the id is split on ; and passes when any part
     * is a known address: the address, spare addresses and validate address of each console, plus
     * the authorized addresses. If none is known, every part must be local by
     * ConsoleUtils.isLocale. For a;b with b known the method returns; with neither known and only
     * a local, it throws.
     */
    private void checkValidate(String clientId) throws SecurityEcxeption {
        if (clientId == null) {
            throw new SecurityEcxeption("the client:" + clientId + " is not allowed to login");
        }
        Set<String> validateIpSet = new HashSet<String>();

        try {
            // If listing consoles fails the error is logged and only the authorized addresses
            // added below are checked.
            List<ConsoleInfo> infoList = consoleService.getAllConsoleInstance();
            for (ConsoleInfo info : infoList) {
                if (info.getIpaddress() != null) {
                    validateIpSet.add(info.getIpaddress());
                }

                if (info.getSpareIpaddress() != null) {
                    validateIpSet.addAll(Arrays.asList(info.getSpareIpaddress()));
                }
                validateIpSet.add(info.getValidateIpaddress());
            }
        }
        catch (Exception e) {
            logger.error("", e);
        }
        validateIpSet.addAll(consoleService.getAuthorizedIpadress());
        String[] ips = clientId.split(";");
        for (String ip : ips) {
            if (validateIpSet.contains(ip)) {
                return;
            }
        }

        for (String ip : ips) {
            if (!ConsoleUtils.isLocale(ip)) {
                throw new SecurityEcxeption("the client:" + clientId + " is not allowed to login");
            }
        }

    }

    /**
     * Only the name inside processState is read. A known process whose state is started, compared
     * case-insensitively, gets a restart request with reason AutoRestartByMML and true is
     * returned. An unknown or not-started process gives false and nothing is created.
     */
    public boolean setProcessStateByMML(ProcessState processState, String ipaddress) throws RemoteException {
        String name = processState.getName();
        ProcessInfo info = consoleInstance.getProcessInfo(name);
        if (info == null) {
            logger.warn("unknown process " + name + " invoke setProcessState() by MML.");
            return false;
        }
        logger.info("get a MML to set " + name + "'s status=RESTART_BY_MML.");
        String currState = info.getProcessState();
        if (currState.equalsIgnoreCase("started")) {
            RequestCreater.createRestartRequest(ipaddress, null, info, "AutoRestartByMML");

            return true;
        }
        logger.info(name + "'s currState=" + currState + ",so cannot receive AutoRestart By MML.");
        return false;
    }

    /**
     * Failures setting the default zone are logged and not passed back to the remote caller.
     */
    public void setTimeZone(TimeZone timeZone) throws RemoteException {
        try {
            ConsoleUtils.setDefaultTimeZone(timeZone);
        }
        catch (Exception e) {
            logger.error("set time zone error", e);
        }
    }

    public ProcessResult startProcess(String processId, boolean synchronize, String ipaddress, String reason) throws RemoteException,
            NoSuchProcessException, StartProcessException {

        // While the update flag is live, a reason that is a suffix of GUIStart, GUIStart itself
        // included, is refused before any lookup.
        if (getUpdateFlag() == true && "GUIStart".endsWith(reason)) {
            throw new StartProcessException("current system is updateing ");
        }

        ProcessInfo info = consoleInstance.getProcessInfo(processId);
        if (info == null) {
            throw new NoSuchProcessException("can not find process : " + processId + " in console " + consoleInstance.getConsoleInfo().getConsoleId());
        }
        logger.keyInfo("receive start " + processId + " cmd from ip " + ipaddress + ", reason " + reason);
        // The process's own start request is created before its related processes are started.
        ProcessResult result = RequestCreater.createStartRequest(ipaddress, null, info, reason);
        startRelateProcess(ipaddress, info, reason);
        // With synchronize true the call blocks on the ExcuteRequestThread stored on the
        // ProcessInfo and returns that thread's result; an interrupt while waiting becomes
        // StartProcessException.
        if (synchronize) {
            ExcuteRequestThread thread = (ExcuteRequestThread) info.getExcuteRequestThread();
            try {
                thread.join();
                result = thread.getResult();
            }
            catch (InterruptedException e) {
                throw new StartProcessException("Interrupted", e);
            }
        }
        return result;
    }

    public ProcessResult stopProcess(String processId, boolean isForced, String ipaddress, String reason) throws RemoteException, NoSuchProcessException,
            StopProcessException {
        ProcessInfo info = consoleInstance.getProcessInfo(processId);
        if (info == null) {
            throw new NoSuchProcessException("can not find process : " + processId + " in console " + consoleInstance.getConsoleInfo().getConsoleId());
        }

        logger.keyInfo("receive stop " + processId + " cmd from ip " + ipaddress + ", is forced:" + isForced + ", reason " + reason);

        ProcessResult result = null;
        // Related processes are stopped first, so a failure there ends this call before this
        // process is touched.
        stopRelateProcess(ipaddress, info, reason, isForced);
        // A forced stop skips the request queue and stops the process through the host agent
        // directly. On any failure the saved previous state is restored and the error is wrapped
        // in StopProcessException.
        if (isForced) {
            // Locking on info keeps the saved previous state and the state changes consistent with
            // the stop tasks of stopProcesses, which lock the same object.
            synchronized (info) {
                info.setProcessPreState(info.getProcessState());
                info.setProcessState("stopping");

                IProcessService service;
                try {
                    service = info.getHostAgent().getProcessService();
                    result = service.stopProcess(info);
                    info.setProcessState("stopped");
                }
                catch (Exception e) {
                    info.setProcessState(info.getProcessPreState());
                    throw new StopProcessException(e);
                }
            }
            // The forced stop is then logged as a type 0 request in the executor's history,
            // carrying the host agent's result.
            ProcessRequest request = new ProcessRequest(0, "mainControl", processId, reason);
            request.setHostName(ipaddress);
            request.setResult(result);
            ExcuteRequestThread.addRequest(request);
        }
        else {
            // A non-forced stop becomes an ordinary stop request.
            result = RequestCreater.createStopRequest(ipaddress, null, info, reason);
        }
        return result;
    }

    /**
     * Returns null for every argument.
     */
    public String getUploadToken(String ipaddress, String fileName) throws RemoteException {
        return null;
    }

    /**
     * Lists pid, process name, process id and display name for each process with a positive pid
     * that is not stopped, then the console's own entry last, so the list is never empty.
     */
    public List<String[]> getRunningProcesses() throws RemoteException {
        List<String[]> list = new LinkedList<String[]>();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            for (ProcessInfo info : agent.getAllProcessInfos()) {
                if (info.getPid() > 0 && !info.getProcessState().equals("stopped")) {
                    list.add(new String[] { String.valueOf(info.getPid()), info.getProcessName(), info.getProcessID(), info.getDisplayName() });
                }
            }
        }
        // add pid of self
        list.add(new String[] { String.valueOf(consoleInstance.getPid()), "console", consoleInstance.getConsoleInfo().getConsoleId(),
                consoleInstance.getConsoleInfo().getDisplayName() });
        return list;
    }

    /**
     * Process infos of all host agents in agent order, stopped ones included.
     */
    public List<ProcessInfo> getAllProcesses() throws RemoteException {
        List<ProcessInfo> list = new ArrayList<ProcessInfo>();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            list.addAll(agent.getAllProcessInfos());
        }
        return list;
    }

    /**
     * Used by exit to stop every process that is not stopped. Only agents with at least one such
     * process are contacted, keyed by agent address. Each unstopped process on an agent whose
     * service cannot be reached is recorded as not stopped. The stops then run in parallel, this
     * method waits for all of them, and each returned StopProcessException adds a process id and
     * pid entry.
     */
    private String[] stopAllProcess() {
        Set<String> set = new HashSet<String>();
        // need stop process, check if every hostagent is alive.
        Map<String, IProcessService> processServiceMap = new HashMap<String, IProcessService>();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            // at least one process is not stopped
            boolean flag = false;
            for (ProcessInfo info : agent.getAllProcessInfos()) {
                if (!info.getProcessState().equals("stopped")) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                try {
                    processServiceMap.put(agent.getHostAgentAddress(), agent.getProcessService());
                }
                catch (Exception e) {
                    logger.error("can not connect to host agent " + agent.getHostAgentAddress() + ":"
                            + agent.getHostAgentPort() + " so, will not stop any process");
                    for (ProcessInfo info : agent.getAllProcessInfos()) {
                        if (!info.getProcessState().equals("stopped")) {
                            set.add(info.getProcessID() + ", pid:" + info.getPid());
                        }
                    }
                }
            }
        }
        // nothing to stop when no reachable host agent has a running process
        if (processServiceMap.size() == 0) {
            return new String[0];
        }

        List<Future<StopProcessException>> futureList = stopProcesses(processServiceMap);

        // wait for all task is finished
        for (Future<StopProcessException> future : futureList) {
            try {
                StopProcessException result = future.get();
                if (result != null) {
                    set.add(result.getProcessId() + ",pid:" + result.getPid());
                }
            }
            catch (Exception ignore) {
                // An exception from a task itself, unlike a returned StopProcessException, is
                // logged and adds no entry.
                logger.error("", ignore);
            }
        }
        return set.toArray(new String[set.size()]);
    }

    /**
     * Submits one stop task per unstopped process to a new cached pool and returns their futures
     * without waiting.
     */
    private List<Future<StopProcessException>> stopProcesses(Map<String, IProcessService> processServiceMap) {

        List<Future<StopProcessException>> futureList = new LinkedList<Future<StopProcessException>>();

        ExecutorService executorService = Executors.newCachedThreadPool(new DefaultThreadFactory("STOP_PROCESS_THREAD"));

        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            for (final ProcessInfo info : agent.getAllProcessInfos()) {
                if (!info.getProcessState().equals("stopped")) {
                    final IProcessService service = processServiceMap.get(agent.getHostAgentAddress());
                    // With no service for the agent's address, break leaves only the inner loop,
                    // so the agent's remaining processes are passed over.
                    if (service == null) {
                        break;
                    }
                    // Each task returns null on success and a localized StopProcessException on
                    // failure instead of throwing, so the caller collects failures from the
                    // futures.
                    Callable<StopProcessException> callable = new Callable<StopProcessException>() {
                        public StopProcessException call() {
                            try {
                                // On success the state ends at stopped and the pid is reset to 0.
                                synchronized (info) {
                                    info.setProcessPreState(info.getProcessState());
                                    info.setProcessState("stopping");
                                    ProcessInfoManager.stopProcess(info, service);
                                    info.setProcessState("stopped");

                                    info.setPid(0);
                                }
                            }
                            catch (Exception e) {
                                // The previous state is restored under the same lock before the
                                // failure is judged.
                                synchronized (info) {
                                    info.setProcessState(info.getProcessPreState());
                                }
                                // One failure is tolerated: a StopProcessException with message
                                // processNotExistOnHostAgent for a process whose restored state is
                                // starting. That case reports nothing and interrupts the process's
                                // execute thread if there is one; every other failure is reported
                                // with pid and id.
                                if (!(e instanceof StopProcessException &&
                                      info.getProcessState().equals("starting") &&
                                      e.getMessage().equals("processNotExistOnHostAgent"))) {
                                    logger.error("fail to shut down the process:" + info.getProcessID(), e);
                                    StopProcessException exception = new StopProcessException(I18n.getValue("failedToShutdownProcess") + ":"
                                            + info.getHostAgent().getHostAgentAddress() + ":" + I18n.getValue(info.getProcessName())
                                            + "," + I18n.getValue("consoleExitDeny"));
                                    exception.setPid(info.getPid());
                                    exception.setProcessId(info.getProcessID());
                                    return exception;
                                }
                                else {
                                	Thread thread = info.getExcuteRequestThread();
                                	if (thread != null) {
                                		thread.interrupt();
                                	}
                                }
                            }
                            return null;
                        }
                    };
                    Future<StopProcessException> future = executorService.submit(callable);
                    futureList.add(future);
                }
            }
        }
        return futureList;
    }

    
    /**
     * Forwards the action to each host agent and maps agent address to that agent's answer. The
     * first agent that fails ends the call with ConsoleException, and the answers gathered so far
     * are discarded.
     */
    public Map<String, Map> processCustomAction(Map params, String className) throws RemoteException, ConsoleException {
        Map resultMap = new HashMap();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            try {
                Map temp = agent.getProcessService().processCustomAction(params, className);
                resultMap.put(agent.getHostAgentAddress(), temp);
            }
            catch (Exception e) {
                throw new ConsoleException("", e);
            }
        }
        return resultMap;
    }

    /**
     * Finds running processes hosting the named ppu and, when pmuName is non-empty, that pmu as
     * well. Stopped and stopping processes are skipped, pseudoagent processes match by process
     * name, and starting processes are included without a check. The rest are asked over JNDI for
     * their module lists. Dependent running processes are appended at the end.
     */
    public List<ProcessInfo> getProcesses(String ppuName, String pmuName) throws RemoteException, ConsoleException {
        List<ProcessInfo> processIdList = new ArrayList<ProcessInfo>();
        ServerPropertiesTool propertiesTool = consoleService.getServerPropertiesTool();
        for (HostAgent agent : consoleInstance.getAllHostAgent()) {
            for (ProcessInfo info : agent.getAllProcessInfos()) {
            	if (info.getProcessState().equals("stopped") || info.getProcessState().equals("stopping")) {
            		logger.info(info.getProcessID()+" is stopped.");
                    continue;
            	}
            	
                if (info.isUsePseudoagent()) {
                    if (ppuName.equals(info.getProcessName())) {
                        processIdList.add(info);
                    }
                    continue;
                }
                if (info.getProcessState().equals("starting")) {
                    logger.info(info.getProcessID() + " is starting.");
                    processIdList.add(info);
                    continue;
                }
                
                // check ppu is in ppu file, check pmu is in pmu file.
                String port = propertiesTool.getProperty(
                                "usf.jboss.jndi.server.port",
                                info.getProcessName(),
                                info.getProcessID());
                logger.info("process name:" + info.getProcessName() + ",process id:" + info.getProcessID() + " usf.jboss.jndi.server.port:" + port);
                Hashtable<String, String> props = new Hashtable<String, String>();
                // The validate address is wrapped in brackets before the port, the host form that
                // also fits IPv6 literals.
                props.put(Context.PROVIDER_URL, "[" + info.getHostAgent().getConsoleInfo().getValidateIpaddress() + "]:" + port);
                props.put(Context.INITIAL_CONTEXT_FACTORY, "com.talletia.ums.uep.psl.naming.interfaces.GlobeNamingContextFactory");
                try {
                    // Declared inside the try, so a naming lookup happens only on a cache miss and
                    // at most once per process per call.
                    ServerConfigService service = null;

                    Ppu[] ppus = ppuMap.get(info.getProcessID());
                    if (ppus == null) {
                        if (service == null) {
                            Context c = new InitialContext(props);
                            service = (ServerConfigService) c.lookup("com.talletia.ums.usf.serverconfig.ServerConfigService");
                        }
                        ppus = (Ppu[]) service.invoke("com.talletia.ums.usf.serverconfig.ListModuleInfo", "listPpuInfo", null, null);
                        ppuMap.put(info.getProcessID(), ppus);
                    }

                    // A process that reports no ppus is skipped without the name fallback; an
                    // empty array stays cached, while a null result is fetched again on the next
                    // call.
                    if (ppus == null || ppus.length == 0) {
                        continue;
                    }
                    for (Ppu ppu : ppus) {
                        if (ppu.getName().equals(ppuName)) {
                            // With no pmu name, a ppu match alone adds the process.
                            if (pmuName == null || pmuName.length() == 0) {
                                processIdList.add(info);
                                break;
                            }
                            Pmu[] pmus = pmuMap.get(info.getProcessID());
                            if (pmus == null) {
                                if (service == null) {
                                    Context c = new InitialContext(props);
                                    service = (ServerConfigService) c.lookup("com.talletia.ums.usf.serverconfig.ServerConfigService");
                                }
                                pmus = (Pmu[]) service.invoke("com.talletia.ums.usf.serverconfig.ListModuleInfo", "listPmuInfo", null, null);
                                pmuMap.put(info.getProcessID(), pmus);
                            }
                            // A null pmu list ends the search for this process without adding it.
                            if (pmus == null) {
                                break;
                            }
                            for (Pmu pmu : pmus) {
                                if (pmuName.equals(pmu.getName())) {
                                    processIdList.add(info);
                                    break;
                                }
                            }
                        }
                    }
                    continue;
                    
                }
                catch (Exception e) {
                    // Any lookup or invoke failure falls back to matching the process name against
                    // ppuName.
                    logger.info("fail to get ppu and pmu infos from " + info.getProcessID(), e);
                    if (info.getProcessName().equals(ppuName)) {
                        processIdList.add(info);
                    }
                }
            }
        }

        // add the running processes related to the found ones
        Set<ProcessInfo> relatedList = new HashSet<ProcessInfo>();
        // Each found process contributes its running dependents through getRelatedToMe; the set
        // merges overlaps between them.
        for (ProcessInfo info:processIdList) {
        	relatedList.addAll(getRelatedToMe(info));
        }

        for (ProcessInfo info:relatedList) {
        	// Appends only processes not already present, keeping the directly found ones first.
        	if (!processIdList.contains(info)) {
        		processIdList.add(info);
        	}
        }
        
        
        return processIdList;
    }

    /**
     * Collects, depth first, each running process named in info's RelatedToMe list together with
     * that process's own dependents. An empty set is returned when the list is null or info does
     * not restart related processes. For an instance on another console, the state is first
     * fetched from its console and written into the local ProcessInfo; if that fails the local
     * state is used.
     */
    private Set<ProcessInfo> getRelatedToMe(ProcessInfo info) {
        Set<ProcessInfo> infoSet = new LinkedHashSet<ProcessInfo>();
        if (info.getRelatedToMeList() == null) {
            return infoSet;
        }
        if (!info.getRelatedRestart()) {
            logger.info(info.getProcessID() + " configed not restart related processes.");
            return infoSet;
        }
        for (String processName : info.getRelatedToMeList()) {
            List<ProcessInfo> related = ConsoleManager.getProcessInfos(processName);
            if (related == null) {
                continue;
            }
            for (ProcessInfo processInfo : related) {
                String consoleId = processInfo.getHostAgent().getConsoleInfo().getConsoleId();
                if (!consoleInstance.getConsoleInfo().getConsoleId().equals(consoleId)) {
                    try {
                        processInfo.setProcessState(consoleService.getMainController(consoleId).getProcessStatus(processInfo.getProcessID()));
                        logger.info(processInfo.getProcessID() + " state is " + processInfo.getProcessState());
                    }
                    catch (Exception e) {
                        logger.warn("failed to get process state of process " + processInfo.getProcessID() + " from " + consoleId, e);
                    }
                }
                // A dependent that is stopped or stopping is dropped together with its own
                // dependents, since recursion continues only from running ones.
                if (processInfo.getProcessState().equals("stopped")
                        || processInfo.getProcessState().equals("stopping")) {
                    continue;
                } else {
                	infoSet.add(processInfo);
                	infoSet.addAll(getRelatedToMe(processInfo));
                }
            }
        }
        return infoSet;
    }

    /**
     * Calls className.method with the given types and args inside target processes through their
     * ServerConfigService, in parallel. A non-null processId targets that process, and an unknown
     * one throws NoSuchProcessException; null targets every process of every host agent. The
     * result maps process id to the returned object, or to the exception when the call failed
     * inside the process.
     */
    public Map<String, Object> invoke(String processId, final String className, final String method, final Class[] parameterTypes,
            final Object[] args) throws RemoteException, NoSuchProcessException {
        List<ProcessInfo> processInfoList = new ArrayList<ProcessInfo>();
        if (processId != null) {
            ProcessInfo info = consoleInstance.getProcessInfo(processId);
            if (info == null) {
                throw new NoSuchProcessException("can not find:" + processId + " in console:"
                        + consoleInstance.getConsoleInfo().getConsoleId());
            }
            processInfoList.add(info);
        } else {
            for (HostAgent agent : consoleInstance.getAllHostAgent()) {
                processInfoList.addAll(agent.getAllProcessInfos());
            }   
        }
        List<Future<Map<String, Object>>> futureList = new ArrayList<Future<Map<String, Object>>>();
        final ServerPropertiesTool propertiesTool = consoleService.getServerPropertiesTool();

        for (final ProcessInfo info : processInfoList) {
            // Pseudoagent, non-Java, sftpd, sshforward, stopped, stopping and starting processes
            // are skipped, in that order of checks.
            if ((info.isUsePseudoagent()) || (!info.isJavaProcess())) {
                logger.info(info.getProcessID() + " is not base on uep process, ignore it.");
                continue;
            }
            if ("sftpd".equalsIgnoreCase(info.getProcessName()) || "sshforward".equalsIgnoreCase(info.getProcessName())) {
                logger.info("ignore invoke method in process " + info.getProcessName());
                continue;
            }
            if (info.getProcessState().equals("stopped") || info.getProcessState().equals("stopping")) {
                logger.info(info.getProcessID() + " is stopped.");
                continue;
            }
            if (info.getProcessState().equals("starting")) {
                logger.info(info.getProcessID() + " is starting.");
                continue;
            }

            // Each task builds its own naming context, and the pool gives it a thread at once.
            Future<Map<String, Object>> future = threadPoolExecutor.submit(new Callable<Map<String, Object>>() {
                public Map<String, Object> call() throws Exception {
                    Map<String, Object> map = new HashMap<String, Object>();
                    String port = propertiesTool.getProperty("usf.jboss.jndi.server.port",
                            info.getProcessName(), info.getProcessID());
                    // A process with no JNDI port configured contributes an empty map, so it is
                    // absent from the result.
                    if (port == null) {
                        logger.info("port is null, may be "+info.getProcessID()+" is not uep process");
                        return map;
                    }
                    logger.info("process name:" + info.getProcessName() + ",process id:" + info.getProcessID()
                            + " usf.jboss.jndi.server.port:" + port);
                    Hashtable<String, String> props = new Hashtable<String, String>();
                    props.put(Context.PROVIDER_URL, "[" + info.getHostAgent().getConsoleInfo().getValidateIpaddress() + "]:" + port);
                    props.put(Context.INITIAL_CONTEXT_FACTORY, "com.talletia.ums.uep.psl.naming.interfaces.GlobeNamingContextFactory");
                    try {
                        Context c = new InitialContext(props);
                        ServerConfigService service = (ServerConfigService) c.lookup("com.talletia.ums.usf.serverconfig.ServerConfigService");
                        Object object = service.invoke(className, method, parameterTypes, args);
                        map.put(info.getProcessID(), object);
                    }
                    catch (Exception e) {
                        logger.info("failed to invoke " + method + " of class " + className, e);
                        map.put(info.getProcessID(), e);
                    }
                    return map;
                }

            });
            futureList.add(future);
        }
        Map<String, Object> reslutMap = new HashMap<String, Object>();
        // Waits for every task in submission order; a task that fails outright is logged and left
        // out of the map.
        for (Future<Map<String, Object>> future : futureList) {
            try {
                reslutMap.putAll(future.get());
            }
            catch (Exception e) {
                logger.warn("", e);
            }
        }
        return reslutMap;
    }

    public boolean checkGroupId(String groupId) throws RemoteException {
        // True only for an exact match with this system's group id; a null argument gives false.
        return consoleService.getGroupId().equals(groupId);
    }

    public void refresh() throws Exception {
        // the processes' ppu and pmu lists are read again by the next getProcesses
        ppuMap.clear();
        pmuMap.clear();
    }

    public void setUpdateFlag(boolean flag) throws RemoteException {
        // The time is stamped on every call, so setting true opens a fresh 70-second window during
        // which getUpdateFlag reports true.
        updateTime = System.currentTimeMillis();
        updateFlag = flag;
    }

    public boolean getUpdateFlag() {
        // Set true at time t, a read at t plus 69999 ms returns true and at t plus 70001 ms
        // returns false, while the stored flag itself stays true until set again.
        if (updateFlag && ((System.currentTimeMillis() - updateTime) > 70000)) {
            // the update flag expires after 70s
            return false;
        }
        return updateFlag;
    }

}
