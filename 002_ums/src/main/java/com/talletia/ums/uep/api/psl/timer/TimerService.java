package com.talletia.ums.uep.api.psl.timer;

import java.util.Date;

/**
 * 定时服务，包括时间点定时和相对时间点定时
 * 
 */

public interface TimerService {
    /**
     * Lookup key, taken from the fully qualified interface name.
     */
    public static final String ROLE = TimerService.class.getName();

    /**
     * Unit codes as plain ints; TimerType gives the same units as an enum plus UNKNOWN.
     */
    public static final int SECOND = 1;
    public static final int MINUTE = 2;
    public static final int HOUR = 3;
    public static final int DAY = 4;
    public static final int WEEK = 5;
    public static final int MONTH = 6;
    public static final int YEAR = 7;

    /**
     * This interface uses codes in the 1000 range, which lie outside the 15100 to 15199 range that
     * TimerException.isClientError checks.
     */
    public static final int TASK_DOES_NOT_EXIST = 1000;

    public static final int LISTENER_DOES_NOT_EXIST = 1002;

    public static final int REPEATE_INTERVAL_TYPE_IS_NOT_KNOWN = 1004;

    public static final int TIMER_HAS_NOT_BEEN_CREATED = 1006;

    public static final int ERROR_WEEKDAY = 1008;

    public static final int ERROR_MONTHDAY = 1010;

    public static final int TASK_HAS_NO_EXCEUTE_CHANCE = 1012;

    public static final int EXCLUDE_HAS_BEEN_EXIST = 1014;

    public static final int UNKOWN_ERROR = 1999;

    /**
     * 定时类型
     * 
     */
    public enum TimerType {
        SECOND,
        MINUTE,
        HOUR,
        DAY,
        WEEK,
        MONTH,
        YEAR,
        /**
         * 未定义参数
         */
        UNKNOWN

    }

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

    String addTask(TimerTask timerTask, Date startTime, Date endTime, long interval) throws TimerException;

    /**
     * Bounded by both endTime and repeatCount.
     */
    String addTask(TimerTask timerTask, Date startTime, Date endTime, long interval, int repeatCount)
            throws TimerException;

    /**
     * The start is a delay relative to the time the task is added.
     */
    String addTask(TimerTask timerTask, int delay, int repeatCount, long interval) throws TimerException;

    String addTask(TimerTask timerTask, int delay, Date endTime, long interval, int repeatCount) throws TimerException;

    String addTask(TimerTask timerTask, Date startTime, Date endTime, Date[] dates, long interval, int repeatCount)
            throws TimerException;

    /**
     * Same parameters as the addTask variant above, under a different name.
     */
    String addTaskSpe(TimerTask timerTask, Date startTime, Date endTime, Date[] dates, long interval, int repeatCount)
            throws TimerException;

    /**
     * Takes several start times, an end time, an interval and a TimerType unit.
     */
    String addTaskEx(TimerTask timerTask, Date[] inTime, Date odTime, long interval, TimerType type)
            throws TimerException;

    String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, long interval, TimerType type)
            throws TimerException;

    /**
     * The schedule is given as text in para.
     */
    String addTaskEx(TimerTask timerTask, Date startTime, String para) throws TimerException;

    String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, String para) throws TimerException;

    String addTaskEx(TimerTask timerTask, int delay, String para) throws TimerException;

    String addTaskEx(TimerTask timerTask, int delay, Date endTime, String para) throws TimerException;

    /**
     * The schedule is given as an array of text parameters.
     */
    String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, String[] para) throws TimerException;

    /**
     * 添加监听
     * 
     * @param taskID 任务id
     * @param listener 监听
     * @return 监听id
     */
    String addTaskListener(String taskID, TaskListener listener) throws TimerException;

    /**
     * 删除监听
     * 
     * @param taskID 任务id
     * @param listenerID 监听id
     */
    void removeTaskListener(String taskID, String listenerID) throws TimerException;

    /**
     * 往任务的排除日期集合中添加一个排除的周日(1代表周日)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    void addExcludeWeekDay(String taskID, int day) throws TimerException;

    /**
     * 往任务的排除日期集合中添加一个排除的月日(1代表第一天)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    void addExcludeMonthDay(String taskID, int day) throws TimerException;

    /**
     * 往任务的排除日期集合中添加具体的排除日期
     * 
     * @param taskID 任务的ID
     * @param excludeDates 排除的日期
     */
    void addExcludeDates(String taskID, Date[] excludeDates) throws TimerException;

    /**
     * 从任务的排除日期集合中删除具体的排除日期
     * 
     * @param taskID 任务的ID
     * @param excludeDates 排除的日期
     */
    void removeExcludeDates(String taskID, Date[] excludeDates) throws TimerException;

    /**
     * 从任务的排除日期集合中删除一个排除日期(日期中的月天,值范围为1-31)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    void removeExcludeMonthday(String taskID, int day) throws TimerException;

    /**
     * 从任务的排除日期集合中删除一个排除日期(周的某天,值范围为1-7)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    void removeExcludeWeekday(String taskID, int day) throws TimerException;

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
     * 暂停任务
     * 
     * @param taskID 源任务的ID
     */
    void pauseTask(String taskID) throws TimerException;

    /**
     * 恢复任务
     * 
     * @param taskID 源任务的ID
     */
    void resumeTask(String taskID) throws TimerException;

    /**
     * 删除任务
     * 
     * @param taskID 源任务的ID
     */
    void removeTask(String taskID) throws TimerException;

    /**
     * 返回给定时间之后下一次的激活时间.复制用途
     * 
     * @param taskID 源任务的ID
     * @param time 给定的时间
     * @return 返回给定时间之后下一次的激活时间
     */
    Date getFireTimeAfter(String taskID, Date time) throws TimerException;

    /**
     * 获取任务之前最后一次的执行时间
     * 
     * @param taskID 源任务的ID
     */
    Date getPreviousExcuteTime(String taskID) throws TimerException;

    /**
     * 设置对应的任务是否允许在多个线程中同时执行
     * 
     * @param taskID 源任务的ID
     * @param multiExcutable true允许多个线程同时执行，false不允许多个线程同时执行
     */
    void setMultiExcutable(String taskID, boolean multiExcutable) throws TimerException;
}
