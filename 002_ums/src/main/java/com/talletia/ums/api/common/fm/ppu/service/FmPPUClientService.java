package com.talletia.ums.api.common.fm.ppu.service;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmCountListener;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmListener;
import com.talletia.ums.api.common.fm.ppu.entity.EnumTimeZoneType;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.Maintenance;
import com.talletia.ums.api.common.fm.ppu.entity.NodeAlarmCounter;
import com.talletia.ums.api.common.fm.ppu.entity.NodeCountData;
import com.talletia.ums.api.common.fm.ppu.entity.PerceivedSeverity;
import com.talletia.ums.api.common.fm.ppu.entity.ProbableCause;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmListener;
import com.talletia.ums.api.common.fm.ppu.entity.QueryCurAlarmViewContext;
import com.talletia.ums.api.common.fm.ppu.entity.QueryHisAlarmPageInfoListener;
import com.talletia.ums.api.common.fm.ppu.entity.QueryHisAlarmViewContext;
import com.talletia.ums.api.common.fm.ppu.entity.SettingChangeListener;
import com.talletia.ums.api.common.fm.ppu.view.FmCurrentAlarmView;
import com.talletia.ums.api.common.fm.ppu.view.FmHistoryAlarmView;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import java.awt.Window;

import javax.swing.JPanel;

/**
 * 告警管理提供给客户端的服务接口
 */
public interface FmPPUClientService {

    /**
     * Role key for service lookup is the interface's fully qualified name, as for the business and
     * server services.
     */
    public static final String ROLE = FmPPUClientService.class.getName();

    /**
     * 初始化FMM客户端服务
     *
     */
    public void init() throws FMException;

    /**
     * 为客户端实时告警消息添加监听器
     *
     * @param alarmListener 告警监听器
     */
    public void addAlarmListener(AlarmListener alarmListener, byte[] alarmIds);

    /**
     * 移除客户端实时告警消息监听器
     *
     * @param alarmListener 告警监听器
     */
    public void removeAlarmListener(AlarmListener alarmListener);

    /**
     * 为客户端的告警配置变更时添加指定监听器<br>
     *
     * @param settingChangeListener 指定告警配置变更监听器
     */
    public void addSettingChangeListener(SettingChangeListener settingChangeListener);

    /**
     * 移除客户端的告警配置变更监听器<br>
     *
     * @param settingChangeListener 指定告警配置变更监听器
     */
    public void removeSettingChangeListener(SettingChangeListener settingChangeListener);

    /**
     * 根据告警级别枚举值获取告警对象<br>
     *
     * @param sequenceNumber byte告警级别枚举值
     * @return PerceivedSeverity 告警级别对象
     */
    public PerceivedSeverity getPerceivedSeverity(byte sequenceNumber);

    /**
     * 获取所有的告警级别<br>
     *
     * @return PerceivedSeverity[] 告警级别对象数组
     */
    public PerceivedSeverity[] getAllPerceivedSeverity();

    /**
     * 只打开当前告警查看界面。<br>
     * 该接口会自动执行setDefaultFilterData()和getTableData()方法。
     *
     * @param filter 当前告警过滤器对象
     * @param title  告警窗口标题
     * @param key    告警窗口key(唯一标识)
     * @param parent 父窗口对象
     * @param isOnly true：不允许打开多个窗口，false：允许打开多个窗口
     * @see setDefaultFilterData
     * @see getTableData
     */
    public void openCurAlarmView(AlarmDataFilter filter, String title, String key, Window parent, boolean isOnly);

    /**
     * 只按照空的过滤条件打开当前告警查看界面。<br>
     * 该接口会自动执行getTableData()方法。
     *
     * @param filter 当前告警过滤器对象
     * @param title  告警窗口标题
     * @param key    告警窗口key(唯一标识)
     * @param parent 父窗口对象
     * @param isOnly true：不允许打开多个窗口，false：允许打开多个窗口
     */
    public void openCurAlarmViewResetFilter(AlarmDataFilter filter, String title, String key, Window parent,
                                            boolean isOnly);

    /**
     * 按照窗口上下文打开当前告警查看界面
     *
     * @param filter      当前告警过滤器对象
     * @param viewContext 窗口上下文
     */
    public void openCurAlarmView(AlarmDataFilter filter, QueryCurAlarmViewContext viewContext);

    /**
     * 只打开当前告警查看界面。<br>
     * 该接口会自动执行setDefaultFilterData()和getTableData()方法。
     *
     * @param filter  当前告警过滤器对象
     * @param title   告警窗口标题
     * @param key     告警窗口key(唯一标识)
     * @param parent  父窗口对象
     * @param isOnly  true：不允许打开多个窗口，false：允许打开多个窗口
     * @param statSts 状态栏中统计信息
     * @see setDefaultFilterData
     * @see getTableData
     */
    public void openCurAlarmView(AlarmDataFilter filter, String title, String key, Window parent, boolean isOnly,
                                 String statSts);

    /**
     * 只按照空的过滤条件打开当前告警查看界面。<br>
     * 该接口会自动执行getTableData()方法。
     *
     * @param filter  当前告警过滤器对象
     * @param title   告警窗口标题
     * @param key     告警窗口key(唯一标识)
     * @param parent  父窗口对象
     * @param isOnly  true：不允许打开多个窗口，false：允许打开多个窗口
     * @param statSts 状态栏中统计信息
     */
    public void openCurAlarmViewResetFilter(AlarmDataFilter filter, String title, String key, Window parent,
                                            boolean isOnly, String statSts);

    /**
     * 打开指定查询条件的当前告警查看界面<br>
     * 该接口会自动执行setDefaultFilterData()和getTableData()方法
     *
     * @param filter  当前告警过滤器对象
     * @param title   告警窗口标题
     * @param key     告警窗口key(唯一标识)
     * @param parent  父窗口对象
     * @param isOnly  true：不允许打开多个窗口，false：允许打开多个窗口
     * @param statSts 状态栏中统计信息
     */
    public void openCurAlarmView(AlarmDataFilter filter, String title, String key, Window parent, String statSts,
                                 boolean isOnly);

    /**
     * 打开指定查询条件重置为空过滤条件的当前告警查看界面<br>
     * 该接口会自动执行getTableData()方法
     *
     * @param filter  当前告警过滤器对象
     * @param title   告警窗口标题
     * @param key     告警窗口key(唯一标识)
     * @param parent  父窗口对象
     * @param isOnly  true：不允许打开多个窗口，false：允许打开多个窗口
     * @param statSts 状态栏中统计信息
     */
    public void openCurAlarmViewResetFilter(AlarmDataFilter filter, String title, String key, Window parent,
                                            String statSts, boolean isOnly);

    /**
     * 只打开历史告警查看界面<br>
     * 该接口会自动执行setDefaultFilterData()和getTableData()方法。
     *
     * @param cond   查询条件
     * @param title  告警窗口标题
     * @param key    告警窗口key(唯一标识)
     * @param parent 父窗口对象
     * @param isOnly true：不允许打开多个窗口，false：允许打开多个窗口
     * @see setDefaultFilterData
     * @see getTableData
     */
    public void openHisAlarmView(QueryAlarmCond cond, String title, String key, Window parent, boolean isOnly);

    /**
     * 按照窗口上下文打开历史告警查看界面
     *
     * @param cond        查询条件
     * @param viewContext 窗口上下文
     */
    public void openHisAlarmView(QueryAlarmCond cond, QueryHisAlarmViewContext viewContext);

    /**
     * 只打开历史告警查看界面<br>
     * 该接口会自动执行setDefaultFilterData()和getTableData()方法。
     *
     * @param cond          查询条件
     * @param isOnly        是否只允许打开一个实例
     * @param systemTypeStr 用于描述该历史告警窗口对应的系统类型
     * @param windowKey     窗口的唯一标识
     * @param windowTitle   历史告警的标题
     */
    public void openHisAlarmView(QueryAlarmCond cond, String windowTitle, String windowKey, Window parent,
                                 boolean isOnly, String systemTypeStr);

    /**
     * 打开历史告警查看界面，该接口只显示告警查看相关界面
     *
     * @param cond          查询条件
     * @param windowTitle   告警窗口标题
     * @param windowKey     告警窗口key(唯一标识)
     * @param parent        父窗口对象
     * @param systemTypeStr 用于描述该历史告警窗口对应的系统类型
     * @param isOnly        是否只允许打开一个实例
     */
    public void openHisAlarmView(QueryAlarmCond cond, String windowTitle, String windowKey, Window parent,
                                 String systemTypeStr, boolean isOnly);

    /**
     * 根据传入的资源数据打开其所对应的未恢复外部通知视图窗口<br>
     * 未恢复外部通知是包含了DBP代理上报的不需要附加计算的外部告警系统告警
     *
     * @param resourceArr 资源数据数组
     */
    public void openNotificationView(ResourceData[] resourceArr);

    /**
     * 根据指定的告警查询条件和起止时间打开PM关联的告警窗口
     *
     * @param cond          查询条件
     * @param timeZoneType  PM粒度类型
     * @param beginTime     UMT相对于UNIX时间起始值毫秒计数
     * @param endTime       UMT相对于UNIX时间截止值毫秒计数
     * @param windowTitle   PM关联告警标题
     * @param windowKey     PM关联告警窗口唯一标识
     * @param parent        父窗口对象
     * @param isOnly        是否只能单个实例
     * @param systemTypeStr 系统类型名称，用于描述该告警窗口对应的系统类型
     */
    public void openPMCorrelatedAlarmView(QueryAlarmCond cond, EnumTimeZoneType timeZoneType, long beginTime,
                                          long endTime, String windowTitle, String windowKey, Window parent, boolean isOnly,
                                          String systemTypeStr);

    /**
     * 添加面板到告警功能面板中<br>
     *
     * @param panelId panel的唯一标识
     * @param panel   panel对象
     * @param label   panel显示的名称
     * @param tooltip 提示信息
     */
    public void addPanel(String panelId, JPanel panel, String label, String tooltip);

    /**
     * 根据过滤器获取当前告警view对象
     *
     * @param filter    当前告警过滤器对象
     * @param title     告警窗口标题
     * @param paneTitle 告警窗口pane标题
     * @return
     */
    public FmCurrentAlarmView getCurAlarmView(AlarmDataFilter filter, String title, String paneTitle);

    /**
     * 根据过滤器获取当前告警view对象
     *
     * @param filter      当前告警过滤器对象
     * @param viewContext 窗口上下文
     * @return 当前告警view对象
     */
    public FmCurrentAlarmView getCurAlarmView(AlarmDataFilter filter,
                                              QueryCurAlarmViewContext viewContext);

    /**
     * 获取告警查看器对象<br>
     *
     * @param cond     查询条件
     * @param tabTitle 告警查看器标签页名称
     * @param windowId 窗口Id信息
     * @return
     */
    public FmHistoryAlarmView getHisAlarmView(QueryAlarmCond cond, String tabTitle, String windowId);

    /**
     * 获取告警查看器对象<br>
     *
     * @param cond        查询条件
     * @param viewContext 窗口上下文
     * @return 告警查看器对象
     */
    public FmHistoryAlarmView getHisAlarmView(QueryAlarmCond cond,
                                              QueryHisAlarmViewContext viewContext);

    /**
     * 为客户端的节点告警数目统计监听器进行告警相关接收消息的处理<br>
     *
     * @param alarmCountListener 节点告警数目统计监听器
     */
    public void addTreeAlarmCountListener(AlarmCountListener alarmCountListener);

    /**
     * 移除客户端的节点告警数目统计监听器<br>
     *
     * @param alarmCountListener 节点告警数目统计监听器
     */
    public void removeTreeAlarmCountListener(AlarmCountListener alarmCountListener);

    /**
     * 获取节点的告警数目统计信息<br>
     *
     * @param neDn 节点名
     * @return NodeAlarmCounter 节点数值封装类
     */
    public NodeAlarmCounter getNodeAlarmCounter(String neDn, String systemType);

    /**
     * 为告警管理器的树状统计提供需要进行外部统计的内容<br>
     *
     * @param nodeCountData 节点数值封装类
     */
    public void setExternalNodeAlarmCounter(NodeCountData nodeCountData);

    /**
     * 清除告警数据<br>
     *
     * @param alarmIds 需要清除的告警标识
     */
    public void clearAlarm(String[] alarmIds) throws FMException;

    /**
     * 确认告警<br>
     *
     * @param alarmIds       需要确认的告警标识
     * @param alarmDataLevel 需要确认的告警级别
     */
    public void ackAlarm(String[] alarmIds, byte alarmDataLevel) throws FMException;

    /**
     * 获取操作员的维护告警<br>
     *
     * @param maintenanceStartTime 该时间是毫秒值，是UMT相对于UNIX时间起始值毫秒计数，即GMT时间，非本地时间
     * @param maintenanceEndTime   该时间是毫秒值，是UMT相对于UNIX时间起始值毫秒计数，即GMT时间，非本地时间
     * @return Maintenance 维护告警逻辑类
     */
    public Maintenance getMaintenance(short userId, long maintenanceStartTime, long maintenanceEndTime)
            throws FMException;

    /**
     * 是否是间歇性告警的主告警<br>
     * 该接口中，若告警不属于间歇性告警，则返回false；若告警有主存储的告警标识，则返回true；若其子告警，则返回false
     *
     * @param data 判断的告警对象
     * @return true 是间歇性告警主告警，false 不是间歇性告警主告警
     */
    public boolean isIntermittenceMainAlarm(AlarmData data);

    /**
     * 通知告警管理器同步当前告警<br>
     *
     * @param parentWindow 父窗口对象
     * @param resourceList 告警设备列表
     */
    public void syncAlarms(Window parentWindow, ResourceData[] resourceList);

    /**
     * 用于获取查询当前告警的SQL标识字符串
     *
     * @return 查询当前告警的SQL标识字符串
     */
    public String getQueryCurAlarmStr();

    /**
     * 用于获取查询历史告警的SQL标识字符串
     *
     * @return 查询历史告警的SQL标识字符串
     */
    public String getQueryHisAlarmStr();

    /**
     * 用于获取查询未恢复外部通知的SQL标识字符串
     *
     * @return 查询未恢复外部通知的SQL标识字符串
     */
    public String getQueryNotificationStr();

    /**
     * 用于同步告警的SQL标识字符串
     *
     * @return 同步告警的SQL标识字符串
     */
    public String getSyncAlarmStr();

    /**
     * 用于同步告警视图中历史告警的SQL标识字符串
     *
     * @return 同步告警视图中历史告警的SQL标识字符串
     */
    public String getSyncHisAlarmStr();

    /**
     * 用于获取确认告警的SQL标识字符串
     *
     * @return 确认告警的SQL标识字符串
     */
    public String getAckAlarmStr();

    /**
     * 用于获取清除告警的SQL标识字符串
     *
     * @return 清除告警的SQL标识字符串
     */
    public String getClearAlarmStr();

    /**
     * 获取告警管理系统中的可修改的定制告警
     *
     * @param systemType 系统号
     * @return 定制告警
     */
    public ProbableCause[] getModifiableProbableCause(short systemType) throws FMException;

    /**
     * 定位到资源树中的网元对象
     *
     * @param alarmDatas 需要定位的告警数据
     */
    public void locate2FmNeTree(String[] alarmDatas);


    /**
     * 异步获取当前告警
     *
     * @param filter
     * @param listener
     */
    public void getAsynCurrentAlarm(AlarmDataFilter filter, QueryAlarmListener listener);

    /**
     * 异步获取历史告警分页信息
     *
     * @param cond         查询条件
     * @param infoListener 分页信息监听器
     */
    public void getAsynHistoryAlarmPageInfo(QueryAlarmCond cond, QueryHisAlarmPageInfoListener infoListener);
}
