/*
 * Handles asynchronous command results that arrive while a command is forwarded, tagging each with
 * this listener's session before passing it on. The caller builds the listener with a session id
 * and a background flag, then calls setRandom and setTimeout in that order. Each result is either
 * wrapped in a new message to the ASYNC_RETURN_ON_BACK_MAIL_BOX notification box, or stamped with
 * random as its command number and handed to ImplClisServerService as a success or a failure.
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 转发时，用来监听异步命令结果消息
 */
public class LaminationForwardNotifyListener implements NotificationListener
{
	private static DebugPrn dMsg = new DebugPrn(LaminationForwardNotifyListener.class.getName());

	private long sessionid = 0;

	private boolean isEnd = false;

	boolean isAsynCmdOnBack = false;

	private int i = 0;

	int random = 0;

	private SouthTimeoutControl asynControl = null;

	public LaminationForwardNotifyListener(long sessionid, boolean isAsynCmdOnBack)
	{
		this.sessionid = sessionid;
		this.isAsynCmdOnBack = isAsynCmdOnBack;
	}

	public void setTimeout(int timeout, NotificationRegistryInfo regInfo) throws CLISException
	{
		// random is read here, so setRandom must run first for the timeout control to get the same
		// value later used as the command number.
		asynControl = new SouthTimeoutControl(sessionid, timeout, regInfo, isAsynCmdOnBack, random);
	}

	public void onMessage(EMessage message)
	{
		// Only the first message object is read, and it must be an Outputmml.
		Outputmml outputmml = (Outputmml) message.getAllMessageObject().get(0);

		// 根据sessionid获取MOI
		if (outputmml.getMoi() == null || outputmml.getMoi().equals("LOCAL_MOI"))
		{
			Long key = new Long(sessionid);
			// A missing MOI or the LOCAL_MOI value is replaced by the ems id of the session stored
			// under sessionid in ImplCmdSessionManager.
			ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance().getSysAttribute(key);
			outputmml.setMoi(session.getEmsid());
		}

		// The counter is logged before it is incremented, so the first result shows as no.0.
		dMsg.info("LaminationForwardNotifyListener receive mml " + outputmml.getAckmml() + " no." + i);

		i++;
		if (outputmml.getIsAsyncEnd())
		{
			try
			{
				// asynControl is assigned only in setTimeout; a failure to release it is logged
				// and processing continues.
				asynControl.release();
			}
			catch (CLISException e)
			{
				dMsg.info("SouthTimeoutControl release exception: ", e);
			}
		}
		if (outputmml.getAckmml().indexOf("ack finish") != -1)
		{
			isEnd = true;
		}
		
		// 更新消息中的sessionid
		outputmml.setSessionid(sessionid);

		if (isAsynCmdOnBack)
		{
			EMBService service = ServiceAccess.getEMBService();
			SystemEnvService envService = ServiceAccess.getSystemEnvService();
			Path destPath = envService.getPath("uca", "uca-mml", "osf");

			EMessage eMessageUca = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK, destPath,
					MMLCLISTool.getLocalPath());
			// The session id travels as the message marker, in decimal text.
			eMessageUca.setMarker(String.valueOf(this.sessionid));
			eMessageUca.addMessageObject(outputmml);

			String info = outputmml.toString();
			try
			{
				dMsg.info("LaminationForwardNotifyListener send sendMessage2Box start: " + info);
				service.sendNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessageUca);
				dMsg.info("LaminationForwardNotifyListener send sendMessage2Box end: " + info);
			}
			catch (EMBException e)
			{
				dMsg.error("AsynCmdResponse exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage(), e);
			}

		}
		else
		{
			// 判断执行命令返回结果
			outputmml.setCmdno(random);
			String acknNrMessage = outputmml.getAckmml();
			// The mail box name uses the cmdno just set from random; for example, session 42 with
			// random 7 gives ASYNC_MAIL42_7.
			if (acknNrMessage.indexOf("Unsuccessful:") != -1)
			{
				receieAsynOnException(outputmml,
						"ASYNC_MAIL" + Long.toString(this.sessionid) + "_" + outputmml.getCmdno());
			}
			else
			{
				receieAsyncmdResult(outputmml);
			}

		}
	}

	/**
	 * Passes a result on as a success; if the server throws, the result is rewritten as an
	 * Unsuccessful: message and resent as a failure to that session's mail box.
	 */
	public void receieAsyncmdResult(Outputmml outputmml)
	{
		try
		{
			ImplClisServerService.getInstance().receieAsyncmdResult(outputmml);
		}
		catch (CLISException e)
		{
			if (e.getErrorcode() != 0)
			{
				// A nonzero error code gets its title looked up, so the title fallback below has
				// text when there is no detail info.
				e.setErrorTitle(OmmsInfoSvrManager.getInstance().getErrorTitle(e));
			}
			String errorMessage = null;
			// Non-empty detail info takes precedence; with empty detail and title X, the ack
			// becomes Unsuccessful:X.
			if ((e.getDetailInfo() != null) && !e.getDetailInfo().equals(""))
			{
				errorMessage = e.getDetailInfo();
			}
			else
			{
				errorMessage = e.getErrorTitle();
			}
			outputmml.setAckmml("Unsuccessful:" + errorMessage);
			ImplClisServerService.getInstance().receieAsynOnException(outputmml,
					"ASYNC_MAIL" + Long.toString(outputmml.getSessionid()) + "_" + outputmml.getCmdno());
		}
	}

	public void receieAsynOnException(Outputmml outputmml, String mailBox)
	{
		ImplClisServerService.getInstance().receieAsynOnException(outputmml, mailBox);
	}

	public void setRandom(int random)
	{
		this.random = random;
	}

	public boolean isEnd()
	{
		return this.isEnd;
	}
}
