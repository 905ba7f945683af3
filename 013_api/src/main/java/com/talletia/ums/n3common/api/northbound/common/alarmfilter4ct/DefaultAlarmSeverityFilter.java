/*
 * Passes only alarms whose severity value is in a set that initialize builds from '|'-separated
 * severity descriptions in the "value" property, each mapped to a number by AlarmFilterUtil. Each
 * doFilter overload reads a severity from its alarm form, converting descriptions the same way,
 * and checks it with isValid; a null set passes every alarm.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter4ct;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilter;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilterUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.OssAlarmInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmSeverityFilter extends AlarmFilter {
	private static Logger logger = ZXLogger.getLogger(DefaultAlarmSeverityFilter.class
			.getName());

	/**
	 * Null while no severities are configured; isValid assumes it is non-null, so every caller
	 * checks it first.
	 */
	private Integer[] filterSeverity = null;

	public boolean doFilter(ArrayList alarmList) {
		if (filterSeverity == null) {
			return true;
		}

		// Element 7 of the alarm row holds the severity description.
		String severityDesc = (String) alarmList.get(7);

		Byte severity = AlarmFilterUtil.getAlarmSeverityValueByDesc(severityDesc);
		// an unknown severity description is checked as severity 5
		if (severity == null) {
			return isValid(5);
		}

		return isValid(severity.intValue());
	}

	public boolean doFilter(AlarmInfo alarmInfo) {
		if (filterSeverity == null) {
			return true;
		}

		OssAlarmInfo ossAlarmInfo = TL1CommonUtil.getOssAlarmInfo(alarmInfo);
		if (ossAlarmInfo == null) {
			return false;
		}

		Byte severityValue = AlarmFilterUtil.getAlarmSeverityValueByDesc(ossAlarmInfo
				.getSeverity());
		// an unknown severity description is checked as severity 5
		if (severityValue == null) {
			return isValid(5);
		}
		int severity = severityValue.intValue();

		// Only the AlarmInfo and AlarmData paths take the absolute value, so a mapped value of -3
		// is checked as 3 here but as -3 on the other paths.
		return isValid(Math.abs(severity));
	}

	public boolean doFilter(AlarmData data) {
		OssAlarmInfo ossAlarmInfo = TL1CommonUtil.getOssAlarmInfo(data);
		// This check runs before the null-set check, so an alarm with no OSS view is rejected even
		// when no severities are configured.
		if (ossAlarmInfo == null) {
			return false;
		}
		if (filterSeverity == null) {
			return true;
		}

		Byte severityValue = AlarmFilterUtil.getAlarmSeverityValueByDesc(ossAlarmInfo
				.getSeverity());
		// an unknown severity description is checked as severity 5
		if (severityValue == null) {
			return isValid(5);
		}
		int severity = severityValue.intValue();

		return isValid(Math.abs(severity));
	}

	public boolean doFilter(StructuredEvent event) {
		if (filterSeverity == null) {
			return true;
		}

		// The severity description is read as a wide string from the third filterable field.
		String severityDesc = event.filterable_data[2].value.extract_wstring();

		Byte severity = AlarmFilterUtil.getAlarmSeverityValueByDesc(severityDesc);
		// an unknown severity description is checked as severity 5
		if (severity == null) {
			return isValid(5);
		}

		return isValid(severity.intValue());
	}

	public boolean doFilter(NgnTrap probableCause) {
		if (filterSeverity == null) {
			return true;
		}

		int zxEmsEventSeverity = probableCause.getZxEmsEventSeverity();

		// Trap severity is compared as the raw number, with no description mapping.
		return isValid(zxEmsEventSeverity);
	}

	private boolean isValid(int severity) {
		for (int i = 0; i < filterSeverity.length; i++) {
			if (severity == filterSeverity[i].intValue()) {
				return true;
			}
		}
		return false;
	}

	public void initialize() {
		String severityDesc = getProperties().getProperty("value");
		// The literal text "null", in any case, also counts as unset.
		if (severityDesc == null || severityDesc.length() <= 0 || "null".equalsIgnoreCase(severityDesc)) {
			// no severities configured: every alarm passes
			filterSeverity = null;
			return;
		}

		// For example "A|B" gives a two-element array holding the values that AlarmFilterUtil maps
		// A and B to.
		String[] sds = severityDesc.trim().split("\\|");
		filterSeverity = new Integer[sds.length];
		for (int i = 0; i < sds.length; i++) {
			String severity = sds[i].trim();
			Byte tmp = AlarmFilterUtil.getAlarmSeverityValueByDesc(severity);

			filterSeverity[i] = new Integer(tmp.intValue());
		}
	}
}
