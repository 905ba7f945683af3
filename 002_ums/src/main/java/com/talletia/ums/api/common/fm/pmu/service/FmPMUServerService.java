package com.talletia.ums.api.common.fm.pmu.service;

import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;

/**
 * Server-side FM service for alarm severity names, and for clearing and acknowledging alarms by id
 * or by condition.
 */
public interface FmPMUServerService {
	public static final String ROLE = FmPMUServerService.class.getName();

	/**
	 * 获取告警级别名称
	 * @param level
	 * @return 情况说明:<br/>
	 * <li>0: 没有级别</li>
	 * <li>1: 紧急告警</li>
	 * <li>2: 主要告警</li>
	 * <li>4: 次要告警</li>
	 * <li>8: 一般告警</li>
	 * <li>16: 清除告警</li>
	 * <li>32: 事件告警</li>
	 */
	String getPerceivedSeverityName(byte level);

	/**
	 * 获取告警级别列表，所有级别名称.
	 * @return String[]<br />
	 * 下标<br />0:No level<br />
	 * 1:critical<br />
	 * 2:major<br />
	 * 3:minor<br />
	 * 4:general<br />
	 * 5:clear<br />
	 * 6:event<br />
	 */
	String[] getAllPerceivedSeverityNames();

	/**
	 * 根据告警表的唯一标示清除告警
	 */
	void syncClearAlarm(long id,String address,String userName,String ackInfo,byte ackState) throws FMException;

    /**
     * 根据告警表的唯一标示确认告警
     */
	void ackAlarm(long id, String address, byte ackState, String userName,String ackInfo, String commentSystemId)
            throws FMException;

    /**
     * 清除满足条件的告警
	 * @param qac 清除条件
	 * @param auditType 预留方式 1清除 2确认
	 * @param responOpId 操作ID
	 * @param clearOpId 清除操作ID
	 */
	void clearAlarmByCondition(QueryAlarmCond qac,byte auditType,String responOpId, String clearOpId) throws FMException;

}
