package com.talletia.ums.api.common.fm.ppu.entity;

//告警订阅接口类
public interface AlarmListener {

	/**
	 * <pre>
	 * 当有新增、删除(清除)、更新事件发生时触发。
	 * </pre>
	 * @param eventArray 发生的事件
	 */
	public void processAlarmEvents(AlarmEvent[] eventArray);
	
	/**
	 * <pre>
	 * 当订阅成功时触发。
	 * </pre>
	 * @param alarmArray 订阅成功后的当前告警
	 */
	public void syncAlarmData(AlarmData[] alarmArray);
	
	/**
	 * <pre>
	 * 当订阅的告警过程发生异常时，由该接口通知。请参见FMException类
	 * </pre>
	 * @param ex FM对异常做了分类，具体请参见FMException类。
	 */
	public void onException(FMException ex);
	
	/**
	 * <pre>
	 * 返回要订阅的告警的规则。
	 * </pre> 
	 * @return 告警的过滤规则
	 */
	public AlarmDataFilter getFilter();
}
