package com.talletia.ums.n3common.api.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * 
 * <p>
 * 类名称：ThreadPool.java
 * </p>
 * 
 * <p>
 * 业务描述：建立一个线程池，并且启动MonitorRunnable 用于扫描
 * 池中空闲线程、等待线程过度和删除线程过度、工作线程等待过度。
 * 工作过程为：minSpareThreads，maxThreads保证线程池线程的数量在该预定范围之内
 * 临界值maxSpareThreads,如果空闲线程数量超过此值，就删除线程。大量线程等待启动时，根据maxThreads
 * 和minSpareThreads扩展线程数目至maxThreads。工作线程超过等待极限时间，就删除工作线程。
 * 线程池初始大小为minSpareThreads。
 * </p>
 * 
 */
public class ThreadPool
{
    /**
     * <p>
     * SimpleDateFormat formatter
     * </p>
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd' 'HH:mm:ss:SSS");

    /**
     * <p>
     * String version
     * </p>
     */
    public static String version = "Version 3.0";

    /**
     * 
     * <p>
     * int maxius number of potential threads
     * </p>
     */
    public final static int MAX_THREADS = 200;

    /**
     * <p>
     * int maxius number of spare threads
     * </p>
     */
    public final static int MAX_SPARE_THREADS = 50;

    /**
     * <p>
     * int minimum number of spare threads
     * </p>
     */
    public final static int MIN_SPARE_THREADS = 4;

    /**
     * 
     * <p>
     * int 工作等待超时时间（秒）
     * </p>
     */
    public final static int WORK_WAIT_TIMEOUT = 60; // one minute

    /**
     * 
     * <p>
     * int 任务线程时间超过WORK_KILL_TIMEOUT 时间，就要kill它
     * </p>
     */
    public final static int WORK_KILL_TIMEOUT = 3600; // one hour

    // ********************** Variable ***********************

    /**
     * 
     * <p>
     * ControlRunnable[] pool：线程池中的线程集合
     * </p>
     */
    protected ControlRunnable[] pool;

    /**
     * 
     * <p>
     * MonitorRunnable monitor:池管理线程
     * </p>
     */
    protected MonitorRunnable monitor;

    /**
     * 
     * <p>
     * int 最大线程数
     * </p>
     */
    protected int maxThreads; // maximum number of threads

    /**
     * 
     * <p>
     * 最少空闲线程数，没有空闲线程时每次新建的线程数目
     * </p>
     */
    protected int minSpareThreads; // Minimum spare threads

    /**
     * 
     * <p>
     * 线程池最大安全数，如果线程池空闲线程超过此值，就要调整（释放线程）
     * </p>
     */
    protected int maxSpareThreads; // Maximum spare threads

    /**
     * 
     * <p>
     * 工作线程超过此时间没有完成就要 释放线程
     * </p>
     */
    protected int workKillTimeout;

    /**
     * 
     * <p>
     * 当前线程数量
     * </p>
     */
    protected int currentThreadCount; // Number of threads in pool

    /**
     * 
     * <p>
     * 当前正在执行任务的线程数量
     * </p>
     */
    protected int currentThreadsBusy; // Number of threads busy

    /**
     * 
     * <p>
     * 是否停止线程池
     * </p>
     */
    protected boolean stopThePool;

    /**
     * 
     * <p>
     * 是否是守护线程
     * </p>
     */
    protected boolean isDaemon = true;

    // ********************** Internal variable / util ***********************

    /**
     * 
     * <p>
     * hashtable of busy threads
     * </p>
     */
    protected Hashtable threads = new Hashtable();

    /**
     * 
     * <p>
     * list of listeners
     * </p>
     */
    protected Vector listeners = new Vector();

    //为了表示线程池的标识，便于调试
    protected String name = "ThreadPool";

    /**
     * Set once by start and never cleared. A shut-down pool therefore cannot be started again, and
     * the setters guarded by this flag keep throwing.
     */
    protected boolean isStarted;

    // ********************* Constructors **********************

    public ThreadPool()
    {
        maxThreads = MAX_THREADS;
        maxSpareThreads = MAX_SPARE_THREADS;
        minSpareThreads = MIN_SPARE_THREADS;
        workKillTimeout = WORK_KILL_TIMEOUT;
        currentThreadCount = 0;
        currentThreadsBusy = 0;
        stopThePool = false;
        isStarted = false;
        monitor = new MonitorRunnable(this);
    }

    // ********************* Pool implementation ***********************

    /**
     * 
     * <p>
     * 函数名称: start 函数描述: 初始化线程池数据结构,这是一个同步方法，在第一次使用runIt
     * 前，必须调用此方法。
     * </p>
     * 
     */
    public synchronized void start()
    {
        if (isStarted)
        {
            throw new IllegalStateException(
                    "The threads pool can't start again.");
        }

        isStarted = true;
        stopThePool = false;

        currentThreadCount = 0;
        currentThreadsBusy = 0;

        // Limits are normalised before the array is sized, because the array length must equal the
        // final maxThreads.
        adjustLimits();
        // Holds idle controllers packed from index 0, with the top idle one at currentThreadCount
        // - currentThreadsBusy - 1. openThreads caps the count at maxThreads, so indices stay
        // inside this array.
        pool = new ControlRunnable[maxThreads];

        firePoolEvent(ThreadPoolListener.POOL_START, "    The threads pool["
                + this.name + "] " + version + " started at "
                + formatter.format(new Date()) + "\r\n"
                + "    maxThreads         number is [" + this.maxThreads
                + "]" + "\r\n" + "    maxSpareThreads    number is ["
                + this.maxSpareThreads + "]" + "\r\n"
                + "    minSpareThreads    number is ["
                + this.minSpareThreads + "]" + "\r\n"
                + "    workKillTimeout           is ["
                + this.workKillTimeout + " s]" + "\r\n");

        // Runs while start holds the lock. openThreads is not synchronized itself and relies on
        // its callers for that.
        openThreads(minSpareThreads);// 启动一些线程
        //开启外部的池监视器
        monitor.start();
    }

    /**
     * 
     * <p>
     * 获得当前线程池的一个监视器
     * </p>
     * 
     * @return MonitorRunnable
     */
    public MonitorRunnable getMonitor()
    {
        return this.monitor;
    }

    /**
     * 
     * <p>
     * 函数名称: setName 函数描述:为系统内部的每个线程池设置名字，必须在start方法之前调用
     * </p>
     * 
     * @param name
     *            String
     */
    public void setName(String name)
    {
        if (isStarted)
        {
            throw new IllegalStateException(
                    "The threads pool started,can not set this paramter.");
        }

        this.name = name;
    }

    /**
     * 
     * <p>
     * 函数名称: getName 函数描述: 返回此线程池的名称。
     * </p>
     * 
     * @return name
     */
    public String getName()
    {
        return name;
    }

    /**
     * 
     * <p>
     * 函数名称: setMaxThreads 函数描述: 设置线程池中最多线程数目，必须在start方法之前调用 范围：maxThreads>=
     * minSpareThreads。
     * </p>
     * 
     * @param maxThreads
     *            int
     */
    public void setMaxThreads(int maxThreads)
    {
        if (isStarted)
        {
            throw new IllegalStateException(
                    "The threads pool started,can not set this paramter.");
        }
        // This only checks against the current minSpareThreads, so set the limits in an order that
        // keeps each check true. adjustLimits clamps the rest at start.
        if (maxThreads < this.minSpareThreads)
        {
            throw new IllegalArgumentException(
                    "Invalid Input Parameter: the max threads number is ["
                            + maxThreads + "].Setting Failure.");
        }
        this.maxThreads = maxThreads;
    }

    /**
     * 
     * <p>
     * 函数名称: getMaxThreads 函数描述: 返回线程池中最多线程数目。
     * </p>
     * 
     * @return the max threads
     */
    public int getMaxThreads()
    {
        return this.maxThreads;
    }

    /**
     * 
     * <p>
     * 函数名称: setMinSpareThreads 函数描述: 设置当池中要维持的空闲线程数目，该值一定要>0,
     * 否则扩展时不会分配线程。可以在系统启动前调用。
     * </p>
     * 
     * @param minSpareThreads
     *            the min spare threads
     */
    public void setMinSpareThreads(int minSpareThreads)
    {
        // Not guarded by isStarted, so a change after start affects the next growth step in runIt.
        if (minSpareThreads <= 0)
        {
            throw new IllegalArgumentException(
                    "Invalid Input Parameter: the min spare threads number is ["
                            + minSpareThreads + "].Setting Failure.");
        }
        this.minSpareThreads = minSpareThreads;

    }

    /**
     * 
     * <p>
     * 函数名称: getMinSpareThreads 函数描述: 获得池中要维持的空闲线程数目。
     * </p>
     * 
     * @return 池中要维持的空闲线程数目
     */
    public int getMinSpareThreads()
    {
        return this.minSpareThreads;
    }

    /**
     * 
     * <p>
     * 函数名称: setMaxSpareThreads 函数描述: 设置池中最大空闲线程数目。
     * 范围是maxSpareThreads>=minSpareThreads
     * maxSpareThreads<=maxThreads。 扫描线程的工作时扫描出大于maxSpareThreads的线程，就要kill 它。
     * </p>
     * 
     * @param maxSpareThreads
     *            the max spare threads
     * 
     */
    public void setMaxSpareThreads(int maxSpareThreads)
    {
        // Checked against the values at the time of the call, so maxThreads should be set first.
        if (maxSpareThreads < this.minSpareThreads
                || maxSpareThreads > this.maxThreads)
        {
            throw new IllegalArgumentException(
                    "Invalid Input Parameter: the max spare threads number is ["
                            + maxSpareThreads + "].Setting Failure.");
        }
        this.maxSpareThreads = maxSpareThreads;
    }

    /**
     * 
     * <p>
     * 函数名称: getMaxSpareThreads 函数描述:获得池中要维持的最大空闲线程数目, 如果池中空闲线程数量 超过此值，就要重整（释放线程）
     * </p>
     * 
     * @return max threads
     */
    public int getMaxSpareThreads()
    {
        return this.maxSpareThreads;
    }

    /**
     * 
     * <p>
     * 函数名称: setKillTimeout 函数描述:设置工作线程超过此时间没有完成就要 释放线程， 0表示不检查
     * </p>
     * 
     * @param workKillTimeout
     *            the kill timeout
     */
    public void setKillTimeout(int workKillTimeout)
    {
        // Zero disables the busy-thread scan in checkBusyControllers. Not guarded by isStarted, so
        // a change takes effect on the next scan.
        if (workKillTimeout < 0)
        {
            throw new IllegalArgumentException(
                    "Invalid Input Parameter: the kill timeout is ["
                            + workKillTimeout + "].Setting Failure.");
        }
        this.workKillTimeout = workKillTimeout;
    }

    /**
     * 
     * <p>
     * 函数名称: getKillTimeout 函数描述:返回工作线程超过此时间没有被kill的时间上限.
     * </p>
     * 
     * @return the kill timeout
     */
    public int getKillTimeout()
    {
        return this.workKillTimeout;
    }

    /**
     * 
     * <p>
     * 函数名称: getCurrentThreadCount 函数描述: 返回线程池的当前大小（线程数量）。
     * </p>
     * 
     * @return the current thread number
     */
    public int getCurrentThreadCount()
    {
        return currentThreadCount;
    }

    /**
     * 
     * <p>
     * 函数名称: getCurrentThreadsBusy 函数描述:返回当前正在执行任务的线程数量。
     * </p>
     * 
     * @return the current threads busy
     */
    public int getCurrentThreadsBusy()
    {
        return currentThreadsBusy;
    }

    /**
     * 
     * <p>
     * 函数名称: isDaemon 函数描述: 返回此线程池是否在守护模式工作。
     * </p>
     * 
     * @return 如果允许守护进程，则返回为<code>true</code>,否则为<code>false</code>.
     */
    public boolean isDaemon()
    {
        return isDaemon;
    }

    /**
     * 
     * <p>
     * 函数名称: setDaemon 函数描述: 设置启动线程池的daemon flag。
     * </p>
     * 
     * @param b
     *            the b
     */
    public void setDaemon(boolean b)
    {
        if (isStarted)
        {
            throw new IllegalStateException(
                    "The threads pool started,can not set this paramter.");
        }
        this.isDaemon = b;
    }

    /**
     * 
     * <p>
     * 函数名称: addThread 函数描述: 增加线程到tracklist。
     * </p>
     * 
     * @param t
     *            the thread
     * @param cr
     *            the ControlRunnable
     */
    protected void addThread(Thread t, ControlRunnable cr)
    {
        threads.put(t, cr);
    }

    /**
     * 
     * <p>
     * 函数名称: removeThread 函数描述: 把线程从tracklist中去除。
     * </p>
     * 
     * @param t
     *            the thread
     */
    protected void removeThread(Thread t)
    {
        threads.remove(t);
    }

    // ********************* Events ***********************

    /**
     * 
     * <p>
     * 函数名称: firePoolEvent 函数描述: 发送一个线程池事件到所有监听器。
     * </p>
     * 
     * @param what
     *            事件类型
     * @param whatDesc
     *            a description of the thread state
     */
    protected void firePoolEvent(int what, String whatDesc)
    {
        // An exception from a listener propagates to the caller and skips the remaining listeners.
        for (int i = 0; i < listeners.size(); i++)
        {
            ThreadPoolListener tpl = (ThreadPoolListener) listeners
                    .elementAt(i);

            tpl.poolEvent(this, what, whatDesc);
        }
    }

    /**
     * 
     * <p>
     * 函数名称: fireRunnableEvent 函数描述: 发送一个事件到它的监听器，传入一个线程状态。
     * </p>
     * 
     * @param run
     *            the runnable
     * @param what
     *            引发事件的状态
     * @param whatDesc
     *            a description of the thread state
     */
    protected void fireRunnableEvent(Runnable run, int what, String whatDesc)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            ThreadPoolListener tpl = (ThreadPoolListener) listeners
                    .elementAt(i);

            tpl.runnableEvent(this, run, what, whatDesc);
        }
    }

    /**
     * 
     * <p>
     * 函数名称: fireRunnableException 函数描述: 发送一个异常到监听器中。
     * </p>
     * 
     * @param run
     *            the runnable
     * @param what
     *            出现的异常
     * @param whatDesc
     *            a description of the thread state
     */
    protected void fireRunnableException(Runnable run, Throwable what,
            String whatDesc)
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            ThreadPoolListener tpl = (ThreadPoolListener) listeners
                    .elementAt(i);

            tpl.runnableException(this, run, what, whatDesc);
        }
    }

    /**
     * 
     * <p>
     * 函数名称: addThreadPoolListener 函数描述: 增加一个线程池监听器
     * </p>
     * 
     * @param tpl
     *            the threads pool listener
     */
    public void addThreadPoolListener(ThreadPoolListener tpl)
    {
        this.listeners.addElement(tpl);
    }

    /**
     * 
     * <p>
     * 函数名称: removeThreadPoolListener 函数描述: 删除一个线程池监听器
     * </p>
     * 
     * @param tpl
     *            the threads pool listener
     */
    public void removeThreadPoolListener(ThreadPoolListener tpl)
    {
        this.listeners.remove(tpl);
    }

    /**
     * 
     * <p>
     * 函数名称: getBusyThreads 函数描述: 获取正在执行任务的所有线程集合。
     * </p>
     * 
     * @return Thread的枚举集合
     */
    public Enumeration getBusyThreads()
    {
        return this.threads.keys();
    }

    // ********************* Main Pool method ***********************

    /**
     * 
     * <p>
     * 函数名称: runIt 函数描述: 通过线程池提供的ControlRunnable来异步地执行一个Runnable。
     * </p>
     * 
     * @param r
     *            the runnable
     */
    public void runIt(Runnable r)
    {
        if (null == r)
        {
            throw new NullPointerException();
        }
        // Covers both a pool never started and one already shut down, since neither has threads.
        // This check runs outside the lock, and the state is checked again after each wait.
        if (0 == currentThreadCount || stopThePool)
        {
            throw new IllegalStateException();
        }
        ControlRunnable c = null;

        // 确保对池当前状态的读取和等待空闲线程是同步的
        synchronized (this)
        {
            // 也许在扫描空闲控制时，一些线程就会启动
            if (currentThreadsBusy == currentThreadCount)
            {
                // 此时没有空闲线程，所以创建新线程
                if (currentThreadCount < maxThreads)
                {
                    // Grows by minSpareThreads, and openThreads clips the result to maxThreads.
                    // For example, 198 + 4 = 202 becomes 200.
                    int toOpen = currentThreadCount + minSpareThreads;
                    openThreads(toOpen);
                }
                else
                // 最大线程数已经达到, 需要等到有空闲线程
                {
                    // A loop, not a single wait, because a wakeup does not guarantee a free
                    // controller.
                    while (currentThreadsBusy == currentThreadCount)
                    {
                        fireRunnableEvent(r, ThreadPoolListener.RUNNABLEL_BLOCK,
                                "The Runnable block by threads pool["
                                        + this.name + "].");

                        try
                        {
                            // Woken by returnController, notifyThreadEnd or shutdown. An interrupt
                            // is only printed, and the loop waits again.
                            wait();
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }

                        fireRunnableEvent(r,
                                ThreadPoolListener.RUNNABLEL_UNBLOCK,
                                "The Runnable is free by threads pool["
                                        + this.name + "].");

                        // 等待期间线程池可能已经被关闭
                        if (0 == currentThreadCount || stopThePool)
                        {
                            // shutdown resets the counts and nulls pool, so continuing would index
                            // a null array.
                            throw new IllegalStateException();
                        }

                    } // end of wait for free thread loop
                }
            }
            // Top of the idle stack: 8 threads with 5 busy gives index 2. Taking the top keeps
            // slots 0 to temp-1 filled.
            int temp = currentThreadCount - currentThreadsBusy - 1;
            c = pool[temp];
            currentThreadsBusy++;
        }// end of synchronized

        // The hand-off happens outside the lock, so it does not block returnController or other
        // callers.
        c.runIt(r);

    }

    /**
     * 
     * <p>
     * 函数名称: shutdown 函数描述:关闭线程池，所有空闲线程被释放，监视器被终止，
     * 并且此线程池不能再使用。
     * </p>
     * 
     */
    public synchronized void shutdown()
    {
        // Makes repeated calls harmless, since monitor is already null after the first.
        if (stopThePool)
            return;

        stopThePool = true;

        monitor.terminate();
        monitor = null;

        // Only idle controllers sit in the array. Busy ones are terminated by returnController
        // when they come back, because it sees stopThePool.
        for (int i = 0; i < currentThreadCount - currentThreadsBusy; i++)
        {
            try
            {
                pool[i].terminate();
            }
            catch (Throwable t)
            {

                t.printStackTrace();
            }
        }

        currentThreadCount = 0;
        currentThreadsBusy = 0;
        pool = null;

        // Wakes every runIt caller blocked in wait, so each one sees stopThePool and throws.
        notifyAll();

        firePoolEvent(ThreadPoolListener.POOL_SHUTDOWN, "    The threads pool["
                + this.name + "] " + version + " shutdown.");
    }

    /**
     * 
     * <p>
     * 函数名称: checkBusyControllers
     * 函数描述:扫描出工作时间超过workKillTimeout的控制线程对象，并把它的线程杀掉。
     * </p>
     * 
     */
    protected synchronized void checkBusyControllers()
    {
        if (stopThePool || workKillTimeout <= 0)
            return;

        // In seconds, to match workKillTimeout, and getWorkTime is compared on the same scale.
        // With the one-hour default, work started at second 1000 is killed once the time passes
        // 4600.
        long current = System.currentTimeMillis() / 1000;
        Thread t;
        ControlRunnable c;
        // threads holds the busy threads registered through addThread.
        Enumeration en = threads.keys();
        while (en.hasMoreElements())
        {
            t = (Thread) en.nextElement();
            c = (ControlRunnable) threads.get(t);
            if (current - c.getWorkTime() > this.workKillTimeout)
            {
                c.kill();
            }
        }

    }

    /**
     * 
     * <p>
     * 函数名称: checkSpareControllers 函数描述:检查空闲线程数量，如果空闲线程数量大于maxSpareThreads时，就要
     * 删除一些控制对象。
     * </p>
     * 
     */
    protected synchronized void checkSpareControllers()
    {
        if (this.stopThePool)
            return;

        int spareThreadsNum = currentThreadCount - currentThreadsBusy;
        if (spareThreadsNum <= this.maxSpareThreads)
        {
            return;

        }
        // 如果空闲线程数目超过最大空闲线程数,就要删除一些。
        int toFree = currentThreadCount - currentThreadsBusy
                - maxSpareThreads; // 计算要删除的线程数目。
        // Frees from the top of the idle stack, and each decrement of currentThreadCount moves the
        // top down. Example: 60 threads, 5 busy and maxSpareThreads 50 give 55 spare and toFree 5,
        // so slots 54 down to 50 are cleared.
        for (int i = 0; i < toFree; i++)
        {
            ControlRunnable c = pool[currentThreadCount - currentThreadsBusy
                    - 1];

            c.terminate();
            pool[currentThreadCount - currentThreadsBusy - 1] = null;

            currentThreadCount--;

        }
        firePoolEvent(ThreadPoolListener.POOL_DEGRESSION,
                "    The threads pool[" + this.name
                        + "] degression threads number.currentThread="
                        + currentThreadCount + "," + "currentThreadsBusy="
                        + currentThreadsBusy);

    }

    /**
     * 
     * <p>
     * 函数名称: consumeThread
     * </p>
     * 
     * @param t
     *            the t
     */
    protected synchronized void consumeThread(Thread t)
    {
        removeThread(t);
        // The thread was busy, so it leaves both counts and the idle stack is unaffected.
        currentThreadCount--;
        currentThreadsBusy--;
        firePoolEvent(ThreadPoolListener.POOL_KILL_THREAD, "    The threads pool["
                + this.name + "] " + version + " killed a thread.");

    }

    protected synchronized void returnController(ControlRunnable c)
    {
        if (0 != currentThreadCount && !stopThePool)
        {
            // Decrement first so the returned controller goes to the new top slot. For example, 8
            // threads with 6 busy puts it at index 2, with busy now 5.
            currentThreadsBusy--;
            pool[currentThreadCount - currentThreadsBusy - 1] = c;
            // notify wakes a single waiter, because exactly one controller became free.
            notify();
        }
        else
        {
            // After shutdown the array is gone, so a returning controller is terminated instead.
            c.terminate();
        }
    }

    /**
     * 
     * <p>
     * 函数名称: notifyThreadEnd
     * </p>
     * 
     * @param c
     *            the c
     */
    protected synchronized void notifyThreadEnd(ControlRunnable c)
    {
        // Like consumeThread, but the thread stays in threads. notify wakes one blocked runIt,
        // which rechecks the counts.
        currentThreadsBusy--;
        currentThreadCount--;
        notify();
    }

    /**
     * Order matters: maxThreads first, then maxSpareThreads against it, then minSpareThreads
     * against maxSpareThreads. For example, maxThreads 3 with the default spares gives
     * maxSpareThreads 3 and minSpareThreads 3.
     */
    protected void adjustLimits()
    {
        // 检查线程池参数，如果参数值不大于0，就设为默认值
        if (maxThreads <= 0)
            maxThreads = MAX_THREADS;
        if (maxSpareThreads >= maxThreads)
            maxSpareThreads = maxThreads;

        if (maxSpareThreads <= 0)
        {
            // Halving 1 would give 0, hence the special case; maxThreads 10 gives 5.
            if (1 == maxThreads)
                maxSpareThreads = 1;
            else
                maxSpareThreads = maxThreads / 2;
        }
        if (minSpareThreads > maxSpareThreads)
            minSpareThreads = maxSpareThreads;

        if (minSpareThreads <= 0)
        {
            if (1 == maxSpareThreads)
                minSpareThreads = 1;
            else
                minSpareThreads = maxSpareThreads / 2;
        }
    }

    /**
     * 
     * <p>
     * 函数名称: openThreads
     * </p>
     * 
     * @param toOpen
     *            the to open
     */
    protected void openThreads(int toOpen)
    {
        // Clipped to the array length, so the indices stay within pool.
        if (toOpen > maxThreads)
            toOpen = maxThreads;
        if (toOpen <= currentThreadCount)
            return;

        for (int i = currentThreadCount; i < toOpen; i++)
        {
            // New controllers go just above the existing idle ones. With 4 threads all busy, i
            // from 4 to 7 fills slots 0 to 3.
            pool[i - currentThreadsBusy] = new ControlRunnable(this);
        }
        currentThreadCount = toOpen;
        firePoolEvent(ThreadPoolListener.POOL_INCREASE, "    The threads pool["
                + this.name + "] increase threads number.currentThread="
                + currentThreadCount + "," + "currentThreadsBusy="
                + currentThreadsBusy);
    }

}
