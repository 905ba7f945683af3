/*
 * Passes only alarms whose alarm code is in a '|'-separated list that initialize takes from the
 * "value" property, and an empty list passes everything. Each doFilter overload extracts the code
 * from its alarm form and calls one of two isValid overloads, both comparing as strings.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter4ct;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.api.northbound.common.alarmfilter.AlarmFilter;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.OssAlarmInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.List;

import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmCodeFilter extends AlarmFilter {
	private List alarmCodeList = new ArrayList();

	public boolean doFilter(ArrayList alarmList) {
		// Element 12 of the alarm row must be numeric text, or parseInt throws.
		String alarmCode = (String) alarmList.get(12);
		return isValid(Integer.parseInt(alarmCode));
	}

	public boolean doFilter(AlarmInfo alarmInfo) {
		OssAlarmInfo ossAlarmInfo = TL1CommonUtil.getOssAlarmInfo(alarmInfo);
		if (ossAlarmInfo == null) {
			// An alarm with no OSS view is rejected, even when no codes are configured.
			return false;
		}

		String alarmCode = ossAlarmInfo.getAlarmCode();
		return isValid(alarmCode);
	}

	public boolean doFilter(AlarmData data) {
		OssAlarmInfo ossAlarmInfo = TL1CommonUtil.getOssAlarmInfo(data);
		if (ossAlarmInfo == null) {
			return false;
		}

		String alarmCode = ossAlarmInfo.getAlarmCode();
		return isValid(alarmCode);
	}

	public boolean doFilter(StructuredEvent event) {
		return super.doFilter(event);
	}

	public boolean doFilter(NgnTrap ngnTrap) {
		int alarmCode = ngnTrap.getZxEmsEventAlarmCode();
		return isValid(alarmCode);
	}

	private boolean isValid(int alarmCode) {
		if (alarmCodeList == null || alarmCodeList.isEmpty()) {
			return true;
		}

		// The code is turned into its decimal string, so a configured "042" never matches code 42
		// while "42" does.
		return alarmCodeList.contains(String.valueOf(alarmCode));
	}

	private boolean isValid(String alarmCode) {
		if (alarmCodeList == null || alarmCodeList.isEmpty()) {
			return true;
		}

		return alarmCodeList.contains(alarmCode);
	}

	public void initialize() {
		// Clearing first keeps codes from an earlier initialize from piling up.
		alarmCodeList.clear();

		String alarmCode = getProperties().getProperty("value");
		// The literal text "null", in any case, counts as no value.
		if (alarmCode == null || alarmCode.trim().length() <= 0 || "null".equalsIgnoreCase(alarmCode)) {
			// no codes configured: every alarm passes
			return;
		}

		String[] acs = alarmCode.trim().split("\\|");
		for (int i = 0; i < acs.length; i++) {
			String ac = acs[i].trim();

			alarmCodeList.add(ac);
		}
	}
}
