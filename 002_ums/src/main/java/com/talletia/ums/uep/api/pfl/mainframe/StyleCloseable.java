package com.talletia.ums.uep.api.pfl.mainframe;

import javax.swing.JFrame;

/**
 * 
 * [类型名]StyleCloseable
 * [描述]
 * 类StyleCloseable为主框架风格处理类。
 */
public interface StyleCloseable
{
    /**
     * Extension point id used to ask whether a view in the main frame may be closed.
     */
    public final static String EXTENSION_ID = "uep.mainframe.sytleclose";
    
    /**
     * [概要]是否可关闭<br>
     * [描述]<br>
     * 是否可关闭
     * 
     * @param viewId 视图ID
     * @param main 视图组件
     * @return true可关闭，false不可关闭
     */
    public boolean isCloseEnabled(String viewId, JFrame main);
}
