package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.SecLogCond;

/**
 * 安全日志查询Dialog
 */
public interface QuerySecretDlg {
    /**
     * 选择Ok
     */
    public final static int OK_OPTION = 1;
    /**
     * 选择Cancel
     */
    public final static int CANCEL_OPTION = -1;
    /**
     * 查询条件所无需显示的项
     */
    public static final String reserve = "reserve";

    /**
     * 获得选择的查询条件
     * 
     * @return SecLogCond
     */
    public SecLogCond getLogCond();

    /**
     * 获得选择的结果
     * 
     * @return int
     */
    public int getOption();

    /**
     * 显示对话框
     */
    public void show();

    /**
     * 释放对话框资源
     */
    public void dispose();

    /**
     * 设置所有用户
     * 
     * @param s String[]
     */
    public void setAlluserName(String[] s);

    /**
     * 设置所有登录IP
     * 
     * @param theIPs String[]
     */
    public void setAllIp(String[] theIPs);

    /**
     * 设置所有操作信息
     * 
     * @param secLogOperateList String[]
     */
    public void setSecLogOperateList(String[] secLogOperateList);

    /**
     * 设置查询线程
     * 
     * @param sysLogQueryThread Thread
     */
    public void setQueryInfoThread(Thread sysLogQueryThread);

    /**
     * 隐藏查询选项
     * 
     * @param cmdcode String
     */
    public void hideQueryConds(String cmdcode);

    /**
     * setCond
     * 
     * @param logCond SecLogCond
     */
    public void setCond(SecLogCond logCond);

    /**
     * setTmpCond
     * 
     * @param logCond SecLogCond
     */
    public void setTmpCond(SecLogCond logCond);
}
