/*
 * Quartz job that restarts the process stored under "processInfo" in its job data, with reason
 * AutoRestartForSchedule, but only when that process's restart flag is set.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.mainconsole.ConsoleInstance;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class RestartTask implements Job {
    private static Logger log = Logger.getLogger(RestartTask.class.getName());

    public RestartTask() {

    }

    public void execute(JobExecutionContext context) throws JobExecutionException {
        JobDataMap dataMap = context.getJobDetail().getJobDataMap();
        ProcessInfo pi = (ProcessInfo) dataMap.get("processInfo");
        if (pi.getRestartFlag()) {
            ConsoleInstance instance = ConsoleManager.getConsoleInstance();
            // The console instance's one-restart-all-restart setting decides whether every process
            // is restarted or only the processes related to this one.
            if (instance.isOneRestartAllRestart()) {
                log.info(pi.getProcessID() + " need restart, and will restart all processes.");
                RestartManager.restartAllProcess(pi, "AutoRestartForSchedule", instance);
            }
            else {
                log.info(pi.getProcessID() + " need restart, and will restart its related processes.");
                RestartManager.restartRelatedProcess(pi, "AutoRestartForSchedule");
            }
        }
        else {
            log.info(pi.getProcessID() + "'s restart flag is false, will not restart.");
        }
    }
}
