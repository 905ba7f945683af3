package com.talletia.ums.api.common.fm.ppu.service;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmStatisticCond;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmType;
import com.talletia.ums.api.common.fm.ppu.entity.CurAlarmSeverityCount;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.HistoryAlarmSeverityCount;
import com.talletia.ums.api.common.fm.ppu.entity.NafAlarmMaskRuleCond;
import com.talletia.ums.api.common.fm.ppu.entity.ProbableCause;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;
import com.talletia.ums.api.common.fm.ppu.entity.QueryResultAlarmDataWrapper;
import com.talletia.ums.api.common.fm.ppu.entity.SystemType;

public interface FmPPUServerService {

    /**
     * Role key for service lookup is the interface's fully qualified name.
     */
    public static final String ROLE = FmPPUServerService.class.getName();

    /**
     * 从数据库中获取告警数据(不区分是否分网元用户)
     * 支持通过AlarmStateType.CURRENT获取当前告警
     * 支持通过AlarmStateType.HISTORY获取历史告警
     *
     * @param queryAlarmCond
     * @return
     */
    public AlarmData[] getAlarmList(QueryAlarmCond queryAlarmCond) throws FMException;

    /**
     * 从数据库中获取告警数据
     * 支持通过AlarmStateType.CURRENT获取当前告警
     * 支持通过AlarmStateType.HISTORY获取历史告警
     *
     * @param queryAlarmCond
     * @param isSubnetUser   是否为分网元用户<br>
     *                       true,添加分网元拦截条件<br>
     *                       false,不进行分网元拦截条件添加
     */
    public AlarmData[] getAlarmList(QueryAlarmCond queryAlarmCond, boolean isSubnetUser) throws FMException;

    /**
     * Like getAlarmList, but takes the current alarm state as the query target.
     */
    public AlarmData[] getCurrentAlarm(QueryAlarmCond queryAlarmCond) throws FMException;

    /**
     * 获取当前告警封装对象
     *
     * @param queryAlarmCond 过滤条件的相关信息
     * @return QueryResultAlarmDataWrapper 封装了总数和请求的数据
     * @throws FMException
     */
    public QueryResultAlarmDataWrapper getWrapperedCurrentAlarm(QueryAlarmCond queryAlarmCond) throws FMException;

    /**
     * Returns only the count for the condition, so a caller can get a total without loading any
     * alarm rows.
     */
    public long getCurrentAlarmCount(QueryAlarmCond queryAlarmCond) throws FMException;

    /**
     * History counterpart of getCurrentAlarm, taking the same condition type.
     */
    public AlarmData[] getHistoryAlarm(QueryAlarmCond queryAlarmCond) throws FMException;

    /**
     * 确认当前告警
     *
     * @param alarmId        告警Id
     * @param objClass       网管标识NMI
     * @param perceivedSvrty 告警级别
     * @param infoTime       infoTime
     * @param operType       操作类型
     */
    public void ackAlarm(long alarmId, String objClass, byte perceivedSvrty, String infoTime, String operType)
            throws FMException;

    /**
     * 用于给外部通知告警确认的方法
     *
     * @param alarmId         外部通知告警的DP ID
     * @param objClass        网管标识NMI
     * @param perceivedSvrty  告警级别
     * @param infoTime        infoTime
     * @param acknoeledgeText 备注
     * @param operType        操作类型
     * @throws FMException
     */
    public void ackAlarm(long alarmId, String objClass, byte perceivedSvrty, String infoTime, String acknoeledgeText,
                         String operType) throws FMException;

    /**
     * Unlike ackAlarm, takes no object class and acknowledges every related alarm.
     */
    public void ackAllAlarm(long alarmId, byte perceivedSvrty, String infoTime, String operType) throws FMException;

    /**
     * The severity is given last here, whereas in ackAlarm it comes before infoTime.
     */
    public void clearAlarm(long alarmId, String objClass, String objInsIdType, String infoTime, byte perceivedSvrty)
            throws FMException;

    /**
     * Attaches additionalText as a comment to one alarm, keyed by its id, class and instance-id
     * type.
     */
    public void commentAlarm(long alarmId, String objClass, String objInsIdType, String infoTime,
                             String additionalText) throws FMException;

    /**
     * Unlike commentAlarm, the text comes before the class arguments and no infoTime is passed.
     */
    public void commentAllAlarm(long alarmId, String additionalText, String objClass, String objInsIdType)
            throws FMException;

    /**
     * Replaces the alarm's additional text and records additionInfoTime with it.
     */
    public void modifyAdditionalText(long alarmId, String additionalText, String additionInfoTime)
            throws FMException;

    /**
     * Returns the code name for a probable cause within a given system type.
     */
    public String getCodeName(short systemType, long probableCause) throws FMException;

    /**
     * 根据给定的定制告警号，获取告警英文名、影响、修复措施和定制告警信息
     *
     * @param systemType    短整型系统类型 <br>
     *                      定义在com.zte.ums.common.fm.FmAlarmCode里的各个已知系统类型 <br>
     *                      如 FmAlarmCode.SYSTEM_TYPE_EMS
     * @param probableCause 长整型定制告警号
     * @return ProbableCause 定制告警对象
     * @throws FMException
     */
    public ProbableCause getProbableCause(short systemType, long probableCause) throws FMException;

    /**
     * 根据给定的定制告警号，获取修复措施
     *
     * @param systemType    短整型系统类型 <br>
     *                      定义在com.zte.ums.common.fm.FmAlarmCode里的各个已知系统类型 <br>
     *                      如 FmAlarmCode.SYSTEM_TYPE_EMS
     * @param probableCause 长整型定制告警号
     * @return String 返回作为查看修复措施的参数来源
     * @throws FMException
     */
    public String getRepairAction(short systemType, long probableCause) throws FMException;

    /**
     * 根据给定的原告警类型，获取全部定制告警对象
     *
     * @param systemType 短整型系统类型 <br>
     *                   定义在com.zte.ums.common.fm.FmAlarmCode里的各个已知系统类型 <br>
     *                   如 FmAlarmCode.SYSTEM_TYPE_EMS
     * @return ProbableCause[]定制告警对象数组
     * @throws FMException FM的异常对象
     */
    public ProbableCause[] getProbableCause(short systemType) throws FMException;

    /**
     * 获取告警管理系统中的可修改的定制告警
     *
     * @param systemType 短整型系统类型 <br>
     *                   定义在com.zte.ums.common.fm.FmAlarmCode里的各个已知系统类型 <br>
     *                   如 FmAlarmCode.SYSTEM_TYPE_EMS
     * @return ProbableCause[] 定制告警对象数组
     * @throws FMException FM的异常对象
     */
    public ProbableCause[] getModifiableProbableCause(short systemType) throws FMException;

    /**
     * 给定资源实例DN，获取对应的系统类型
     *
     * @param rdn 资源的DN
     * @return
     * @throws FMException FM的异常对象
     */
    public SystemType[] getSystemType(String rdn) throws FMException;

    /**
     * 获取告警管理系统中支持的原告警
     *
     * @return
     * @throws FMException FM的异常对象
     */
    public SystemType[] getAllSystemType() throws FMException;

    /**
     * 获取告警管理系统中的全部告警类型
     *
     * @return
     * @throws FMException FM的异常对象
     */
    public AlarmType[] getAllAlarmType() throws FMException;

    /**
     * 该接口用于设置历史告警的显示、隐藏
     *
     * @param queryAlarmCond 查询条件，查询条件为需要显示或隐藏的告警数据的过滤条件
     * @param isVisible      true，显示历史告警；flase，隐藏历史告警
     * @param userId         设置警显示/隐藏操作的操作员Id，用于记录到操作方志表中
     * @throws FMException FM的异常对象
     */
    public void setAlarmVisibility(QueryAlarmCond queryAlarmCond, boolean isVisible, String userId)
            throws FMException;

    /**
     * 通过类型号，获取该类型的Reason值范围
     *
     * @param sysTypeId 短整型，系统类型号
     * @exception FMException FM的异常对象
     */
    public long[] getReasonCodsBySystemType(short sysTypeId) throws FMException;

    /**
     * 是否是间歇性告警的主告警<br>
     * 该接口中，若告警不属于间歇性告警，则返回false；若告警有主存储的告警标识，则返回true；若其子告警，则返回false
     *
     * @param data 判断的告警对象
     * @return true 是间歇性告警主告警，false 不是间歇性告警主告警
     */
    public boolean isIntermittenceMainAlarm(AlarmData data);

    /**
     * 设置告警免疫规则信息
     *
     * @param nafAlarmMaskRuleCond 免疫告警条件
     * @param isActive             是否启用或禁用免疫信息
     */
    public void setNafAlarmMaskRuleCond(NafAlarmMaskRuleCond nafAlarmMaskRuleCond, boolean isActive)
            throws FMException;

    /**
     * 根据定制告警号修改原告警
     *
     * @param sysTypeId     短整型数据，原告警类型号
     * @param probableCause 长整型数据，定制告警号
     * @param newSeverity   字节型数据，新的严重性等级
     * @exception FMException FM的异常对象
     */
    public void regradeProbableCauseSeverity(short sysTypeId, long probableCause, byte newSeverity)
            throws FMException;

    /**
     * 获取历史告警各级级别告警的数目
     *
     * @param condition 查询条件
     * @return 各个级别的告警数目
     * @throws FMException
     */
    public HistoryAlarmSeverityCount getHistorytAlarmLevelCount(AlarmStatisticCond condition) throws FMException;

    /**
     * 获取当前告警各级级别告警的数目
     *
     * @param condition 查询条件
     * @return 各个级别的告警数目
     * @throws FMException
     */
    public CurAlarmSeverityCount getCurAlarmLevelCount(AlarmStatisticCond condition) throws FMException;
}
