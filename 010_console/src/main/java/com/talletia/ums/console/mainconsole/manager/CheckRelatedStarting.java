/*
 * Holds a process in the starting state until every process it depends on is up. On each round the
 * thread reports the state starting for its process and checks each related process name for a
 * started instance. When all names are satisfied it sets the shared BooleanLock to true and stops;
 * otherwise it sleeps for the process's state report interval and tries again.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.mainconsole.common.BooleanLock;

import java.util.List;

import org.apache.log4j.Logger;

public class CheckRelatedStarting extends Thread
{
    private static Logger log = Logger.getLogger(CheckRelatedStarting.class.getName());

    /**
     * Volatile so that stopThread, called from another thread, ends the loop at its next check.
     */
    volatile boolean stop = false;

    private BooleanLock lock = null;

    private ProcessInfo info = null;
    
    private final List<String> relatedProcessList;

    public CheckRelatedStarting(ProcessInfo info, BooleanLock lock)
    {
        this.info = info;
        this.lock = lock;
        relatedProcessList = info.getIRelatedToList();
    }

    /**
     * Prepares the object for another wait with a new lock by clearing the stop flag; the
     * related-process list taken from info in the constructor is kept.
     */
    public void reset(BooleanLock lock)
    {
        this.lock = lock;
        this.stop = false;
    }

    public void run()
    {
        log.debug(info.getProcessID()
            + ":begin checking related processes's state. the flag is:" + stop);
        int i = 0;
        int size = relatedProcessList.size();
        ProcessInfo[] relatedProcesses = null;
        String state = null;
        int count = 0;
        info.setCheckingRelatedProcess(true);
        while (!stop)
        {

            ProcessState processState = new ProcessState(info.getProcessID(),
                "starting", info.getPid());
            ProcessInfoManager.reportState(info, processState, info.getJVMSerial());
            // Debug output is limited to every twentieth round, and count grows only after a
            // completed sleep.
            if (count % 20 == 0)
            {
                log.debug(info.getProcessID() + " checking related process, and report state = "
                    + "starting" + ", pid = " + info.getPid());
            }
            int processOk = 0;
            for (i = 0; i < size; i++)
            {
                relatedProcesses = ConsoleManager.getConsoleInstance().getProcessInfos(
                    relatedProcessList.get(i));

                // When this console knows no process by that name, the console service is asked
                // instead; if that fails, the name counts as not started this round.
                if (relatedProcesses.length == 0)
                {
                    try
                    {
                        relatedProcesses = ConsoleManager.getConsoleService()
                            .getProcesses(relatedProcessList.get(i)).toArray(new ProcessInfo[0]);
                    }
                    catch (Exception e)
                    {
                        log.error("", e);

                    }
                }

                for (ProcessInfo relatedProcess : relatedProcesses)
                {

                    synchronized (relatedProcess)
                    {
                        state = relatedProcess.getProcessState();
                    }

                    if (!state.equals("started"))
                    {
                        if (count % 20 == 0)
                        {
                            log.debug(info.getProcessID() + "'s related process:"
                                + relatedProcess.getProcessID() + "'s state is " + state);
                        }
                        continue;
                    }
                    else
                    {
                        // Each name adds at most one to processOk, because the loop breaks at the
                        // first started instance. With names A and B where only A has a started
                        // instance, processOk ends at 1 of 2 and the thread sleeps.
                        processOk++;

                        if (count % 20 == 0)
                        {
                            log.debug(info.getProcessID() + "'s related process:"
                                    + relatedProcess.getProcessID() + "'s state is " + state);
                        }
                        break;
                    }
                }// for

            }// for

            // An empty related list gives a size of 0, so the lock is released on the first round.
            if (processOk == size)
            {
                lock.setValue(true);
                ProcessState processState1 = new ProcessState(info.getProcessID(),
                    "starting", info.getPid());
                ProcessInfoManager.reportState(info, processState1, info.getJVMSerial());
                this.stopThread();
                log.info(info.getProcessID() + "'s related processes started.");
                // continue returns to the loop test, which now sees stop set and exits without
                // sleeping.
                continue;
            }

            try
            {
                Thread.sleep(info.getStateReportInterval());
                ++count;
            }
            catch (InterruptedException ignore)
            {
                // The interrupt flag is restored and the wait ends without setting the lock.
                Thread.currentThread().interrupt();
                this.stopThread();
            }
        }

    }

    public void stopThread()
    {
        synchronized(info)
        {
            this.info.setCheckingRelatedProcess(false);
        }
        
        this.stop = true;
    }

    public boolean isStopped()
    {
        return stop;
    }
}
