/*
 * Receives asynchronous MML replies from the notification bus for one session and republishes each
 * one to the route's return mailbox. MMLSouthInterfaceSend creates one listener per asynchronous
 * send, registers it with the session id as marker, and then calls setTimeout. onMessage ignores
 * replies for other sessions and fills in a missing or LOCAL_MOI MOI with the EMS id. It turns a
 * failed reply into "Unsuccessful:" text marked as ended, then forwards the reply. Once a reply is
 * marked ended, it releases the timeout control and can log the session out through the EMS.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.osf.route.timeout.OSSTimeoutControl;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

public class MMLSouthInterfaceAsynListener implements NotificationListener 
{

	private DebugPrn dMsg = new DebugPrn(MMLSouthInterfaceAsynListener.class.getName());
	/**
	 * Only replies carrying exactly this session id are handled; it is also the marker on every
	 * forwarded message.
	 */
	private long sessionId = 0;
	private String emsid = null;
	/**
	 * Route id used to address the "set amo:ems" and "logout" commands sent after the command
	 * ends.
	 */
	private String id = null;
	
	/**
	 * Stays null until setTimeout is called, and is released when an ended reply arrives.
	 */
	private OSSTimeoutControl timeoutControl = null;
	
	/**
	 * False when the caller supplied its own session, so that session is kept open after the
	 * command ends.
	 */
	private boolean isLogoutSession = true;
	
	public MMLSouthInterfaceAsynListener(long _sessionId , String _emsid, String routeid, boolean logoutSession)
	{
		sessionId = _sessionId;
		emsid = _emsid;
		id = routeid;
		isLogoutSession = logoutSession;
	}
	
	/**
	 * Ties the timeout to this session and to the bus registration that delivers its replies.
	 */
	public void setTimeout(int timeoutVal, NotificationRegistryInfo regInfo) throws CLISException
	{
		timeoutControl = new OSSTimeoutControl(sessionId, timeoutVal, regInfo);
	}

	public void onMessage(EMessage msg) 
	{
		// Only the first message object is read, and it is cast to Outputmml.
		Outputmml outputmml = (Outputmml)msg.getAllMessageObject().get(0);
		dMsg.info("onMessage " + outputmml.getAckmml() + " " + outputmml.getSessionid());
		
		
		// 过滤掉不属于本session的响应 
		if(outputmml.getSessionid() != sessionId)
		{
			return;
		}
		// 如果是LOCAL_MOI则要赋值
		if( outputmml.getMoi() == null || outputmml.getMoi().equals("")  || outputmml.getMoi().equals("LOCAL_MOI"))
		{
			outputmml.setMoi(emsid);
		}
		
		MmlPPUServerService mmlPPUServerService = (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
		
		// 获取错误信息
		try 
		{
			// 错误信息设置到ackmml字段，并将IsAsyncEnd设置为true，表示该异步命令执行结束
			if(outputmml.getAckmml() != null && !outputmml.getAckmml().equals("ack finish"))
			{			
				
				ICmdResponse response = mmlPPUServerService.BuildResponse(new ImplCmdResponse(10), outputmml);
				
				// Parameter 2002 of the built response is read as a long, and only a non-zero
				// value triggers the error rewrite.
				IParaValue[] out2002 = response.getIParaValueByNo(2002);
				
				// 如果有错误，获取错误信息字符串，并将该错误信息设置到ackmml 
				if(out2002.length > 0 && out2002[0].getLong() != 0)
				{
					 	String message = "";
						String detail = "";
						
						IParaValue[] errMsg = response.getIParaValueByNo(2003);
						IParaValue[] errDetail = response.getIParaValueByNo(2004);
						
						if(errMsg != null && errMsg.length > 0)
						{
							message = errMsg[0].toString();
						}
						if(errDetail != null && errDetail.length > 0)
						{
							detail = errDetail[0].toString();
						}
										
						// Worked cases: message "A" with detail "B" gives "Unsuccessful:A B";
						// message "A" with detail " A " gives "Unsuccessful:A" because the trimmed
						// texts match; an empty message gives "Unsuccessful:" followed by the
						// detail.
						String ackMml = "";
						if(message == null || message.equals(""))
						{
							ackMml = "Unsuccessful:" + detail;
						}
						else
						{
							if(detail == null || detail.equals(""))
							{
								ackMml = "Unsuccessful:" + message;
							}
							else
							{
								if(!message.trim().equals(detail.trim()))
								{
									ackMml = "Unsuccessful:" + message + " " + detail;
								}
								else
								{
									ackMml = "Unsuccessful:" + message;
								}
							}
						}
						
						outputmml.setAckmml(ackMml);
						
						outputmml.setIsAsyncEnd(true);
				}				
			}
		}		
		catch(Exception ignore)
		{
			// A failure while building or reading the response is only logged, and the reply is
			// still forwarded as received.
			dMsg.error("Exception ignore ",ignore);
		}
		
		EMBService service = ServiceAccess.getEMBService();
		EMessage eMessage = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK);
		// The marker carries the session id so the receiving side can match the forwarded reply to
		// its session.
		eMessage.setMarker(String.valueOf(sessionId));
		eMessage.addMessageObject(outputmml);

		dMsg.info("sendMessage2Box return:" + sessionId + "--" + outputmml.getAckmml());
		try 
		{
			service.sendNotification("ROUTE_ASYNC_RETURN_ON_BACK_MAIL_BOX", eMessage);
		} 
		catch (EMBException e) 
		{
			dMsg.error("AsynCmdResponse exception: errorcode: " + e.getErrorCode() + " message: " + e.getMessage(), e);
		}
		

		// IsAsyncEnd is either set by the error rewrite above or already present in the reply from
		// the EMS.
		if(outputmml.getIsAsyncEnd() )
		{
			try 
			{
				timeoutControl.release();
				
				if( isLogoutSession )
				{
					// 切换到EMS后注销session
					Outputmml tempOut = MMLSouthInterfaceSend.getInstance().executeMML(id, sessionId, "set amo:ems", null);
					MMLSouthInterfaceSend.getInstance().executeMML(id, tempOut.getSessionid(), "logout", null);
				}
			} 
			catch (CLISException e) 
			{
				dMsg.error("Fail to unregister session : " + this.sessionId, e);
			}
		}
	}

}
