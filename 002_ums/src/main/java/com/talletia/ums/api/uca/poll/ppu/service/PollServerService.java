package com.talletia.ums.api.uca.poll.ppu.service;

import com.talletia.ums.api.uca.poll.ppu.extension.ResultListener;

public interface PollServerService
{

    /**
     * Lookup key for this service; every poll overload here is asynchronous and returns before
     * polling ends.
     */
    public static final String ROLE = PollServerService.class.getName();

    /**
     * 异步定时任务探测
     * 
     * @param taskId
     */
    public void poll(String taskId);

    /**
     * 异步定时任务探测
     * 
     * @param taskId
     * @param listener
     */
    public void poll(String taskId, ResultListener listener);

    /**
     * 异步定时任务探测
     * 
     * @param taskId
     * @param userTypeId
     */
    public void poll(String taskId, String userTypeId);

    /**
     * 异步定时任务探测
     * 
     * @param taskId
     * @param userTypeId
     * @param listener
     */
    public void poll(String taskId,
                     String userTypeId,
                     ResultListener listener);

    /**
     * 一次性任务时只修改状态，定时任务会先停掉，再修改状态，再启动。
     * 
     * @param taskId
     * @param status
     */
    public boolean updateStatus(String taskId, int status);

    /**
     * 一次性任务时只修改状态，定时任务会先停掉，再修改状态，再启动。
     * 
     * @param taskId
     * @param userTypeId
     * @param status
     */
    public boolean updateStatus(String taskId, String userTypeId, int status);
}
