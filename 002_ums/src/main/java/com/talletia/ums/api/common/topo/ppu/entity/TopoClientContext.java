/*
 * Pairs the resource a user acted on with a code for the action, such as a tree expansion, a
 * double click on the graph or a map click. The codes run as consecutive ints from TREE_EXPAND (0)
 * to NOT_SHOW_PARENT (13). The class has no setters, so both values stay as given to the
 * constructor.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * 
 * 用户点击图标向客户端Main发送命令时的上下文信息
 * 
 */
public class TopoClientContext {

    /**
     * 树中展开点击
     */
    public static final int TREE_EXPAND = 0;

    /**
     * 图形上双击事件
     */
    public static final int DOUBLE_CLICK = 1;

    /**
     * 图形绘制
     */
    public static final int DRAW = 2;

    /**
     * 图形展开
     */
    public static final int EXPAND = 3;

    /**
     * 图形层次收缩
     */
    public static final int DEEXPAND = 4;

    /**
     * 展开一层
     */
    public static final int EXPANDONELAYER = 5;

    /**
     * 深度展开
     */
    public static final int EXPANDDEEPLY = 6;

    /**
     * 深度收缩
     */
    public static final int DEEXPANDDEEPLY = 7;

    /**
     * 地理图双击
     */
    public static final int MAP_DOUBLE_CLICK = 8;

    /**
     * 地理图单击
     */
    public static final int MAP_SINGLE_CLICK = 9;

    /**
     * 树节点选中
     */
    public static final int TREENODE_SELECTED = 10;

    /**
     * 地图即将被绘制到Panel上
     */
    public static final int MAP_WILL_BE_DRAWWED = 11;

    /**
     * 展示对象对应的父对象即父对象为N+1层
     */
    public static final int SHOW_PARENT = 12;

    /**
     * 不显示对象的父对象
     */
    public static final int NOT_SHOW_PARENT = 13;

    private ResourceData topoData = null;

    /**
     * The DRAW default is always overwritten, because the only constructor assigns eventType.
     */
    private int eventType = DRAW;

    /**
     * Neither argument is checked, so null data or a code outside 0 to 13 is stored as given.
     */
    public TopoClientContext(ResourceData currentTopoData, int eventType) {
        this.topoData = currentTopoData;
        this.eventType = eventType;
    }

    /**
     * 得到当前事件发生的数据对象
     * <p>
     * 
     * 
     * @return
     */
    public ResourceData getTopoData() {
        return topoData;
    }

    /**
     * 得到当前发送的拓扑上下文信息请求
     * <p>
     * 
     * 
     * @return
     */
    public int getEventType() {
        return eventType;
    }
}
