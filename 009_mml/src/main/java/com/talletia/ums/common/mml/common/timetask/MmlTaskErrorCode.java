/*
 * Integer error codes for timed MML task failures, counting up from the base 8100.
 */
package com.talletia.ums.common.mml.common.timetask;

public interface MmlTaskErrorCode {
    // 定义MML TASK错误码的开始
    int MMLTASKERRORSTARAT = 8100;

    int SAMETASKNAME = 8101;

    // MMl任务创建错误
    int CRAETASKERROR = 8102;

    // MMl任务执行错误
    int EXCUTEMMLERROR = 8103;

    // MMl任务修改错误
    int MODIFYMMLTASKERROR = 8104;

    // MMl任务激活错误
    int ACTIVETASKERROR = 8105;

    // MML任务暂停执行错误
    int SUSPENDTASKERROR = 8106;

    // 获取记录最大任务号错误
    int GETMAXTASKIDERROR = 8107;

    // 执行任务SQL语句错误
    int EXCUTESQLERROR = 8108;

    // 获取数据库连接错误
    int GETCONNECTIONERROR = 8109;

    // 注册定时器任务错误
    int REGISTERTIMERERROR = 8110;

    /**
     * DELTASKERROR and MODIFYTASKERROR are distinct from MODIFYMMLTASKERROR 8104, so a check for
     * one modify code does not catch the other.
     */
    int DELTASKERROR = 8111;

    int MODIFYTASKERROR = 8112;

    // 任务修改后找不到执行时间
    int TASK_NOEXEC_CHANCE = 8113;

    int TASK_ENDTIME_BEFORE_START_OR_NOW = 8114;

    int TASK_NOT_EXIST = 8115;

    int TASK_ENDTIME_BEFORE_START = 8116;

    int TASK_NULL_CMD = 8117;

    int EXCEEDBOUNDERROR = 8118;

    int TASK_CONFLICT = 8119;

    /**
     * Numbering jumps from 8119 to 8182, 8183 and 8187; no code in between is defined here.
     */
    int TASK_NO_CHANCE = 8182;

    int EXETIME_INVALID = 8183;

    int TASK_NAME_TOO_LONG = 8187;
}
