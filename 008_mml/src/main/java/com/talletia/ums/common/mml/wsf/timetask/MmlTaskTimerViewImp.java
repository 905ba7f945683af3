/*
 * Supplies the timed-MML-task node and its table panel to the task framework through
 * ITaskProvider. One TasktableJpanel is created lazily and kept in a field until release clears
 * it. getTaskNodes builds the panel early by calling getTaskPanel with null. The first later call
 * that finds the panel already built schedules a one-time column resize.
 */
package com.talletia.ums.common.mml.wsf.timetask;

import com.talletia.ums.api.common.task.ppu.entity.TaskNode;
import com.talletia.ums.api.common.task.ppu.extension.client.ITaskProvider;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.timetask.table.TasktableJpanel;
import com.talletia.ums.uep.api.util.DebugPrn;

import javax.swing.JPanel;

public class MmlTaskTimerViewImp implements ITaskProvider
{
    private static DebugPrn dMsg = new DebugPrn(
            MmlTaskTimerViewImp.class.getName());

    private TasktableJpanel tableJpanel = null;

    /**
     * Cleared once the resize is scheduled and never set back, even by release, so a panel rebuilt
     * after release gets no delayed resize.
     */
    private boolean isFirstDeployed = true;

    public MmlTaskTimerViewImp()
    {

    }

    public TaskNode[] getTaskNodes()
    {
        TaskNode logBackupNode = new TaskNode("mmltastimerkview",
                MmlTaskUtil.getGuiLabel("mml_timer_task"), "mmltasktimetype",
                "ppu-uca");
        logBackupNode.setTaskNodeNum(50);
        // Builds the panel in advance with the false flag, so a later call with a real node reuses
        // it instead of building one with true.
        getTaskPanel(null);
        return new TaskNode[]
        { logBackupNode };

    }

    @Override
    public JPanel getTaskPanel(TaskNode arg0)
    {
        if (tableJpanel == null)
        {
            try
            {
                // The constructor flag records whether a node was passed in.
                if (arg0 == null)
                    tableJpanel = new TasktableJpanel(false);
                else
                    tableJpanel = new TasktableJpanel(true);
            }
            catch (Exception e)
            {
                // A failed build is logged and null is returned. The field stays null, so the next
                // call tries again.
                dMsg.error("Fail to init task table", e);
                return null;
            }
        }
        else
        {
            if (isFirstDeployed)
            {
                // on first display, resize the columns after a short delay
                new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            // The resize runs on its own thread 200 ms after this call returns; an
                            // interrupt only ends the wait early.
                            Thread.sleep(200);
                        }
                        catch (InterruptedException e)
                        {
                        }
                        tableJpanel.autoSizeWidth();
                    }
                }.start();
                isFirstDeployed = false;
            }
        }

        return tableJpanel;
    }

    @Override
    public void release()
    {
        if (tableJpanel != null)
        {
            try
            {
                // An exception while unregistering is logged, and the panel is still dropped, so
                // the next getTaskPanel builds a new one.
                tableJpanel.unregistCmPhyListener();
            }
            catch (Exception e)
            {
                dMsg.error("release exception", e);
            }

            tableJpanel = null;
        }

    }

}
