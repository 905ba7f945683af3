/*
 * Polls every managed process at the console instance's check interval and turns missed heartbeats
 * into state changes. Each pass walks every host agent's processes and locks each ProcessInfo
 * while it counts heartbeats. Once the miss count reaches the limit, it asks the host agent for
 * the real state and maps the returned code to a state. A state change then leads to waking or
 * interrupting the thread running the current request, or to an automatic restart through
 * RestartManager. The notifyAll calls wake threads waiting on the same ProcessInfo monitor.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.NoSuchObjectException;
import java.util.Iterator;

/**
 * Periodically checks the state of all managed processes and reacts to state changes.
 */
public class ProcessStateChecker extends Thread
{
    /**
     * Volatile so that a stopThread call from another thread is seen; a pass already under way, or
     * the sleep before it, still runs to the end before the loop exits.
     */
    private volatile boolean stopFlag = false;

    private static DebugPrn log = new DebugPrn(ProcessStateChecker.class.getName());
    
    private ConsoleInstance consoleInstance;
    
    public ProcessStateChecker(ConsoleInstance consoleInstance)
    {
        this.consoleInstance = consoleInstance;
    }
    
    public void run()
    {
        // count throttles the connection-failure log and is shared by all processes across passes;
        // shake adds up sleep time for the periodic alive message.
        long count = 0;
        long shake = 0;
        while(!stopFlag)
        {
            try
            {
                // The first check happens one full interval after the thread starts.
                sleep(consoleInstance.getCheckInterval());
            }
            catch (InterruptedException e)
            {
                // An interrupt during the sleep ends the thread for good, just as stopThread does.
                log.error("sleep interrupted,break ", e);
                break;
            }
            
            shake += consoleInstance.getCheckInterval();
            
            // With a 10000 ms interval, shake reaches 300000 after 30 passes, so the alive message
            // appears about every five minutes; with 7000 ms it reaches 301000 after 43 passes and
            // resets to 0, dropping the extra time.
            if (shake >= 300000)
            {
                shake = 0;                
                log.info("console is alive...");
            }
            
            for (HostAgent info : consoleInstance.getAllHostAgent())
            {
                // One service reference per host agent, fetched only when a process first needs a
                // query and reused for that agent's other processes in this pass.
                IProcessService service  = null;
                Iterator<ProcessInfo> itr = info.getAllProcessInfos().iterator();
                while (itr.hasNext())
                {
                    String detailMsg = null;
                    ProcessInfo pi = itr.next();
                    
                    // Holding the ProcessInfo monitor keeps counters and state consistent with
                    // other threads touching the same object, and is required for the notifyAll
                    // calls below.
                    synchronized (pi)
                    {
                        int counter = pi.getCounter();
                        
                        if (counter == 0)
                        {
                            // no heartbeat since the last check
                            pi.disconnectionCount();
                        }
                        else
                        {
                            // A non-zero counter means heartbeats arrived since the last pass, so
                            // both miss counters are cleared and the counter restarts at 0.
                            pi.setCounter(0);
                            pi.setDisconnection(0);
                            pi.setDisconnectionMultiple(0);
                        }
                        
                        String currState = pi.getProcessState();
                        
                        // The host agent is queried only after getMaxDisconn consecutive passes
                        // without heartbeats; with a limit of 3 and a 10 s interval, a process
                        // silent for about 30 s is queried. A stopped process is not queried.
                        if (pi.getDisconnection() >= pi.getMaxDisconn()
                                && !pi.getProcessState().equals("stopped"))
                        {
                            // -101 is the default, so a query that fails in any way ends in the
                            // unknown branch below.
                            int i = -101;
                            try
                            {
                                if (!pi.getProcessState().equals("unknown"))
                                {
                                    log.info(pi.getProcessID()
                                        + " disconnect times:"
                                        + pi.getDisconnection()
                                        + ", so connect host agent to make sure the process state.");
                                }
                            
                                // While the process waits for a related process to start, code 100
                                // is used without contacting the host agent, so it is handled like
                                // a live but silent process.
                                if (pi.isCheckingRelatedProcess())
                                {
                                    i = 100;
                                    log.info(pi.getProcessID() + " is waiting related process starting, set result=" + i);
                                }
                                else
                                {
                                    if(service == null)
                                    {
                                        service = info.getProcessService();
                                    }
                                    // The code picks the branch below: 100 means alive but silent,
                                    // 200 and -200 mean stopped, -101 means unknown, and any other
                                    // value means an unexpected exit that needs a restart.
                                    i = service.getProcessState(pi.getProcessID(), pi.getProcessAgentPort());
                                }
                                // A successful query resets the log throttle, so the next
                                // connection failure is logged again.
                                count = 0;
                                log.info(pi.getProcessID()  + ": the result is " + i);
                            }
                            catch (NoSuchObjectException ex)
                            {
                                // NoSuchObjectException means the cached remote reference is
                                // stale, so a fresh service is fetched, tried once, and kept for
                                // this host agent's remaining processes.
                                log.debug(pi.getProcessID(), ex);
                                log.info("may be the hostagent had been restarted, reconnect it.");
                                try
                                {
                                    service = info.getProcessService();
                                    i = service.getProcessState(pi.getProcessID(), pi.getProcessAgentPort());
                                }
                                catch (Exception e)
                                {
                                    i = -101;
                                }
                            }
                            catch (Exception ex)
                            {
                                i = -101;
                                
                                // log the connection failure only once until a check succeeds again
                                if ((count % 1000) == 0)
                                {
                                    log.info("can not connect to the hostagent set "
                                        + pi.getProcessID()
                                        + "'s state=" + i, ex);
                                    count++;
                                }
                            }

                            // Code 100: the process runs but sent no heartbeats for a full
                            // disconnection cycle, which counts once toward the multiple limit.
                            if(i == 100)
                            {
                                // process is alive but keeps missing heartbeats
                                pi.disconnectionMultipleCount();
                                // For Java processes a stack dump is requested on the 20th and
                                // 40th such cycle, so it is captured before a restart whenever the
                                // restart limit is above 40.
                                if((pi.getDisconnectionMultiple() == 20
                                        || pi.getDisconnectionMultiple() == 40)
                                        && pi.isJavaProcess())
                                {
                                    try
                                    {
                                        log.keyInfo(pi.getProcessID() + " had disconnect multi for " + pi.getDisconnectionMultiple()
                                            + " times, trying to print stack.");
                                        pi.getHostAgent().getProcessService().printStack(pi);
                                    }
                                    catch (Throwable e)
                                    {
                                        log.debug("print stack error", e);
                                    }                                    
                                }

                                // Reaching getMaxDisconnMultiple marks the process need_restart
                                // only if the main controller lookup succeeds; if the lookup
                                // throws, the state stays as it was, and the count still resets to
                                // 0, so counting starts over.
                                if(pi.getDisconnectionMultiple() >= pi.getMaxDisconnMultiple())
                                {
                                    try
                                    {
                                        // only mark for restart while the main controller is reachable
                                        ConsoleManager.getConsoleService().getMainController
                                            (consoleInstance.getConsoleInfo().getConsoleId());
                                        currState = "need_restart";
                                        pi.setProcessStateReason("run_slowly_so_need_restart");
                                        detailMsg = pi.getProcessID()
                                            + ":disconn times mutiple = "
                                            + pi.getDisconnectionMultiple()
                                            + " > = maxDisconn times mutiple:"
                                            + pi.getMaxDisconnMultiple()
                                            + ", set process state PROCESS_NEED_RESTART"
                                            + ", because process has no response too long!";
                                            
                                        log.keyInfo(detailMsg);
                                    }
                                    catch(Throwable ex)
                                    {
                                        log.info("can not get main controller, may be network is disconnected ",
                                            ex);
                                    }
                                    pi.setDisconnectionMultiple(0);
                                }
                                else
                                {
                                    // Below the limit the stored state is kept; only the detail
                                    // message for the change log is filled in.
                                    currState = pi.getProcessState();
                                    detailMsg = pi.getProcessID()
                                        + ":disconnect times mutiple = "
                                        + pi.getDisconnectionMultiple()
                                        + ", process's current state is  " + currState;
                                    log.info(detailMsg);
                                }
                            }
                            else if (i == 200)
                            {
                                // Pid -1 records that no live process is known for this entry.
                                currState = "stopped";
                                pi.setPid(-1);
                                log.info("the " + pi.getProcessID()
                                    + " is stopped...");
                                pi.setDisconnectionMultiple(0);
                            }
                            else if(i == -101)
                            {
                                // the state could not be determined
                                currState = "unknown";
                                pi.setDisconnectionMultiple(0);
                                // Logged only on the transition into unknown, so a host agent that
                                // stays unreachable logs this once rather than every pass.
                                if(!pi.getProcessState().equals("unknown"))
                                {
                                    log.info(pi.getProcessID()
                                        + ":can not get the process state, set process state="
                                        + "unknown"
                                        + ",prestate="
                                        + pi.getProcessState()
                                        + ", \n current request="
                                        + pi.getCurrentRequest());
                                }
                            }
                            else if(i == -200)
                            {
                                // Same outcome as code 200, but logged as a warning.
                                currState = "stopped";
                                pi.setPid(-1);
                                
                                log.warn(pi.getProcessID()
                                        + ": disconnect times( "
                                        + pi.getDisconnection()
                                        + ") > = maxDisconnect times("
                                        + pi.getMaxDisconnMultiple()
                                        + "). "
                                        + "set process state PROCESS_STOPPED.");
                                pi.setDisconnectionMultiple(0);
                            }
                            else
                            {
                                // Any other code is treated as the exit value of a process that
                                // ended unexpectedly; for example, 1 sets need_restart with the
                                // reason not_exist_so_need_restart.
                                currState = "need_restart";
                                pi.setProcessStateReason("not_exist_so_need_restart");
                                log.keyInfo("the " + pi.getProcessID()
                                    + " exited by accident(exitValue= " + i
                                    +"), so set state = " + currState);
                                pi.setDisconnectionMultiple(0);
                            }

                            // The disconnection count is reset after every query, so the next
                            // query needs another full run of missed heartbeats.
                            pi.setProcessState(currState);
                            pi.setDisconnection(0);
                        }
                        else
                        {
                            // Without a query the stored state is used, which other threads may
                            // have changed since the last pass; the change check below compares it
                            // with the previous state.
                            currState = pi.getProcessState();
                        }
                        
                        String preState = pi.getProcessPreState();
                        ProcessRequest currRequest = pi.getCurrentRequest();
                        // Reactions happen only on a transition, because preState is set to
                        // currState right away; a state that persists is handled once.
                        if (!currState.equals(preState))
                        {
                            log.info(pi.getProcessID()
                                + ":state change from "
                                + preState
                                + " to "
                                + currState
                                + "; \n   Current request : " + currRequest
                                + "; \n   Detail: " + detailMsg);
                            
                            pi.setProcessPreState(currState);

                            if (currState
                                .equals("started"))
                            {
                                // On a transition to started, a type 1 or 2 request is finished by
                                // waking its waiter, a type 0 request only gets a warning, and no
                                // request only gets a log line.
                                if(currRequest == null)
                                {
                                    log.info("preState is: " + preState + ", no current request, but "
                                        + pi.getProcessID()
                                        + " state change to PROCESS_STARTED ");                               
                                }
                                else if(currRequest.getType() == 0)
                                {
                                    log
                                        .warn(pi.getProcessID()
                                            + ":Current request is "
                                            + currRequest
                                            + ", but state change to PROCESS_STARTED, may be stopping failed");
                                }
                                else if(currRequest.getType() == 1
                                        || currRequest.getType() == 2)
                                {
                                    log
                                        .info(pi.getProcessID()
                                            + ":Current request is: "
                                            + currRequest 
                                            + "\n Now state is PROCESS_STARTED, clear the request!");
                                    // wake up the thread waiting for this request
                                    pi.notifyAll();
                                }
                            }
                            else if (currState.equals("stopped"))
                            {
                                // On a transition to stopped, a type 0 request is finished by
                                // waking its waiter, while a type 1 or 2 request has its thread
                                // interrupted.
                                if(currRequest == null)
                                {
                                    log
                                        .info(pi.getProcessID() + " stoped.");
                                }
                                else if(currRequest.getType() == 1
                                        || currRequest.getType() == 2)
                                {
                                    log
                                        .info(pi.getProcessID() + ":Current request is \n   "
                                            + currRequest
                                            + "\n   But state change to PROCESS_STOPPED! , start failed!");
                                    // The request's thread is interrupted rather than notified, so
                                    // it stops waiting without reaching the started state.
                                    pi.getExcuteRequestThread().interrupt();
                                }
                                else if(currRequest.getType() == 0)
                                {
                                    log
                                        .info(pi.getProcessID()
                                            + ":Current request is "
                                            + currRequest
                                            + "\n Now state is PROCESS_STOPPED, clear the request!");
                                    pi.notifyAll();
                                }
                            }
                            else if (currState
                                .equals("need_restart")
                                || currState
                                .equals("need_restart_by_mem")
                                || currState
                                    .equals("need_restart_by_thread")
                                || currState
                                    .equals("need_restart_by_MML"))
                            {
                                // Automatic restart starts only when no request is active and the
                                // restart flag is set; with one-restart-all-restart every process
                                // is restarted, otherwise only the related ones.
                                if(currRequest == null)
                                {
                                    log.info(pi.getProcessID()
                                        + ":Has no current request, but state is "
                                        + currState
                                        + ",and restart flag = "
                                        + pi.getRestartFlag());

                                    if (pi.getRestartFlag())
                                    {
                                        if (consoleInstance.isOneRestartAllRestart())
                                        {
                                            log.keyInfo(pi.getProcessID()
                                                + " need restart, and will restart all processes.");
                                            RestartManager.restartAllProcess(pi, 
                                                createRestartReason(pi), consoleInstance);
                                        }
                                        else
                                        {
                                            log.keyInfo(pi.getProcessID()
                                                + " need restart, and will restart its related processes.");
                                            RestartManager.restartRelatedProcess(pi, 
                                                createRestartReason(pi));
                                        }
                                    }
                                    else
                                    {
                                        log.keyInfo(pi.getProcessID()
                                            + ":restart flag is not set, do nothing!");
                                    }
                                }
                                else
                                {
                                    log.info(pi.getProcessID()
                                            + ":Current request  " 
                                            + currRequest 
                                            + " is not end, interrupt current request. ");
                                    // An active request is interrupted instead and no restart is
                                    // started in this pass; because preState already equals the
                                    // restart state, a later pass reacts only if the state changes
                                    // again.
                                    pi.getExcuteRequestThread().interrupt();
                                }
                            }
                            else if(currState
                                .equals("start_failed"))
                            {
                                // start_failed only interrupts the executing thread when one is
                                // set; the state itself stays as is.
                                Thread thread = pi.getExcuteRequestThread();
                                if(thread != null)
                                {
                                    thread.interrupt();
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    
    /**
     * Does not interrupt the sleep; the loop exits after its current sleep and pass.
     */
    public void stopThread()
    {
        log.info("set stop flag true");
        stopFlag = true;
    }
    
    /**
     * The three specialised need_restart states map straight to their own reasons, plain
     * need_restart maps by its stored reason, and anything unmatched keeps the stored reason, or
     * AutoRestart if that is null. For example, need_restart with run_slowly_so_need_restart gives
     * AutoRestartForSlowly.
     */
    private String createRestartReason(ProcessInfo pi)
    {
        String reason = pi.getProcessStateReason();
        if(pi.getProcessState().equals("need_restart_by_mem"))
        {
            reason = "AutoRestartByMem";
        }
        else if(pi.getProcessState().equals("need_restart_by_thread"))
        {
            reason = "AutoRestartByThread";
        }
        else if(pi.getProcessState().equals(
                "need_restart_by_MML"))
        {
            reason = "AutoRestartByMML";
        }
        else if(pi.getProcessState().equals("need_restart"))
        {
            // For plain need_restart the stored reason has to be non-null, because equals is
            // called on it.
            if(pi.getProcessStateReason().equals("unknow_so_need_restart"))
            {
                reason = "AutoRestart";
            }
            else if(pi.getProcessStateReason().equals("not_exist_so_need_restart"))
            {
                reason = "AutoRestartForNotExsit";
            }
            else if(pi.getProcessStateReason().equals("run_slowly_so_need_restart"))
            {
                reason = "AutoRestartForSlowly";
            }
            else if(pi.getProcessStateReason().equals("related_abnormal_so_need_restart"))
            {
                reason = "AutoRestartForRelatedAbnormal";
            }
            
        }  
        if(reason == null)
        {
            reason = "AutoRestart";
        }
        return reason;
    }
}
