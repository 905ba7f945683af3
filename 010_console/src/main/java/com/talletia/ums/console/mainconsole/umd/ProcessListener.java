/*
 * Tells the main node over EMB which deployed processes were added or removed since the last run.
 * The constructor gathers every process of every host agent in all cluster instances, but only
 * when this console hosts a main-node process. checkProcess compares that set with the snapshot
 * serialized in process.obj, calls sendNotify with the differences, and writes the current set
 * back as the new snapshot. sendNotify blocks until this instance's processes, and in a cluster
 * those of the other instances, all report started. It then sends an add message, a remove
 * message, or both to the console process mailbox.
 */
package com.talletia.ums.console.mainconsole.umd;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.pfl.embmml.common.InnerCommonEmsg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class ProcessListener extends Thread {
    private static Logger      logger = Logger.getLogger(ProcessListener.class);
    /**
     * Mailbox name and the two command codes used for the add and remove notifications.
     */
    public static String MAILBOX = "emb_console_process_mailbox";
    public static int ADD_COMMAND = 10009370;
    public static int REMOVE_COMMAND = 10009371;
    private ConsoleService     consoleService;

    private ProcessInfo        mainNode;

    /**
     * Current process set across all instances; it is filled only when a main node exists.
     */
    private HashSet<ProcessInfo>     infoSet = new HashSet<ProcessInfo>();

    String                consoleId;

    Set<ConsoleInstance> instanceSet;
    
    ConsoleInstance currentInstance;

    public ProcessListener(ConsoleService service, ConsoleInstance currentInstance,
            Set<ConsoleInstance> instanceSet) {
        this.consoleService = service;
        this.instanceSet = instanceSet;
        this.currentInstance = currentInstance;
        ProcessInfo[] mainInfos = currentInstance.getProcessInfos(service.getMainNodeName());
        if (mainInfos != null && mainInfos.length > 0) {
            // Only the first main-node process is used as the notification target.
            mainNode = mainInfos[0];
            consoleId = currentInstance.getConsoleInfo().getConsoleId();
            for(ConsoleInstance instance : instanceSet){
                for(HostAgent agent : instance.getAllHostAgent()){
                    infoSet.addAll(agent.getAllProcessInfos());
                }
            }
        }
    }

    public void run() {
        try {
            checkProcess();
        } catch (Throwable t) {
            logger.info("", t);
        }
    }

    @SuppressWarnings("unchecked")
    public void checkProcess() throws Exception {
        // Without a main node, consoleId and infoSet were never filled, so nothing is compared or
        // sent.
        if (mainNode == null) {
            logger.info("current console does not deploy main node");
            return;
        }
        File home = new File(consoleService.getUmsHome(), "ums-server/utils/console/works"
                + File.separator + consoleId);
        File destFile = new File(new File(home, "runtime"), "process.obj");
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        // tempSet ends as current minus history (added) and hisSet as history minus current
        // (removed). For example, history {A, B} and current {B, C} give added {C} and removed
        // {A}. Matching relies on ProcessInfo equality.
        HashSet<ProcessInfo> hisSet = new HashSet<ProcessInfo>();
        HashSet<ProcessInfo> tempSet = new HashSet<ProcessInfo>();
        tempSet.addAll(infoSet);

        // With no snapshot, every current process counts as added and hisSet stays empty.
        if (destFile.exists()) {
            try {
                hisSet = (HashSet<ProcessInfo>) ConsoleUtils.deserializeObject(destFile
                        .getAbsolutePath());
            } catch (Exception e) {
                logger.info("failed to deserialize from file " + destFile, e);
                // An unreadable snapshot aborts the run without notifying or overwriting the file.
                return;
            }
            tempSet.removeAll(hisSet);
            hisSet.removeAll(infoSet);
        }
        if (tempSet.size() == 0 && hisSet.size() == 0) {
            logger.info("the deployed processes are not changed");
            return;
        }
        // The first flag is read before the snapshot is written below, so it is true only on the
        // run that creates process.obj. The snapshot is written only after sendNotify returns.
        sendNotify(tempSet, hisSet, !destFile.exists());
        ConsoleUtils.serializeObject(infoSet, destFile.getAbsolutePath());
    }

    public void sendNotify(Set<ProcessInfo> addedSet, Set<ProcessInfo> removedSet, boolean first)
            throws EMBException, InterruptedException {
        boolean started = false;
        // Each pass assumes started and clears it on any process not in state started. Every pass
        // ends with a 5 second sleep, so the loop repeats until one full pass sees all processes
        // started.
        while (!started) {
            started = true;
            for (HostAgent agent : currentInstance.getAllHostAgent()) {
                for (ProcessInfo info : agent.getAllProcessInfos()) {
                    if (!"started".equals(info.getProcessState()))
                        started = false;
                }
            }
            // 如果是集群，要等其他节点先启动
            if(started && instanceSet.size() > 1){
                for (ConsoleInstance instance : instanceSet) {
                    if(!instance.equals(currentInstance)){
                        try {
                            // Remote processes are read from each other instance's main
                            // controller. Each non-started process adds a 5 second sleep, and a
                            // failed query counts as not started with a 15 second sleep.
                            List<ProcessInfo> infoList = consoleService.getMainController(instance.getConsoleInfo().getConsoleId()).getAllProcesses();
                            for(ProcessInfo info : infoList){
                                if (!"started".equals(info.getProcessState())){
                                    started = false;
                                    logger.info(info.getProcessID()+ "state is "+info.getProcessState() + " in " +instance.getConsoleInfo().getConsoleId());
                                    Thread.sleep(5 * 1000);
                                }
                            }
                        } catch (Exception e) {
                            logger.info("failed to check process on "+instance.getConsoleInfo().getConsoleId() + e);
                            started = false;
                            Thread.sleep(15 * 1000);
                        }
                    }
                }
    
            }
            Thread.sleep(5 * 1000);
        }
        // The target URL is the main node host's IP plus the EMB socket port property looked up
        // for the main node's process name and ID.
        String ip = mainNode.getHostAgent().getConsoleInfo().getIpaddress();
        int port = Integer
                .parseInt(consoleService.getServerPropertiesTool().getProperty(
                        "usf.emb.emb.socket.port", mainNode.getProcessName(),
                        mainNode.getProcessID()));

        // Add and remove go as separate messages, each only when its set is non-empty; only the
        // add message can carry the first flag.
        if (addedSet != null && addedSet.size() > 0) {
            EMessage msg = FrameServiceAccess.getEMBService().new3XEMessage(ADD_COMMAND,
                    new EMBUrl(ip, port));
            msg.setMML(getMML(addedSet, String.valueOf(ADD_COMMAND), first));

            FrameServiceAccess.getEMBService().sendNotification(MAILBOX, msg);
            logger.info("send add process mml " + msg.getMML());
        }

        if (removedSet != null && removedSet.size() > 0) {
            EMessage msg = FrameServiceAccess.getEMBService().new3XEMessage(REMOVE_COMMAND,
                    new EMBUrl(ip, port));
            msg.setMML(getMML(removedSet, String.valueOf(REMOVE_COMMAND), false));

            FrameServiceAccess.getEMBService().sendNotification(MAILBOX, msg);
            logger.info("send remove process mml " + msg.getMML());
        }

    }

    /**
     * Builds the MML body: parameter 0, named info, holds one [processID, processName,
     * displayName] row per process. Parameter 1, named first, is added only when first is true.
     * For example, two added processes on the first run give two rows plus first=true.
     */
    private String getMML(Set<ProcessInfo> infoSet, String commondcode, boolean first)
            throws EMBException {
        ParseMMLUtil parseMMLUtil = new InnerCommonEmsg();
        parseMMLUtil.setCommandCode(commondcode);
        List<String[]> list = new ArrayList<String[]>();
        for (ProcessInfo info : infoSet) {
            list.add(new String[] { info.getProcessID(),
                    info.getProcessName(), info.getDisplayName() });
        }
        parseMMLUtil.addParaArrays(0, "info", list.toArray(new String[0][]));
        if (first) {
            parseMMLUtil.addPara(1, "first", "true");
        }
        return parseMMLUtil.toMML();
    }
}
