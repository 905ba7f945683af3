/*
 * Runs start, stop and restart requests against a ProcessInfo and applies the state and pid
 * reports that processes send back. dealProcessRequest picks a handler by request type. Each
 * handler checks the current state string, sends commands through the host agent's
 * IProcessService, and waits on the ProcessInfo monitor for the state to change. reportState and
 * reportPid hold that same monitor while they apply reports, and they drop any report whose JVM
 * serial differs from the serial set by the latest start. A failed start interrupts the request
 * threads of related processes and stops their related-checking threads. A successful start
 * schedules a Quartz auto-restart job, and a stop deletes it.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.IllegalRequestException;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.entity.ProcessConfig;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.console.mainconsole.alarm.AlarmObject;
import com.talletia.ums.console.mainconsole.alarm.AlarmThread;
import com.talletia.ums.console.mainconsole.common.BooleanLock;
import com.talletia.ums.console.mainconsole.entry.StartConsole;
import com.talletia.ums.console.mainconsole.pseudoagent.ProcessPseudoAgent;
import com.talletia.ums.console.mainconsole.umd.UmdUtil;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * All members are static, so every caller shares the serial counter, the controller and
 * notifyThread.
 */
public class ProcessInfoManager
{
    private static DebugPrn log = new DebugPrn(ProcessInfoManager.class.getName());

    /**
     * 从0开始增长，需要同步，产生下一个流水号
     * 流水号用于标识启动的是进程的哪一次启动
     */
    private static long nextProcessID = 0;

    /**
     * Resolved once, when the class is initialised, from the console instance, so ConsoleManager
     * must already hold a MainController by then; it is used only to send auto-start retries.
     */
    private static MainController controller = (MainController) ConsoleManager
            .getConsoleInstance().getMainController();

    /**
     * synchronized only to avoid getting the same ID at the same time
     * 
     * @return the next process' running serial ID
     */
    public synchronized static long getNextProcessID()
    {
        // Post-increment hands out the current value and then advances it: the first call returns
        // 0 and the second returns 1. dealStartRequest turns the value into the JVMSerial string
        // that incoming reports are compared against.
        return nextProcessID++;
    }

    /**
     * When set, it is interrupted after a process named cluster (any case) is stopped; while null,
     * that step is skipped.
     */
    private static Thread notifyThread = null;

    /**
     * @param stateReport the process' state
     */
    public static void reportState(ProcessInfo processInfo,
            ProcessState stateReport, String jvmSerial)
    {
        String processName = processInfo.getProcessID();
        // The whole report is applied under the ProcessInfo monitor. The start, stop and restart
        // handlers hold the same monitor and release it only inside wait, so a report can land
        // exactly while a handler is waiting for it.
        synchronized (processInfo)
        {
            // different JVM instance report the heartbeat
            if (jvmSerial != null
                    && !processInfo.getJVMSerial().equals(jvmSerial))
            {
                // A null jvmSerial skips this check, so such reports are always considered. A
                // non-null serial must match the latest start's: after dealStartRequest assigns
                // serial 5, a late report tagged 4 ends here and changes nothing.
                log.info(processName + ":jvm serial="
                        + processInfo.getJVMSerial() + ", state="
                        + processInfo.getProcessState()
                        + ", but reported process jvm serial=" + jvmSerial
                        + ", state=" + stateReport.getState()
                        + ", serial is not equal, report is ignore!");
                return;
            }

            // state is already stopped,but report the state changed,then ignore
            if (processInfo.getProcessState().equals("stopped"))
            {
                // Nothing is touched here, not even the counter, until dealStartRequest moves the
                // state to starting.
                return;
            }

            // state is need_restart
            // only update the process counter if there is a request
            if (processInfo.getProcessState().equals("need_restart")
                    || processInfo.getProcessState().equals("need_restart_by_mem")
                    || processInfo.getProcessState().equals("need_restart_by_thread")
                    || processInfo.getProcessState().equals("need_restart_by_MML"))
            {
                // While a request is pending, the need_restart state is kept so that this request
                // still sees it. Only a counting report advances the counter.
                if (processInfo.getCurrentRequest() != null)
                {
                    log.debug(processName + ":State is "
                            + processInfo.getProcessState()
                            + ",and currentRequest= "
                            + processInfo.getCurrentRequest()
                            + " ignore state report:"
                            + processInfo.getProcessState());
                    if (stateReport.getIsCount())
                    {
                        processInfo.count();
                    }
                    return;
                }
                else if (processInfo.getProcessStateReason().equals(
                        "related_abnormal_so_need_restart"))
                {
                    // A restart flagged because a related process failed also keeps its state.
                    // getProcessStateReason is dereferenced here, so it must be non-null whenever
                    // a need_restart state has no current request.
                    log.debug(processName
                            + ":Need restart by related process abnormal, ignore state report:"
                            + processInfo.getProcessState());
                    if (stateReport.getIsCount())
                    {
                        processInfo.count();
                    }
                    return;
                }
            }

            // During a stop or restart the handler alone moves the state out of stopping, so
            // reports only count.
            if (processInfo.getProcessState().equals("stopping"))
            {
                if (stateReport.getIsCount())
                {
                    processInfo.count();
                    log.debug(processName + ":State is "
                            + processInfo.getProcessState()
                            + ", don't change state, only count.");
                }
                return;
            }
            else if (stateReport.getState().equals("start_failed"))
            {
                // start_failed is accepted only while starting with a request in flight. For
                // example, a start_failed arriving in state started is counted and then dropped.
                if ((!processInfo.getProcessState().equals("starting"))
                        || (processInfo.getCurrentRequest() == null))
                {
                    processInfo.count();
                    log.keyInfo(processName
                            + " report state "
                            + "start_failed"
                            + " but the process's current state is "
                            + processInfo.getProcessState()
                            + ", and current request is "
                            + processInfo.getCurrentRequest()
                            + " ignore the report");
                    return;
                }
            }
            if (!processInfo.getProcessState().equals(stateReport.getState()))
            {
                log.info(processName + ":report state, Set state="
                        + stateReport.getState() + ", pid = "
                        + processInfo.getPid() + ", counter="
                        + processInfo.getCounter() + ", prestate="
                        + processInfo.getProcessState() + ", reason="
                        + stateReport.getStateReason());
            }
            // Any report reaching this point replaces the current state. This is how starting
            // becomes started, which dealStartRequest checks after its wait.
            processInfo.setProcessState(stateReport.getState());
            // The reported pid fills in only when none is known: 0 after a stop or a failed start,
            // and -1 after a stop command was sent. A positive pid from startProcess is kept.
            if (processInfo.getPid() <= 0)
            {
                processInfo.setPid(stateReport.getProcessID());
            }
            // record last State
            processInfo.setState(stateReport);
            // record last State reason
            if (stateReport.getStateReason() != null)
            {
                // A report without a reason leaves the previous reason in place.
                processInfo.setProcessStateReason(stateReport.getStateReason());
            }

            if (stateReport.getIsCount())
            {
                processInfo.count();
            }
        }
    }

    /**
     * @param stateReport the process' state
     */
    public static void reportPid(ProcessInfo processInfo,
            ProcessState stateReport, String jvmSerial, int id)
    {
        // The same serial rule as reportState applies, but the pid is set in any state, including
        // stopped.
        synchronized (processInfo)
        {
            // different JVM instance report the heartbeat
            if (jvmSerial != null
                    && !processInfo.getJVMSerial().equals(jvmSerial))
            {
                log.info(processInfo.getProcessID() + ":jvm serial="
                        + processInfo.getJVMSerial() + ", state="
                        + processInfo.getProcessState()
                        + ", but reported process jvm serial=" + jvmSerial
                        + ", id=" + id
                        + ", serial is not equal, report is ignore!");
                return;
            }
            processInfo.setPid(id);
        }
        // Logged after releasing the monitor.
        log.info(processInfo.getProcessID() + ":Set pid=" + id);
    }

    /**
     * process the request, and reply the result
     * 
     * @param request the request to process
     * @return the result of process
     */
    public static ProcessResult dealProcessRequest(ProcessInfo processInfo,
            ProcessRequest request) throws IllegalRequestException
    {
        ProcessResult result = null;
        int requestType = request.getType();
        // Type 1 is start, 0 is stop and 2 is restart; any other value throws
        // IllegalRequestException.
        if (requestType == 1)
        {
            long operBeginTime = System.currentTimeMillis();
            // The begin and end start times bracket only the start handler, including its wait for
            // the process to report started.
            processInfo.setBeginStartTime(operBeginTime);
            result = dealStartRequest(processInfo, request);
            processInfo.setEndStartTime(System.currentTimeMillis());
            // UmdUtil records the operation with its begin time for start, stop and restart alike.
            UmdUtil.saveUmdInfo(processInfo, "start", operBeginTime);
            // auto start failed and the auto start limit is not reached yet, try again
            if (result.getResult() == 0
                    && request.getReason().equals("AutoStart")
                    && processInfo.getHadAutoStartedTimes() < processInfo
                            .getAutostartTimes()
                    && (processInfo.getState() == null || processInfo
                            .getState().getRestartFlag() == ProcessState.AUTO_RESTART))
            {
                // Retrying also requires a failed result (code 0), a reason of exactly AutoStart,
                // and either no recorded state or a last report whose restart flag is
                // AUTO_RESTART. getReason must be non-null here.
                processInfo.increaseHadAutoStartedTimes();
                log.info(processInfo.getProcessID() + " has auto started "
                        + processInfo.getHadAutoStartedTimes()
                        + " times, sleep 3s to next start up");
                try
                {
                    // The counter is raised before sleeping, so the delay grows with each attempt:
                    // 5000 ms before the first retry, 10000 ms before the second and 15000 ms
                    // before the third.
                    Thread.sleep(processInfo.getHadAutoStartedTimes() * 5 * 1000);
                }
                catch (InterruptedException ignore)
                {
                }
                // The retry carries the reason AutoStart again, which is the reason the check
                // above requires.
                controller.startProcess(null, null, processInfo, "AutoStart");
            }
            else
            {
                // Success, another reason or a reached limit all reset the counter. For example,
                // with a limit of 3, the failure after the third retry resets it to 0, so a later
                // AutoStart failure begins a new series.
                processInfo.setHadAutoStartedTimes(0);
            }

        }
        else if (requestType == 0)
        {
            // Stop does not set begin or end start times; only UmdUtil gets the begin time.
            long operBeginTime = System.currentTimeMillis();
            result = dealStopRequest(processInfo, request);
            UmdUtil.saveUmdInfo(processInfo, "stop", operBeginTime);
        }
        else if (requestType == 2)
        {
            long operBeginTime = System.currentTimeMillis();
            result = dealRestartRequest(processInfo, request);
            UmdUtil.saveUmdInfo(processInfo, "restart", operBeginTime);
            // restart failed and the restart limit is not reached yet, try again
            if (processInfo.getHadStartedTimes() < processInfo
                    .getRestartTimes()
                    && result.getResult() == 0
                    && (processInfo.getState() == null || processInfo
                            .getState().getRestartFlag() == ProcessState.AUTO_RESTART))
            {
                // Unlike auto-start, this retry does not depend on the request reason. It counts
                // against getRestartTimes and waits a fixed delay.
                processInfo.increaseHadStartedTime();
                log.info(processInfo.getProcessID() + " has auto restarted "
                        + processInfo.getHadStartedTimes()
                        + " times, sleep 3s  to next restart.");
                try
                {
                    Thread.sleep(3000);
                }
                catch (InterruptedException ignore)
                {
                }
                // The retry is a new restart request with reason AutoRestartByRestartFail, created
                // through RequestCreater rather than run here.
                RequestCreater.createRestartRequest(request.getHostName(),
                        null, processInfo, "AutoRestartByRestartFail");
            }
            else
            {
                // 执行成功或者满额，则置0
                processInfo.setHadStartedTimes(0);
            }

        }
        else
        {
            // The exception text is the request's own toString.
            throw new IllegalRequestException(request.toString());
        }
        return result;
    }

    /**
     * process start request
     */
    private static ProcessResult dealStartRequest(ProcessInfo processInfo,
            ProcessRequest request) throws IllegalRequestException
    {
        // The result comes from the state string alone. Started returns an ignored success;
        // starting, stopping and the need_restart states fail with a reason; stopped goes on to
        // the real start with dependencies; any other state throws.
        ProcessResult result = null;
        String processState = processInfo.getProcessState();
        String processName = processInfo.getProcessID();
        if (processState.equals("started"))
        {
            result = ignoreSuccessResult(processInfo, request, "AlreadyStarted");
            log.info(processName + ":has been already started. ignore"
                    + " the request:" + request);
            return result;
        }
        else if (processState.equals("starting"))
        {
            // Failing here also interrupts the request threads of related processes, so their own
            // starts, which may be waiting on this one, give up.
            interruptRelatedProcess(processInfo);
            return reqFailByReason(processInfo, request, "ReqFailByStarting");
        }
        else if (processState.equals("stopping"))
        {
            interruptRelatedProcess(processInfo);
            return reqFailByReason(processInfo, request, "ReqFailByStopping");
        }
        else if (processState.equals("need_restart")
                || processState.equals("need_restart_by_mem")
                || processState.equals("need_restart_by_thread")
                || processState.equals("need_restart_by_MML"))
        {
            interruptRelatedProcess(processInfo);
            return reqFailByReason(processInfo, request, "ReqFailByAbnormal");
        }
        else if (processState.equals("stopped"))
        {
            // Passing true makes the real start also send start requests to the processes this one
            // depends on.
            return dealStartRequest(processInfo, request, true);
        }

        // process state is unknown, interrupt the threads executing the related requests
        interruptRelatedProcess(processInfo);
        // Before throwing, related request threads are interrupted, as for the other failing
        // states.
        throw new IllegalRequestException(processName + "'s state :"
                + processInfo.getProcessState() + ",State is wrong!");
    }

    /**
     * process start request
     */
    private static ProcessResult dealStartRequest(ProcessInfo processInfo,
            ProcessRequest request, boolean isStartDepend)
            throws IllegalRequestException
    {
        ProcessResult result = null;

        // A fresh serial is assigned first, so late reports from the previous instance fail the
        // serial check in reportState. Setting starting makes later start, stop or restart
        // requests fail with ReqFailByStarting.
        synchronized (processInfo)
        {// 设置状态为starting，并给进程的流水赋初值
            String JVMSerial = new Long(getNextProcessID()).toString();
            processInfo.setJVMSerial(JVMSerial);
            log.info(processInfo.getProcessID() + ":Set JVMSerial = "
                    + JVMSerial);
            processInfo.setProcessPreState(processInfo.getProcessState());
            processInfo.setProcessState("starting");
            // This counter bump belongs to the new start; startFailToDo and a successful stop
            // reset the counter to 0.
            processInfo.count();
        }

        /*----------检测相关进程状态-----------*/
        if (processInfo.getIRelatedToList().size() != 0)
        {
            // The related-process check runs outside the monitor, so reportState can still update
            // this process while this thread waits up to getStartTimeout. A false result means the
            // wait ended without success.
            try
            {
                if (!checkRelatedProcessStarting(processInfo))
                {
                    log.warn(processInfo.getProcessID()
                            + " : start failed by time out. Request: "
                            + request);
                    result = startFailToDo(processInfo, request,
                            "ReqFailByRelatedTimeout");
                    return result;
                }
            }
            catch (InterruptedException ie)
            {
                // An interrupted wait, such as one sent through interruptRelatedProcess to a
                // request thread, fails with ReqFailByRelatedFail.
                log.warn(processInfo.getProcessID()
                        + " : start failed by related process interrupt. Request: "
                        + request);
                result = startFailToDo(processInfo, request,
                        "ReqFailByRelatedFail");
                return result;
            }
            catch (Throwable ie)
            {
                // Any other error from the check fails the start the same way, without logging.
                result = startFailToDo(processInfo, request,
                        "ReqFailByRelatedFail");
                return result;
            }
        }
        // The second locked section covers dependencies, the start command and the wait for
        // registration; the wait is its only point where the monitor is released.
        synchronized (processInfo)
        {
            if (isStartDepend)
            {
                // Start requests for the depended-on processes are only created here. This start
                // neither waits for them nor checks their outcome.
                startDependProcess(request.getHostName(), processInfo);
            }
            /*----------相关进程状态检测成功后，发送start进程命令-----------*/
            long operBeginTime = System.currentTimeMillis();
            try
            {
                // startProcess stores the returned pid and Java flag whatever the result code is.
                result = startProcess(processInfo);
            }
            catch (StartProcessException ex1)
            {
                // The exception message becomes the failure reason, for example getHostagentFailed
                // when the host agent's process service cannot be obtained; a null message becomes
                // ReqFail.
                String failReason = ex1.getMessage();
                if (failReason == null)
                {
                    failReason = "ReqFail";
                }
                log.info(processInfo.getProcessID() + ": start failed. Request: "
                        + request, ex1);
                result = startFailToDo(processInfo, request, failReason);
                return result;
            }
            catch (Throwable ex)
            {
                // the start command may have reached the hostagent anyway,
                // so ask the hostagent for the process state before giving up
                log.debug("ignore this exception, for debug: "
                        + processInfo.getProcessID() + " Request:" + request, ex);
                // After a remote or other error, the command may still have reached the host
                // agent. The code waits 2000 ms and then asks the agent for the process state
                // before deciding.
                try
                {
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                }
                IProcessService processService = null;
                int pid=0;
                try
                {
                    processService = processInfo.getHostAgent()
                            .getProcessService();
                }
                catch (Exception e1)
                {
                    log.debug(processInfo.getProcessID() + " get hostagent service failed ", e1);
                    return startFailToDo(processInfo, request, ex.getMessage());
                    
                }
                try
                {
                    // The agent's answer goes into pid. If the query throws, pid stays 0.
                    pid = processService.getProcessState(processInfo.getProcessID(),-11);
                }
                catch (Exception e)
                {
                    log.debug("get process state failed ", e);
                }
                // Only an answer of exactly 100 counts as running. Every other value, including
                // the default 0 after a failed query, triggers a stop attempt and fails the start
                // with the original exception's message.
                if (pid!=100)
                {
                    log.info(processInfo.getProcessID() + " start failed, may be it is starting, send stop command.");
                    try
                    {
                        stopProcess(processInfo, processService);
                    }
                    catch (Throwable ex2)
                    {
                        log.debug("failed to send stop " + processInfo.getProcessID()+ " command");
                    }
                    return startFailToDo(processInfo, request, ex.getMessage());
                }
                else
                {
                    log.info(processInfo.getProcessID() + " is running, so start request success.");
                    // A result of 1 is built here so that the code below treats the start like a
                    // normal accepted command and waits for registration.
                    result = new ProcessResult(1, "ReqSuccess");
                }
                
            }
            // Only result code 1 goes on to wait. Null or any other code falls into the cleanup
            // branch.
            if (result != null && result.getResult() == 1)
            {/*----------启动命令发送成功后，开始等待注册信息-----------*/
                log.debug(processInfo.getProcessID()
                        + ": start request success, waiting server starting up...");
                // The pseudo agent is started before the wait and stored on the ProcessInfo, so
                // every stopProcess variant can stop it later.
                if (processInfo.isUsePseudoagent())
                {
                    ProcessPseudoAgent pseudoAgent = new ProcessPseudoAgent(processInfo);
                    pseudoAgent.start();
                    processInfo.setPseudoAgent(pseudoAgent);
                }

                try
                {
                    // wait releases the monitor for up to getStartTimeout milliseconds, letting
                    // reportState record started. It ends on notify, timeout or interrupt, and
                    // only the state checked afterwards decides the outcome. A timeout of 0 waits
                    // until notified.
                    processInfo.wait(processInfo.getStartTimeout());
                }
                catch (InterruptedException ex)
                {
                    log.info("interrupted when " + processInfo.getProcessID()
                            + " starting ", ex);
                }
            }
            else
            {// 启动命令执行失败，尽可能stop掉，以免残留进程
                // A stop is sent even though the command did not succeed, to clear any process it
                // may have left; a failing stop is only logged.
                try
                {
                    stopProcess(processInfo);
                }
                catch (Throwable ex)
                {
                    log.error("start process:" + processInfo.getProcessID()
                            + " failed, and failed to clear the " + "rudimental process too", ex);
                }
                // This path reports unknownReason, unless the process itself reported start_failed
                // with a reason.
                result = startFailToDo(processInfo, request, "unknownReason");
                log.info(processInfo.getProcessID() + ":start failed. Detail: \n request: "
                        + request + "\n result:" + result);
                return result;
            }

            // A failed start command returns above, so only a start whose command succeeded
            // reaches this check.
            if (processInfo.getProcessState().equals("started"))
            {/*----------已经收到注册信息，进程启动成功-----------*/
                // The auto-restart job is scheduled only after the process has reported started.
                scheduleAutoRestartTask(processInfo);
                // The current request is cleared only when it is the request being handled, so a
                // different request stored meanwhile stays in place. getCurrentRequest must be
                // non-null here, as in every helper that does this.
                if (processInfo.getCurrentRequest().isSame(request))
                {
                    processInfo.setCurrentRequest(null);
                }
                result = new ProcessResult(1, "ReqSuccess");
                // On success the alarm carries only the process id; the timeout branch also passes
                // the display name and the translated reason.
                AlarmThread.addAlarm(new AlarmObject(processInfo.getProcessID()));

                // The time runs from just before the start command to the end of the wait. For
                // example, a command sent at 1000 ms and started seen at 6000 ms gives 5000.
                long operSpendTime = System.currentTimeMillis()
                        - operBeginTime;
                StartConsole.mpPrn.printStats(processInfo.getProcessID() + ".start.spendtime",
                        String.valueOf(operSpendTime));
                log.keyInfo(processInfo.getProcessID() + ":start success. Detail: \n request: "
                        + request + " \n result:" + result + " \n spend time:"
                        + operSpendTime);

            }
            else
            {/*----------在规定时间内没有收到注册信息，进程启动失败-----------*/
                // set it stopped ,and stop it
                try
                {
                    // No started report arrived within the timeout, so the process is stopped
                    // before being marked stopped.
                    stopProcess(processInfo);
                }
                catch (Throwable ex)
                {
                    log.error("start process:" + processInfo.getProcessID()
                            + " failed, and failed to clear the "
                            + "rudimental process too", ex);
                }
                // ReqFailByTimeout is replaced by the process's own reason if its last report was
                // start_failed with a non-empty reason.
                result = startFailToDo(processInfo, request, "ReqFailByTimeout");
                // Only this failure path stores the result on the request itself.
                request.setResult(result);
                AlarmThread.addAlarm(new AlarmObject(processInfo.getProcessID(),
                        processInfo.getDisplayName(), I18n.getValue(result.getReason())));
                log.info(processInfo.getProcessID() + ":start failed. Detail: \n request: "
                        + request + "\n result:" + result);
            }
            return result;
        }
    }

    /**
     * process stop request
     */
    private static ProcessResult dealStopRequest(ProcessInfo processInfo,
            ProcessRequest request) throws IllegalRequestException
    {
        // The state is read before the monitor is taken, and the branch choice uses that snapshot.
        ProcessResult result = null;
        String processState = processInfo.getProcessState();

        // The whole stop runs under the monitor; it is released only inside the wait below.
        synchronized (processInfo)
        {
            if (processState.equals("starting"))
            {
                // A stop during a start fails rather than interrupting it.
                return reqFailByReason(processInfo, request, "ReqFailByStarting");
            }
            else if (processState.equals("stopping"))
            {
                return reqFailByReason(processInfo, request, "ReqFailByStoping");
            }
            else if (processState.equals("stopped"))
            {
                // Result code 3 marks an ignored request that counts as done, as opposed to
                // success (1) or failure (0).
                result = ignoreSuccessResult(processInfo, request, "AlreadyStopped");
                return result;
            }
            else if (processState.equals("started")
                    || processState.equals("need_restart")
                    || processState.equals("need_restart_by_mem")
                    || processState.equals("need_restart_by_thread")
                    || processState.equals("need_restart_by_MML"))
            {
                try
                {
                    // Saving the previous state lets stopFailToDo restore it if sending the stop
                    // fails.
                    processInfo.setProcessPreState(processInfo.getProcessState());
                    processInfo.setProcessState("stopping");
                    result = stopProcess(processInfo);
                    // Stop requests for the processes that depend on this one are created only
                    // after this process's own stop command has been sent.
                    stopDependProcess(request.getHostName(), processInfo);
                    // reportState only counts while the state is stopping, and the state below
                    // becomes stopped once the wait ends either way. The result of stopProcess is
                    // passed back but not inspected.
                    processInfo.wait(processInfo.getStopTimeout());

                }
                catch (InterruptedException ex)
                {
                    // An interrupted wait still falls through to marking the process stopped.
                    log.error("wait interrupted", ex);
                }
                catch (Throwable ex)
                {
                    log.info("stopping process " + processInfo.getProcessID()
                            + " failed, set state to " + processInfo.getProcessPreState(), ex);
                    // Any error while sending restores the saved state. This includes
                    // getHostagentFailed, and the dependents' stop requests if creating them
                    // throws.
                    return stopFailToDo(processInfo, request, ex.getMessage());
                }
                deleteAutoRestartTask(processInfo);
                // 将stopping状态保存起来
                processInfo.setProcessPreState(processInfo.getProcessState());
                // The previous state recorded just before this becomes stopping, not the state
                // held before the stop.
                processInfo.setProcessState("stopped");
                processInfo.setProcessStateReason(request.getReason());
                // pid 0 replaces the -1 set by stopProcess. The counter is reset to 0 and the
                // request's reason becomes the state reason.
                processInfo.setPid(0);
                // 将counter初始化
                processInfo.setCounter(0);
                if (processInfo.getProcessName().equalsIgnoreCase("cluster")
                        && notifyThread != null)
                {
                    // Processes are compared by name with equalsIgnoreCase, so CLUSTER also
                    // matches.
                    notifyThread.interrupt();
                }
                // Clearing happens only on the normal path; the early returns above use helpers
                // that clear it themselves.
                if (processInfo.getCurrentRequest().isSame(request))
                {
                    processInfo.setCurrentRequest(null);
                }
                log.info(processInfo.getProcessID() + ":stopped. Detail: " + "\n request: "
                        + request + "\n result:" + result);
                return result;
            }
            else
            {
                // Any state not listed, such as one that reportState took from a report, cannot be
                // stopped and throws.
                throw new IllegalRequestException(processInfo.getProcessID()
                        + "'s state :" + processInfo.getProcessState()
                        + ",State is wrong!");
            }

        }

    }

    /**
     * process restart request
     */
    private static ProcessResult dealRestartRequest(ProcessInfo processInfo,
            ProcessRequest request) throws IllegalRequestException
    {
        // Restart stops and then starts. It is accepted from stopped as well, in which case a stop
        // command is still sent.
        ProcessResult result = null;
        String processState = processInfo.getProcessState();

        // Restart from a transitional state fails at once and leaves that state unchanged.
        if (processState.equals("starting"))
        {
            return reqFailByReason(processInfo, request, "ReqFailByStarting");
        }
        else if (processState.equals("stopping"))
        {
            return reqFailByReason(processInfo, request, "ReqFailByStopping");
        }
        else if (processState.equals("started")
                || processState.equals("need_restart")
                || processState.equals("need_restart_by_mem")
                || processState.equals("need_restart_by_thread")
                || processState.equals("need_restart_by_MML")
                || processState.equals("stopped"))
        {/*----------------stop 进程----------------------*/
            // 发送重启原因
            AlarmThread.addAlarm(new AlarmObject(processInfo.getProcessID(), processInfo
                    .getDisplayName(), I18n.getValue(request.getReason())));
            
            // The stop phase holds the monitor. The 3-second pause and the start phase run after
            // releasing it, and the start phase takes the monitor again itself.
            synchronized (processInfo)
            {
                // 将最近状态备份
                processInfo.setProcessPreState(processState);
                // Setting stopping makes reportState stop changing the state, and makes parallel
                // start, stop or restart requests fail with a stopping reason.
                processInfo.setProcessState("stopping");
                result = null;
                try
                {
                    result = stopProcess(processInfo);
                    // The wait releases the monitor for up to getStopTimeout. Interruption is
                    // swallowed and goes straight to the result check below.
                    processInfo.wait(processInfo.getStopTimeout());
                }
                catch (InterruptedException ex)
                {
                }
                catch (StopProcessException ex)
                {
                    // Both catch clauses restore the state saved before the stop and fail with the
                    // exception message.
                    log.info("stopping process " + processInfo.getProcessID()
                            + " failed, set state to " + processInfo.getProcessPreState(), ex);
                    return stopFailToDo(processInfo, request, ex.getMessage());
                }
                catch (Throwable ex)
                {
                    log.info("stopping process " + processInfo.getProcessID()
                            + " failed, set state to " + processInfo.getProcessPreState(), ex);
                    return stopFailToDo(processInfo, request, ex.getMessage());
                }
                // Unlike a plain stop, a restart requires result code 1 from the stop command. A
                // null result or any other code restores the previous state and fails with
                // stopProcessFailed.
                if (result == null || result.getResult() != 1)
                {
                    log.info("stopping process " + processInfo.getProcessID()
                            + " failed, set state to " + processInfo.getProcessPreState());
                    result = stopFailToDo(processInfo, request, "stopProcessFailed");
                    return result;
                }
                // The auto-restart job is deleted here; the start phase schedules a new one if the
                // process reports started.
                deleteAutoRestartTask(processInfo);
                processInfo.setProcessPreState(processInfo.getProcessState());
                processInfo.setProcessState("stopped");
                // pid 0 and counter 0 match a plain stop, but the state reason is not updated
                // here.
                processInfo.setPid(0);
                processInfo.setCounter(0);
                
                log.info(processInfo.getProcessID() + ":stopped. Detail: " + "\n request: "
                        + request + "\n result:" + result);
            }
            try
            {
                log.info(processInfo.getProcessID() + " stopped, sleep 3s before start.");
                // The pause between stop and start runs without the monitor, so reports and other
                // requests can be handled meanwhile.
                Thread.sleep(3000);
            }
            catch (InterruptedException ex)
            {
                log.info("sleep 3s before start, InterruptedException", ex);
            }
            // Passing false means dependencies get no start requests on restart. The start phase
            // assigns a new serial, so reports from the stopped instance are dropped.
            return dealStartRequest(processInfo, request, false);
        }
        else
        {
            throw new IllegalRequestException(processInfo.getProcessID() + "'s state :"
                    + processInfo.getProcessState() + ",State is wrong!");

        }

    }

    /**
     * Used when the process is already in the requested state; the state itself is not changed.
     */
    private static ProcessResult ignoreSuccessResult(ProcessInfo processInfo,
            ProcessRequest request, String reason)
    {
        if (processInfo.getCurrentRequest().isSame(request))
        {
            processInfo.setCurrentRequest(null);
        }
        // Code 3 is neither success (1) nor failure (0). dealProcessRequest retries only on code
        // 0, so an ignored request never triggers an auto-retry.
        return new ProcessResult(3, reason);
    }

    /**
     * Rejects a request because of the current state, without touching the state, pid or counter.
     */
    private static ProcessResult reqFailByReason(ProcessInfo processInfo,
            ProcessRequest request, String reason)
    {
        if (processInfo.getCurrentRequest().isSame(request))
        {
            processInfo.setCurrentRequest(null);
        }
        // Code 0 is the failure code that dealProcessRequest's auto-start and auto-restart retries
        // test for.
        return new ProcessResult(0, reason);
    }

    /**
     * starts a thread checking the related processes and waits for it until the start timeout
     * 
     * @param processInfo the main process
     * @return true if the related processes are ready before the timeout
     * @throws InterruptedException
     */
    private static boolean checkRelatedProcessStarting(ProcessInfo processInfo)
            throws InterruptedException
    {
        log.info("start related checking of " + processInfo.getProcessID());
        // Each check gets a new lock that starts at false. This thread blocks in waitUntilTrue for
        // up to getStartTimeout and returns its outcome; the checking thread is not stopped here
        // when the wait ends.
        BooleanLock lock = new BooleanLock(false);
        CheckRelatedStarting checkRelatedStarting = new CheckRelatedStarting(
                processInfo, lock);
        // For a process id app1 the thread is named "USF_CONSOLE app1 CheckRelatedThreadStarting".
        checkRelatedStarting.setName("USF_CONSOLE" + " "
                + processInfo.getProcessID() + " CheckRelatedThread"
                + "Starting");
        // 存下来方便停止检测线程
        processInfo.setCheckRelatedStarting(checkRelatedStarting);
        checkRelatedStarting.start();
        // If interrupted here, the InterruptedException reaches dealStartRequest, which fails with
        // ReqFailByRelatedFail.
        boolean result = lock.waitUntilTrue(processInfo.getStartTimeout());
        return result;
    }

    /**
     * @param processInfo
     */
    private static void startDependProcess(String hostName,
            ProcessInfo processInfo)
    {
        // Each name in getIDependOnList may match several instances, and every instance gets its
        // own start request. An empty list sends nothing.
        List dependProcessList = processInfo.getIDependOnList();
        // 获取每个depend进程信息
        int count = dependProcessList.size();
        for (int i = 0; i < count; i++)
        {
            String dependProcessName = (String) dependProcessList.get(i);
            ProcessInfo[] dependProcesss = ConsoleManager.getConsoleInstance()
                    .getProcessInfos(dependProcessName);
            // 多实例，启动所有的被依赖进程
            for (ProcessInfo dependProcess : dependProcesss)
            {
                // The reason AutoStartWithUms and the caller's host name go on every created
                // request.
                RequestCreater.createStartRequest(hostName, processInfo,
                        dependProcess, "AutoStartWithUms");
            }
        }
    }

    /**
     * Sends the start command and stores the returned pid and Java flag; the caller interprets the
     * result code.
     */
    private static ProcessResult startProcess(ProcessInfo processInfo)
            throws RemoteException, StartProcessException
    {
        IProcessService processService = null;
        try
        {
            log.debug(processInfo.getProcessID() + " prepare to get process service from hostagent to start");
            // Any failure to obtain the service becomes
            // StartProcessException("getHostagentFailed"), which dealStartRequest uses as the
            // failure reason. A RemoteException from the start call itself goes to the caller's
            // recovery branch that queries the agent.
            processService = processInfo.getHostAgent().getProcessService();
        }
        catch (Exception e)
        {
            throw new StartProcessException("getHostagentFailed", e);
        }
        // The returned result must be non-null, since it is dereferenced right away.
        ProcessResult result = processService.startProcess(processInfo);
        // pid is taken from the result even when the start failed.
        processInfo.setPid(result.getPid());
        processInfo.setJavaProcess(result.isJavaProcess());
        return result;
    }

    /**
     * Stops the pseudo agent, if any, then sends the stop command through a freshly obtained
     * host-agent service.
     */
    public static ProcessResult stopProcess(ProcessInfo processInfo)
            throws RemoteException, StopProcessException
    {

        // The pseudo agent is stopped before the command, whether or not the command later
        // succeeds.
        if (processInfo.isUsePseudoagent())
        {
            ProcessPseudoAgent pseudoAgent = (ProcessPseudoAgent) processInfo
                    .getPseudoAgent();
            if (pseudoAgent != null)
            {
                pseudoAgent.stopPseudoAgent();
            }
        }
        IProcessService processService = null;
        try
        {
            log.debug(processInfo.getProcessID() + " prepare to get process service from hostagent to stop");
            processService = processInfo.getHostAgent().getProcessService();
        }
        catch (Exception e)
        {
            throw new StopProcessException("getHostagentFailed", e);
        }
        log.info("sending stop " + processInfo.getProcessID() + "'s command.");
        ProcessResult result = processService.stopProcess(processInfo);
        // -1 marks a stop as sent. Since reportState fills in the pid only when it is at most 0, a
        // later report can still supply one.
        processInfo.setPid(-1); // pid to 0 will not make sure the process has
        // stopped
        return result;
    }

    /**
     * Same as the single-process stop, but it uses a service the caller already holds, such as the
     * one dealStartRequest obtained while recovering. No getHostagentFailed wrapping happens here.
     */
    public static ProcessResult stopProcess(ProcessInfo processInfo, IProcessService processService) throws RemoteException,
            StopProcessException
    {

        if (processInfo.isUsePseudoagent())
        {
            ProcessPseudoAgent pseudoAgent = (ProcessPseudoAgent) processInfo
                    .getPseudoAgent();
            if (pseudoAgent != null)
            {
                pseudoAgent.stopPseudoAgent();
            }
        }
        log.info("sending stop " + processInfo.getProcessID() + "'s command.");
        ProcessResult result = processService.stopProcess(processInfo);
        processInfo.setPid(-1); // pid to 0 will not make sure the process has
        // stopped
        return result;
    }

    /**
     * Sends one batch stop for all instances that are not already stopped, and marks each of them
     * with pid -1 afterwards.
     */
    public static void stopProcess(ProcessInfo[] processInfos, IProcessService processService) throws RemoteException,
            StopProcessException
    {
        // A null or empty array returns without any remote call.
        if (processInfos == null || processInfos.length == 0)
            return;
        List<ProcessConfig> processInfoList = new ArrayList<ProcessConfig>();
        String processIds = "";
        for (int i = 0; i < processInfos.length; i++)
        {
            // Stopped instances are skipped: their pseudo agent is left alone and they are not
            // sent a command.
            if ("stopped".equals(processInfos[i].getProcessState()))
            {
                continue;
            }
            if (processInfos[i].isUsePseudoagent())
            {
                ProcessPseudoAgent pseudoAgent = (ProcessPseudoAgent) processInfos[i]
                        .getPseudoAgent();
                if (pseudoAgent != null)
                {
                    pseudoAgent.stopPseudoAgent();
                }
            }
            processInfoList.add(processInfos[i]);
            // Used only for the log line. For instances a and b it reads "a, b, ".
            processIds += processInfos[i].getProcessID() + ", ";
        }
        if (processInfoList.size() == 0)
            return;
        log.info("sending stop " + processIds + " command.");
        // The list is typed ProcessConfig, so ProcessInfo instances are passed as ProcessConfig.
        // The batch result is not returned.
        processService.stopProcess(processInfoList.toArray(new ProcessConfig[0]));
        for (ProcessConfig processConfig : processInfoList)
        {
            // Pid -1 is set only after the batch call returns; if it throws, no pid changes.
            processConfig.setPid(-1);
        }
    }

    /**
     * Common end of every failed start, returning code 0. Related request threads and checking
     * threads are interrupted first, outside the monitor, and then this process is reset under it.
     */
    private static ProcessResult startFailToDo(ProcessInfo processInfo,
            ProcessRequest request, String failReason)
    {
        // Runs before the reset, so a related process sees its failure while this one still reads
        // starting.
        interruptRelatedProcess(processInfo);
        interruptRelatedChecking(processInfo);
        synchronized (processInfo)
        {
            if (processInfo.getCurrentRequest().isSame(request))
            {
                processInfo.setCurrentRequest(null);
            }
            // The state is forced to stopped without updating the previous state, and pid and
            // counter go to 0.
            processInfo.setProcessState("stopped");
            processInfo.setPid(0);
            processInfo.setCounter(0);
            // 进程报告了start_failed，则使用其报告的原因
            if (processInfo.getState() != null
                    && processInfo.getState().getState()
                            .equals("start_failed"))
            {
                // A process that reported start_failed with a non-empty reason wins over the
                // caller's reason. For example, ReqFailByTimeout becomes the reported reason.
                String stateReason = processInfo.getState().getStateReason();
                if (stateReason != null && stateReason.length() > 0)
                {
                    failReason = stateReason;
                }
            }
        }
        return new ProcessResult(0, failReason);
    }

    /**
     * Used when a stop command could not be sent. It does not touch the pid or the counter.
     */
    private static ProcessResult stopFailToDo(ProcessInfo processInfo,
            ProcessRequest request, String failReason)
    {
        synchronized (processInfo)
        {
            if (processInfo.getCurrentRequest().isSame(request))
            {
                processInfo.setCurrentRequest(null);
            }
            // 恢复stop之前的状态
            processInfo.setProcessState(processInfo.getProcessPreState());
        }
        // Code 0, the same failure code a rejected or failed start uses.
        return new ProcessResult(0, failReason);
    }

    /**
     * interrupts the threads executing requests of the processes related to this one,
     * unless another instance of this process is started or starting
     * 
     * @param processInfo
     */
    public static void interruptRelatedProcess(ProcessInfo processInfo)
    {
        // The names in getRelatedToMeList decide which processes' request threads get interrupted.
        // An empty list returns at once.
        List relatedProcess = processInfo.getRelatedToMeList();
        if (relatedProcess.size() == 0)
            return;

        // All instances sharing this process name are checked first. If another instance is
        // started or starting, nothing is interrupted; for example, when p1 fails while sibling p2
        // is started, the related processes keep going.
        ProcessInfo[] processInfos = ConsoleManager.getConsoleInstance()
                .getProcessInfos(processInfo.getProcessName());
        for (ProcessInfo info : processInfos)
        {
            if (!info.getProcessID().equals(processInfo.getProcessID())
                    && (info.getProcessState().equals("started")
                            || info.getProcessState().equals("starting")))
            {
                log.info(processInfo.getProcessID()
                        + " start failed, but " + info.getProcessID()
                        + "' state is " + info.getProcessState()
                        + "so need not interrupt " + processInfo.getProcessID()
                        + "'s starting");
                return;
            }
        }

        log.info(processInfo.getProcessID()
                + " start failed, prepare to interrupt the related processes:"
                + relatedProcess);
        for (int cnt = 0; cnt < relatedProcess.size(); cnt++)
        {
            ProcessInfo[] relatedInfos = ConsoleManager.getConsoleInstance()
                    .getProcessInfos((String) relatedProcess.get(cnt));
            for (ProcessInfo relatedInfo : relatedInfos)
            {
                // If this process's last report was start_failed, each related instance gets a new
                // start_failed state built with ReqFailByRelatedFail and this process's restart
                // flag. startFailToDo reads the failure reason from such a state.
                if (processInfo.getState() != null
                        && processInfo.getState().getState()
                                .equals("start_failed"))
                {
                    ProcessState pState = new ProcessState(
                            processInfo.getProcessID(),
                            "start_failed",
                            0L,
                            "ReqFailByRelatedFail",
                            processInfo.getState().getRestartFlag());
                    relatedInfo.setState(pState);
                }
                // A thread that is already interrupted is not interrupted again. A missing thread
                // means that instance has no request running.
                Thread t = relatedInfo.getExcuteRequestThread();
                if (t != null && !t.isInterrupted())
                {
                    t.interrupt();
                    log.info(processInfo.getProcessID() + " : interrupted the " + "related process: "
                                    + relatedInfo.getProcessID());
                }
            }
        }
    }

    /**
     * stops the related checking thread of this process and, unless another instance
     * of this process is started or starting, those of the processes related to it
     * 
     * @param processInfo
     */
    public static void interruptRelatedChecking(ProcessInfo processInfo)
    {
        // Unlike interruptRelatedProcess, this always stops this process's own checking thread
        // before looking at sibling instances.
        if (processInfo == null)
        {
            return;
        }
        // 停掉本进程的检测线程
        CheckRelatedStarting checkThread = (CheckRelatedStarting) processInfo
                .getCheckRelatedStarting();
        // stopThread is called only on a thread that is not already stopped, so repeated failures
        // do not stop it twice.
        if (checkThread != null && !checkThread.isStopped())
        {
            checkThread.stopThread();
            log.info("stop the " + processInfo.getProcessID()
                    + "'s related processes checking ");
        }

        // A started or starting sibling with the same name keeps the related processes' checks
        // running, as in interruptRelatedProcess.
        ProcessInfo[] processInfos = ConsoleManager.getConsoleInstance()
                .getProcessInfos(processInfo.getProcessName());
        for (ProcessInfo info : processInfos)
        {
            if (!info.getProcessID().equals(processInfo.getProcessID())
                    && (info.getProcessState().equals("started")
                            || info.getProcessState().equals("starting")))
            {
                log.info(info.getProcessID() + " is " + info.getProcessState() + ", "
                        + "so need not interrupt " + processInfo.getProcessID()
                        + "'s related checking");
                return;
            }
        }

        // The related processes are checked only after the sibling test passes.
        List relatedProcess = processInfo.getRelatedToMeList();
        if (relatedProcess.size() == 0)
            return;

        for (int cnt = 0; cnt < relatedProcess.size(); cnt++)
        {
            // Each related name is expanded to all its instances and handled by the array
            // overload, which keeps walking the relation through further related lists.
            interruptRelatedChecking(ConsoleManager.getConsoleInstance().getProcessInfos(
                    (String) relatedProcess.get(cnt)));
        }
    }

    /**
     * For each instance, its checking thread is stopped and the walk descends into the processes
     * related to it. The loop returns as soon as it meets an instance whose related list is empty.
     */
    private static void interruptRelatedChecking(ProcessInfo[] processInfos)
    {
        if (processInfos == null || processInfos.length == 0)
        {
            return;
        }
        for (ProcessInfo info : processInfos)
        {
            // 停掉本进程的检测线程
            CheckRelatedStarting checkThread = (CheckRelatedStarting) info
                    .getCheckRelatedStarting();
            // Same guard as the single-instance version: only a running, not yet stopped checking
            // thread is stopped.
            if (checkThread != null && !checkThread.isStopped())
            {
                checkThread.stopThread();
                log.info("stop the " + info.getProcessID()
                        + "'s related processes checking ");
            }

            // Returning here ends the whole loop, not just this instance's descent.
            List relatedProcess = info.getRelatedToMeList();
            if (relatedProcess.size() == 0)
                return;

            for (int cnt = 0; cnt < relatedProcess.size(); cnt++)
            {
                interruptRelatedChecking(ConsoleManager.getConsoleInstance()
                        .getProcessInfos((String) relatedProcess.get(cnt)));
            }
        }
    }

    /**
     * @param processInfo
     */
    private static void scheduleAutoRestartTask(ProcessInfo processInfo)
    {
        // For names containing corb or notify in any case, the restart schedule is reloaded before
        // scheduling. Errors are logged and scheduling continues with whatever trigger is present.
        if (processInfo.getProcessName().toLowerCase().indexOf("corb") != -1
                || processInfo.getProcessName().toLowerCase().indexOf("notify") != -1)
        {
            try
            {
                ConsoleManager.loadRestartSchedule(processInfo);
            }
            catch (Exception e)
            {// ignore it!
                log.error("", e);
            }
        }
        // Scheduling needs both a trigger on the ProcessInfo and an available scheduler; otherwise
        // nothing is scheduled.
        if (processInfo.getAutoRestartTrigger() != null
                && ConsoleManager.getScheduler() != null)
        {
            // 启动定时任务
            try
            {
                // A job already registered under this name in the default group is left untouched
                // and only logged. Repeated starts therefore do not add duplicate jobs.
                JobDetail jd = ConsoleManager.getScheduler().getJobDetail(
                        processInfo.getAutoRestartJobName(), Scheduler.DEFAULT_GROUP);
                JobDetail jobDetail = (JobDetail) processInfo.getJobDetail();
                if (jd == null)
                {
                    // The job stores this ProcessInfo in its data map under processInfo and runs
                    // RestartTask.
                    jobDetail = new JobDetail(processInfo.getAutoRestartJobName(),
                            Scheduler.DEFAULT_GROUP, RestartTask.class);
                    jobDetail.getJobDataMap().put("processInfo", processInfo);
                    Trigger t = (Trigger) processInfo.getAutoRestartTrigger();
                    // A SimpleTrigger starts one repeat interval from now, so it does not fire
                    // right after the start. For example, an interval of 3600000 ms first fires
                    // one hour later. Other trigger types start from now and follow their own
                    // schedule.
                    if (t instanceof SimpleTrigger)
                    {
                    	// 定时任务
                        Date startTime = new Date(System.currentTimeMillis()
                                + ((SimpleTrigger) t).getRepeatInterval());
                        t.setStartTime(startTime);
                    }
                    else
                    {
                    	// 定时定点任务
                        t.setStartTime(new Date());
                    }
                    // The trigger object from the ProcessInfo is scheduled, so the start time set
                    // above stays on it.
                    ConsoleManager.getScheduler().scheduleJob(jobDetail, t);
                    log.info("schedule auto restart job for " + processInfo.getProcessID() + ", job="
                            + processInfo.getAutoRestartJobName() + ",tigger =" + t);
                }
                else
                {
                    log.info("auto restart job for " + processInfo.getProcessID()
                            + " is already in scheduler,the tirgger is:"
                            + ConsoleManager.getScheduler().getTriggersOfJob(
                                    processInfo.getAutoRestartJobName(), Scheduler.DEFAULT_GROUP));
                }
            }
            catch (SchedulerException ex)
            {
                log.error("can not get or schedule " + processInfo.getProcessID()
                        + "'s restart task!", ex);
            }
        }
    }

    /**
     * @param processInfo
     */
    private static void deleteAutoRestartTask(ProcessInfo processInfo)
    {
        // A null job name means no auto-restart was configured, and nothing is deleted.
        String autoRestartJobName = processInfo.getAutoRestartJobName();

        if (autoRestartJobName != null)
        {
            try
            {
                Scheduler scheduler = ConsoleManager.getScheduler();
                if (scheduler != null)
                {
                    JobDetail jobDetail = scheduler.getJobDetail(autoRestartJobName,
                            Scheduler.DEFAULT_GROUP);
                    // The first trigger is read only for the log line. Quartz's deleteJob also
                    // removes the job's triggers, and the next successful start schedules them
                    // again.
                    if (jobDetail != null)
                    {
                        Trigger[] tt = scheduler.getTriggersOfJob(autoRestartJobName,
                                Scheduler.DEFAULT_GROUP);

                        Trigger t = null;
                        if (tt != null && tt.length > 0)
                        {
                            t = tt[0];
                        }
                        // Deletion uses the default group, the same group scheduleAutoRestartTask
                        // registers the job in.
                        scheduler.deleteJob(autoRestartJobName, Scheduler.DEFAULT_GROUP);

                        log.info(processInfo.getProcessID() + ": Delete auto restart job. " + " Job= "
                                + autoRestartJobName + ", tirgerr= " + t);
                    }
                    else
                    {
                        log.info("no job in schedule for " + processInfo.getProcessID()
                                + ", need not to delete job!");
                    }
                }
            }
            catch (SchedulerException ex)
            {
                log.error("get or pause auto restart task error!", ex);
            }
        }
    }

    private static void stopDependProcess(String hostName,
            ProcessInfo processInfo)
    {
        // Walks getDependOnMeList, the processes that depend on this one, as opposed to
        // getIDependOnList used when starting.
        List dependProcessList = processInfo.getDependOnMeList();
        // 获取每个depend进程信息
        int count = dependProcessList.size();
        for (int i = 0; i < count; i++)
        {
            String dependedProcessName = (String) dependProcessList.get(i);
            ProcessInfo[] dependedProcesss = ConsoleManager.getConsoleInstance()
                    .getProcessInfos(dependedProcessName);
            // 多实例，停所有依赖本进程的进程
            for (ProcessInfo desProcess : dependedProcesss)
            {
                // Every instance of each dependent name gets a stop request with reason
                // StopWithProcess. The requests are only created; this stop does not wait for
                // them.
                RequestCreater.createStopRequest(hostName, processInfo,
                        desProcess, "StopWithProcess");
            }
        }

    }

}
