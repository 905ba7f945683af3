/*
 * History condition that carries an EMS id array and an OMM id array. Both are stored and returned
 * by reference, and either may be null.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

public class HistoryAlarmEmsAndOmmidsCond extends E2EHistoryAlarmCond {
    private String[] subemsIds = null;
    private String[] subommIds = null;

    public HistoryAlarmEmsAndOmmidsCond(String[] subemsIds, String[] subommIds) {
        this.subemsIds = subemsIds;
        this.subommIds = subommIds;
    }

    public String[] getEmsIds() {
        return this.subemsIds;
    }

    public String[] getOmmIds() {
        return this.subommIds;
    }
}
