/*
 * One method, through which an implementation turns a single NafAlarmReport into a raw HashMap of
 * field values.
 */
package com.talletia.ums.n3common.api.northbound.common;

import com.talletia.ums.n3common.northbound.common.NafAlarmReport;

import java.util.HashMap;

/**
 * 处理 NBI ALARM及Trap的抽象接口.
 * 从ALM库得到的告警字段存入HashMap<key,value>,再从HashMap中得到NBI ALarm/Trap报文的字段.
 */
public interface NBIAlarmProcI {
	public HashMap getNBIAlarmReportData(NafAlarmReport rp);
}
