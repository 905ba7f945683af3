package com.talletia.ums.n3common.api.util;

/**
 * 
 * 
 * <p>
 * 类名称：ThreadPoolListener.java
 * </p>
 * 
 * <p>
 * 业务描述：线程池的监听器
 * </p>
 * 
 */
public interface ThreadPoolListener
{
    /**
     * <p>
     * POOL_START
     * </p>
     */
    public final static int POOL_START = 111;

    /**
     * <p>
     * POOL_SHUTDOWN
     * </p>
     */
    public final static int POOL_SHUTDOWN = 112;

    /**
     * <p>
     * POOL_DEGRESSION
     * </p>
     */
    public final static int POOL_DEGRESSION = 121;

    /**
     * <p>
     * POOL_INCREASE
     * </p>
     */
    public final static int POOL_INCREASE = 122;

    /**
     * <p>
     * POOL_MONITOR_START
     * </p>
     */
    public final static int POOL_MONITOR_START = 131;

    /**
     * <p>
     * POOL_MONITOR_SHUTDOWN
     * </p>
     */
    public final static int POOL_MONITOR_SHUTDOWN = 132;

    /**
     * <p>
     * POOL_MONITOR_SCAN_START
     * </p>
     */
    public final static int POOL_MONITOR_SCAN_START = 133;

    /**
     * <p>
     * POOL_MONITOR_SCAN_END
     * </p>
     */
    public final static int POOL_MONITOR_SCAN_END = 134;

    /**
     * <p>
     * POOL_KILL_THREAD
     * </p>
     */
    public final static int POOL_KILL_THREAD = 141;

    /**
     * <p>
     * RUNNABLEL_BLOCK
     * </p>
     */
    public final static int RUNNABLEL_BLOCK = 211;

    /**
     * <p>
     * RUNNABLEL_UNBLOCK
     * </p>
     */
    public final static int RUNNABLEL_UNBLOCK = 212;

    /**
     * <p>
     * MISSION_ACCOMPLISH
     * </p>
     */
    public final static int MISSION_ACCOMPLISH = 231;

    // *********************** Model events ***********************

    /**
     * 
     * <p>
     * 函数名称: poolEvent 函数描述: 对ThreadPool的有关状态进行的描述
     * </p>
     * 
     * @param what
     *            描述事件的状态
     * @param whatDesc
     *            to what the thread state
     */
    public void poolEvent(ThreadPool who, int what, String whatDesc);

    /**
     * 
     * <p>
     * 函数名称: runnableEvent 函数描述: 对runnable 状态进行描述。
     * </p>
     * 
     * @param run
     *            what runnable
     * @param what
     *            Runnable状态
     * @param whatDesc
     *            a description of the runnable state
     */
    public void runnableEvent(ThreadPool who, Runnable run, int what,
            String whatDesc);

    /**
     * 
     * <p>
     * 函数名称: runnableException 函数描述: 报告一个异常
     * </p>
     * 
     * @param run
     *            what runnable
     * @param what
     *            异常出现
     * @param whatDesc
     *            a description of the runnable state
     */
    public void runnableException(ThreadPool who, Runnable run, Throwable what,
            String whatDesc);
}
