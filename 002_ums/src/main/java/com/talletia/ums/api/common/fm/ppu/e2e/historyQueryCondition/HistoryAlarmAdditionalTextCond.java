/*
 * History condition that holds additional-text strings. The array is stored and returned by
 * reference, and it may be null.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

public class HistoryAlarmAdditionalTextCond extends E2EHistoryAlarmCond {

    private String[] additionalTexts = null;

    public HistoryAlarmAdditionalTextCond(String[] additionalTexts) {
        this.additionalTexts = additionalTexts;
    }

    public String[] getAdditionalTexts() {
        return this.additionalTexts;
    }
}
