package com.talletia.ums.api.common.task.ppu.service;

/**
 * <p>
 * TaskClientService.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：客户端任务管理接口，提供了供UI模块修改任务节点状态和显示浏览任务信息的接口。</li>
 * </ul>
 * </p>
 */
public interface TaskClientService
{
    /**
     * 服务的NAME，FILED
     */
    public final static String ROLE = TaskClientService.class.getName();

    /**
     * 节点正常状态
     */
    public final static int NORMAL_STATUS = 0;

    /**
     * 节点修改状态
     */
    public final static int MODIFY_STATUS = 1;

    /**
     * 设置任务节点的工作状态
     * 
     * @param nodeID
     *            任务节点ID
     * @param status
     *            任务节点的状态
     */
    public void setNodeStatus(String nodeID, int status);

    /**
     * 显示任务节点的任务数目
     * 
     * @param taskNodeID
     *            任务节点ID
     * @param taskCount
     *            任务数目
     */
    public void setTaskCount(String taskNodeID, int taskCount);

    /**
     * 根据任务节点ID设置为当前任务面板,并显示.
     * 
     * @param nodeID
     *            任务节点ID
     */
    public void openTaskViewByID(String nodeID);

}
