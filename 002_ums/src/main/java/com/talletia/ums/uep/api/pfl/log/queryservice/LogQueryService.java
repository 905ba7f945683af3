package com.talletia.ums.uep.api.pfl.log.queryservice;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.log.CmdLogCond;
import com.talletia.ums.uep.api.pfl.log.LogCond;
import com.talletia.ums.uep.api.pfl.log.SecLogCond;
import com.talletia.ums.uep.api.pfl.log.SysLogCond;

import java.awt.Window;

import javax.swing.JFrame;

/**
 * 日志查询接口
 */
public interface LogQueryService {
    /**
     * ROLE
     */
    public static final String ROLE = LogQueryService.class.getName();
    /**
     * 所有命令查询ID
     */
    public static final String ALL_CMDLOG_QUERYID = "com.talletia.ums.uep.pfl.log.osf.queryCond.LogQuery_AllCmdLog";
    /**
     * 所有安全查询ID
     */
    public static final String ALL_SCRTLOG_QUERYID = "com.talletia.ums.uep.pfl.log.osf.queryCond.LogQuery_AllScrtLog";
    /**
     * 所有系统查询ID
     */
    public static final String ALL_SYSLOG_QUERYID = "com.talletia.ums.uep.pfl.log.osf.queryCond.LogQuery_AllSysLog";

    /**
     * 获得命令查询对话框
     * 
     * @param frame JFrame
     * @return QueryCmdDlg
     */
    public QueryCmdDlg getQueryCmdDialog(JFrame frame);

    /**
     * 获得命令查询对话框
     * 
     * @param frame Window
     * @return QueryCmdDlg
     */
    public QueryCmdDlg getQueryCmdDialog(Window frame);

    /**
     * 获得系统日志查询对话框
     * 
     * @param frame JFrame
     * @return QuerySysDlg
     */
    public QuerySysDlg getQuerySysDialog(JFrame frame);

    /**
     * 获得系统日志查询对话框
     * 
     * @param frame Window
     * @return QuerySysDlg
     */
    public QuerySysDlg getQuerySysDialog(Window frame);

    /**
     * 获得安全日志查询对话框
     * 
     * @param frame JFrame
     * @return QuerySecretDlg
     */
    public QuerySecretDlg getQuerySecretDialog(JFrame frame);

    /**
     * 获得安全日志查询对话框
     * 
     * @param frame Window
     * @return QuerySecretDlg
     */
    public QuerySecretDlg getQuerySecretDialog(Window frame);

    /**
     * 获得命令日志表格面板
     * 
     * @return CmdLogTablePanel
     */
    public CmdLogTablePanel getCmdLogTablePanel();

    /**
     * 获得系统日志表格面板
     * 
     * @return SysLogTablePanel
     */
    public SysLogTablePanel getSysLogTablePanel();

    /**
     * 获得安全日志表格面板
     * 
     * @return ScrtLogTablePanel
     */
    public ScrtLogTablePanel getScrtLogTablePanel();

    /**
     * 查询命令日志
     * 
     * @param cond CmdLogCond
     * @return CmdLogTablePanel
     */
    public CmdLogTablePanel queryCommandLog(CmdLogCond cond);

    /**
     * 查询系统日志
     * 
     * @param cond SysLogCond
     * @return SysLogTablePanel
     */
    public SysLogTablePanel querySystemLog(SysLogCond cond);

    /**
     * 查询安全日志
     * 
     * @param cond SecLogCond
     * @return ScrtLogTablePanel
     */
    public ScrtLogTablePanel querySecurityLog(SecLogCond cond);

    /**
     * 显示查询结果
     * 
     * @param id String
     */
    public void showLogViewAccordQuery(String id);

    /**
     * 获得关联日志表格面板
     * 
     * @param cond LogCond
     * @return TablePanel
     * @throws FIException FIException
     */
    public TablePanel getRelateLogPanel(LogCond cond) throws FIException;

    /**
     * 获得指定条件的日志表格面板
     * 
     * @param cond LogCond
     * @return TablePanel
     */
    public TablePanel getLogPanelWithData(LogCond cond);
}
