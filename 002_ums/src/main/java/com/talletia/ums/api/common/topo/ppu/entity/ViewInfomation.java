package com.talletia.ums.api.common.topo.ppu.entity;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Media Manager
 * <p>
 * 拓扑内部视图信息对象，用于存储应用实际视图相关的信息，如地图文件名...
 * 
 */
public class ViewInfomation {
    // 视图名称
    private String sViewName = "";

    // 视图ID
    private String sViewID = null;

    // 对应的地图文件名
    private String sMapFileName = null;

    /*
     * 视图的四条边的经纬度信息，默认取全
     */
    private double startLatitude = 90;

    /**
     * The defaults span the whole map: latitude runs from 90 down to -90, and longitude from -180
     * to 180.
     */
    private double endLatitude = -90;

    private double startLongitude = -180;

    private double endLongitude = 180;

    // 视图是否被锁住
    private boolean locked = false;

    // 地理图自身的工具条按钮
    private JComponent[] components = null;

    // 视图关闭监听器
    private List<TopoAppViewCloseListener> closeListenerList = null;

    /**
     * The name passed in replaces the "" default even if it is null.
     */
    public ViewInfomation(String viewName, String viewID) {

        this.sViewName = viewName;
        this.sViewID = viewID;
    }

    /**
     * 得到视图的ID号
     * 
     * @return
     */
    public String getViewID() {
        return sViewID;
    }

    /**
     * 得到视图的名称
     * 
     * @return
     */
    public String getViewName() {
        return sViewName;
    }

    /**
     * 设置地图文件名称
     * 
     * @param name
     * @Return void
     */
    public void setMapFileName(String name) {
        this.sMapFileName = name;
    }

    /**
     * 获取地图文件名称
     * 
     * @Return String
     */
    public String getMapFileName() {
        return sMapFileName;
    }

    /**
     * 设置视图的开始纬度
     * 
     * @param maxLatitude
     * @Return void
     */
    public void setStartLatitude(double maxLatitude) {
        // Start latitude is the northern edge, matching the parameter name maxLatitude.
        this.startLatitude = maxLatitude;
    }

    /**
     * 获取视图的开始纬度
     * 
     * @Return double
     */
    public double getStartLatitude() {
        return startLatitude;
    }

    /**
     * 设置视图的结束纬度
     * 
     * @param minLatitude
     * @Return void
     */
    public void setEndLatitude(double minLatitude) {
        this.endLatitude = minLatitude;
    }

    /**
     * 获取视图的结束纬度
     * 
     * @Return double
     */
    public double getEndLatitude() {
        return endLatitude;
    }

    /**
     * 设置视图的开始经度
     * 
     * @param minLongitude
     * @Return void
     */
    public void setStartLongitude(double minLongitude) {
        this.startLongitude = minLongitude;
    }

    /**
     * 获取视图的开始经度
     * 
     * @Return double
     */
    public double getStartLongitude() {
        return startLongitude;
    }

    /**
     * 设置视图的结束经度
     * 
     * @param maxLongitude
     * @Return void
     */
    public void setEndLongitude(double maxLongitude) {
        this.endLongitude = maxLongitude;
    }

    /**
     * 获取视图的结束经度
     * 
     * @Return double
     */
    public double getEndLongitude() {
        return endLongitude;
    }

    /**
     * 设置视图是否被锁住
     * 
     * @param flag
     * @Return void
     */
    public void setViewLocked(boolean flag) {
        this.locked = flag;
    }

    /**
     * 获取视图是否被锁住
     * 
     * @Return boolean
     */
    public boolean getViewLocked() {
        return locked;
    }

    /**
     * 设置地理图自身所特有的工具条项按钮
     * 
     * @param components
     * @Return void
     */
    public void setToolsComponents(JComponent[] components) {
        this.components = components;
    }

    /**
     * 获取地理图自身所特有的工具条项按钮
     * 
     * @Return JComponent[]
     */
    public JComponent[] getToolsComponents() {
        return components;
    }

    /**
     * 添加对应视图的关闭监听器
     * 
     * @param listener
     * @Return void
     */
    public void addCloseListener(TopoAppViewCloseListener listener) {

        if (closeListenerList == null) {
            // The list is created on the first add, so it stays null until a listener is added.
            closeListenerList = new LinkedList<>();
        }
        // Adding the same listener twice gives it two entries in the list.
        closeListenerList.add(listener);
    }

    /**
     * 得到视图关闭监听器
     * 
     * @Return List<TopoAppViewCloseListener>
     */
    public List<TopoAppViewCloseListener> getCloseListenerList() {
        // May return null if no listener was added or all were removed. It returns the live list,
        // not a copy.
        return closeListenerList;
    }

    /**
     * 移除当前视图的指定监听器
     * 
     * @param listener
     * @Return void
     */
    public void removeCloseListener(TopoAppViewCloseListener listener) {

        if (closeListenerList != null) {
            // Removes only one entry for the listener; a listener that was added twice stays
            // registered once.
            closeListenerList.remove(listener);
        }
    }

    /**
     * 移除当前视图所有的监听器
     * 
     * @Return void
     */
    public void removeAllCloseListener() {

        if (closeListenerList != null) {
            closeListenerList.clear();
            // Resets the list to null, so getCloseListenerList returns null again, just as before
            // any add.
            closeListenerList = null;
        }
    }

}
