package com.talletia.ums.api.common.inner.extension;

import com.talletia.ums.uep.api.util.ErrorCodeException;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPanel;

/**
 * 内部协议（FTP、Telnet等）设置扩展接口，目前仅供UMS内部使用
 */
public interface InnerExtension {

    /**
     * ID for a top-level panel. The panel hierarchy is built from matching getParentID against
     * getID.
     */
    public final static String ROOT_ID = "root";

    /**
     * 获得扩展的名称
     * 
     * @return 扩展名称
     */
    String getPanelName();

    /**
     * 获得面板
     * 
     * @return JPanel
     */
    JPanel getPanel();

    /**
     * 获得icon
     * 
     * @return ImageIcon
     */
    ImageIcon getIcon();

    /**
     * 加密所有参数
     * 
     * @throws ErrorCodeException
     */
    public void encrypt() throws ErrorCodeException;

    /**
     * 解密所有参数
     * 
     * @throws ErrorCodeException
     */
    public void decrypt() throws ErrorCodeException;

    /**
     * 取得父面板ID
     * 
     * @return 父面板ID
     */
    String getParentID();

    /**
     * 面板ID
     * 
     * @return 面板ID
     */
    String getID();

    /**
     * 设置显示序号，0、1、2、3、4 按int值从小到大顺序依次排列
     * 
     * @return 显示序号
     */
    int getSerial();

    /**
     * 增加面板的菜单，无的时候返回null
     * 
     * @return 菜单数组
     */
    JMenu[] getMenus();

    /**
     * 密码修改通知接口
     * 
     * @param sOldPwd
     *            原密码（加密后）
     * @param sNewPwd
     *            新密码（加密后）
     */
    void changeFtpPassword(String sOldPwd, String sNewPwd);

    /**
     * 关闭界面
     * 
     * @return t可以关闭， false 不能关闭
     */
    boolean dispose();
}
