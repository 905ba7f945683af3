package com.talletia.ums.api.common.topo.ppu.extension.client;

/**
 * <p>Title: TopoViewMonitor</p>
 * <p>Description: 拓扑View监控的接口</p>
 */
public interface TopoViewMonitor {

    /** Extend id */
    public static final String EXTENSION_ID = TopoViewMonitor.class.getName();

    /**
     * <p>Description: 拓扑View做初始化</p>
     */
	public void viewInitialized(); 
	
	/**
     * <p>Description: 拓扑View做销毁</p>
     */
	public void viewDestroy();
}
