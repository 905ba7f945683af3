package com.talletia.ums.uep.api.psl.timer;

/**
 *  同定时服务，对于按天，月，周定时有优化
 * 
 */

public interface SpeTimerService {

    /**
     * Lookup key, taken from the fully qualified interface name.
     */
    public static final String ROLE = SpeTimerService.class.getName();

    /**
     * 重复执行 够直到被停止为止
     */
    public final int REPEATFOREVER = -1;

    /**
     * 添加定时任务
     * 
     * @param timerTask 任务类的实例
     * @param monthday 每月某天
     * @param hour 小时
     * @param minute 分钟
     * @param second 秒
     * @return 任务的ID
     * @exception TimerException 添加任务出错
     */
    String addMonthTask(TimerTask timerTask, int monthday, int hour, int minute, int second, int repeatCount)
            throws TimerException;

    /**
     * 添加定时任务
     * 
     * @param timerTask 任务类的实例
     * @param weekday 每周某天
     * @param hour 小时
     * @param minute 分钟
     * @param second 秒
     * @return 任务的ID
     * @exception TimerException 添加任务出错
     */
    String addWeekTask(TimerTask timerTask, int weekday, int hour, int minute, int second, int repeatCount)
            throws TimerException;

    /**
     * 添加定时任务
     * 
     * @param timerTask 任务类的实例
     * @param hour 小时
     * @param minute 分钟
     * @param second 秒
     * @return 任务的ID
     * @exception TimerException 添加任务出错
     */

    String addDayTask(TimerTask timerTask, int hour, int minute, int second, int repeatCount) throws TimerException;

    /**
     * Fires every hour at the given minute and second, with no day field.
     */
    String addHourTask(TimerTask timerTask, int minute, int second, int repeatCount) throws TimerException;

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
