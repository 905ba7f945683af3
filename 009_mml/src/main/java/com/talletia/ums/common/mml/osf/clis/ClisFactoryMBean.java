/*
 * Management operations exposed by ClisFactory, which count and list live timers and sessions, and
 * remove one timer by key or one session by session and user id.
 */
package com.talletia.ums.common.mml.osf.clis;

import com.talletia.ums.uep.api.BaseMBean;

public interface ClisFactoryMBean extends BaseMBean {

	public abstract int testGetTimersCount() throws Exception;

	public abstract String testGetAllTimers() throws Exception;

	public abstract void unregistTimer(int key) throws Exception;

	public abstract void releaseAllTimers() throws Exception;

	public abstract int testGetSessionsCount() throws Exception;

	public abstract String testGetAllSessions() throws Exception;

	public abstract void unregistCmdSession(long sessionID, int userID) throws Exception;

	public abstract void releaseAllSessions() throws Exception;

}
