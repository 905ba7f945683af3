package com.talletia.ums.api.common.task.ppu.service;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * <p>
 * TimingTaskInfoService.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：获取定时任务信息服务接口的描述</li>
 * </ul>
 * </p>
 */
public interface TimingTaskInfoService
{

    /**
     * Unlike the other services, the role here is a fixed string and not the class name, so
     * renaming the class does not change it.
     */
    public static final String ROLE = "ppu.service.TimingTaskInfoService";
    
    /**
     * String类型的系统数据配置备份的ID
     */
    public static final String CONFIGURATION_DATA_BACKUP = "1";

    /**
     * The task ID constants are strings, yet getStartTime takes an int ID, so callers must convert
     * between the two forms.
     */
    public static final String ALARM_BACKGROUND_TASK = "5";
    
    /**
     * String类型的文件清理的任务ID
     */
    public static final String FILES_CLEAN = "2";

    /**
     * String类型的历史数据归档的任务ID
     */
    public static final String HISTORICAL_DATA_ARCHIVE = "3";

    /**
     * String类型版本及数据库备份的任务ID
     */
    public static final String VERSION_AND_DATABASE_BACKUP = "4";

    /**
     * 获取定时任务含义的方法
     * 
     * @param taskID
     *            String型定时任务的ID号
     * @return 定时任务的含义
     * @throws ErrorCodeException
     *             ErrorCodeException异常
     */
    int getTimingTaskInfo(String taskID) throws ErrorCodeException;

    /**
     * 获取定时任务开始时间的方法
     * 
     * @param taskID
     *            int型定时任务的ID号
     * @return 定时任务的开始时间
     * @throws ErrorCodeException
     *             ErrorCodeException异常
     */
    int getStartTime(int taskID) throws ErrorCodeException;

}
