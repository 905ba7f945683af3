/*
 * Counts down a timeout for one asynchronous command session and, when it runs out, reports the
 * timeout and cleans up. The constructor resolves the timeout and registers the instance with
 * TimerManager. delTTL and isOutControl are then used to decrement and test the remaining count.
 * outControlDeal sends a failure Outputmml either to the on-back mailbox or through
 * ImplClisServerService, then calls release, which removes the bus registration and the timer
 * registration.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.clis.TimerControl;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.osf.clis.TimerManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

public class SouthTimeoutControl implements TimerControl
{
	private DebugPrn dMsg = new DebugPrn(SouthTimeoutControl.class.getName());

	/**
	 * Remaining count, lowered by one per delTTL call; -1 passed in means use the configured
	 * default.
	 */
	private int ttimeout = 0;

	private long asessionId = -1;

	private boolean isAsynCmdOnBack = false;

	private NotificationRegistryInfo aregInfo = null;

	private int random = -1;

	public SouthTimeoutControl(long sessionId, int timeout, NotificationRegistryInfo regInfo, boolean isMmlBack,
			int randomData) throws CLISException
	{
		asessionId = sessionId;
		ttimeout = timeout;
		aregInfo = regInfo;
		isAsynCmdOnBack = isMmlBack;
		random = randomData;

		// A configured value that is missing, blank or not an integer falls back to 90;
		// surrounding spaces are trimmed before parsing.
		if (ttimeout == -1)
		{
			String stimeout = ServiceAccess.getSystemSupportService().getUMSProperty("usf.emb.emb.socket.timeout");
			if (stimeout == null || stimeout.equals(""))
				ttimeout = 90;
			else
			{
				try
				{
					ttimeout = Integer.parseInt(stimeout.trim());
				}
				catch (Exception ignore)
				{
					ttimeout = 90;
				}
			}
		}

		// Registration happens inside the constructor, so a failure becomes CLISException 8720 and
		// the instance is not returned to the caller.
		try
		{
			TimerManager.getInstance().regist(this);
		}
		catch (TimerException e)
		{
			dMsg.info("Fail to register session : " + asessionId, e);
			throw new CLISException(8720L, new ErrorCodeException(e,
					MMLUsfConst.ERROR_CODE_CLISERROR));
		}
	}

	public void delTTL()
	{
		ttimeout--;
	}

	/**
	 * True once the count is zero or below, so a timeout of 0 is out of control at the first check
	 * and 90 needs 90 delTTL calls.
	 */
	public boolean isOutControl()
	{
		if (ttimeout <= 0)
		{
			return true;
		}
		return false;
	}

	private void sendMessage2Box(Outputmml outputmml)
	{
		EMBService service = ServiceAccess.getEMBService();
		EMessage eMessage = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK);
		// The marker is the session id as text, e.g. session 42 gives "42".
		eMessage.setMarker(String.valueOf(asessionId));
		eMessage.addMessageObject(outputmml);

		dMsg.info("sendMessage2Box timeout return:" + asessionId + "--" + outputmml.getAckmml());
		try
		{
			service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessage);
		}
		catch (EMBException e)
		{
			this.dMsg.error("AsynCmdResponse timeout exception: errorcode: " + e.getErrorCode() + " message: "
					+ e.getMessage(), e);
		}
	}

	private void sendMessage2JMS(Outputmml outputmml)
	{
		// The random value is stored as cmdno and also names the mailbox, e.g. session 42 with
		// random 7 goes to "ASYNC_MAIL42_7".
		outputmml.setCmdno(random);
		ImplClisServerService.getInstance().receieAsynOnException(outputmml,
				"ASYNC_MAIL" + asessionId + "_" + random);
	}

	public void outControlDeal() throws CLISException
	{
		Outputmml outputmml = new Outputmml();
		outputmml.setErrorCode(19586L);
		MmlPPUInfoService mmlservice = (MmlPPUInfoService) ServiceAccess.lookup(MmlPPUInfoService.ROLE);

		try
		{
			// A RemoteException while fetching the localized text for error 19586 falls back to
			// "timeout", so the ack below is never built from missing text.
			outputmml.setErrorInfo(mmlservice.getErrorLocalInfo(19586L));
		}
		catch (RemoteException e1)
		{
			outputmml.setErrorInfo("timeout");
		}
		outputmml.setIsAsyncEnd(true);
		outputmml.setSessionid(asessionId);
		outputmml.setAckmml("Unsuccessful:" + outputmml.getErrorInfo());
		// The on-back flag chosen at construction decides the route, and the session is released
		// afterwards on either path.
		if (isAsynCmdOnBack)
			sendMessage2Box(outputmml);
		else
			sendMessage2JMS(outputmml);
		release();
	}

	public void release() throws CLISException
	{
		EMBService service = ServiceAccess.getEMBService();
		// The notification registration is removed first; an unregister failure from TimerManager
		// is only logged and not rethrown.
		service.unrigisterNotification(aregInfo);

		try
		{
			TimerManager.getInstance().unregist(this);
			dMsg.info("Success to unregister session : " + asessionId);
		}
		catch (Exception e)
		{
			dMsg.info("Fail to unregister session : " + asessionId, e);
		}

	}

}
