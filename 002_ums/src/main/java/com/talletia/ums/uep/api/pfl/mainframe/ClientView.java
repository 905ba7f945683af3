package com.talletia.ums.uep.api.pfl.mainframe;

import javax.swing.JComponent;

/**
 * 
 * [类型名]ClientView
 * [描述]
 * 该类用于展现的层面进行管理。
 */
public interface ClientView
{
    /**
     * [概要]客户端视图初始化<br>
     * [描述]<br>
     * 通过上下文管理器对展现层视图进行初始化
     * 
     * @param ctx  上下文
     * @throws InitialException 初始化异常
     */
    public void init(ClientViewContext ctx) throws InitialException;
    
    /**
     * [概要]由隐藏状态转为激活<br>
     * [描述]<br>
     * 由隐藏状态转为激活
     */
    public void hidedToActive();
    
    /**
     * [概要]触发激活事件<br>
     * [描述]<br>
     * 触发激活事件
     */
    public void deactiveToActive();
    
    /**
     * [概要]取消激活<br>
     * [描述]<br>
     * 取消激活
     */
    public void deactive();
    
    /**
     * [概要]隐藏<br>
     * [描述]<br>
     * 隐藏
     */
    public void hide();
    
    /**
     * [概要]销毁<br>
     * [描述]<br>
     * 销毁
     */
    public void destroy();
    
    /**
     * [概要]获取组件内容<br>
     * [描述]<br>
     * 获取组件内容
     * 
     * @return JComponent 渲染空间
     */
    public JComponent getContentComponent();
}
