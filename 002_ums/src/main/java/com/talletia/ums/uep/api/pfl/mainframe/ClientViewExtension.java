package com.talletia.ums.uep.api.pfl.mainframe;

import java.util.HashMap;

/**
 * 
 * [类型名]ClientViewExtension
 * [描述]
 * 该类用于定义菜单元素对展现层的视图展现管理。
 */
public interface ClientViewExtension
{
    /**
     * Extension point id for menu modules; implementations are looked up by this exact string, so
     * it must not change.
     */
    public final static String EXTENSION_ID = "uep.mainframe.ClientViewExtension";
    
    /**
     * [概要]获取模块ID<br>
     * [描述]<br>
     * 获取模块ID
     * 
     * @return String 模块ID
     */
    public String getModuleId();
    
    /**
     * [概要]模块点击事件<br>
     * [描述]<br>
     * 当模块被点击之后的相应操作
     */
    public void moduleClicked();
    
    /**
     * [概要]获取标题<br>
     * [描述]<br>
     * 模块的标题
     * 
     * @return String 标题
     */
    public String getTitle();
    
    /**
     * [概要]获取展现层面图标路径<br>
     * [描述]<br>
     * 获取展现层面图标的路径
     * 
     * @return String 图片存储路径
     */
    public String getPresentationIcon();
    
    /**
     * [概要]获得大图标的在客户端显示的路径<br>
     * [描述]<br>
     * 获得大图标的在客户端显示的路径
     * 
     * @return String 大图标路径
     */
    public String getLargPresentationIcon();
    
    /**
     * [概要]是否需要分隔符<br>
     * [描述]<br>
     * 是否需要分隔符
     * 
     * @return true需要分隔符，false不需要
     */
    public boolean needSperator();
    
    /**
     * [概要]鉴权信息<br>
     * [描述]<br>
     * 如果模块需要用户鉴权,则返回正确的鉴权信息(运转管理的鉴权使用函数名称),不需要鉴权,则返回null
     * 
     * @return 鉴权信息，不需要鉴权时为null
     */
    public String getAuthInfo();
    
    /**
     * [概要]助记符号<br>
     * [描述]<br>
     * 该方法返回模块的助记符号
     * 
     * @return char
     */
    public char getMnemonic();
    
    /**
     * [概要]附加属性<br>
     * [描述]<br>
     * 该方法返回模块的附加属性
     * 
     * @return HashMap 附加属性
     */
    public HashMap getAttribute();
}
