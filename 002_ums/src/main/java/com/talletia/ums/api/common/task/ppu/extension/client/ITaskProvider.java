package com.talletia.ums.api.common.task.ppu.extension.client;

import com.talletia.ums.api.common.task.ppu.entity.TaskNode;

import javax.swing.JPanel;

/**
 * <p>
 * ITaskProvider.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：任务管理接口</li>
 * </ul>
 * </p>
 */
public interface ITaskProvider
{

    /**
     * The extension point is registered under this class's fully qualified name.
     */
    public final static String EXTENSION_ID = ITaskProvider.class.getName();

    /**
     * 得到此扩展包含的所有任务节点
     * 
     * @return TaskNode[]
     */
    public TaskNode[] getTaskNodes();

    /**
     * 得到该任务节点的任务panel面板
     * 
     * @param node
     *            任务节点
     * @return JPanel
     */
    public JPanel getTaskPanel(TaskNode node);

    /**
     * 释放资源接口
     */
    public void release();

}
