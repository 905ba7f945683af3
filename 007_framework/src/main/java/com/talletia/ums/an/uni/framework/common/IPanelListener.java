package com.talletia.ums.an.uni.framework.common;

/**
 * <p>
 * Title: IPanelListener.java
 * </p>
 * <p>
 * 租件通信模块是一个整体，这里定义一些通用的接口来规范各个插件之间的交互
 */
public interface IPanelListener {
	
	
    /**
     * Called after a change completes; issuccess reports whether it succeeded.
     */
    public void doActionAfterChange(boolean issuccess);
    
   
}
