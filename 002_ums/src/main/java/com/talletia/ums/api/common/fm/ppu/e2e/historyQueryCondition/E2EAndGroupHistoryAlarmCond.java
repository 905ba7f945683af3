/*
 * Group condition subclass that adds nothing beyond the inherited condition list.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

public class E2EAndGroupHistoryAlarmCond extends E2EGroupHistoryAlarmCond {

}
