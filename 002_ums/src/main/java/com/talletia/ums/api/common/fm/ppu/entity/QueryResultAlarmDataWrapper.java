package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 告警查询结果的包装类
 */
public abstract class QueryResultAlarmDataWrapper {

	/**
	 * Stays null until a subclass calls setAlarms, so readers must handle null; the stored array
	 * is returned as it is, not copied.
	 */
	private AlarmData[] alarms = null;
	private long timeStamp = 0;

	/**
	 * @return the alarms
	 */
	public AlarmData[] getAlarms() {
		return alarms;
	}
	/**
	 * @param alarms the alarms to set
	 */
	protected void setAlarms(AlarmData[] alarms) {
		this.alarms = alarms;
	}
	/**
	 * 返回当前查询的时间戳
	 * @return 时间戳
	 */
	public long getTimeStamp() {
		return this.timeStamp;
	}

	/**
	 * 设置当前查询的时间戳
	 * @param timeStamp 时间戳
	 */
	protected void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

}
