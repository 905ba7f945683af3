/*
 * Base for cluster tasks that keeps a task ID and execution time. setExcuteTime also copies the
 * time into one static per-thread Date, with null becoming 0. getExcuteTime returns that shared
 * mutable Date, not the instance field.
 */
package com.talletia.ums.uep.api.psl.timer;

import java.util.Date;

public abstract class ClusterTimerTaskEx implements ClusterTimerTask {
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
