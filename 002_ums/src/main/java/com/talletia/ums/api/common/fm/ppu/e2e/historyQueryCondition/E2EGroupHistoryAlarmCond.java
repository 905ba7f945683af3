/*
 * Abstract history condition that holds child conditions in the order they were added. Because a
 * group is itself a condition, groups can nest. getConds returns the live list, so changes made
 * through it change the group.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

import java.util.ArrayList;

public abstract class E2EGroupHistoryAlarmCond extends E2EHistoryAlarmCond {

    private ArrayList<E2EHistoryAlarmCond> condList = new ArrayList<E2EHistoryAlarmCond>();

    public void addCond(E2EHistoryAlarmCond cond) {
        this.condList.add(cond);
    }

    public ArrayList<E2EHistoryAlarmCond> getConds() {
        return this.condList;
    }

}
