package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.SysLogCond;

/**
 * 系统日志查询Dialog
 */
public interface QuerySysDlg {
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
     * @return SysLogCond
     */
    public SysLogCond getLogCond();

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
     * 设置所有日志来源
     * 
     * @param s String[]
     */
    public void setSysLogSourceList(String[] s);

    /**
     * 设置所有操作信息
     * 
     * @param sysLogTaskList String[]
     */
    public void setSysLogTaskList(String[] sysLogTaskList);

    /**
     * 设置所有登录IP
     * 
     * @param theIPs String[]
     */
    public void setAllIp(String[] theIPs);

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
     * @param logCond SysLogCond
     */
    public void setCond(SysLogCond logCond);

    /**
     * setTmpCond
     * 
     * @param logCond SysLogCond
     */
    public void setTmpCond(SysLogCond logCond);
}
