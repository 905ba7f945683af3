/*
 * Empty abstract base type shared by every history alarm condition class.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition;

public abstract class E2EHistoryAlarmCond {

}
