/*
 * Declares the cluster-wide scheduling contract. The addTask and addTaskEx overloads register
 * work, given either as a ClusterTimerTask instance or as a task class name, under a caller-chosen
 * taskID with extra option strings, and return a task ID. The listener, exclusion, pause, resume,
 * remove, fire-time and multi-execution methods all take that task ID. Failures surface as
 * TimerException, whose client error codes cover the same 15100 to 15199 range as the constants
 * declared here.
 */
package com.talletia.ums.uep.api.psl.timer;

import java.util.Date;

public interface ClusterTimerService {
    /**
     * Holds the fully qualified name of this interface, built from the class literal, so it stays
     * correct if the interface is moved or renamed.
     */
    public static final String ROLE = ClusterTimerService.class.getName();

    /**
     * Interval unit codes run from 1 for second up to 7 for year, the same values TimerService
     * declares, so a unit code means the same thing to either service.
     */
    public static final int SECOND = 1;
    public static final int MINUTE = 2;
    public static final int HOUR = 3;
    public static final int DAY = 4;
    public static final int WEEK = 5;
    public static final int MONTH = 6;
    public static final int YEAR = 7;

    /**
     * Equals the lowest client error code in TimerException, so TimerException.isClientError
     * returns true for every code declared in this interface (15101 to 15111 and 15199).
     */
    public static final int ERROR_BASE = 15100;

    /**
     * 15101 is the same value as TimerException.ERR_CLIENT_TASK_NOT_EXIST, so either constant can
     * be compared against getErrorCode().
     */
    public static final int TASK_DOES_NOT_EXIST = 15101;
    public static final int LISTENER_DOES_NOT_EXIST = 15102;
    /**
     * 15104 matches TimerException.ERR_CLIENT_REPEATE_TYPE_UNKNOWN; the negative-interval code
     * 15103 has no counterpart in this interface.
     */
    public static final int REPEATE_INTERVAL_TYPE_IS_NOT_KNOWN = 15104;
    public static final int TIMER_HAS_NOT_BEEN_CREATED = 15107;
    /**
     * The weekday and monthday codes, 15109 and 15110, match
     * TimerException.ERR_CLIENT_ERROR_WEEKDAY and ERR_CLIENT_ERROR_MONTHDAY.
     */
    public static final int ERROR_WEEKDAY = 15109;
    public static final int ERROR_MONTHDAY = 15110;
    public static final int TASK_HAS_NO_EXCEUTE_CHANCE = 15107;
    /**
     * 15111 matches TimerException.ERR_CLIENT_EXCLUDE_EXISTS.
     */
    public static final int EXCLUDE_HAS_BEEN_EXIST = 15111;

    /**
     * Same value as the errorCode that TimerException falls back to when it is built without a
     * code.
     */
    public static final int UNKOWN_ERROR = 15199;

    /**
     * 添加Cluster Timer任务
     * 
     * @param timerTask 任务类的实例
     * @param startTime 开始时间
     * @param interval 任务执行的间隔,单位为毫秒
     * @return 任务的ID
     * @exception TimerException 添加任务出错
     */
    String addTask(ClusterTimerTask timerTask, String taskID, Date startTime, int repeatCount, long interval,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    /**
     * The String-first overloads name the task class instead of passing an instance; each one
     * otherwise takes the same parameters, in the same order, as the instance overload just before
     * it.
     */
    String addTask(String taskClassName, String taskID, Date startTime, int repeatCount, long interval, String stOption1,
            String stOption2, String stOption3) throws TimerException;

    /**
     * Bounds the schedule by an end time instead of a repeat count.
     */
    String addTask(ClusterTimerTask timerTask, String taskID, Date startTime, Date endTime, long interval,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTask(String taskClassName, String taskID, Date startTime, Date endTime, long interval, String stOption1,
            String stOption2, String stOption3) throws TimerException;

    /**
     * Takes both an end time and a repeat count; note that interval now comes before repeatCount,
     * unlike the first pair of overloads.
     */
    String addTask(ClusterTimerTask timerTask, String taskID, Date startTime, Date endTime, long interval,
            int repeatCount, String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTask(String taskClassName, String taskID, Date startTime, Date endTime, long interval, int repeatCount,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    /**
     * Starts from an int delay instead of an absolute start Date.
     */
    String addTask(ClusterTimerTask timerTask, String taskID, int delay, int repeatCount, long interval,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTask(String taskClassName, String taskID, int delay, int repeatCount, long interval, String stOption1,
            String stOption2, String stOption3) throws TimerException;

    String addTask(ClusterTimerTask timerTask, String taskID, int delay, Date endTime, long interval, int repeatCount,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTask(String taskClassName, String taskID, int delay, Date endTime, long interval, int repeatCount,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    /**
     * Adds a Date array of specific dates on top of the start, end, interval and repeat settings.
     */
    String addTask(ClusterTimerTask timerTask, String taskID, Date startTime, Date endTime, Date[] dates, long interval,
            int repeatCount, String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTask(String taskClassName, String taskID, Date startTime, Date endTime, Date[] dates, long interval,
            int repeatCount, String stOption1, String stOption2, String stOption3) throws TimerException;

    /**
     * The addTaskEx overloads describe the schedule with the strings inPara and odCron instead of
     * an interval and repeat count, and take only two option strings.
     */
    String addTaskEx(ClusterTimerTask timerTask, String taskID, Date startTime, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    String addTaskEx(String taskClassName, String taskID, Date startTime, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    String addTaskEx(ClusterTimerTask timerTask, String taskID, Date startTime, Date endTime, String inPara,
            String odCron, String stOption1, String stOption2) throws TimerException;

    String addTaskEx(String taskClassName, String taskID, Date startTime, Date endTime, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    String addTaskEx(ClusterTimerTask timerTask, String taskID, int delay, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    String addTaskEx(String taskClassName, String taskID, int delay, String inPara, String odCron, String stOption1,
            String stOption2) throws TimerException;

    String addTaskEx(ClusterTimerTask timerTask, String taskID, int delay, Date endTime, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    String addTaskEx(String taskClassName, String taskID, int delay, Date endTime, String inPara, String odCron,
            String stOption1, String stOption2) throws TimerException;

    /**
     * This pair takes a String array para and goes back to three option strings.
     */
    String addTaskEx(ClusterTimerTask timerTask, String taskID, Date startTime, Date endTime, String[] para,
            String stOption1, String stOption2, String stOption3) throws TimerException;

    String addTaskEx(String taskClassName, String taskID, Date startTime, Date endTime, String[] para,
            String stOption1, String stOption2, String stOption3) throws TimerException;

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
    public void addExcludeWeekDay(String taskID, int day) throws TimerException;

    /**
     * 往任务的排除日期集合中添加一个排除的月日(1代表第一天)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    public void addExcludeMonthDay(String taskID, int day) throws TimerException;

    /**
     * 往任务的排除日期集合中添加具体的排除日期
     * 
     * @param taskID 任务的ID
     * @param excludeDates 排除的日期
     */
    public void addExcludeDates(String taskID, Date[] excludeDates) throws TimerException;

    /**
     * 从任务的排除日期集合中删除具体的排除日期
     * 
     * @param taskID 任务的ID
     * @param excludeDates 排除的日期
     */
    public void removeExcludeDates(String taskID, Date[] excludeDates) throws TimerException;

    /**
     * 从任务的排除日期集合中删除一个排除日期(日期中的月天,值范围为1-31)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    public void removeExcludeMonthday(String taskID, int day) throws TimerException;

    /**
     * 从任务的排除日期集合中删除一个排除日期(周的某天,值范围为1-7)
     * 
     * @param taskID 任务的ID
     * @param day 排除的日期
     */
    public void removeExcludeWeekday(String taskID, int day) throws TimerException;

    /**
     * 获取当前系统所有的已经调度到任务
     * 
     * @return 任务
     * @exception TimerException 获取任务异常
     */
    ClusterTimerTask[] getTasks() throws TimerException;

    /**
     * 获取当前系统所有的已经调度到的任务类
     * 
     * @return 任务
     * @exception TimerException 获取任务类异常
     */
    String[] getTaskClassNames() throws TimerException;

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

    /**
     * @param taskID id of task
     * @return true if task is exist
     */
    public boolean jobExist(String taskID);
}
