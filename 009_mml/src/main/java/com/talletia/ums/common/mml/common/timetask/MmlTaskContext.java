/*
 * Gathers the constants of the timed MML task feature: integer codes for task status, data source
 * and commands, and strings used as resource keys, icon names, attribute keys, key=value prefixes,
 * file markers and storage paths. It holds no state and runs no logic; classes read the values
 * through the interface or by implementing it. Int and literal string fields are compile-time
 * constants copied into callers, so changing one means rebuilding those callers. RUNTIME_PATH
 * alone is built from File.separator, so it is set when the interface initializes and follows the
 * host separator, while LARGE_DATA_TEMP_PATH and FTP_PATH always use '/'.
 */
package com.talletia.ums.common.mml.common.timetask;

import java.io.File;

public interface MmlTaskContext {
    // 定义任务状态
    int ACTIVESTATUS = 1;

    /**
     * Status codes run from 1 to 3; a new MmlTaskInfo holds taskstatus 0, which matches none of
     * them until a status is set.
     */
    int SUSPENDSTATUS = 2;

    int DELETEDSTATUS = 3;

    // 定义MML执行任务的数据来源，非定时器类使用0，定时器使用下列定义标志为DB数据
    int DBDATA = 2;

    /**
     * Continues the source numbering after HANDDATA 1 and DBDATA 2.
     */
    int SCRIPT_TOOL = 3;

    // 定义MML执行任务的数据来源，非定时器类使用0，定时器使用下列定义标志为日志查询生成的MML命令
    int HANDDATA = 1;

    /**
     * These length values are plain ints; nothing in this interface checks any text against them.
     */
    int TASKNAMELENGTH = 200;

    int TASKDESLENGTH = 160;

    int MMLLENGTH = 1600;

    // 定义任务管理按钮的图标
    String mmltaskcreateicon = "uep-new";

    String mmltaskfindicon = "uep-detail";

    String mmltaskmodifyicon = "uep-edit";

    String mmltaskdelicon = "uep-delete";

    String mmltaskactiveicon = "uep-active";

    String mmltaskstopicon = "mmltask-stop";

    String mmltasksuspendicon = "uep-suspend";

    String mmltaskexecuteicon = "uep-execute";

    String mmltasklogicon = "uep-tasklog";

    /**
     * These hold the same values as mmltaskactiveicon and mmltasksuspendicon, so either pair of
     * names gives the same icon.
     */
    String uepactiveicon = "uep-active";

    String uepsuspendicon = "uep-suspend";

    // 定义任务管理按钮的提示
    String mmltaskcreatetip = "mmltaskcreatetip";

    String mmltaskfindtip = "mmltaskfindtip";

    String mmltaskmodifytip = "mmltaskmodifytip";

    String mmltaskdeltip = "mmltaskdeltip";

    String mmltaskactivetip = "mmltaskactivetip";

    String mmltaskstoptip = "mmltaskstoptip";

    String mmltasksuspendtip = "mmltasksuspendtip";

    String mmltaskexecutetip = "mmltaskexecutetip";

    /**
     * Equal to taskexecutelog below, so the two names are interchangeable.
     */
    String taskexecutelogtip = "taskexecutelog";

    // 定义任务执行日志按钮的提示
    String taskexecutelog = "taskexecutelog";

    // 定义页面初始化可视列
    String mmltaskview = "mmltastimerkview";

    /**
     * mmltaskview above holds "mmltastimerkview", which is not its own name, so a search for it
     * must use that exact value.
     */
    String mmltasktimetype = "mmltasktimetype";

    // 定义查询条件
    String taskname = "taskname";

    String taskdes = "taskdes";

    String taskStatus = "taskStatus";

    String tasknametable = "tasknametable";

    String taskdestable = "taskdestable";

    String taskStatustable = "taskStatustable";

    String taskstarttime = "taskstarttime";

    String taskendtime = "taskendtime";

    // 定义任务基本属性
    String taskpolicydes = "taskpolicydes";

    String taskmml = "taskmml";

    String active = "active";

    String tasknull = "tasknull";

    String suspend = "suspend";

    String inputtaskname = "inputtaskname";

    String tasknamemax = "tasknamemax";

    String inputtaskmml = "inputtaskmml";

    String taskmmlmax = "taskmmlmax";

    String taskdecmax = "taskdecmax";

    String baseinfo = "baseinfo";

    String timers = "timers";

    String selecttaskrow = "selecttaskrow";

    String confirm = "confirm";

    // 国际化类中定义
    String mmlexecuteerror = "mmlexecuteerror";

    String mmlexecutesuccess = "mmlexecutesuccess";

    String mmlexecutecommand = "mmlexecutecommand";

    String mmlsuccess = "mmlsuccess";

    String mmlfail = "mmlfail";

    String TASK_MESSAGE_NONE = "TASK_MESSAGE_NONE";

    String allMmlexecuteinfo = "allMmlexecuteinfo";

    String taskactivatemsg = "task-activate-msg";

    String tasksuspendmsg = "task-suspend-msg";

    String taskexecutemsg = "task-execute-msg";

    String taskdeletemsg = "task-delete-msg";

    // request type
    String mml_timer_task = "mml_timer_task";

    // opeate type
    String operate_add = "uca.mmltask.operate.add";

    /**
     * operate_add through operate_execute share the uca.mmltask.operate prefix and differ only in
     * the last segment.
     */
    String operate_set = "uca.mmltask.operate.set";

    String operate_del = "uca.mmltask.operate.del";

    String operate_active = "uca.mmltask.operate.active";

    String operate_suspend = "uca.mmltask.operate.suspend";

    String operate_execute = "uca.mmltask.operate.execute";

    String querylog = "uep.pfl.log.QueryLog";

    /**
     * Each of these prefixes ends in '=', so appending a value gives a key=value pair; for
     * example, dayPeriod + "2" gives "dayPeriod=2".
     */
    String policyType = "policyType=";

    String dayPeriod = "dayPeriod=";

    String hourPeriod = "hourPeriod=";

    String time = "time=";

    String weekPeriod = "weekPeriod=";

    String week = "week=";

    String monthType = "monthType=";

    String mothPeriod = "mothPeriod=";

    String day = "day=";

    String delete_faile = "delete-task-fauil-msg";

    // 周期
    String weeknum = "weeknum=";

    /**
     * The codes after this one add 1 through 8 to 4564, giving 4565 to 4572. Each repeats the
     * literal instead of referring to startcommdcode, so changing the start alone does not move
     * them.
     */
    int startcommdcode = 4564;

    int createtask = 4564 + 1;

    int findtask = 4564 + 2;

    int modifytask = 4564 + 3;

    int deltask = 4564 + 4;

    int activetask = 4564 + 5;

    int suspendtask = 4564 + 6;

    int executetask = 4564 + 7;

    int GET_RESULT_LIST_BY_TASK = 4564 + 8;

    String MML_TIMER_TOPIC = "MML_TIMER_TASK_TOPIC";

    String TASKID = "TASKID";

    String TASKNAME = "TASKNAME";

    String TASKDESC = "TASKDESC";

    String STARTTIME = "STARTTIME";

    String ENDTIME = "ENDTIME";

    String TASKSTATUS = "TASKSTATUS";

    String STATUS = "STATUS";

    /**
     * The key value is "MML", not the field name; TASKPLICYDIS likewise holds "POLICY".
     */
    String DETAILS = "MML";

    String CREATEUSER = "CREATEUSER";

    String CREATETIME = "CREATETIME";

    String TAG = "TAG";

    String TASKPOLICY = "TASKPOLICY";

    String TASKPLICYDIS = "POLICY";

    String TASKTIMESTRING = "TASKTIMESTRING";

    String ISIMMEDIATELYEXE = "ISIMMEDIATELYEXE";

    String USERNAME = "USERNAME";

    String BATCHTASK = "Batch_cmd";

    // Task调度脚本文件存放路径,相对调试路径
    String RUNTIME_PATH = "ppus" + File.separator + "uca.ppu" + File.separator + "uca-mml.pmu" + File.separator + "timetask_script" + File.separator;

    // Task调度文件程序文件最新内容串存放ftp路径
    String LARGE_DATA_TEMP_PATH = "ppus/uca.ppu/uca-mml.pmu/timing-task-temp/";

    // MmlTaskService中替换文件内容的标记串
    String MM_END = "BATCH_MML_END";

    String FILE_NAME_END = "BATCH_NAME_END";

    /**
     * Three of these values equal MmlTaskInfo field names: batchFilePath, isBatchFileTask and
     * resourceObjName.
     */
    String BATCH_FILE_PATH = "batchFilePath";

    String BATCH_MMLS = "batchMmls";

    String IS_BATCH_FILE_TASK = "isBatchFileTask";

    String RESOURCE_OBJECT_NAME = "resourceObjName";

    // 定时器任务结果查看
    String ICON_RESULT_SHOW = "uep-detailshortcut";

    /**
     * Unlike the other tip keys, this value carries the "MmlTaskContext." prefix.
     */
    String TIP_RESULT_SHOW = "MmlTaskContext.TIP_RESULT_SHOW";

    String EXECUTE_TIME = "EXECUTE_TIME";

    String TIMETASK_TABLE_COLUMN_CONFIG = "TIMETASK_TABLE_COLUMN_CONFIG";

    // 定时器导出数据文件在FTP上保存路径
    String FTP_PATH = "/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/";

    // 定时器导出数据文件在FTP上的文件名属性
    String FILE_NAME = "FILE_NAME";

    // 定时器导出数据文件导出的时间属性
    String CREATE_TIME = "CREATE_TIME";

    // 定时器导出数据按钮图标
    String EXPORT_ICON = "uep-export";

    /**
     * '#' is not a regex metacharacter, so this separator works unescaped with String.split as
     * well as with indexOf.
     */
    String FIELD_SPLIT = "#";

}
