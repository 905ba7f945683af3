package com.talletia.ums.api.common.task.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.io.Serializable;

/**
 * <p>
 * TimingTaskSortInfo.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：作为排序的扩展数据，存储定时任务数据。</li>
 * </ul>
 * </p>
 */
public class TimingTaskSortInfo implements Serializable, EMessageObject
{

    /**
     * 定时任务名称
     */
    private String timingTaskName = "";

    /**
     * 定时任务id号 ID
     * 
     */
    private String ID = "";

    /**
     * 定时任务开始的时刻
     */
    private int startTime;

    /**
     * 无参构造函数
     */
    public TimingTaskSortInfo()
    {
    }

    /**
     * 
     * TimingTaskSortInfo
     * 
     * @param name
     *            定时任务名称
     * @param id
     *            定时任务的ID
     * @param startTime
     *            定时任务开始的时刻
     */
    public TimingTaskSortInfo(String name, String id, int startTime)
    {
        this.timingTaskName = name;
        this.ID = id;
        this.startTime = startTime;
    }

    /**
     * @return the timingTaskName 定时任务名称
     */
    public String getTimingTaskName()
    {
        return timingTaskName;
    }

    /**
     * @param timingTaskName
     *            the timingTaskName to set 定时任务名称
     */
    public void setTimingTaskName(String timingTaskName)
    {
        this.timingTaskName = timingTaskName;
    }

    /**
     * @return the ID 定时任务id号
     */
    public String getID()
    {
        return ID;
    }

    /**
     * @param id
     *            定时任务id号
     */
    public void setID(String id)
    {
        ID = id;
    }

    /**
     * @return the startTime 定时任务开始的时刻
     */
    public int getStartTime()
    {
        return startTime;
    }

    /**
     * @param startTime
     *            定时任务开始的时刻
     */
    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }

}
