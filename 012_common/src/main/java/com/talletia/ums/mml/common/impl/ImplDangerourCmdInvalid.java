/*
 * Acts as a session-invalid listener that walks the session's running dangerous-command responses
 * and hands each one's request to the PPU server's unregist.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.clis.ICmdSessionInvalidListener;
import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

/**
 * Unregisters the timer control of dangerous commands still running
 * when their session becomes invalid.
 */
public class ImplDangerourCmdInvalid implements ICmdSessionInvalidListener,
        Serializable
{
	private static final long serialVersionUID = 8427545672077809088L;

    private static DebugPrn dMsg = new DebugPrn(
	        ImplDangerourCmdInvalid.class.getName());

	public void invalid(ICmdSession session)
	{
	    // The RUNDANGERCMD attribute maps to ICmdResponse values whose "request" attribute holds
	    // the write request; when the map is missing there is nothing to do.
	    Map map = ((Map) session.getAttribute("RUNDANGERCMD"));
		if (map != null)
		{
			Iterator ite = map.values().iterator();
			ICmdResponse response = null;
			while (ite.hasNext())
			{
				response = (ICmdResponse) ite.next();
				ICmdWriteRequest request = (ICmdWriteRequest) response
				        .getAttribute("request");
				// Errors are logged per entry, so one failed unregistration does not stop the loop
				// over the rest.
				try
				{
					MMLSupportToolService.getMmlPPUServerService().unregist(
							(TimerControl)request);
				}
				catch (RemoteException e)
				{
					dMsg.error("invalid RemoteException", e);
				}
				catch(CLISException e)
				{
					dMsg.error(e.getMessage(), e);
				}
			}
		}
	}
}
