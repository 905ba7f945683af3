/*
 * History condition that collects probable causes in the order they are added. The getter returns
 * the live list, so changes made through it change the condition.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

import com.talletia.ums.api.common.fm.ppu.e2e.entity.E2EProbableCause;

import java.util.ArrayList;

public class HistoryAlarmProbableCauseCond extends E2EHistoryAlarmCond {
	private ArrayList<E2EProbableCause> causeSet = new ArrayList<E2EProbableCause>();

	public void addProbableCause(E2EProbableCause cause) {
		this.causeSet.add(cause);
	}

	public ArrayList<E2EProbableCause> getProbableCauses() {
		return this.causeSet;
	}
}
