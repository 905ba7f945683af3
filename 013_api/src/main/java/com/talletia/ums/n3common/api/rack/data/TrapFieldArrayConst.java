/*
 * Named positions of trap fields in a raw field array, plus the four alarm level names.
 * getAlarmLevelDesc turns a level number, or its decimal text, into one of those names.
 */
package com.talletia.ums.n3common.api.rack.data;

public class TrapFieldArrayConst {

	/** 设备型号 **/
	public static final int INDEX_DEVICETYPE = 0;
	public static final int INDEX_ADDRESS = 1;
	/** 时间戳 **/
	public static final int INDEX_TIME = 2;
	/** trap索引号 **/
	public static final int INDEX_SERIAL = 3;
	/** 告警级别 **/
	public static final int INDEX_LEVEL = 4;
	/** 告警详细描述字符串 **/
	public static final int INDEX_DESC = 5;
	/** 消息id号 **/
	public static final int INDEX_CODE = 6;

	/** trap类别 **/
	public static final int INDEX_TRAPTYPE = 12;
	/** 网管模式 **/
	public static final int INDEX_MODE = 13;
	/** 机架号 **/
	public static final int INDEX_RACK = 14;
	/** 机框号 **/
	public static final int INDEX_SHELF = 15;
	/** 槽位号 **/
	public static final int INDEX_SLOT = 16;
	/** 端口号 **/
	public static final int INDEX_PORT = 17;
	/** 网元id **/
	public static final int INDEX_ID = 18;
	/** 协议版本号 **/
	public static final int INDEX_VERSION = 19;

	public static final String ALARM_LEVEL_1 = "CRITICAL_ALARM";
	public static final String ALARM_LEVEL_2 = "MAJOR_ALARM";
	public static final String ALARM_LEVEL_3 = "MINOR_ALARM";
	public static final String ALARM_LEVEL_4 = "WARNING_ALARM";

	/**
	 * Private, so the class is used only through its static members.
	 */
	private TrapFieldArrayConst() {

	}

	/**
	 * Levels 1 to 4 map to the four names. Any other number, including 0, gives an empty string,
	 * so the result is never null.
	 */
	public static String getAlarmLevelDesc(int alarmLevel) {
		String desc = null;
		switch (alarmLevel) {
		case 1:
			desc = ALARM_LEVEL_1;
			break;
		case 2:
			desc = ALARM_LEVEL_2;
			break;
		case 3:
			desc = ALARM_LEVEL_3;
			break;
		case 4:
			desc = ALARM_LEVEL_4;
			break;

		default:
			desc = "";
			break;
		}
		return desc;
	}

	public static String getAlarmLevelDesc(String alarmLevel) {

		int level = 0;
		try {
			// Text that is null or not a plain decimal, such as " 2", makes parseInt throw. The
			// catch then leaves level at 0, which yields an empty string.
			level = Integer.parseInt(alarmLevel);
		} catch (Exception e) {
		}

		return getAlarmLevelDesc(level);
	}
}
