/*
 * Passes or drops alarms by type: each doFilter overload derives a type description from its own
 * alarm form and asks isValid whether it appears in the '|'-separated list that initialize reads
 * from the "value" property. While no list is set, every overload passes the alarm, so initialize
 * must run after the properties are set.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmTypeFilter extends AlarmFilter {
	private static Logger logger = ZXLogger.getLogger(DefaultAlarmTypeFilter.class
			.getName());

	private String[] alarmTypes = null;

	public boolean doFilter(AlarmInfo alarmInfo) {
		if (alarmTypes == null) {
			return true;
		}
		String alarmType = AlarmFilterUtil.getAlarmTypeDescBySystemTypeAndAlarmType(alarmInfo.getSystemType(),
						alarmInfo.getAlarmType());
		return isValid(alarmType);
	}

	public boolean doFilter(ArrayList alarmList) {
		if (alarmTypes == null) {
			return true;
		}

		// Element 15 holds the system type as text, so non-numeric input makes parseShort throw;
		// element 9's description is mapped to a value and back to a description specific to that
		// system type.
		short systemType = Short.parseShort((String) alarmList.get(15));

		String alarmTypeDesc = (String) alarmList.get(9);
		Byte alarmTypeValue = AlarmFilterUtil.getAlarmTypeValueByDesc(alarmTypeDesc);

		String alarmType = AlarmFilterUtil
				.getAlarmTypeDescBySystemTypeAndAlarmType(systemType, alarmTypeValue);

		return isValid(alarmType);
	}

	public boolean doFilter(StructuredEvent event) {
		if (alarmTypes == null) {
			return true;
		}

		String alarmType = event.filterable_data[1].value.extract_wstring();

		return isValid(alarmType);
	}

	public boolean doFilter(NgnTrap ngnTrap) {
		if (alarmTypes == null) {
			return true;
		}

		int zxEmsEventType = ngnTrap.getZxEmsEventType();
		AlarmFilterUtil.getAlarmTypeDescByTypeValue((byte) zxEmsEventType);

		return super.doFilter(ngnTrap);
	}

	public void initialize() {
		// Resetting both fields first means an empty value turns the filter into a non-reversed
		// pass-all filter instead of keeping the previous list.
		setReverse(false);
		alarmTypes = null;

		String types = getProperties().getProperty("value");
		if (types != null && types.length() > 0) {
			// a leading '~' (also written as a fullwidth tilde) inverts the filter
			types = types.replace('\uff5e', '~');
			if (types.startsWith("~")) {
				types = types.substring(1);
				setReverse(true);
			}

			// For example "~A|B" gives reverse mode and the list {"A","B"}.
			alarmTypes = types.split("\\|");
		}
		logger.info("initialize " + alarmTypes);
	}

	private boolean isValid(String alarmType) {
		boolean returnValue = true;
		// in reverse mode a matching type rejects the alarm
		if (isReverse()) {
			returnValue = false;
		}
		for (int i = 0; i < alarmTypes.length; i++) {
			// Both sides are trimmed and case is ignored, so " a " matches "A".
			if (alarmTypes[i].trim().equalsIgnoreCase(alarmType.trim())) {
				return returnValue;
			}
		}
		// Reached only when nothing matched: false in normal mode, true in reverse mode.
		return !returnValue;
	}
}
