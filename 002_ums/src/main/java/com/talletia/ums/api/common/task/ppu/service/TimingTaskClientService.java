package com.talletia.ums.api.common.task.ppu.service;

/**
 * <p>
 * TimingTaskClientService.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：定时任务客户端服务接口，根据对定时任务的设置，得到相应的字符串描述，以便对任务的执行时间等信息进行描述。</li>
 * <li>GUI中注册的服务的名称。在系统模块中使用这个名称定位到提供此服务的UI模块。</li>
 * </ul>
 * </p>
 */
public interface TimingTaskClientService
{

    /**
     * 服务的NAME，FIELD的名称
     */
    final static String ROLE = TimingTaskClientService.class.getName();

    /**
     * 根据对定时任务的配置，得到定时任务执行时间的描述
     * 
     * @return 定时任务执行时间的描述
     */
    public String getDescribleExecTime();
}
