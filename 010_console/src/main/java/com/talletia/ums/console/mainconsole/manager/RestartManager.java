/*
 * Sends restart requests for a process and, following configured relations, for other processes.
 * Processes on this console go through RequestCreater, and processes on other consoles go through
 * a remote IMainController. restartRelatedProcess walks outward along each process's related-to-me
 * list, while restartAllProcess restarts every known process, handling its IRelatedTo dependencies
 * first. Both walks share a restartedSet of visited processes, so each process is handled at most
 * once and cycles end. Processes whose restart flag is false are skipped.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.mainconsole.ConsoleInstance;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 实现进程重启管理类
 */
public class RestartManager {
    private static Logger log = Logger.getLogger(RestartManager.class);

    /**
     * restart the process and, if configured, the processes related to it
     * 
     * @param info
     * @param reason
     */
    public static void restartRelatedProcess(ProcessInfo info, String reason) {
        try {
            // 先去服务端查看是否有其他正在运行的此服务
            List<ProcessInfo> il = ConsoleManager.getConsoleService().getProcesses(info.getProcessName());
            for (ProcessInfo temp : il) {
                if (temp.getProcessID().equals(info.getProcessID()))
                    continue;
                else {
                    if (temp.getProcessState().equals("started")) {
                        RequestCreater.createRestartRequest(null, info, info, reason);
                        return;
                    }
                }
            }
        }
        catch (Exception ex) {
            log.info("", ex);
        }

        // The request goes to the process's main controller address. Related processes follow only
        // when relatedRestart is set.
        RequestCreater.createRestartRequest(info.getMainControllerIpAddress(), info, info, reason);

        Set<ProcessInfo> restartedSet = new HashSet<ProcessInfo>();

        if (!info.getRelatedRestart()) {
            return;
        }

        List<String> list = info.getRelatedToMeList();
        for (String name : list) {
            List<ProcessInfo> list2 = ConsoleManager.getProcessInfos(name);
            restartRelatedProcess(restartedSet, list2, info);
        }
    }

    /**
     * restart the given processes and, recursively, the processes related to them
     *
     * @param restartedSet
     * @param list
     * @param info
     */
    private static void restartRelatedProcess(Set<ProcessInfo> restartedSet, List<ProcessInfo> list,
            ProcessInfo info) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (ProcessInfo pi : list) {
            if (!pi.getRestartFlag()) {
                continue;
            }
            // add returns false for a process already visited in this cascade, which also ends
            // cycles.
            if (!restartedSet.add(pi)) {
                continue;
            }

            // For a local process, a stopped one is marked visited but is neither restarted nor
            // followed. A running request on it is interrupted so that the restart is not held up
            // behind it.
            if (pi.getHostAgent().getConsoleInfo().getConsoleId()
                    .equals(ConsoleManager.getConsoleInstance().getConsoleInfo().getConsoleId())) {
                if (pi.getProcessState().equals("stopped")) {
                    continue;
                }

                if (pi.getCurrentRequest() != null) {
                    Thread thread = pi.getExcuteRequestThread();
                    if (thread != null) {
                        log.info(pi.getProcessID() + " will restart because " + info.getProcessID()
                                + " need restart, interrupt current request:" + pi.getCurrentRequest());
                        thread.interrupt();
                    }
                }
                RequestCreater.createRestartRequest(null, info, pi, "AutoRestartForRelatedAbnormal");
                // A local process whose relatedRestart is false is restarted, but its dependants
                // are not followed.
                if (!pi.getRelatedRestart()) {
                    continue;
                }
            }
            else {
                try {
                    IMainController mc = ConsoleManager.getConsoleService()
                            .getMainController(pi.getHostAgent().getConsoleInfo().getConsoleId());
                    // Code 2 is the same code createRestartRequest uses for restarts. The host is
                    // the triggering process's host, and any failure is only logged. Remote
                    // processes are always followed further.
                    ProcessRequest pr = new ProcessRequest(2, info.getProcessID(),
                            pi.getProcessID(), "AutoRestartForRelatedAbnormal");
                    pr.setHostName(info.getHostAgent().getConsoleInfo().getValidateIpaddress());
                    log.info("create restart request:" + pr);
                    mc.request(pr, null);
                }
                catch (Throwable ex) {
                    log.error("failed to send restart message to " + pi.getProcessID(), ex);
                }
            }

            // The original trigger remains the source of every request down the chain.
            List<String> list2 = pi.getRelatedToMeList();
            for (String name : list2) {
                List<ProcessInfo> list3 = ConsoleManager.getProcessInfos(name);
                restartRelatedProcess(restartedSet, list3, info);
            }
        }
    }

    public static void restartAllProcess(ProcessInfo info, String reason, ConsoleInstance instance) {
        Set<ProcessInfo> processSet = new HashSet<ProcessInfo>();
        // Processes from all host agents are gathered into a set so each appears once, and then
        // each one's same-name group is walked.
        Iterator<HostAgent> ite = instance.getAllHostAgent().iterator();
        while (ite.hasNext()) {
            HostAgent hostAgent = ite.next();
            Iterator<ProcessInfo> itee = hostAgent.getAllProcessInfos().iterator();
            while (itee.hasNext()) {
                ProcessInfo pi = itee.next();
                processSet.add(pi);
            }
        }
        Iterator<ProcessInfo> itee = processSet.iterator();
        Set<ProcessInfo> restartedSet = new HashSet<ProcessInfo>();
        while (itee.hasNext()) {
            ProcessInfo pi = itee.next();
            ProcessInfo[] list = ConsoleManager.getConsoleInstance().getProcessInfos(pi.getProcessName());
            restartAllProcess(restartedSet, list, info, reason);
        }
    }

    /**
     * restart the given processes after the processes they are related to
     *
     * @param restartedSet
     * @param list
     * @param info
     * @param reason
     */
    private static void restartAllProcess(Set<ProcessInfo> restartedSet, ProcessInfo[] list, ProcessInfo info,
            String reason) {
        if (list == null || list.length == 0) {
            return;
        }
        for (ProcessInfo pi : list) {
            if (!pi.getRestartFlag()) {
                continue;
            }

            boolean first = restartedSet.add(pi);
            List<String> alist = pi.getIRelatedToList();
            int aListSize = alist.size();
            // Dependencies are restarted before pi, and only on its first visit. For example, if A
            // lists B, visiting A marks A, recurses into B and restarts B, then restarts A. If B
            // also lists A, the recursion finds A already marked.
            for (int i = 0; first && i < aListSize; i++) {
                restartAllProcess(restartedSet, ConsoleManager.getConsoleInstance().getProcessInfos(alist.get(i)), info,
                        reason);
            }

            if (first) {
                // The trigger is restarted with the caller's reason even if it is stopped. Other
                // processes are skipped when stopped, have any running request interrupted, and
                // use the related-abnormal reason.
                if (pi.getProcessID().equals(info.getProcessID())) {
                    RequestCreater.createRestartRequest(null, info, pi, reason);
                }
                else {
                    if (pi.getProcessState().equals("stopped")) {
                        continue;
                    }
                    if (pi.getCurrentRequest() != null) {
                        Thread thread = pi.getExcuteRequestThread();
                        if (thread != null) {
                            log.info(pi.getProcessID() + " will restart because " + info.getProcessID()
                                    + " need restart, interrupt current request:" + pi.getCurrentRequest());
                            thread.interrupt();
                        }
                    }
                    RequestCreater.createRestartRequest(null, info, pi, "AutoRestartForRelatedAbnormal");
                }
            }
        }
    }
}
