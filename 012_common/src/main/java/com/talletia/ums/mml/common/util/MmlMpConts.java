package com.talletia.ums.mml.common.util;

/**
 * <br>
 * <b>功能：</b> MML 服务的常量<br>
 */
public class MmlMpConts
{
    /**action id --核心控制台mml模块启动*/
    public static final String UCA_MML_MP_MML_OSF_START = "uca.mml.osf.start";
    
    /**action id 用于A域处理命令*/
    public static final String UCA_MML_MP_DEAL_A_CMD = "uca.mml.osf.deal.a.cmd";
    
    /**action id 用于客户端调用IMLTableAdaptor的call*/
    public static final String UCA_MML_MP_ADPATOR = "uca.mml.osf.adpator";
    
    /**action id --打开wsf的mml*/
    public static final String UCA_MML_MP_OPEN_MML = "uca.mml.wsf.open";
    
    /**action id 核心控制台传给wsf的拓扑,转成命令树数据*/
    public static final String UCA_MML_MP_TOPO_TO_CMD_TREE = "uca.mml.wsf.topo.to.cmd.tree";
    
    /**action id 获取批量脚本管理数据*/
    public static final String UCA_MML_OPEN_BATCH = "uca.mml.wsf.open.batch";
    
    /**action id 获取网元参数联动数据*/
    public static final String UCA_MML_OPEN_PARAM = "uca.mml.wsf.open.param";
    
    /**action id 设置限定的网元列表*/
    public static final String UCA_MML_OPEN_HIDEN_NE = "uca.mml.wsf.open.hiden.ne";
    
    /**action id 数据库中命令树数据传给核心msf,mml打开时用*/
    public static final String UCA_MML_CMD_TREE_TO_OPEN = "uca.mml.cmd.tree.to.open";
    
    /**action id 打开mml的帮助页签*/
    public static final String UCA_MML_OPEN_HELP_TAB = "uca.mml.open.help.tab";
    
    /**action id 打开mml的历史命令标签*/
    public static final String UCA_MML_OPEN_HISTORY_TAB = "uca.mml.open.history.tab";
    
    /**action id 中止批量指令*/
    public static final String UCA_MML_BATH_ABORT = "uca.mml.bath.abort";
    
    /**action id 删除批量脚本*/
    public static final String UCA_MML_BATH_DEL = "uca.mml.bath.del";
    
    /**action id 显示批量脚本导入文档窗口*/
    public static final String UCA_MML_BATH_IMPORT_PANEL_SHOW = "uca.mml.bath.import.panel.show";
    
    /**action id 批量脚本导入文件*/
    public static final String UCA_MML_BATH_IMPORT_FILE = "uca.mml.bath.import.file";
    
    /**action id 保存或另存批量脚本到文件*/
    public static final String UCA_MML_BATH_SAVE_OR_SAVES = "uca.mml.bath.save.or.saves";
    
    /**action id 保存批量脚本到文件目录*/
    public static final String UCA_MML_BATH_SAVE_FILE_TO_DISK = "uca.mml.bath.save.file.to.disk";
    
    /**action id 保存批量脚本结果到文件目录*/
    public static final String UCA_MML_BATH_RESULT_SAVES_FILE_TO_DISK = "uca.mml.bath.result.saves.file.to.disk";
    
    /**action id 另存批量脚本到文件目录*/
    public static final String UCA_MML_BATH_SAVES_FILE_TO_DISK = "uca.mml.bath.saves.file.to.disk";
    
    /**action id 清空批量脚本执行结果*/
    public static final String UCA_MML_BATH_CLEAR_RESULT = "uca.mml.bath.clear.result";
    
    /**action id 打开选择网元保存面板*/
    public static final String UCA_MML_BATH_NE_SAVE_PANEL_SHOW = "uca.mml.bath.ne.save.panel.show";
    
    /**action id 批量脚本保存网元数据*/
    public static final String UCA_MML_BATH_SAVE_NE_TO_DISK = "uca.mml.bath.save.ne.to.disk";
    
    /**action id 命令树过滤命令*/
    public static final String UCA_MML_CMDTREE_FILTER = "uca.mml.cmdtree.filter";
    
    /**action id 打开参数设置面板*/
    public static final String UCA_MML_PARAM_SET_PANEL_SHOW = "uca.mml.param.set.panel.show";
    
    /**action id 联动命令数据到内存中*/
    public static final String UCA_MML_CMD_INIT_TO_MEMORY = "uca.mml.cmd.init.to.memory";
    
    /**action id 保存用户默认参数设置*/
    public static final String UCA_MML_PRAMA_SET_SAVE = "uca.mml.param.set.save";
    
    /**action id 核心控制台MML模块创建命令树*/
    public static final String UCA_MML_CREATE_CMD_TREE = "uca.mml.create.cmd.tree";
    
    /**action id 命令信息初始化*/
    public static final String UCA_MML_CMD_INFO_INIT = "uca.mml.cmdinfoinitialization.init";
    
    /**action id 命令信息初始化组件初始化*/
    public static final String UCA_MML_COMPONENT_INIT = "uca.mml.componentsinitialization.init";
    
    /**action id wsf的session初始化*/
    public static final String UCA_MML_SESSION_INIT = "uca.mml.sessioninitialization.init";
    
    /**action id MML对业务模块的广播初始化*/
    public static final String UCA_MML_BORADCAST_INIT = "uca.mml.broadcastmanager.init";
    
    /**action id 	注册ehcache版本同步*/
    public static final String UCA_MML_REGIST_EHCACHE_VERSION = "uca.mml.registehcache";
    
    /**action id 	发送命令前的解析*/
    public static final String UCA_MML_SEND_BEFORE_PARSE = "uca.mml.send.before.parse";
    
    /**action id 	EMS解析命令结果,输出报文*/
    public static final String UCA_MML_PARSE_EMS_RESULT_OUTPUTMML = "uca.mml.parse.ems.result.outputmml";
    
    /**action id 	OMM解析命令结果,输出报文*/
    public static final String UCA_MML_PARSE_OMM_RESULT_OUTPUTMML = "uca.mml.parse.omm.result.outputmml";
    
    /**action id 	EMS的help命令处理*/
    public static final String UCA_MML_EMS_CMD_HELP = "uca.mml.ems.cmd.help";
    
    /**action id 	EMS的set命令处理*/
    public static final String UCA_MML_EMS_CMD_SET = "uca.mml.ems.cmd.set";
    
    /**action id EMS的set amo命令处理*/
    public static final String UCA_MML_EMS_CMD_SETAMO = "uca.mml.ems.cmd.setamo";
    
    /**action id 核心控制台传给wsf的拓扑,非ossxml更新准备阶段,转成命令树数据*/
    public static final String UCA_MML_MP_TOPO_TO_CMD_TREE_MORE_NE = "uca.mml.wsf.topo.to.cmd.tree.more.ne";
    
    /**action id 历史命令删除*/
    public static final String UCA_MML_HISTORYCMD_DELETE = "uca.mml.historycmd.delete";
    
    /**action id 删除所有历史命令*/
    public static final String UCA_MML_HISTORYCMD_DELETEALL = "uca.mml.historycmd.deleteall";
    
    /**action id 历史命令保存*/
    public static final String UCA_MML_HISTORY_SAVE = "uca.mml.historycmd.save";
    
    /**action id 保存所有历史命令*/
    public static final String UCA_MML_HISTORYCMD_SAVEALL = "uca.mml.historycmd.saveall";
    
    /**action id 放弃异步命令*/
    public static final String UCA_MML_ASYNCMD_ABORT = "uca.mml.asyncmd.abort";
    
    /**action id 打开命令面板的提示*/
    public static final String UCA_MML_CMD_PANEL_TIP_OPEN = "uca.mml.cmd.panel.tip.open";
    
    /**action id 命令面板选择某个提示*/
    public static final String UCA_MML_CMD_PANEL_TIP_SELECT = "uca.mml.cmd.panel.tip.select";
    
    /**action id 命令列表条件过滤*/
    public static final String UCA_MML_CMD_TREE_FILTER = "uca.mml.cmd.tree.filter";
    
    /**action id 脚本管理打开命令*/
    public static final String UCA_MML_SCRIPT_MANAGE_OPEN = "uca.mml.script.manage.open";
    
    /**action id 脚本管理查看文件内容*/
    public static final String UCA_MML_SCRIPT_MANAGE_VIEW_FILE = "uca.mml.script.manage.view.file";
    
    /**action id 命令语法检查*/
    public static final String UCA_MML_CMD_CHECK_GRAMMAR = "uca.mml.cmd.check.grammar";
    
    /**action id 命令执行结果查找变量*/
    public static final String UCA_MML_CMD_FIND_PARA = "uca.mml.cmd.find.para";
    
    /**action id 命令执行结果面板命令结果框的自动换行功能*/
    public static final String UCA_MML_CMD_RESULT_AUTO_LINE = "uca.mml.cmd.result.auto.line";
    
    /**action id 命令执行结果面板打开网元列表*/
    public static final String UCA_MML_CMD_RESULT_SHOW_NE_LIST = "uca.mml.cmd.result.show.ne.list";
    
    /**action id 命令执行结果面板清空命令结果*/
    public static final String UCA_MML_CMD_RESULT_CLEAR = "uca.mml.cmd.result.clear";
    
    /**action id 命令执行结果面板保存结果*/
    public static final String UCA_MML_CMD_RESULT_SAVE = "uca.mml.cmd.result.save";
    
    /**action id 命令执行结果面板保存按网元结果集*/
    public static final String UCA_MML_CMD_RESULT_SAVE_BY_NE = "uca.mml.cmd.result.save.by.ne";
    
    /**action id 命令结果表格面板选择网元*/
    public static final String UCA_MML_CMD_RESULT_TABLE_SELECT_NE = "uca.mml.cmd.result.table.select.ne";
    
    /**action id 命令结果表格面板显示结果区域*/
    public static final String UCA_MML_CMD_RESULT_TABLE_RESULT_AREA = "uca.mml.cmd.result.table.result.area";
    
    /**action id 命令结果表格面板导出当前表格内容*/
    public static final String UCA_MML_CMD_RESULT_TABLE_EXPORT_CURRENT = "uca.mml.cmd.result.table.export.current";
    
    /**action id 命令结果表格面板当前页跳转*/
    public static final String UCA_MML_CMD_RESULT_TABLE_GOTO_PAGE = "uca.mml.cmd.result.table.goto.page";
    
    /**action id 批量脚本执行结果面板命令结果框的自动换行功能*/
    public static final String UCA_MML_BATCH_RESULT_AUTO_LINE = "uca.mml.batch.result.auto.line";
    
    /**action id 点击历史命令标签,返回命令执行面板*/
    public static final String UCA_MML_HISTORYCMD_BACK_DISPLAY = "uca.mml.historycmd.back.display";
    
    /**action id 上报消息清除*/
    public static final String UCA_MML_UP_MSG_CLEAR = "uca.mml.up.msg.clear";
    
    /**action id 上报消息保存*/
    public static final String UCA_MML_UP_MSG_SAVE = "uca.mml.up.msg.save";
    
    /**action id 建立定时任务*/
    public static final String UCA_MML_TIMER_TASK_CREATE = "uca.mml.timer.task.create";
    
    /**action id 查看定时任务*/
    public static final String UCA_MML_TIMER_TASK_VIEW = "uca.mml.timer.task.view";
    
    /**action id 修改定时任务*/
    public static final String UCA_MML_TIMER_TASK_MODIFY = "uca.mml.timer.task.modify";
    
    /**action id 删除定时任务*/
    public static final String UCA_MML_TIMER_TASK_DELETE = "uca.mml.timer.task.delete";
    
    /**action id 激活定时任务*/
    public static final String UCA_MML_TIMER_TASK_ACTIVE = "uca.mml.timer.task.activate";
    
    /**action id 挂起定时任务*/
    public static final String UCA_MML_TIMER_TASK_SUSPEND = "uca.mml.timer.task.suspend";
    
    /**action id 定时器执行结果打开历史日志目录*/
    public static final String UCA_MML_TIMER_TASK_RESULT_OPEN = "uca.mml.timer.task.result.open";
    
    /**action id 定时器执行结果面板导出按钮*/
    public static final String UCA_MML_TIMER_TASK_RESULT_EXPORT = "uca.mml.timer.task.result.export";
    
    /**action id 查看定时器执行的命令*/
    public static final String UCA_MML_TIMER_TASK_RESULT_VIEW_CMD = "uca.mml.timer.task.result.view.cmd";
    
    /**action id 查看定时器执行的命令执行结果*/
    public static final String UCA_MML_TIMER_TASK_RESULT_VIEW_CMD_RESULT = "uca.mml.timer.task.result.view.cmd.result";
    
    /**action id 查看定时任务日志*/
    public static final String UCA_MML_TIMER_TASK_VIEW_LOG_OPEN = "uca.mml.timer.task.view.log.open";
}
