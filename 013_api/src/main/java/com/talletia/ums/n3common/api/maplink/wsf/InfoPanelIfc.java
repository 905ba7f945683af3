package com.talletia.ums.n3common.api.maplink.wsf;

import com.talletia.ums.n3common.api.maplink.common.ExceptionInfo;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;

/**
 * 管理软件专业的各种面板的基类接口
 */
public interface InfoPanelIfc {

	/**
     * 初始化控件.
     */
    public void initCmp();

    /**
     * 初始化数据.
     */
    public void initPara();

    /**
     * 初始化UI界面大小.
     */
    public void initSize();
    
    /**
     * 界面布局信息.
     */
    public void layoutComp();

    /**
     * 定制化模块（由基类专业指定）.
     */
    public void customPara();
	
	/**
	 * 通过输入参数mapLink来显示到面板上（下）.
	 *
	 * @param mapLink
	 *            the map link
	 *
	 * @throws ExceptionInfo
	 *             the exception info
	 */
	public void setInfo(MapLink mapLink) throws ExceptionInfo;

    /**
     * 通过界面显示信息返回连接对象.
     *
     * @return 对象
     *
     * @throws ExceptionInfo
     *             异常信息
     */
    public MapLink getInfo() throws ExceptionInfo;
    
    /**
     * 通过需要的资源字符串KEY得到国际化字符串.
     *
     * @param key
     *            国际化KEY
     *
     * @return 国际化字符串
     */
    public String getString(String key);

    /**
     * 界面输入信息检查，合法性.
     *
     * @throws ExceptionInfo
     *             异常信息
     */
    public void checkInput() throws ExceptionInfo;

    /**
     * Enable ui.
     *
     * @param uiType
     *            ui类型
     * @param isEnable
     *            修改状态：模态启用
     */
    public void enableUI(int uiType, boolean isEnable);
}
