package com.talletia.ums.uuf.api;

import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * An update wizard step. The host hands over its navigation buttons so the plugin can enable or
 * disable them.
 */
public interface IPlugin {

    /**
     *
     * 功能说明: 设置api提供的服务
     * 输入参数: @param service 无
     *
     */
    public void setService(ICoreService service);

    /**
     *
     * 功能说明: 取得插件显示界面的JPanel
     * 输入参数: @return JPanel
     *
     */
    public JPanel getPluginWindow();

    /**
     *
     * 功能说明: 初始化
     *
     */
    public void init() throws UpdateException;

    /**
     *
     * 功能说明: 启动
     *
     */
    public void launch() throws UpdateException;

    /**
     *
     * 功能说明: 取消当前功能
     *
     */
    public void cancle() throws UpdateException;

    /**
     *
     * 功能说明: 上一个相关的命令动作
     *
     */
    public void doPrevious() throws UpdateException;
    /**
     *
     * 功能说明: 下一个相关的命令动作
     *
     */
    public void doNext(Map param) throws UpdateException;

    public void setprevButtonStatus(JButton btn);
    
    public void setNextButtonStatus(JButton btn);
    
    public void setRedoButtonStatus(JButton btn);
    
    /**
     * Repeats the current step.
     */
    public void redo() throws UpdateException;
    
}
