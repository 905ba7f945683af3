/*
 * Callbacks invoked when the main frame has started up and when it has stopped.
 */
package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]StartupMonitor
 * [描述]
 * 主框架启动和停止监控
 */
public interface StartupMonitor
{
    public final static String EXTENSION_ID = "uep.mainframe.startupmonitor";
    
    public void startedup();
    
    public void stopped();
}
