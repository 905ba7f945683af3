package com.talletia.ums.uep.api.pfl.mainframe;

import java.awt.Component;

import javax.swing.JFrame;

import org.jdom.Element;

/**
 * 
 * [类型名]MainFrameService
 * [描述]
 * 客户端主框架服务：管理客户端视图及其所在的窗口、状态栏消息、进度条和用户界面配置。
 * 视图以其ID（如"clis-module"）标识。
 */
public interface MainFrameService
{
    /**
     * Service id under which the main frame registers this service.
     */
    public static final String ROLE = "mainframe-service";

    /**
     * [概要]获取视图所在窗口<br>
     * 
     * @param clientViewId 视图ID
     * @return JFrame 视图所在窗口
     */
    public JFrame getContainerFrame(String clientViewId);

    /**
     * [概要]打开视图<br>
     * [描述]<br>
     * 打开视图，不等待其初始化结束
     * 
     * @param clientViewId 视图ID
     */
    public void openClientView(String clientViewId);

    /**
     * [概要]同步打开视图<br>
     * [描述]<br>
     * 打开视图，并等待其初始化结束
     * 
     * @param clientViewId 视图ID
     */
    public void synOpenClientView(String clientViewId);

    /**
     * [概要]销毁视图<br>
     * 
     * @param clientViewId 视图ID
     */
    public void destroyClientView(String clientViewId);

    /**
     * [概要]在消息区写提示信息<br>
     * 
     * @param clientViewId 视图ID
     * @param message 提示信息
     */
    public void writeHintMessage(String clientViewId, String message);

    /**
     * [概要]在消息区写错误信息<br>
     * 
     * @param clientViewId 视图ID
     * @param message 错误信息
     */
    public void writeErrorMessage(String clientViewId, String message);

    /**
     * [概要]在状态栏写信息<br>
     * 
     * @param clientViewId 视图ID
     * @param message 信息
     * @param success true为成功信息，false为失败信息
     */
    public void writeStatusMessage(String clientViewId, String message, boolean success);

    /**
     * [概要]在状态栏增加进度条<br>
     * 
     * @param clientViewId 视图ID
     * @param text 进度条文字
     * @return IProgressBar 进度条
     */
    public IProgressBar addProgressBar(String clientViewId, String text);

    /**
     * [概要]获取查询结果每页显示的记录条数<br>
     * 
     * @return int 每页记录数
     */
    public int getQueryResultCountPerPage();

    /**
     * [概要]显示帮助<br>
     * 
     * @param parent 父组件
     * @param helpName 帮助页名称
     */
    public void showHelp(Component parent, String helpName);

    /**
     * [概要]获取用户界面配置<br>
     * 
     * @param name 配置名称
     * @return Element 配置，未保存过为null
     */
    public Element getProfileElement(String name);

    /**
     * [概要]保存用户界面配置<br>
     * 
     * @param name 配置名称
     * @param element 配置
     */
    public void saveProfileElement(String name, Element element);

    /**
     * [概要]登记主框架管理的窗口<br>
     * 
     * @param frame 窗口
     */
    public void registerFrame(JFrame frame);

    /**
     * [概要]注销主框架管理的窗口<br>
     * 
     * @param frame 窗口
     */
    public void unregisterFrame(JFrame frame);
}
