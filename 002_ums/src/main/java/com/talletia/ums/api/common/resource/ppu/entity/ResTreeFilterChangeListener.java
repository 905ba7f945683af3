package com.talletia.ums.api.common.resource.ppu.entity;

/**
 * The events array passed to treeChanged carries event codes such as FILTER_EVENT.
 */
public interface ResTreeFilterChangeListener
{
    /**
     * 树过滤条件改变事件
     * 
     */
    public static final int FILTER_EVENT = 1;

    /**
     * 过滤条件发生了改变（比如自定义过滤、过滤上次操作标记等），需要监听该事件的监听器执行具体操作。<br>
     * <pre>
     * 目前有如下场景需要监听树过滤条件改变事件1：
     * 1.自定义过滤；
     * 2.上次操作标记过滤；
     * 3.告警浮动小窗
     * 等。
     * </pre>
     * @param events 树过滤条件改变事件类型（如{@link com.talletia.ums.api.common.resource.ppu.entity.ResTreeFilterChangeListener#FILTER_EVENT}）数组
     */
    public abstract void treeChanged(int[] events);
}
