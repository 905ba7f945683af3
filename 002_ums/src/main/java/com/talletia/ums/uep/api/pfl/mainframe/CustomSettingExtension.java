/*
 * Declares the contract for one node of the custom settings tree. An implementation places itself
 * in the tree by giving its own ID and its parent's ID. It also supplies a title, a description, a
 * serial number, a JPanel and function mask info. check, save and isDataChanged handle the panel's
 * input.
 */
package com.talletia.ums.uep.api.pfl.mainframe;

import com.talletia.ums.uep.api.psl.systemsupport.FunctionMaskInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import javax.swing.JPanel;

/**
 * 
 * [类型名]CustomSettingExtension
 * [描述]
 * 该类用于自定义设置扩展里面添加有用的元素或者去除不需要的元素。
 */
public interface CustomSettingExtension
{
    public final static String EXTENSION_ID = "uep.mainframe.CustomSettingExtension";
    
    /**
     * Each of the other nine ID constants is this value followed by a dot and one segment, so they
     * form child IDs under this root.
     */
    public final static String ROOT_ID = "root";
    
    public final static String SYSTEM_ID = "root.system";
    
    public final static String TOPO_ID = "root.topo";
    
    public final static String FM_ID = "root.fm";
    
    public final static String PM_ID = "root.pm";
    
    public final static String CM_ID = "root.cm";
    
    public final static String OPT_ID = "root.opt";
    
    public final static String BUSI_ID = "root.busi";
    
    public final static String SM_ID = "root.sm";
    
    public final static String STAT_ID = "root.stat";
    
    public final static int panelLength = 580;
    
    public final static int panelWidth = 310;
    
    /**
     * init declares no checked exception, while check and save may throw ErrorCodeException.
     */
    public void init();
    
    public String getTitle();
    
    public JPanel getPanel();
    
    /**
     * 节点ID用于标识选项设置树中对应的结点。
     *
     * @return 结点ID
     */
    public String getID();
    
    /**
     * 获得Node的父节点的ID。
     *
     * @return 父节点Node的ID
     */
    public String getParentID();
    
    public String getDesc();
    
    /**
     * The interface sets no range or ordering rule for this serial value.
     */
    public int getSerial();
    
    /**
     * 获得插件的功能授权信息
     *
     * @return 插件的功能授权信息
     */
    public FunctionMaskInfo getFunctionMaskInfo();
    
    /**
     * 检测输入界面是否合法。
     *
     * @return true输入合法，false输入不合法
     * @throws ErrorCodeException 错误码异常
     */
    public boolean check() throws ErrorCodeException;
    
    /**
     * 保存方法。
     *
     * @throws ErrorCodeException 错误码异常
     */
    public void save() throws ErrorCodeException;
    
    /**
     * 数据是否被用户设置修改过。
     *
     * @return true表示修改过，false表示未改变
     */
    public boolean isDataChanged();
}
