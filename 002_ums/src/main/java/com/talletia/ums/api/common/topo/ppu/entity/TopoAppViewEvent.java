/*
 * Describes one change to a single topology view. It carries the view ID, an event type from the
 * constants below, and node or link arrays. The arrays are attached by setters after construction.
 * Both arrays start as null, so a receiver may find either one unset, depending on which kind of
 * change the type names.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Media Manager
 * <p>
 * 拓扑内部视图的数据变化事件
 * 
 */
public class TopoAppViewEvent {

    private TopoEntityData[] nodesdatas = null;

    private TopoLinkData[] linkdatas = null;

    private int iType = 0;

    private String sViewID = null;

    /*
     * 常量相应的EventType
     */
    public static final int ADD_NODE_DATAS = 1;

    public static final int DELETE_NODE_DATAS = 2;

    public static final int UPDATE_NODE_DATAS = 3;

    public static final int ADD_LINK_DATAS = 4;

    public static final int DELETE_LINK_DATAS = 5;

    public static final int UPDATE_LINK_DATAS = 6;

    public static final int REFRESH_DATAS = 7;

    public static final int UPDATE_ALARMS = 8;

    /**
     * The node and link arrays are not set here; call setTopoEntityDatas or setTopoLinkDatas
     * afterwards.
     */
    public TopoAppViewEvent(String sviewID, int iType) {

        this.sViewID = sviewID;
        this.iType = iType;
    }

    public String getViewID() {
        return sViewID;
    }

    public TopoEntityData[] getTopoEntityDatas() {
        return nodesdatas;
    }

    public TopoLinkData[] getTopoLinkDatas() {
        return linkdatas;
    }

    public int getType() {
        return iType;
    }

    /**
     * Stores the array by reference; getTopoEntityDatas returns that same array.
     */
    public void setTopoEntityDatas(TopoEntityData[] topodatas) {
        this.nodesdatas = topodatas;
    }

    public void setTopoLinkDatas(TopoLinkData[] topodatas) {
        this.linkdatas = topodatas;
    }

    public void setType(int iType) {
        this.iType = iType;
    }
}
