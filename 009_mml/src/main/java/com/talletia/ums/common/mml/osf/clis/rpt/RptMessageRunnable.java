/*
 * The consumer side of report broadcasting. run loops forever, taking messages one at a time from
 * the shared rptList, which is locked on itself and waited on when empty. dealMsg then matches
 * each message against a copied snapshot of the RptHandle list. Synchronous handlers run on this
 * thread and the rest go to a PooledExecutor with at most 10 threads. While reporting is resumed,
 * a monitor thread checks the pool's work queue every 5 seconds and adds threads in proportion to
 * the backlog. resumeRpt starts that monitor and 3 core threads, and the constructor calls it.
 * pauseRpt stops the monitor and interrupts the workers.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import EDU.oswego.cs.dl.util.concurrent.BoundedLinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;
import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdBroadCast;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.List;

/**
 *
 * uca-mml-clis
 * RptMessageRunnable
 * 广播消息处理任务线程
 *
 */

public class RptMessageRunnable implements Runnable {

	// 通知消息队列
    private List rptList;
    // 监听者队列
    private List listenList;
    // 缓存消息队列
    private List cacheKeyList;

    // 线程池
    private PooledExecutor pool;
    // 阻塞线程池队列
    private BoundedLinkedQueue threadQueue;
    // 监控线程
    private RptMonitorThread monitorThread;

    /**
     * This caps the pool size and is also the second argument to threadStrategy, so it scales how
     * many tasks call for one more thread.
     */
    private static final int MAX_THREADS = 10;
    public static final int THREAD_THROUGHPUT = 5;
    public static final int INTERVAL = 5;

    private static DebugPrn dPrn = new DebugPrn(RptMessageRunnable.class.getName());

    /**
     * 构造方法
     *
     * @param rptList
     *               List
     * @param listenList
     *               List
     */
    public RptMessageRunnable(List rptList, List listenList) {
        dPrn.info("uca-mml-clis:RptMessageRunnable init====>");
        this.rptList = rptList;
        this.listenList = listenList;
        // The work queue holds up to 32767 tasks. Because of waitWhenBlocked below, pool.execute
        // blocks the dispatching thread when the queue is full, instead of rejecting the task.
        threadQueue = new BoundedLinkedQueue(32767);
        pool = new PooledExecutor(threadQueue, MAX_THREADS);
        pool.setThreadFactory(new UepNameThreadFactory());
        pool.waitWhenBlocked();
        pool.setKeepAliveTime(60000);
        // The minimum is reset to 0 here and then raised to 3 by resumeRpt in the next step.
        pool.setMinimumPoolSize(0);
        // 启用广播处理
        resumeRpt();
    }

    /**
     * Gives every pool worker the same thread name.
     */
    protected static class UepNameThreadFactory implements ThreadFactory {

        public UepNameThreadFactory() {
        }

        public Thread newThread(Runnable command) {
            return new Thread(command, "UCA_MML RptMessageRunnable");
        }
    }

    /**
     * Never returns. Each pass either waits for a notify on rptList or removes and dispatches one
     * message.
     */
    public void run() {
        while (true) {
            deal();
        }
    }

    /**
     * 处理具体的消息
     */
    public void deal() {
        // Stays null on a pass that only waited, and dealMsg then returns at once.
        RptMessage rptMessage = null;

        // Size is read outside the lock and checked again under it; if the queue is still empty
        // the thread waits for a notify, then the next loop pass retries.
        if (rptList.size() == 0) {
            synchronized (rptList) {
                try {
                    if (rptList.size() == 0) {
                        // Only a notifyAll or notify on rptList, or an interrupt, wakes the
                        // thread. An interrupt is ignored and the loop goes on.
                        rptList.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
        } else {
        	// 对rptList的相关操作应在同步块内执行，主要是remove(0)
            synchronized (rptList) {
                if (rptList.size() > 0) {
                    rptMessage = (RptMessage) rptList.remove(0);
                }
            }
        }
        // Called outside the rptList lock, so producers can add messages while handlers run.
        dealMsg(rptMessage);

    }

    public void reSerialize() {
    }

    /**
     * 广播消息的分发处理
     *
     * @param rptMessage
     *                RptMessage
     */
    private void dealMsg(RptMessage rptMessage) {
        // 无消息队列，直接返回
    	if (rptMessage == null) {
            return;
        }
    	// The object kind decides where the command info comes from. Messages with any other
    	// object, including null, are dropped.
    	Object msg = rptMessage.getOb();

    	String srcCmdNo = null;
        CmdInfo cmd = null;
        byte broadcasttype = rptMessage.getBroadcasttype();

    	if (msg instanceof ICmdRequest) {
            try {
                cmd = ((ICmdRequest) msg).getCmdInfo();
            } catch (CLISException e1) {
                dPrn.warn("CLISException",e1);
                return;
            }
        } else if (msg instanceof ICmdResponse) {
            try {
                cmd = ((ImplCmdResponse) msg).getCmdInfo();
            } catch (CLISException e1) {
                dPrn.warn("CLISException",e1);
                return;
            }
        } else if (msg instanceof ICmdBroadCast) {
            cmd = ((ImplCmdBroadCast) msg).getCmdInfo();
        } else {
            return;
        }
        // The command number becomes the text that each handler's regular expression is tested
        // against.
        srcCmdNo = String.valueOf(cmd.getCmdGeneralInfo().getCmdno());
        RptMessage message = rptMessage;
        // Messages with broadcast type 1 are never converted. Other types are turned into
        // RptCacheMessage only when the command is marked broadcast-persistent.
        if (rptMessage.getBroadcasttype() != 1 && cmd.getCmdGeneralInfo().isBroadCastPersistent()) {
            message = RptCacheMessage.convert(rptMessage);
        }
        // The handlers are read from a copied array, so the loop does not iterate listenList
        // itself.
        RptHandle[] handles = (RptHandle[]) listenList.toArray(new RptHandle[0]);
        try {
            for (int i = 0; i < handles.length; i++) {
                if (handles[i].checkValid(srcCmdNo, broadcasttype, message)) {
                    // Synchronous handlers run in listener order on this thread, so a slow one
                    // delays the rest of the list and all later messages.
                    if (handles[i].isSyn()) {
                        try {
                            handles[i].handle(srcCmdNo, message);
                        } catch (RuntimeException re) {
                            dPrn.warn("RuntimeException", re);
                        }
                    } else {
                        // The cast picks the RptMessageDeal constructor that calls apply on the
                        // cached message.
                        if (message instanceof RptCacheMessage) {
                        	// RptMessageDeal:广播消息具体分发
                            pool.execute(new RptMessageDeal(srcCmdNo, handles[i], (RptCacheMessage) message));
                        } else {
                            pool.execute(new RptMessageDeal(srcCmdNo, handles[i], message));
                        }
                    }
                }
            }
        } catch (InterruptedException ie) {
        }
    }

    /**
     * 监控队列的线程内部类
     */
    private class RptMonitorThread extends Thread {

        private boolean isFinished = false;

        public RptMonitorThread() {
        }

        public void run() {
            int thread_num = 0;
            int perf_num = 0;

            dPrn.debug("uca-mml-clis:Rpt MonitorThread Start====>");

            while (!isFinished) {
                // New threads are considered only while the pool is below MAX_THREADS, and the
                // pool is never shrunk here.
                thread_num = pool.getPoolSize();
                if (thread_num < MAX_THREADS) {
                    // The desired count is computed from the number of tasks waiting in the work
                    // queue, not from the messages in rptList.
                    perf_num = threadStrategy(threadQueue.size(), MAX_THREADS);
                    if (perf_num > thread_num) {
                        pool.createThreads((perf_num > MAX_THREADS ? MAX_THREADS : perf_num) - thread_num);
                    }
                }

                try {
                    synchronized (this) {
                        // The sleep lasts INTERVAL seconds (5000 ms). shutdown cuts it short by
                        // notifying this monitor.
                        wait(INTERVAL * 1000);
                    }
                } catch (InterruptedException ie) {
                    dPrn.debug("csp-mml-clis:Rpt MonitorThread ShutDown====>");
                    break;
                }
            }
        }

        /**
         * Returns the tasks divided by THREAD_THROUGHPUT × period_sec, rounded up. With 10 as
         * period_sec the divisor is 50, so 120 queued tasks give 3 threads, 100 give 2 and 0 give
         * 0.
         */
        private int threadStrategy(int tasks, int period_sec) {
            int num = THREAD_THROUGHPUT * period_sec;
            if ((tasks % num) > 0) {
                return tasks / num + 1;
            } else {
                return tasks / num;
            }
        }

        /**
         * Sets the flag before notifying, so the woken loop sees it and exits.
         */
        public void shutdown() {
            isFinished = true;
            synchronized (this) {
                this.notify();
            }
        }
    }

    @Override
	public void finalize() {
        // Stops the monitor and interrupts every pool worker when the object is finalized.
        monitorThread.shutdown();
        pool.interruptAll();
        dPrn.info("uca-mml-clis:RptMessageRunnable finalize====>");
    }

    public synchronized void resumeRpt() {
        if (monitorThread == null) {
            // Guarded by the null check, so calling it again while running only logs. A new
            // monitor is created after each pause.
            pool.setMinimumPoolSize(3);
            pool.createThreads(3);
            monitorThread = new RptMonitorThread();
            monitorThread.setName("UCA_MML RptMonitorThread");
            monitorThread.start();
        }
        dPrn.info("uca-mml-clis:RptMessageRunnable start====>");
    }

    public synchronized void pauseRpt() {
        if (monitorThread != null) {
            monitorThread.shutdown();
            monitorThread = null;
            // Interrupting the workers and dropping the minimum to 0 lets idle threads end, while
            // queued tasks stay in threadQueue.
            pool.interruptAll();
            pool.setMinimumPoolSize(0);
        }
        dPrn.info("uca-mml-clis:RptMessageRunnable pause====>");
    }

    // 用于广播性能参数的监控
    public int getMessageInQueue() {
        return threadQueue.size();
    }
}
