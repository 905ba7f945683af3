/*
 * Keeps a static map from key to shared Session, with access synchronized on the map; ShellImpl
 * and ShellMonitor both use it.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ShellUtils
{
	public static final boolean isExisted(String key)
	{
		return sessions.containsKey(key);
	}

	public static final String makeKey(UserInfo userinfo)
	{
		String sessionKey = null;
		if (userinfo != null) {
			sessionKey = userinfo.getHost() + ":" + userinfo.getPort() + ":" + userinfo.getUsername() + ":" + userinfo.getPassword();
		}
		return sessionKey;
	}

	public static final Session getSession(String key)
	{
		Session result = null;
		synchronized (sessions) {
			result = sessions.get(key);
		}
		return result;
	}

	/**
	 * Returns a copy, so callers may remove entries while iterating it.
	 */
	public static final List<Session> getSessions()
	{
		List result = new ArrayList();
		synchronized (sessions) {
			if (sessions.values().size() > 0) result.addAll(sessions.values());
		}
		return result;
	}

	/**
	 * An existing key keeps its session and is not replaced.
	 */
	public static final boolean addSession(String key, Session session)
	{
		boolean bSucceed = false;
		if (!sessions.containsKey(key))
		{
			synchronized (sessions) {
				sessions.put(key, session);
			}
		}
		return bSucceed;
	}

	public static final boolean delSession(String key)
	{
		boolean bSucceed = false;
		if (sessions.containsKey(key))
		{
			synchronized (sessions) {
				sessions.remove(key);
			}
		}
		return bSucceed;
	}

	private ShellUtils()
	{
	}

	private static Map<String, Session> sessions = new HashMap();

	private static final Logger logger = Logger.getLogger(ShellUtils.class.getName());
}
