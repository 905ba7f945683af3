/*
 * Externalizable base for alarm messages that carry a command code, a timestamp, and arrays of new
 * and old alarm data.
 */
package com.talletia.ums.api.common.fm.pmu.entity;

import java.io.Externalizable;

public abstract class AbstractAlarmFMsg implements Externalizable {
	public abstract int getCommandCode();
	
	public abstract long getTimestamp();
	
	public abstract AbstractFMsgAlarmData[] getNewAlarmDatas();
	
	public abstract AbstractFMsgAlarmData[] getOldAlarmDatas();
	
}
