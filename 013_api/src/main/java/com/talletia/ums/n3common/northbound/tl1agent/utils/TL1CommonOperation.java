package com.talletia.ums.n3common.northbound.tl1agent.utils;

import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;

/**
 * Names that TL1 alarm reports show for an alarm's type and severity.
 */
public class TL1CommonOperation {

	/** The label of the alarm type from the alarm type file, or null when it has none. */
	public static String getAlarmType(byte alarmType) {
		// The lookup key is the decimal text of the byte, e.g. "3".
		return TL1CommonUtil.getAlarmTypeLabel(String.valueOf(alarmType));
	}

	/**
	 * Critical, Major, Minor or Warning for 1 to 4; a cleared alarm's negative severity names the
	 * severity it had. Other values give null.
	 */
	public static String getALarmSeverity(int severity) {
		// Math.abs(Integer.MIN_VALUE) stays negative, so that value is looked up as "-2147483648"
		// and gives null.
		return TL1CommonUtil.getAlarmSeverityLabel(String.valueOf(Math.abs(severity)));
	}
}
