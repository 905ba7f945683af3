package com.talletia.ums.api.common.fm.pmu.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.FmPlmnEntity;

/**
 * 告警信号中的罗嗦的告警数据存取对象定义。PMU发出的告警信号FMsg中的告警数据基本上是一般
 * AlarmData的全集。
 */
public abstract class AbstractFMsgAlarmData implements AlarmData
{
	/**
	 * Full alarm record carried in PMU alarm messages. Subclasses supply every field and also
	 * satisfy AlarmData.
	 */
	public abstract String getAid();
 
	/**
	 * Root alarms are told apart by this key through FmPmuUtil.ROOT_ALARMEKY_PREFIX.
	 */
	public abstract String getAlarmKey();
	  
	/**
	 * 告警监控的内容 
	 * @return 告警监控的内容
	 */
	public abstract String getMoc(); 

	public abstract String getPosition1(); 
 
	/**
	 * 告警源 
	 * @return 告警源
	 */
	public abstract String getAlarmSource();
	
	/**
	 * 子发生位置1 
	 * @return 子发生位置1
	 */
	public abstract String getSubPosition1();
	
	/**
	 * 子名称1 
	 * @return 子名称1
	 */ 
	public abstract String getSubName1();

	/**
	 * 发生位置2 
	 * @return 发生位置2
	 */  
	public abstract String getPosition2();
	 
	/**
	 * 子发生位置2 
	 * @return 子发生位置2
	 */  
	public abstract String getSubPosition2();
	
	/**
	 * 若为关联告警,该字段代表关联到的告警的Id
	 * @return 关联到的告警的Id
	 */
	public abstract String getLink();
	
	/**
	 * 告警上报时间
	 * @return 告警上报时间
	 */
	public abstract long getAlarmRaisedTime();
	
	/**
	 * 告警更新时间
	 * @return 告警更新时间
	 */
	public abstract long getAlarmChangedTime();
	
	/**
	 * 告警清除时间
	 * @return 告警清除时间
	 */
	public abstract long getAlarmClearedTime();
	
	/**
     * 时区
     * 
     * @return 时区
     */
	public abstract String getTimeZoneID();
	
	/**
     * 完整时区偏移
     * 
     * @return 完整时区偏移
     */
	public abstract int getTimeZoneOffset();
	
	/**
     * 夏令时
     * 
     * @return 夏令时
     */
	public abstract int getDSTSaving();
	
	/**
	 * 告警类型
	 * @return 告警类型
	 */
	public abstract byte getAlarmType();

	/**
     * 系统类型
     * 网管子系统类型，0 FCAPS，1和2 QM，3和4 AM
     * 
     * @return 系统类型
     */
	public abstract short getSystemType();
	
	/**
	 * 障碍定位
	 * @return 障碍定位
	 */
	public abstract long getProbableCauseCode();
	
	/**
	 * 具体障碍
	 * @return 具体障碍
	 */
	public abstract String getSpecificProblem();
	
	/**
	 * 原因码
	 * @return 原因码
	 */
	public abstract long getReasonCode();
	
	/**
	 * 告警严重等级
	 * @return 告警严重等级
	 */
	public abstract byte getPerceivedSeverity();
	
	/**
	 * 告警附加信息
	 * @return 告警附加信息
	 */
	public abstract String getAdditionalText(); 
	
	/**
	 * 告警自定义属性列表
	 * @return 告警自定义属性列表
	 */
	public abstract String[] getCustomAttrs();
	
	/**
	 * 告警确认状态
	 * @return 告警确认状态
	 */
	public abstract byte getAckState();
	
	/**
	 * 告警确认时间
	 * @return 告警确认时间
	 */
	public abstract long getAckTime();
	
	/**
	 * 告警确认用户名
	 * @return 告警确认用户名
	 */
	public abstract String getAckUserId();
	
	/**
	 * 告警确认地址
	 * @return 告警确认地址
	 */
	public abstract String getAckSystemId();
	
	/**
	 * 告警清除用户名
	 * @return 告警清除用户名
	 */
	public abstract String getClearUserId();
	
	/**
	 * 告警清除地址
	 * @return 告警清除地址
	 */
	public abstract String getClearSystemId();
	
	/**
	 * 告警清除类型
	 * @return 告警清除类型
	 */
	public abstract byte getClearType();
	
	/**
	 * 告警备注
	 * @return 告警备注
	 */
	public abstract String getCommentText();
	
	/**
	 * 告警备注时间
	 * @return 告警备注时间
	 */
	public abstract long getCommentTime();
	
	/**
	 * 告警备注用户
	 * @return 告警备注用户
	 */
	public abstract String getCommentUserId();
	
	/**
	 * 告警备注地址
	 * @return 告警备注地址
	 */
	public abstract String getCommentSystemId();
	
	/**
	 * 原始告警级别
	 * @return 原始告警级别
	 */
	public abstract byte getOriginPerceivedSeverity();
	
	/**
	 * 上报告警的服务器时间
	 * @return 上报告警的服务器时间
	 */
	public abstract long getServerTime();
	
	/**
	 * 告警阀值信息
	 * @return 告警阀值信息
	 */
	public abstract String getThresholdInfo();
	
	/**
	 * 告警ID
	 * @return 告警ID
	 */
	public abstract long getId();
	
	/**
	 * 内部查询PK标识
	 * @return 内部查询PK标识
	 */
	public abstract long getQueryId();
	
	/**
	 * 影响业务原因
	 * @return 影响业务原因
	 */
	public abstract String getVisibleReason();
	
	/**
	 * Manage Agent IP
	 * @return  IP地址
	 */
	public abstract String getNeIp(); 
 
	/**
	 * 展示名称
	 * @return 展示名称
	 */
	public abstract String getDispProduct();
	
	/**
	 * 产品型号(存放告警的定义中的告警源信息position)
	 * @return 产品型号
	 */
	public abstract String[] getProduct(); 
 
	/**
	 * 变化轨迹，直观的展示出告警或者告警的一系列更新，轨迹ID由NAF统一生成，PMU创建（新告警），SEPCS衍生（Ack或Clear等）,NAF衍生（更新等）；
	 * @return 变化轨迹
	 */
	public abstract String getChangeTrack();
	
	/**
	 * 根据告警类型比如核心、Link、无线、Hub、App等来定义告警，告警筛选采用ESQ2语法，使得类似功能的不同告警在前台采用同一进行操作成为可能，从外延角度看，缺陷管理采用数据类型完成；
	 * @return 数据类型
	 */
	public abstract byte getDataType();
	
	/**
	 * 路径ID
	 * @return 路径ID
	 */
	public abstract String[] getPathIdAll();
  
	/**
	 * 路径Name
	 * @return 路径Name
	 */
	public abstract String getPathName();
	
	/**
	 * 脉冲间隔数
	 * @return 脉冲间隔数
	 */
	public abstract int getIntermittenceCount();
	
	/**
	 * 告警复位标记，去掉告警列表中的冗余数据，严重级别变化导致告警险部更新的情况
	 * @return 告警复位标记
	 */
	public abstract String getIntermittenceDuplicatedKey();
	
	/**
	 * 用户对告警的处理信息
	 * @return 用户对告警的处理信息
	 */
	public abstract String getAckInfo();
	 	
	/**
	 * 告警影响PLMN
	 * @return 告警影响PLMN
	 */
	public abstract FmPlmnEntity[] getAlarmPlmns(); //告警影响的PLMN,数据库和客户化使用，不在内存中保存

	/**
	 * 获取是否为ADMC告警
	 * @return 是为true，否则为false
	 */
	public abstract boolean isADMC();
	
	/**
	 * 告警自动清除
	 * @return 告警自动清除
	 */
	public abstract long getClearUpType();
	
	/**
     * 告警自动清除的用户名
     * 
     * @return 告警自动清除的用户名
     */
	public abstract String getAckClearanceUserId();

	/**
     * 告警自动清除的用户所在地址	
     * 
     * @return 告警自动清除的用户所在地址
     */
	public abstract String getAckClearanceSystemId();
	
	/**
     * 自动清除设置的时间
     * 
     * @return 自动清除设置的时间
     */
	public abstract long getAckClearanceTime();

	/**
     * 自动清除操作的一些附加的信息	
     * 
     * @return 自动清除操作的附加信息
     */
	public abstract String getAckClearanceInfo();

	/**
     * 自动清除的状态
     * 
     * @return 自动清除的状态
     */	
	public abstract byte getAckClearanceState();
	
	/**
	 * 
	 * <p>
	 * 告警通知发生次数
	 * </p>
	 *
	 * @return 告警通知发生次数
	 */
	public abstract int getNotificationOccurrenceCount();
	
	/**
	 * Is correlated alarm.
	 *
	 * @return true, if is correlated alarm
	 */
	public abstract boolean isCorrelatedAlarm();
	
	/**
	 * Is notification needed by naf.
	 *
	 * @return true, if is notification needed by naf
	 */
	public abstract boolean isNotificationNeededByNaf();
	
	/**
	 * Tells history alarms apart from current ones.
	 */
	public abstract boolean isHistory();
	
	/**
     * <p>判断该告警是否是根告警<p>
     * <p>
     *   <b>
     *        根告警是在网管中根据告警相关性分析产生的，如果根据告警相关性产生度一个根告警，再次上报的相应告警称为
   	 *       非根告警。根告警在内存中有备份，非根告警不存在备份。靠前台判断来决定是否显示告警相关性信息。
	 *       FmPMUServerService.getAlarmDatas、FmPMUServerService.getHisAlarmDatas根据告警层次结构查询，
	 *       查询结果中不包含非根告警，查询某个根告警的相关性告警可以采用EventPMUServerService.getSourceAlarmDatas方法
     *   	</b>
     *   </p> 
     * </p>
     * @return true 该告警是根告警
     */
    public abstract boolean isRootAlarm();
    
    /**
     * Related to getVisibleReason, which gives the reason the alarm affects service.
     */
    public abstract boolean isVisible();
}
