/*
 * Shared constants for FM PMU messaging, namely mailbox names, command and signal codes and
 * internal alarm codes, plus a helper that treats an alarm as root when its key starts with a
 * fixed prefix.
 */
package com.talletia.ums.api.common.fm.pmu;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

public class FmPmuUtil {

    /**
     * 网管FM中PMU模块定义的命令
     */
    /**FM在PMU向NAF侧监听端口上注册的摸底，NAF广播时使用*/
    public static final String FM_PMU_NAF_EMB_MAILBOX = "FM_PMU_NAF_MAILBOX"; 
    public static final String FM_INTERNAL_EMF_EMB_MAILBOX = "FM_INTERNAL_EMF_MAILBOX"; 
    public static final int RPT_COLLECT_NORTH_CONFIG_INFOMATION = 10004015; //采集北向配置命令
    public static final int RPT_NAF_ALARM_MODEL_FRERSH = 10004700; //刷新告警模型
    /**
     * The request and respond codes for rebuilding the history alarm index are a pair of adjacent
     * values.
     */
    public static final int TIMER_REBUILD_HISALARM_INDEX_REQUEST = 10004701; //重建历史告警索引信号      请求
    public static final int TIMER_REBUILD_HISALARM_INDEX_RESPOND = 10004702; //重建历史告警索引信号      请求结果
    
    public static final int RPT_ACK_STATE_CHANGE = 10004003; //同步前台确认状态变化信号 
    
    /**
     * The command and acknowledgement codes differ by one, and the acknowledgement has the lower
     * value.
     */
    public static final int CMD_ACK_ALARM = 10004995; // PMU通知SEPCS确认告警 
    public static final int ACK_ACK_ALARM = 10004994; // SEPCS通知PMU确认告警 
    
    /**
     * isRootAlarm matches this with a case-sensitive startsWith, so a key like
     * intermitenceprefix_7 counts as root while Intermitenceprefix_7 does not; a null alarm or
     * null key throws NullPointerException.
     */
    public static final String ROOT_ALARMEKY_PREFIX = "intermitenceprefix";
    
    /**
     * FM相关内部告警码
     */
    public static final short UEP_FM_SYSTEM_TYPE = 6; //内部告警定义，产品在UEP中的ID
    public static final int FREQUENCY_OVERLOAD_ALARM_CODE = 1016; //告警频度超限告警的告警码
    public static final int ACTIVE_STATE_TIME_OVERLOAD_ALARM_CODE = 1017; //当前告警停留时长超限告警码
    public static final int NO_ACK_STATE_TIME_OVERLOAD_ALARM_CODE = 1018; //未确认告警停留时长超限告警码
    
    public static final int RELATIVE_ALARM_CODE = 1022; // 通知后续影响业务告警码
    public static final int RESTRAIN_PLAN_TASK_ALARM_CODE = 1023; // 预防计划任务告警
    
    /**
     * 判断当前告警是否为根告警
     * <p><b>
     * 根告警是在网管中根据告警相关性分析产生的，如果根据告警相关性产生度的一个根告警，再次上报的相应告警称为
     * 非根告警。根告警在内存中有备份，非根告警不存在备份。靠前台判断来决定是否显示告警相关性信息。
     * FmPMUServerService.getAlarmDatas、FmPMUServerService.getHisAlarmDatas根据告警层次结构查询，
     * 查询结果中不包含非根告警，查询某个根告警的相关性告警可以采用EventPMUServerService.getSourceAlarmDatas方法
     * </b></p>
     * @param alarm 查询的告警
     * @return true告警为根告警
     */
    public static boolean isRootAlarm(AlarmData alarm)
    {
       // 根告警的alarmKey以intermitenceprefix开头
    	if(alarm.getAlarmKey().startsWith(FmPmuUtil.ROOT_ALARMEKY_PREFIX))
    		return true;
    	else
    		return false;
    }
    
}
