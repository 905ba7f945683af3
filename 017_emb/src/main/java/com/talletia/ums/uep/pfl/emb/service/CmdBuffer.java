package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounter;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;
import com.talletia.ums.uep.pfl.emb.util.ReceiveMsgPolicy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 *  class name:CmdBuffer<BR>
 *  class description: the received commands waiting for a CommandThread, oldest first, and per
 *  handler url its buffer settings from the action file (buffer_max, buffer_limit, buffer_policy,
 *  threadnum) with its counters.<BR>
 *  remark: the list of waiting commands is also the monitor the dispatcher waits on.<BR>
 */
public class CmdBuffer
{
    /**
     * Commands of all handlers, in arrival order; returnMessage is the only way one goes back to
     * the head. handlerMap and every CmdHandlerInfo counter are changed only while holding this
     * list.
     */
    private final LinkedList msgList = new LinkedList();

    /**
     * handler url --> CmdHandlerInfo, guarded by msgList
     */
    private final HashMap handlerMap = new HashMap();

    /**
     * Queues a command under its handler url. The handler's buffer policy decides what happens
     * when too many of its commands wait: DISCARD_NEW refuses new ones with 1014001 once
     * buffer_max wait and goes on refusing until fewer than buffer_limit wait; DISCARD_OLD drops
     * the oldest buffer_max - buffer_limit once more than buffer_max wait; DISCARD_NOTHING keeps
     * all.
     */
    void addMessage(InnerEMessage cmd, ActionFileLoader.ActionElement action) throws EMBException
    {
        synchronized (msgList)
        {
            // The first command seen for a url fixes its buffer settings. Later actions for the
            // same url don't change them.
            CmdHandlerInfo info = getHandlerInfo(cmd.getHandlerUrl(), action);
            info.inCount++;
            if (info.policy == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_NEW)
            {
                if (!ReceiveMsgPolicy.canAccepteMsg1(info.bufferCount, info.bufferMax, info.bufferLimit, info.isDown))
                {
                    // A refused command counts in inCount and discardCount but never enters the
                    // buffer.
                    info.discardCount++;
                    EMBCounterConst.prnDiscardSize(EMBCounterConst.EMB_CMD_KIND, cmd.toString());
                    throw new EMBException(EMBConst.REQUEST_REFUSED, "too much command in buffer!" + info.url);
                }
            }
            else if (info.policy == ReceiveMsgPolicy.RECE_MSG_POLICY_DISCARD_OLD && info.bufferCount > info.bufferMax)
            {
                // Worked example: with buffer_max 100 and buffer_limit 80, the command that
                // arrives while 101 wait drops 20, leaving 81; adding it makes 82.
                int discard = info.bufferMax - info.bufferLimit;
                Iterator it = msgList.iterator();
                // Only this url's commands are dropped, oldest first. Commands of other handlers
                // are stepped over and kept.
                while (it.hasNext() && discard > 0)
                {
                    InnerEMessage old = (InnerEMessage) it.next();
                    if (old.getHandlerUrl().equals(info.url))
                    {
                        it.remove();
                        info.bufferCount--;
                        info.discardCount++;
                        discard--;
                        EMBCounterConst.prnDiscardSize(EMBCounterConst.EMB_CMD_KIND, old.toString());
                    }
                }
            }
            // Under DISCARD_OLD and DISCARD_NOTHING the new command is always queued, even right
            // after dropping.
            msgList.addLast(cmd);
            info.bufferCount++;
            // Wakes the dispatcher if it waits in getFirstMessage.
            msgList.notifyAll();
        }
    }

    /**
     * Blocks until some waiting command has a handler with a free thread, takes the oldest such
     * command and counts the thread that will run it against its handler.
     */
    InnerEMessage getFirstMessage() throws InterruptedException
    {
        synchronized (msgList)
        {
            while (true)
            {
                // Scans from the head, so a command whose handler is at its thread limit is passed
                // over. Commands of other handlers behind it run first, while order within one
                // handler is kept.
                Iterator it = msgList.iterator();
                while (it.hasNext())
                {
                    InnerEMessage cmd = (InnerEMessage) it.next();
                    CmdHandlerInfo info = (CmdHandlerInfo) handlerMap.get(cmd.getHandlerUrl());
                    // Never null: every queued command's url got an entry in addMessage, and
                    // entries are never removed.
                    if (info.threadCount < info.maxThread)
                    {
                        it.remove();
                        info.bufferCount--;
                        // threadCount rises as the command is taken, still under the lock, so the
                        // limit holds before the thread is attached. removeHandlerThread lowers it
                        // again.
                        info.outCount++;
                        info.threadCount++;
                        return cmd;
                    }
                }
                // Woken by addMessage, returnMessage and removeHandlerThread, that is, when a new
                // command arrives or a thread slot frees.
                msgList.wait();
            }
        }
    }

    /**
     * Takes the oldest waiting command whatever its handler, or null if none waits. The caller
     * runs it on a thread already counted for that handler, or hands it back with returnMessage.
     */
    public InnerEMessage getFirstMessageNoBlock()
    {
        synchronized (msgList)
        {
            if (msgList.isEmpty())
            {
                return null;
            }
            // threadCount is neither checked nor raised here.
            InnerEMessage cmd = (InnerEMessage) msgList.removeFirst();
            CmdHandlerInfo info = (CmdHandlerInfo) handlerMap.get(cmd.getHandlerUrl());
            info.bufferCount--;
            info.outCount++;
            return cmd;
        }
    }

    /**
     * Puts a command taken by getFirstMessageNoBlock back at the head.
     */
    public void returnMessage(InnerEMessage cmd)
    {
        synchronized (msgList)
        {
            // At the head, so it is the next command either take method finds.
            msgList.addFirst(cmd);
            CmdHandlerInfo info = (CmdHandlerInfo) handlerMap.get(cmd.getHandlerUrl());
            info.bufferCount++;
            // Undoes the counts made by getFirstMessageNoBlock, so a returned command is not
            // counted as out.
            info.outCount--;
            msgList.notifyAll();
        }
    }

    void addHandlerThread(String url, CommandThread thread)
    {
        synchronized (msgList)
        {
            ((CmdHandlerInfo) handlerMap.get(url)).threadList.add(thread);
        }
    }

    /**
     * Frees the handler's thread slot, so the dispatcher may run another of its commands.
     */
    void removeHandlerThread(String url, CommandThread thread)
    {
        synchronized (msgList)
        {
            CmdHandlerInfo info = (CmdHandlerInfo) handlerMap.get(url);
            // remove is false for a thread not listed, so each added thread lowers threadCount
            // once at most.
            if (info != null && info.threadList.remove(thread))
            {
                info.threadCount--;
                msgList.notifyAll();
            }
        }
    }

    /**
     * Returns the threads now running a command.
     */
    CommandThread[] getRunningThreads()
    {
        // Copied under the lock and returned as an array, so callers can walk it without holding
        // msgList.
        LinkedList list = new LinkedList();
        synchronized (msgList)
        {
            Iterator it = handlerMap.values().iterator();
            while (it.hasNext())
            {
                list.addAll(((CmdHandlerInfo) it.next()).threadList);
            }
        }
        return (CommandThread[]) list.toArray(new CommandThread[list.size()]);
    }

    CmdHandlerInfo getHandlerInfo(String url)
    {
        synchronized (msgList)
        {
            return (CmdHandlerInfo) handlerMap.get(url);
        }
    }

    /**
     * The caller must hold msgList.
     */
    private CmdHandlerInfo getHandlerInfo(String url, ActionFileLoader.ActionElement action)
    {
        CmdHandlerInfo info = (CmdHandlerInfo) handlerMap.get(url);
        if (info == null)
        {
            info = new CmdHandlerInfo(url, action);
            handlerMap.put(url, info);
        }
        return info;
    }

    /**
     * Lists the actions of the action files, all of them or those with the given code, each with
     * its handler's buffer settings and counters.
     */
    public String getCmdInfo(int code, boolean all)
    {
        Map actions = ActionFileLoader.getActionInfo4X(code, all);
        StringBuffer info = new StringBuffer();
        Iterator it = actions.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            ActionFileLoader.ActionElement action = (ActionFileLoader.ActionElement) entry.getValue();
            info.append(entry.getKey()).append(EMBConst.LL);
            info.append(EMBConst.TABLE_TAB).append(action.implClass).append(EMBConst.LL);
            info.append(EMBConst.TABLE_TAB).append(EMBConst.TABLE_TAB).append("desc: ").append(action.desc)
                    .append(EMBConst.LL);
            // No entry exists until a command for that url arrives. Until then only the
            // action-file settings can be shown.
            CmdHandlerInfo handler = getHandlerInfo(action.implClass);
            if (handler == null)
            {
                info.append(EMBConst.TABLE_TAB).append(EMBConst.TABLE_TAB).append("buffer-max: ")
                        .append(action.bufferMax).append(EMBConst.LL);
                info.append(EMBConst.TABLE_TAB).append(EMBConst.TABLE_TAB).append("buffer-limit: ")
                        .append(action.bufferLimit).append(EMBConst.LL);
                info.append(EMBConst.TABLE_TAB).append(EMBConst.TABLE_TAB).append("buffer-policy: ")
                        .append(action.policy).append(EMBConst.LL);
            }
            else
            {
                // Read under the lock so the counters printed belong together.
                synchronized (msgList)
                {
                    info.append(handler.toInfoString());
                }
            }
        }
        return info.toString();
    }

    /**
     * The buffer settings and counters of one handler url.
     */
    public static class CmdHandlerInfo
    {
        final String url;

        final int policy;

        final int bufferMax;

        final int bufferLimit;

        /**
         * Threads one handler may use at once: its threadnum when threadflag is set, else MSH.
         */
        final int maxThread;

        /**
         * A one-element array, so the policy check it is passed to can change the flag in place
         * and the change lasts between calls.
         */
        final boolean[] isDown = new boolean[] { false };

        final LinkedList threadList = new LinkedList();

        int bufferCount = 0;

        int threadCount = 0;

        long inCount = 0;

        long outCount = 0;

        long discardCount = 0;

        private long count = 0;

        private long startTime = System.currentTimeMillis();

        private int lastBufferInt = 0;

        CmdHandlerInfo(String url, ActionFileLoader.ActionElement action)
        {
            this.url = url;
            SocketConfig config = SocketConfig.getInstance();
            if (action != null)
            {
                this.policy = action.policy;
                this.bufferMax = action.bufferMax;
                this.bufferLimit = action.bufferLimit;
                this.maxThread = action.isThreadFlag ? action.threadNum : config.getMSH();
            }
            else
            {
                // With no action, the command defaults of the socket config apply.
                this.policy = config.getCmdDiscardPolicy();
                this.bufferMax = config.getMaxCmdBufferSize();
                this.bufferLimit = config.geCmdBufferLimit();
                this.maxThread = config.getMSH();
            }
        }

        /**
         * Every cmdCount calls, logs the handler's buffer size if it moved by cmdBufferCount or
         * more since last logged, and returns true; otherwise returns false.
         */
        public boolean prnBufferSize()
        {
            count++;
            // cmdCount here and cmdBufferCount below are divisors, so neither may be 0 or an
            // ArithmeticException is thrown.
            if (count % SocketConfig.getInstance().cmdCount != 0)
            {
                return false;
            }
            int size = bufferCount;
            // Milliseconds since the previous print window, logged in seconds.
            long t = System.currentTimeMillis() - startTime;
            startTime = System.currentTimeMillis();
            // Integer division, and a move either way counts. For example, with cmdBufferCount 50,
            // a move from 120 to 75 gives 45/50 = 0 and is not logged, while a move to 60 gives 1
            // and is.
            if ((lastBufferInt - size) / SocketConfig.getInstance().cmdBufferCount != 0)
            {
                EMBCounter.prnInfo("uep.usf.emb.dispatch.cmd.buffer", url, size, (t / 1000));
                lastBufferInt = size;
            }
            return true;
        }

        String toInfoString()
        {
            String tab = EMBConst.TABLE_TAB + EMBConst.TABLE_TAB;
            return new StringBuffer().append(tab).append("buffer-max: ").append(bufferMax).append(EMBConst.LL)
                    .append(tab).append("buffer-limit: ").append(bufferLimit).append(EMBConst.LL)
                    .append(tab).append("buffer-policy: ").append(policy).append(EMBConst.LL)
                    .append(tab).append("buffer-count: ").append(bufferCount).append(EMBConst.LL)
                    .append(tab).append("thread-max: ").append(maxThread).append(EMBConst.LL)
                    .append(tab).append("thread-count: ").append(threadCount).append(EMBConst.LL)
                    .append(tab).append("discard-count: ").append(discardCount).append(EMBConst.LL)
                    .append(tab).append("in-count: ").append(inCount).append(EMBConst.LL)
                    .append(tab).append("out-count: ").append(outCount).append(EMBConst.LL).toString();
        }
    }
}
