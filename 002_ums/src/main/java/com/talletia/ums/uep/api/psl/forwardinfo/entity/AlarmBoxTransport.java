package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.api.common.fm.ppu.entity.FMException;

/**
 * Forwards alarm notifications to an alarm box; failures surface as FMException rather than
 * ForwardinfoException.
 */
public interface AlarmBoxTransport {

	/**
	 * 告警通知转发
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @return
	 * @throws FMException
	 */
	boolean send(String title, String content) throws FMException;

	/**
	 * 告警通知转发
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param notificationLevel
	 *            告警通知级别
	 * @return
	 * @throws FMException
	 */
	boolean send(String title, String content, String notificationLevel)
			throws FMException;
}
