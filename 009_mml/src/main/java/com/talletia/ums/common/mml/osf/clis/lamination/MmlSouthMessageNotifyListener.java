/*
 * Takes southbound MML report notifications and republishes them on the message bus. onMessage
 * first asks a sync service, via getSessionId, for a replacement session id, then lets
 * isClisInform parse and broadcast reports whose MML contains ":MSG=". Other reports of type 0 or
 * 1 become an Inputmml or Outputmml sent by publishEmbMail. The report is then forwarded to the
 * lamination mailbox under the upper session that MmlSendCmd's session map links to its south
 * session. The session id is rewritten twice in place on the same Rptmml, so later steps see the
 * rewritten values.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Rptmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public class MmlSouthMessageNotifyListener implements NotificationListener
{
	private static DebugPrn dMsg = new DebugPrn(MmlSouthMessageNotifyListener.class.getName());

	private boolean isTopEms = false;

	/**
	 * Target system id for the session lookup in getSessionId; it stays null until setEmsid is
	 * called.
	 */
	private String emsid = null;

	public MmlSouthMessageNotifyListener(boolean isTopEms)
	{
		this.isTopEms = isTopEms;
	}

	public void onMessage(EMessage message)
	{
		if (message == null)
		{
			dMsg.warn("Received message is null.");
			return;
		}
		// Only report-MML messages are handled, and only when the first message object is a
		// Rptmml; anything else is ignored without logging.
		int code = message.getMessageCode();
		if (code == MMLConst.CSP_EMB_RPT_MML_CODE)
		{
			List list = message.getAllMessageObject();
			if (list.size() > 0)
			{
				Object ob = list.get(0);
				if (ob instanceof Rptmml)
				{
					Rptmml rptmml = (Rptmml) ob;

					// Runs before isClisInform, so a broadcast request or response carries the
					// replaced session id; a result of 0 means the lookup failed and the original
					// id is kept.
					long emsSessionid = this.getSessionId(message, rptmml);
					if (emsSessionid != 0)
					{
						dMsg.info("getSessionId " + emsSessionid + " before sessionid " + rptmml.getSessionid());
						rptmml.setSessionid(emsSessionid);
					}

					// A true result ends handling here, so these reports are neither republished
					// nor forwarded to the lamination mailbox.
					boolean isNormalMessage = this.isClisInform(ob);

					if (isNormalMessage)
					{
						return;
					}


					if (rptmml.getRpttype() == 0)
					{
						dMsg.info("PublishInputmmlHandle mml=" + rptmml.getMml() + " Start");
						Inputmml inputmml = new Inputmml();
						String strmml = rptmml.getMml();
						long netyeid = rptmml.getNetypeid();

						inputmml.setMoi(rptmml.getOmmid());
						inputmml.setNetypeid(netyeid);
						// Session id 0 is published as -1 on the outgoing Inputmml.
						if (rptmml.getSessionid() == 0)
							inputmml.setSessionid(-1);
						else
							inputmml.setSessionid(rptmml.getSessionid());

						// Drops the first four characters of the report MML; a string shorter than
						// four characters throws StringIndexOutOfBoundsException, which nothing
						// here catches.
						strmml = strmml.substring(4);

						inputmml.setMml(strmml);

						String cmdName;

						// Command name is the text before the first colon, e.g. "ABC:X=1;" gives
						// "ABC"; with no colon past index 0, "ABC;" gives "ABC" and "ABC" stays
						// whole.
						if (strmml.indexOf(':') > 0)
							cmdName = strmml.substring(0, strmml.indexOf(':'));
						else if (strmml.endsWith(";"))
							cmdName = strmml.substring(0, strmml.indexOf(';'));
						else
							cmdName = strmml;

						dMsg.info("PublishInputmmlHandle Send emb mml from south message start !!!!!!!!! cmdCode= cmdName="
								+ cmdName + " moi=" + rptmml.getOmmid());
						this.publishEmbMail(inputmml, cmdName);
						dMsg.info("PublishInputmmlHandle Send emb mml from south message end !!!!!!!!!!");
					}
					else if (rptmml.getRpttype() == 1)
					{
						dMsg.info("PublishOutputmmlHandle mml=" + rptmml.getMml() + " Start");
						Outputmml outputmml = new Outputmml();
						String strmml = rptmml.getMml();
						long netyeid = rptmml.getNetypeid();

						outputmml.setMoi(rptmml.getOmmid());
						outputmml.setNetypeid(netyeid);
						outputmml.setNeid(rptmml.getNeid());
						if (rptmml.getSessionid() == 0)
							outputmml.setSessionid(-1);
						else
							outputmml.setSessionid(rptmml.getSessionid());

						// The name for a response is taken after eight dropped characters, while
						// the ack text below keeps everything after the first four.
						strmml = strmml.substring(8);

						String tempmml = rptmml.getMml();
						tempmml = tempmml.substring(4);
						outputmml.setAckmml(tempmml);

						String cmdName;

						if (strmml.indexOf(':') > 0)
							cmdName = strmml.substring(0, strmml.indexOf(':'));
						else if (strmml.endsWith(";"))
							cmdName = strmml.substring(0, strmml.indexOf(';'));
						else
							cmdName = strmml;

						dMsg.info("PublishOutputmmlHandle Send emb mml from south message start !!!!!!!!! cmdCode= cmdName="
								+ cmdName + " moi=" + rptmml.getOmmid());
						this.publishEmbMail(outputmml, cmdName);
						dMsg.info("PublishOutputmmlHandle Send emb mml from south message end !!!!!!!!!!");
					}

					SystemEnvService envService = ServiceAccess.getSystemEnvService();
					Path destPath = envService.getPath("uca", "uca-mml", "osf");
					EMBService service = ServiceAccess.getEMBService();
					// Built before the session lookup, so it is simply discarded when no upper
					// session matches.
					EMessage eMessageUca = service.newEMessage(MMLConst.CSP_EMB_RPT_MML_CODE,
							destPath, MMLCLISTool.getLocalPath());

					Map sessionMap = MmlSendCmd.getInstance().getSessionMap();
					long upSessionid = 0;

					// find the upper session whose mapped south session matches this report
					for (Object key : sessionMap.keySet())
					{
						// Each value is cast to Long, and if several keys map to the same south
						// session, the last one iterated wins.
						if (((Long) sessionMap.get(key)).longValue() == rptmml.getSessionid())
							upSessionid = (Long) key;
					}

					// Reports without a mapped upper session are not forwarded; 0 doubles as the
					// "not found" marker.
					if (upSessionid == 0)
					{
						return;
					}
					else
					{
						rptmml.setSessionid(upSessionid);
					}

					// The Rptmml now carries the upper session id; an EMBException on sending is
					// logged, not rethrown.
					eMessageUca.addMessageObject(rptmml);
					try {
						dMsg.info("MmlSouthMessageNotifyListener send MML_LAMINATION_MAIL_BOX start: "+rptmml.toString() );
						service.sendNotification("MML_LAMINATION_MAIL_BOX", eMessageUca);
						dMsg.info("MmlSouthMessageNotifyListener send MML_LAMINATION_MAIL_BOX end: "+rptmml.toString());
					} catch (EMBException e) {
						dMsg.error("MmlSouthMessageNotifyListener exception: errorcode: "+e.getErrorCode()+" message: "+e.getMessage(),e);
					}


				}
			}
		}
	}

	/**
	 * Returns false only when the MML lacks ":MSG=" or the report type is neither 0 nor 1. A
	 * type-1 response that is parsed and broadcast successfully also returns false, so onMessage
	 * continues with it.
	 */
	private boolean isClisInform(Object ob)
	{
		Rptmml rptmml = (Rptmml) ob;
		if (rptmml.getMml().indexOf(":MSG=") == -1)
		{
			return false;
		}

		dMsg.info("PublishRequestClisInform mml=" + rptmml.getMml() + " Start");

		if (rptmml.getRpttype() == 0)
		{
			ImplCmdWriteRequest request = null;
			try
			{
				request = new ImplCmdWriteRequest(false);
			}
			catch (CLISException e)
			{
				dMsg.info(e.getMessage(), e);
				return true;
			}
			// Session attributes are set only for a non-zero id; the random value is fixed at 0.
			if (rptmml.getSessionid() != 0)
			{
				request.setAttribute("SYS_SESSION", new Long(rptmml.getSessionid()));
				request.setAttribute("SYS_RANDOM", new Integer(0));
			}

			request.setOmmMoi(rptmml.getOmmid());
			dMsg.info("PublishRequestClisInform mml=" + rptmml.getMml() + " moi=" + rptmml.getOmmid());

			try
			{
				MmlPPUInfoService infoService = MMLSupportToolService.getMmlPPUInfoService();
				if (infoService == null)
				{
					return true;
				}
				// parseRpt returns the filled request, which is cast back to the same type; the
				// network type id is reapplied after parsing.
				request = (ImplCmdWriteRequest) infoService.parseRpt(rptmml.getOmmid(), rptmml.getNetypeid(), request,
						rptmml.getMml());
				request.setNeTypeId(rptmml.getNetypeid());

				MmlPPUMessageService service = MMLSupportToolService.getMmlPPUMessageService();
				if (service == null)
				{
					return true;
				}
				dMsg.info("PublishRequestClisInform after parse mml=" + rptmml.getMml() + " moi="
						+ request.getOmmMoi());
				// The broadcast type is narrowed to a byte, so only its low eight bits are passed
				// on.
				service.broadcast(request, (byte) rptmml.getBroadcasttype());
				dMsg.info("PublishRequestClisInform mml=" + rptmml.getMml() + " Over");
			}
			catch (CLISException e)
			{
				dMsg.info(e.getMessage(), e);
				return true;
			}
			catch (RemoteException e)
			{
				dMsg.error("RPTTYPE_REQUEST Remote exception!", e);
				return true;
			}

			// Every type-0 path that reaches the ":MSG=" check returns true, including missing
			// services and exceptions.
			return true;
		}
		else if (rptmml.getRpttype() == 1)
		{
			// Unlike the request branch, a response only gets SYS_SESSION and no random attribute.
			ImplCmdResponse response = new ImplCmdResponse(0);

			if (rptmml.getSessionid() != 0)
				response.setAttribute("SYS_SESSION", new Long(rptmml.getSessionid()));

			response.setOmmMoi(rptmml.getOmmid());
			dMsg.info("PublishResponseClisInform mml=" + rptmml.getMml() + " moi=" + rptmml.getOmmid());

			try
			{
				MmlPPUInfoService infoService = MMLSupportToolService.getMmlPPUInfoService();
				if (infoService == null)
				{
					return true;
				}
				response = (ImplCmdResponse) infoService.parseRpt(rptmml.getOmmid(), rptmml.getNetypeid(), response,
						rptmml.getMml());

				MmlPPUMessageService service = MMLSupportToolService.getMmlPPUMessageService();
				if (service == null)
				{
					return true;
				}
				dMsg.info("PublishResponseClisInform after parse mml=" + rptmml.getMml() + " moi="
						+ response.getOmmMoi());
				service.broadcast(response, (byte) rptmml.getBroadcasttype());
				dMsg.info("PublishResponseClisInform mml=" + rptmml.getMml() + " Over");
			}
			catch (CLISException e)
			{
				dMsg.info(e.getMessage(), e);
				return true;
			}
			catch (RemoteException e)
			{
				dMsg.error("RPTTYPE_RESPONSE Remote exception!", e);
				return true;
			}

			// Only this path returns false after a broadcast; the failure paths above return true.
			return false;
		}

		return false;
	}

	/**
	 * The message code depends on the value: an Inputmml gets the request code, any other value
	 * gets the response code. The same message is then sent to two mailboxes.
	 */
	private void publishEmbMail(EMessageObject value, String cmdName)
	{
		try
		{
			EMBService service = MMLLoadToolService.getEMBService();
			if (service == null)
			{
				// With no bus service available, nothing is published and nothing is logged.
				return;
			}
			EMessage eMessage = null;
			if (value instanceof Inputmml)
			{
				eMessage = service.newEMessage(MMLConst.EMB_MML_BROADCAST_REQUEST);
			}
			else
			{
				eMessage = service.newEMessage(MMLConst.EMB_MML_BROADCAST_RESPONSE);
			}
			// The marker is the upper-cased command name, e.g. "abc" gives "ABC".
			eMessage.setMarker(cmdName.toUpperCase());
			eMessage.addMessageObject(value);
			eMessage.setReceiveMml(true);
			// If the first send throws, the lamination mailbox is not notified because both sends
			// share one try.
			service.sendNotification("CSPMML_MAILBOX", eMessage);
			service.sendNotification("MML_LAMINATION_MAIL_BOX",eMessage);
		}
		catch (EMBException e)
		{
			dMsg.warn(e.getMessage(), e);
		}
	}

	/**
	 * Sends a synchronous "GET SESSIONID" request carrying the report's current session id and
	 * reads the session id from the first object of the reply, cast to Outputmml.
	 */
	private long getSessionId(EMessage message, Rptmml rpt)
	{
		try
		{
			SystemEnvService envService = ServiceAccess.getSystemEnvService();
			Path destPath = envService.getPath(emsid, "uca", "uca-mml", "osf");
			EMBService service = ServiceAccess.getEMBService();
			Inputmml inputmml = new Inputmml();
			inputmml.setSessionid(rpt.getSessionid());
			inputmml.setMml("GET SESSIONID");
			inputmml.setIExtendClientType(3);
			EMessage reqMessage = service.newEMessage(MMLConst.CSP_EMB_MML_CODE, destPath, MMLCLISTool.getLocalPath());
			reqMessage.addMessageObject(inputmml);
			EMessage rtMessage = service.syncRequest(reqMessage);
			Outputmml outputmml = (Outputmml) rtMessage.getAllMessageObject().get(0);
			return outputmml.getSessionid();
		}
		catch (EMBException e)
		{
			dMsg.error("getSessionId EMBException", e);
		}
		// 0 is returned only after an EMBException and tells the caller to keep the report's own
		// id.
		return 0;
	}

	/**
	 * Must be set before reports arrive, because getSessionId builds its destination path from
	 * this value.
	 */
	public void setEmsid(String emsid)
	{
		this.emsid = emsid;
	}

}
