/*
 * Holds one process-wide ServerSetting in a static field, starting as a fresh ServerSetting, which
 * callers read and replace. Each replacement logs the new setting's checkLink value.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * ServerSettingControl is used for changing server setting
 */
public class ServerSettingControl{
	private static final DebugPrn DMSG = new DebugPrn(ServerSettingControl.class.getName());
	private static ServerSetting serverSetting = new ServerSetting();
	/**
	 * @param s ServerSetting
	 */
	public static void setServerSetting (ServerSetting s)
	{
		ServerSettingControl.serverSetting = s;
		DMSG.info("setServerSetting,  set CheckLink = " + serverSetting.getCheckLink());
	}
	/**
	 * @return ServerSetting
	 */
	public static ServerSetting getServerSetting ()
	{
		return ServerSettingControl.serverSetting;
	}

}
