/*
 * Plain holder for one node of the task tree. The id, display name, panel type and module id are
 * fixed at construction, while the task count stays mutable. The count starts at DEFAULT_NUM,
 * 10000, until setTaskNodeNum replaces it. Nothing checks the range, so zero or negative counts
 * are stored as given.
 */
package com.talletia.ums.api.common.task.ppu.entity;

/**
 * <p>
 * TaskNode.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：任务节点信息</li>
 * </ul>
 * </p>
 */
public class TaskNode
{

    private String taskNodeID;

    private String taskNodeName;

    private String panelType;

    private String moudleID;

    /**
     * 任务个数的默认值
     */
    private static final int DEFAULT_NUM = 10000;

    /**
     * 任务个数的当前值
     */
    protected int num = DEFAULT_NUM;

    /**
     * 
     * TaskNode
     * 
     * @param taskNodeID
     * @param taskNodeName
     * @param panelType
     * @param moudleID
     */
    public TaskNode(String taskNodeID, String taskNodeName, String panelType,
            String moudleID)
    {
        this.taskNodeID = taskNodeID;

        this.taskNodeName = taskNodeName;

        this.panelType = panelType;

        this.moudleID = moudleID;
    }

    /**
     * 得到任务节点的任务数目
     * 
     * @return 任务数目
     */
    public int getTaskNodeNum()
    {
        // Returns 10000 for a node whose count was never set, because num starts from DEFAULT_NUM.
        return num;
    }

    /**
     * 设置任务节点的任务数目
     * 
     * @param num
     *            任务数目
     */
    public void setTaskNodeNum(int num)
    {
        // num is protected, so subclasses can also change it directly and bypass this setter.
        this.num = num;
    }

    public String getTaskNodeID()
    {
        return taskNodeID;
    }

    public String getTaskNodeName()
    {
        return taskNodeName;
    }

    public String getPanelType()
    {
        return panelType;
    }

    public String getMoudleId()
    {
        return moudleID;
    }
}
