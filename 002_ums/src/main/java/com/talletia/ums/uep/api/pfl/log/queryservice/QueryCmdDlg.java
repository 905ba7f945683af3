package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.log.CmdLogCond;
import com.talletia.ums.uep.api.pfl.log.LogCond;

/**
 * 命令日志查询Dialog
 */
public interface QueryCmdDlg {
    /**
     * 选择Ok
     */
    public final static int OK_OPTION = 1;
    /**
     * 选择Cancel
     */
    public final static int CANCEL_OPTION = -1;
    /**
     * 命令码查询条件的标识
     */
    public static final String cmdCode = "cmdcode";
    /**
     * 查询条件所无需显示的项
     */
    public static final String reserve = "reserve";

    /**
     * 获得选择的查询条件
     * 
     * @return CmdLogCond
     */
    public CmdLogCond getLogCond();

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
     * 隐藏命令码查询条件
     */
    public void hideCmdCode();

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
     * 设置所有命令码、命令等级、状态
     * 
     * @param cmdOperateList String[]
     * @param cmdLevel String[]
     * @param cmdState String[]
     */
    public void setCmdCode(String[] cmdOperateList, String[] cmdLevel, String[] cmdState);

    /**
     * 设置查询线程
     * 
     * @param cmdLogQueryThread Thread
     */
    public void setQueryInfoThread(Thread cmdLogQueryThread);

    /**
     * 隐藏查询选项
     * 
     * @param cmdcode String
     */
    public void hideQueryConds(String cmdcode);

    /**
     * setCond
     * 
     * @param logCond LogCond
     */
    public void setCond(LogCond logCond);

    /**
     * setTmpCond
     * 
     * @param logCond LogCond
     */
    public void setTmpCond(LogCond logCond);
}
