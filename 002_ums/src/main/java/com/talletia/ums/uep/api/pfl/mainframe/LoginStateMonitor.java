/*
 * Listener for login lifecycle events: login, relogin, logout, exit, and screen lock and unlock,
 * each sent as a call with no arguments.
 */
package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]LoginStateMonitor
 * [描述]
 * 登陆页面状态监控。
 */

public interface LoginStateMonitor
{
    public final static String EXTENSION_ID = "uep.mainframe.uistate";
    
    public void notifyLogin();
    
    public void notifyRelogin();
    
    public void notifyLogout();
    
    public void notifyExit();
    
    public void notifyScreenLocked();
    
    public void notifyScreenUnlocked();
}
