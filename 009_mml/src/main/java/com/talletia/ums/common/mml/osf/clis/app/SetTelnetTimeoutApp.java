/*
 * Reads or changes the telnet timeout held by the telnet connection manager, which it obtains from
 * the message service. Without a timeout parameter it reports the current value; with one it
 * stores the value and echoes it back. A missing message service fails with 8732, and a remote
 * failure while fetching the manager fails with 19533.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.TelnetConnectManager;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;

/**
 * 
 * execute:"set telnet timeout:timeout=?"; <br>
 * show telnet timeout;
 *
 *
 */
public class SetTelnetTimeoutApp implements IApp
{

	/** logger */
	protected static DebugPrn dMsg = new DebugPrn(SetTelnetTimeoutApp.class.getName());

	public void deal(ICmdRequest request, ICmdResponse response) throws CLISException
	{
		MmlPPUMessageService messageService = MMLSupportToolService.getMmlPPUMessageService();
		TelnetConnectManager telnetManager = null;
		if (messageService == null)
		{
			throw new CLISException(8732L);
		}
		else
		{
			try
			{
				telnetManager = (TelnetConnectManager) messageService.getIConnectManager("TELNETCONNECTION");
			}
			catch (RemoteException e)
			{
				throw new CLISException(19533L);
			}
		}
		int[] timeoutIn = request.getIntByName("timeout");
		int timeout = 0;
		// A null or empty timeout parameter selects query mode; only the first value is used when
		// setting.
		if (timeoutIn == null || timeoutIn.length == 0)
		{
			timeout = telnetManager.getTelnetTimeout();
			response.appendInt("timeout", timeout);
		}
		else
		{
			// The value is boxed into an Integer and unboxed straight back, so timeout equals the
			// given parameter.
			timeout = new Integer(timeoutIn[0]);
			telnetManager.setTelnetTimeout(timeout);
			dMsg.info("befor set telnet timeout:" + timeout);
			response.appendInt("timeout", timeout);
			dMsg.info("after set telnet timeout:" + timeout);
		}

	}
}
