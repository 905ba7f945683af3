package com.talletia.ums.api.common.fm.ppu.entity;

import java.io.Serializable;

/**
 * 告警数据：告警的标识、位置、原因、级别和时间。AbstractFMsgAlarmData是PMU告警信号中的全集。
 */
public interface AlarmData extends Serializable
{
	public long getId();

	/**
	 * Root alarms are told apart by this key through FmPmuUtil.ROOT_ALARMEKY_PREFIX.
	 */
	public String getAlarmKey();

	/**
	 * 告警监控的内容
	 */
	public String getMoc();

	public String getPosition1();

	public String getSubPosition1();

	public String getSubPosition2();

	/**
	 * IDs of the paths the alarm lies on.
	 */
	public String[] getPathIdAll();

	/**
	 * ID of the element management system that reported the alarm.
	 */
	public String getEmsId();

	/**
	 * ID of the OMM the alarm came through.
	 */
	public String getOmmid();

	public long getAlarmRaisedTime();

	/**
	 * Takes the same values as AlarmType.getCode().
	 */
	public byte getAlarmType();

	/**
	 * Its getSystemType() takes the same values as SystemType.getCode().
	 */
	public ProbableCause getProbableCause();

	public String getSpecificProblem();

	public long getReasonCode();

	public byte getPerceivedSeverity();

	public String getAdditionalText();

	/**
	 * Whether the alarm affects service.
	 */
	public boolean isVisible();
}
