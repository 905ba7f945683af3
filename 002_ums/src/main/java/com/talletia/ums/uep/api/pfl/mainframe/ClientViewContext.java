package com.talletia.ums.uep.api.pfl.mainframe;

import com.talletia.ums.uep.api.RuntimeContext;

import javax.swing.ImageIcon;

/**
 * 
 * [类型名]ClientViewContext
 * [描述]
 * 客户端视图上下文接口。
 */

public interface ClientViewContext extends RuntimeContext
{
    /**
     * [概要]获取客户端ID<br>
     * [描述]<br>
     * 获取客户端ID
     * 
     * @return String 返回客户端ID
     */
    public String getClientViewID();
    
    /**
     * [概要]获取默认展现界面<br>
     * [描述]<br>
     * 获取默认展现界面
     * 
     * @return true 默认展现界面,false 非默认展现层界面
     */
    public boolean isDefaultClientView();
    
    /**
     * [概要]获得页签标题<br>
     * [描述]<br>
     * 获得页签标题
     * 
     * @return 页签标题
     */
    public String getTitle();
    
    /**
     * [概要]位于前置展现界面<br>
     * [描述]<br>
     * 位于前置展现界面
     * 
     * @return true 位于前置展现界面;false 不位于前置展现界面
     */
    public boolean isAhead();
    
    /**
     * [概要]内嵌业务执行管理<br>
     * [描述]<br>
     * 内嵌业务执行管理
     * 
     * @return true 内嵌业务执行;false 非内嵌业务执行
     */
    public boolean isEmbededStyle();
    
    /**
     * [概要]展现界面图标<br>
     * [描述]<br>
     * 展现界面图标
     * 
     * @return ImageIcon
     */
    public ImageIcon getPresentationIcon();
}
