/*
 * Base for plain timer tasks that keeps a task ID and execution time. setExcuteTime writes the
 * time into one static per-thread Date, resetting it to 0 when null is passed. getExcuteTime
 * returns that same mutable object, not the excuteTime field.
 */
package com.talletia.ums.uep.api.psl.timer;

import java.util.Date;

/**
 * 
 * 客户继承此类，实现用户的业务逻辑
 * 
 */
public abstract class TimerTaskEx implements TimerTask {

    protected Date excuteTime = null;

    protected String taskID = null;

    private static ThreadLocal ExcuteTime = new ThreadLocal() {
        protected Object initialValue() {
            return new Date();
        }
    };

    public void setExcuteTime(Date excuteTime) {
        this.excuteTime = excuteTime;

        long t = 0L;
        if (excuteTime != null) {

            t = excuteTime.getTime();
        }

        ((Date) ExcuteTime.get()).setTime(t);
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Date getExcuteTime() {
        return (Date) ExcuteTime.get();
    }

    public String getTaskID() {
        return this.taskID;
    }
}
