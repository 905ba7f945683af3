package com.talletia.ums.uep.api.psl.timer;

import java.util.Date;

/**
 * 相对时间点定时服务，不包括按天，周，月的定时
 * 
 */

public interface RelTimerService {

    /**
     * Lookup key, taken from the fully qualified interface name.
     */
    public static final String ROLE = RelTimerService.class.getName();

    /**
     * 重复执行 够直到被停止为止
     */
    public final int REPEATFOREVER = -1;

    /**
     * 添加定时任务
     * 
     * @param timerTask 任务类的实例
     * @param startTime 开始时间
     * @param interval 任务执行的间隔,单位为毫秒
     * @return 任务的ID
     * @exception TimerException 添加任务出错
     */
    String addTask(TimerTask timerTask, Date startTime, int repeatCount, long interval) throws TimerException;

    /**
     * Repeats from startTime until endTime rather than for a fixed count.
     */
    String addTask(TimerTask timerTask, Date startTime, Date endTime, long interval) throws TimerException;

    /**
     * The start is a delay relative to the time the task is added.
     */
    String addTask(TimerTask timerTask, int delay, int repeatCount, long interval) throws TimerException;

    /**
     * 添加监听
     * @param taskID 任务id
     * @param listener 监听
     * @return 监听id
     */
    String addTaskListener(String taskID, TaskListener listener) throws TimerException;

    /**
     * 删除监听 
     * @param taskID 任务id
     * @param listenerID 监听id
     */
    void removeTaskListener(String taskID, String listenerID) throws TimerException;

    /**
     * 获取当前系统所有的已经调度到任务
     * 
     * @return 任务
     * @exception TimerException 获取任务异常
     */
    TimerTask[] getTasks() throws TimerException;

    /**
     * 以文本的方式获取当前系统所有的任务信息
     * 
     * @return 任务信息
     * @exception TimerException 获取任务信息异常
     */
    String getTasksInfo() throws TimerException;

    /**
     * 删除任务
     * 
     * @param taskID 源任务的ID
     */
    void removeTask(String taskID) throws TimerException;

    /**
     * 设置对应的任务是否允许在多个线程中同时执行
     * 
     * @param taskID 源任务的ID
     * @param multiExcutable true允许多个线程同时执行，false不允许多个线程同时执行
     */
    void setMultiExcutable(String taskID, boolean multiExcutable) throws TimerException;
}
