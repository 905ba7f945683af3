/*
 * Clears MML runtime folders on a schedule. Creating the task registers it with the platform
 * timer. Each run builds a directory-monitor task for three folders in turn and sends each one
 * synchronously to the usf function of the local node and UMS. Every timer and message call goes
 * through the serviceProxy field, and each folder's request is sent only after the previous one
 * has returned.
 */
package com.talletia.ums.common.mml.osf.timetask.timer;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.monitor.common.directorymonitor.DirectoryMonitorTaskBasic;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.timer.TimerTaskEx;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.util.Date;

/**
 * Periodic task that asks the USF directory monitor to clear MML runtime
 * result and temporary folders.
 */
public class ClearRuntimeResultTask extends TimerTaskEx
{
    // Debug Ptint
    private DebugPrn dMsg = new DebugPrn(
            ClearRuntimeResultTask.class.getName());

    private ServiceProxy serviceProxy = new ServiceProxy();

    /**
     * Creates a new ClearRuntimeResultTask object.
     */
    public ClearRuntimeResultTask()
    {
        try
        {
            // Scheduling starts at the current time with a null end time and a repeat interval of
            // 7 in TimerType.DAY units. A TimerException is dropped, so the constructor still
            // completes.
            serviceProxy.addTaskEx(this, new Date(), null,
                                   7L,
                                   TimerService.TimerType.DAY);
        }
        catch (TimerException tex)
        {
            // not throw this exception;
        }
    }

    /*
     * @see com.talletia.ums.uep.api.psl.timer.TimerTask#run()
     */
    public void run()
    {
        /* clear runtime results */
        dMsg.info("ClearRuntimeResultTask befgin clear runtime");
        // Each path is built by plain string concatenation, so the constants must carry the
        // separators themselves. The third path appends File.separator, while the temp path
        // literal uses '/'.
        clearFile(getDirectoryMonitorTaskBasic(MMLUsfConst.RUNTIME_PATH +
                                               MmlTaskContext.RUNTIME_PATH));
        dMsg.info("ClearRuntimeResultTask end clear runtime");
        dMsg.info("ClearRuntimeResultTask befgin clear temp");

        /* clear ppus/uca.ppu/uca-mml.pmu/timing-task-temp/ under the runtime temp path */
        clearFile(getDirectoryMonitorTaskBasic(MMLUsfConst.RUNTIME_TEMP_PATH +
                                               "ppus/uca.ppu/uca-mml.pmu/timing-task-temp/"));
        dMsg.info("ClearRuntimeResultTask end clear temp");
        dMsg.info("ClearRuntimeResultTask befgin clear mmloutputfiles");
        clearFile(getDirectoryMonitorTaskBasic(MMLUsfConst.RUNTIME_PATH +
                                               MMLUcaConst.MML_BATH_RESULT +
                                               "mmloutputfiles" +
                                               File.separator));
        dMsg.info("ClearRuntimeResultTask end clear mmloutputfiles");
    }

    /**
     * Sends the directory monitor task to the local USF and waits for the reply.
     */
    private void clearFile(DirectoryMonitorTaskBasic task)
    {
        EMessage cMessage;

        // Destination and source are the same usf path of this node and UMS, rebuilt on every
        // call.
        Path desPath = getPathByNodeIdAndUmsId(serviceProxy.getNodeId(),
                                               serviceProxy.getUMSId());
        cMessage = serviceProxy.newEMessage(10008516,
                                      desPath, desPath);
        // The timeout is set before the task is attached and sent. The reply from syncRequest is
        // discarded, and an EMBException is only logged, so run goes on to the next folder.
        cMessage.setTimeout(720);
        cMessage.addMessageObject(task);

        try
        {
            serviceProxy.syncRequest(cMessage);
        }
        catch (EMBException e)
        {
            dMsg.warn("e");
        }
    }

    /**
     * Every setting except the directory path is fixed, so all three folders are cleared with the
     * same scheme, filter, threshold and task ID.
     */
    private DirectoryMonitorTaskBasic getDirectoryMonitorTaskBasic(
        String strPath)
    {
        DirectoryMonitorTaskBasic tempTask = new DirectoryMonitorTaskBasic();
        tempTask.setClearScheme(2);
        tempTask.setDelDiretor(1); // can delete folder

        tempTask.setDeleteDay(0);
        tempTask.setDirectoryPath(strPath);
        tempTask.setDirectoryThreshold(7L);
        tempTask.setFileFilter("*.*");
        tempTask.setFolderScope(1);
        tempTask.setMonitorPolicy(1);
        tempTask.setSubClearScheme(1); // 子文件夹删除方式

        tempTask.setTaskID("uca.mml.ClearRuntimeResultTask");

        return tempTask;
    }

    /**
     * Builds the USF path of the given node and UMS.
     */
    public Path getPathByNodeIdAndUmsId(String strNodeId, String strUmsId)
    {
        // Only the two IDs vary; the PPU, PMU and function names are always usf.
        Path thePath = new Path();

        thePath.setUmsId(strUmsId);
        thePath.setNodeId(strNodeId);
        thePath.setPpuName("usf");
        thePath.setPmuName("usf");
        thePath.setPmuFunctionName("usf");

        return thePath;
    }
}
