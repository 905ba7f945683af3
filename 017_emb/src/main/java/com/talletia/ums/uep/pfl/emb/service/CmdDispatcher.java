package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounter;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;
import com.talletia.ums.uep.psl.console.ProcessControlService;

/**
 *  class name:CmdDispatcher<BR>
 *  class description: server side dispatch of received commands. A command is queued in the
 *  CmdBuffer under the url of its handler (the handler named in the message, else the impl of its
 *  action); one dispatch thread hands the queued commands to CommandThreads of the
 *  ResourceManager, at most the handler's thread limit at once for one handler.<BR>
 *  remark:<BR>
 */
public class CmdDispatcher
{
    private static DebugPrn dMsg = new DebugPrn(CmdDispatcher.class.getName());

    private final ResourceManager resManager;

    private final CmdBuffer cmdBuffer = new CmdBuffer();

    /**
     * commands handed to threads since the last command statistics print
     */
    private volatile int poolSpeedCount = 0;

    /**
     * since when all command threads have been in use, 0 while they are not
     */
    private long usedFinishTime = 0L;

    CmdDispatcher(ResourceManager resManager)
    {
        this.resManager = resManager;
        resManager.setCmdDispatcher(this);
    }

    public CmdBuffer getCmdBuffer()
    {
        return cmdBuffer;
    }

    public void startDispatch()
    {
        Thread th = new Thread(new Worker());
        th.setPriority(Thread.MAX_PRIORITY);
        th.setName("USF_EMB CMDDISPATCH");
        th.start();
    }

    /**
     * Finds the command's handler url and queues the command; a refused command throws
     * EMBException, which goes back to the sender. A command with no handler is queued under "null"
     * and answered with 1014006 by its CommandThread.
     */
    void addCommand(InnerEMessage cmd) throws EMBException
    {
        ActionFileLoader.ActionElement action;
        // Version 2 messages find their action by the pmu string of the destination path together
        // with the code; others by code alone.
        if (cmd.getMsgVersion() == 2)
        {
            action = EmbInit.getHandlerAndConfig4X(new ActionFileLoader.ActionCode(
                    EMBConst.getPmuStringByPath(cmd.getDestinationPath()), cmd.getMessageCode()));
        }
        else
        {
            action = EmbInit.getHandlerAndConfig3X(cmd.getMessageCode());
        }
        String url = cmd.getHandler();
        if (url == null)
        {
            // Commands with neither handler nor action share the url "null" and its single entry
            // with config defaults.
            url = action == null ? "null" : action.implClass;
        }
        // Set before queueing, because CmdBuffer files the command under this url.
        cmd.setHandlerUrl(url);

        cmdBuffer.addMessage(cmd, action);

        // The count is reset only when prnCmd returns true.
        if (EMBCounter.prnCmd(cmdBuffer.getHandlerInfo(url), poolSpeedCount))
        {
            poolSpeedCount = 0;
        }
    }

    void removeHandlerThreadCount(String url, CommandThread cmdThread)
    {
        cmdBuffer.removeHandlerThread(url, cmdThread);
    }

    public int getCmdThreadCount()
    {
        return resManager.getThreadCount();
    }

    /**
     * Logs every command that has run longer than max_signle_handler_time. When all command
     * threads have stayed in use for longer than exit_delay_time, the process is marked for
     * restart.
     */
    void checkThreadStatus()
    {
        long now = System.currentTimeMillis();
        long maxTime = SocketConfig.getInstance().getMSHT();
        CommandThread[] threads = cmdBuffer.getRunningThreads();
        for (int i = 0; i < threads.length; i++)
        {
            long startTime = threads[i].getExecuteTime();
            // 0 means the thread runs no command.
            if (startTime != 0L && now - startTime > maxTime)
            {
                EMBCounterConst.prnCommonInfo("uep.usf.emb.callback.handler", "busy:" + threads[i].getHandlerUrl()
                        + ":" + (now - startTime) + ":" + threads[i].getCmd());
            }
        }

        // Any check that finds a free thread resets the timer, so only an unbroken busy stretch
        // counts.
        if (!resManager.threadUsedFinish())
        {
            usedFinishTime = 0L;
            return;
        }
        if (usedFinishTime == 0L)
        {
            usedFinishTime = now;
        }
        else if (now - usedFinishTime > SocketConfig.getInstance().getEDT())
        {
            // For example, with exit_delay_time 60000 ms, the first busy check starts the clock
            // and the first later check more than 60000 ms on sets the restart state.
            // usedFinishTime is kept, so every further busy check sets it again.
            EMBException ex = new EMBException(EMBConst.ERRORCODE_EMB_RESTART, "all command threads are busy");
            dMsg.error("all command threads are busy since " + usedFinishTime, ex);
            ProcessControlService.setProcessState(ProcessControlService.PROCESS_NEED_RESTART_BY_THREAD,
                    ex.getDisplayText(), ProcessControlService.AUTO_RESTART);
        }
    }

    class Worker implements Runnable
    {
        public void run()
        {
            while (true)
            {
                try
                {
                    // Blocks until some command's handler has a free slot; that slot is already
                    // counted when this returns.
                    InnerEMessage cmd = cmdBuffer.getFirstMessage();
                    CommandThread thread = resManager.getIdleCmdThread();
                    cmdBuffer.addHandlerThread(cmd.getHandlerUrl(), thread);
                    poolSpeedCount++;
                    thread.setCommandAndExc(cmd);
                }
                catch (Throwable t)
                {
                    // Any error is logged and the loop goes on, so the single dispatch thread does
                    // not end.
                    dMsg.error("dispatch error", t);
                }
            }
        }
    }
}
