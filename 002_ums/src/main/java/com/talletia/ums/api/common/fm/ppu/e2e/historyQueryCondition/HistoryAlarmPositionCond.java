/*
 * History condition that collects alarm positions in the order they are added. The getter returns
 * the live list, so changes made through it change the condition.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

import com.talletia.ums.api.common.fm.ppu.e2e.entity.E2EAlarmPosition;

import java.util.ArrayList;

public class HistoryAlarmPositionCond extends E2EHistoryAlarmCond {

	private ArrayList<E2EAlarmPosition> alarmPositions = new ArrayList<E2EAlarmPosition>();

	public void addAlarmPosition(E2EAlarmPosition alarmPosition) {
		this.alarmPositions.add(alarmPosition);
	}

	public ArrayList<E2EAlarmPosition> getAlarmPositions() {
		return this.alarmPositions;
	}
}
