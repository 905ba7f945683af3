/*
 * Pool of CommandThread workers for the command dispatcher. getIdleCmdThread hands out an idle
 * thread or starts a new one, and waits when none is idle and the count limit is passed.
 * returnIdleCmdThread either gives the returning thread the next buffered command for its handler
 * URL, or parks it in the idle list and closes it if it cannot be parked within the idle time.
 * cmdThreadList is both the idle list and the monitor these methods wait and notify on, and
 * setCmdDispatcher must be called before any thread is returned.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;

import java.util.LinkedList;

class ResourceManager
{
    private static DebugPrn dMsg = new DebugPrn("ResourceManager");

    private LinkedList cmdThreadList; // 存放多线程的链表

    /**
     * Read once at class load from SocketConfig.
     */
    private static final int MAX_THREAD_COUNT = SocketConfig.getInstance().CMD_THREAD_COUNT;
    private CmdDispatcher cmdDispatcher;

    private int threadCount;

    private int threadIndex;

    private static final long IDLE_TIME = 60000L; // 线程最长空闲时间，1分钟
    
    public ResourceManager()
    {
        this.cmdThreadList = new LinkedList();

        this.threadCount = 0;
        this.threadIndex = 0;
    }

    public int getThreadCount()
    {
        return threadCount;
    }

    void setCmdDispatcher(CmdDispatcher dispatcher)
    {
        this.cmdDispatcher = dispatcher;
    }

    /**
     * 返回空闲线程，如果有需要执行的命令，设置命令并唤醒线程，否则将线程空闲起来
     * 
     * @param cmdThread
     */
    void returnIdleCmdThread(CommandThread cmdThread)
    {
        // Peeks without blocking; a command for another handler URL is put back so that a thread
        // of that handler takes it.
        InnerEMessage cmd = cmdDispatcher.getCmdBuffer().getFirstMessageNoBlock();
        if (cmd != null)
            if (cmd.getHandlerUrl().equals(cmdThread.getHandlerUrl()))
            {
                cmdThread.setCommandAndExc(cmd);
                return;
            }
            else
            {
                cmdDispatcher.getCmdBuffer().returnMessage(cmd);// 不相同则等待相同urlhandler有空闲线程处理
            }

        cmdDispatcher.removeHandlerThreadCount(cmdThread.getHandlerUrl(), cmdThread);
        
        long wait_time = 0;
        synchronized (cmdThreadList)
        {
            do
            {
                // Integer division: with a limit of 20 the list is joined while it holds at most
                // 5, so up to 6 threads stay idle.
                if (cmdThreadList.size() <= MAX_THREAD_COUNT / 4)
                {
                    cmdThreadList.addLast(cmdThread); // 不超过最大线程数的四分之一，便将线程释放
                    cmdThreadList.notifyAll();
                    return;
                }
                else
                {
                    try
                    {
                        // wait releases the lock so getIdleCmdThread can take threads meanwhile.
                        // Each wait counts as 10 s even if woken earlier, so at most 6 checks are
                        // made before the thread is closed.
                        cmdThreadList.wait(1000 * 10);
                    }
                    catch (InterruptedException ex)
                    {
                        ;
                    }
                    wait_time += 1000 * 10;
                }
            }
            while (wait_time < IDLE_TIME);
            
            threadCount--;
            dMsg.info("close CmdThread");
            cmdThread.close();// 线程空闲时间较长，关闭线程
        }

    }

    /**
     * 获取空闲线程，如果没有空闲线程且当前线程数未达到最大值，则创建并启动一个新线程
     * 
     * @return
     */
    CommandThread getIdleCmdThread()
    {
        synchronized (cmdThreadList)
        {
            CommandThread thread;
            while (cmdThreadList.isEmpty())
            { // 如果既没有空闲线程也没达到创建线程的上限，就wait
                // Creation is allowed while threadCount is not above the limit, so the count can
                // reach the limit plus one; beyond that the caller waits until a returned thread
                // is added.
                if (MAX_THREAD_COUNT >= threadCount)
                {
                    break;// 可以创建线程，跳出
                }
                else
                {
                    try
                    {
                        cmdThreadList.wait();
                    }
                    catch (InterruptedException ex)
                    {
                        ;
                    }
                }
            }
            if (cmdThreadList.isEmpty())
            { // 如果创建线程数没到上限时
                threadCount++;
                dMsg.info("new CmdThread:" +threadIndex);

                thread = new CommandThread(this);

                new Thread(thread, "USF_EMB CMDTHREAD-" + threadIndex++).start(); // 调用执行该线程
                return thread;
            }
            else
            {
                thread = (CommandThread) cmdThreadList.removeFirst();
                // Wakes returning threads that are waiting for room in the idle list.
                cmdThreadList.notifyAll();
                return thread;
            }
            
        }
    }

    /**
     * True exactly when getIdleCmdThread would wait if no thread were idle.
     */
    boolean threadUsedFinish()
    {
        return MAX_THREAD_COUNT < threadCount;
    }
    void checkThreadStatus()
    {
        cmdDispatcher.checkThreadStatus();
    }
}
