package com.talletia.ums.api.common.task.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.io.Serializable;

/**
 * <p>
 * TimingTaskDetailInfo.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：定时任务的详细信息</li>
 * </ul>
 * </p>
 */
@SuppressWarnings("serial")
public class TimingTaskDetailInfo implements Serializable, EMessageObject
{
    /**
     * 任务名称
     */
    private String detailName = "";

    /**
     * 任务描述
     */
    private String detailDescription = "";

    /**
     * 执行周期
     */
    private String executeCycle;

    /**
     * 任务的附加信息
     */
    private String additionalInfo = "";

    /**
     * TimingTaskDetailInfo
     * 
     * @param detailName
     *            任务名称
     * @param detailDescription
     *            任务描述
     * @param executeCycle
     *            执行周期
     * @param additionalInfo
     *            任务的附加信息
     */
    public TimingTaskDetailInfo(String detailName, String detailDescription,
            String executeCycle, String additionalInfo)
    {
        // The arguments are stored as given, so null can replace the empty-string defaults.
        this.detailName = detailName;
        this.detailDescription = detailDescription;
        this.executeCycle = executeCycle;
        this.additionalInfo = additionalInfo;
    }

    /**
     * 无参构造函数
     */
    public TimingTaskDetailInfo()
    {
    }

    /**
     * @return the detailName 任务名称
     */
    public String getDetailName()
    {
        return detailName;
    }

    /**
     * @param detailName
     *            the detailName to set 任务名称
     */
    public void setDetailName(String detailName)
    {
        this.detailName = detailName;
    }

    /**
     * @return the detailDescription 任务描述
     */
    public String getDetailDescription()
    {
        return detailDescription;
    }

    /**
     * @param detailDescription
     *            the detailDescription to set 任务描述
     */
    public void setDetailDescription(String detailDescription)
    {
        this.detailDescription = detailDescription;
    }

    /**
     * @return the executeCycle
     */
    public String getExecuteCycle()
    {
        return executeCycle;
    }

    /**
     * @param executeCycle
     *            the executeCycle to set
     */
    public void setExecuteCycle(String executeCycle)
    {
        this.executeCycle = executeCycle;
    }

    /**
     * @return the additionalInfo 任务的附加信息
     */
    public String getAdditionalInfo()
    {
        return additionalInfo;
    }

    /**
     * @param additionalInfo
     *            the additionalInfo to set 任务的附加信息
     */
    public void setAdditionalInfo(String additionalInfo)
    {
        this.additionalInfo = additionalInfo;
    }
    
}
