package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Media Manager
 * <p>
 * TopoAppViewCloseListener.java
 * 
 * 拓扑内部视图的关闭监听器
 * 
 */
public interface TopoAppViewCloseListener
{
	/**
	 * 关闭视图
	 * 
	 * @param currentView
	 */
	void closeAppView(ViewInfomation currentView);
}
