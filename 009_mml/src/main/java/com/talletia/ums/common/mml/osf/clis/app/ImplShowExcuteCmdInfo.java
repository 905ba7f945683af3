/*
 * Builds a one-line diagnostic for the current command session: the MML version stored for the
 * session's moi, its converted form, the current netype and mode type ids, and the session id.
 * When an EXCUTECMD value is given, it runs that MML text on a copied write request through
 * RmonClisDispatch and appends the outcome. For asynchronous commands, a listener is first
 * registered with the EMB service, marked with the session id, so later return messages are
 * formatted and pushed back through RmonUtils.informMML. CLISException during execution becomes
 * stack-trace text in the result instead of being thrown.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.rmon.RmonClisDispatch;
import com.talletia.ums.common.mml.osf.clis.rmon.RmonMMLAnalyser;
import com.talletia.ums.common.mml.osf.clis.rmon.RmonUtils;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ImplShowExcuteCmdInfo implements IApp
{
	/**
	 * Replaced by the session's current moi at the start of every deal call, so the initial value
	 * is only seen before the first call.
	 */
	private String moi = "LOCAL_MOI"; 
	
	/**
	 * Writes the header string to the RESULT field, then appends the execution output of the first
	 * EXCUTECMD value if there is one.
	 */
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException 
	{
		IParaValue[] excuteCmd = request.getIParaValueByName("EXCUTECMD");
		
		moi = request.getCmdSession().getCurOMMMOI();
		long sessionid = request.getCmdSession().getSessionId();
		
		StringBuffer buffer = new StringBuffer();
		String version = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
		buffer.append("[USE MML VERSION:");
		buffer.append(version);
		buffer.append("]");
		buffer.append("-[CONVERTED VERSION:");
		// With no stored version, the first field shows the text null and the converted field
		// stays empty, giving "[USE MML VERSION:null]-[CONVERTED VERSION:]".
		if ( version == null )
		{   
			buffer.append("");
		}
		else 
		{
			buffer.append(MMLToolUtilities.convert(version));
		}
		buffer.append("]");	
		buffer.append("-[CURRENT NETYPEID:" + request.getCmdSession().getCurNetypeId() +"]");
		buffer.append("-[CURRENT MODETYPEID:" + request.getCmdSession().getCurModeTypeID() + "]");
		buffer.append("-[SESSIONID:" + sessionid+"]");
		
		// An empty parameter array means no command to run, so only the session header is
		// returned.
		if ( excuteCmd.length == 0 )
		{
			response.appendString("RESULT",buffer.toString());
			return ;
		}
	
		// Only the first value is executed; any further EXCUTECMD values are ignored.
		String excuteMML = excuteCmd[0].toString();
		buffer.append(excuteMML(request,excuteMML));
		response.appendString("RESULT",buffer.toString());
	}
	
	/**
	 * 执行mml
	 * 
	 * @param request
	 * @param excuteMML
	 * @return
	 */
	private String excuteMML(ICmdRequest request, String excuteMML)
	{
		// Collects the post-execution ids and either the ack MML or a note that the result arrives
		// later, or the stack trace of a CLISException. Whatever was appended before a failure is
		// kept.
		StringBuffer buffer = new StringBuffer();
		try
		{
			// A fresh write request carries the caller's user, address, version and session id, so
			// the command runs in the same session.
			ImplCmdWriteRequest tempRequest = new ImplCmdWriteRequest(request
					.getUserId(), request.getRemoteAddress(), request
					.getVersion(), request.getCmdSession().getSessionId(), 0);
			
			//填充必要数据
			tempRequest.setClientSessionID(((ImplCmdWriteRequest) request)
					.getClientSessionID());
			// The incoming request must really be an ImplCmdWriteRequest; otherwise the
			// ClassCastException is not caught here and leaves deal.
			tempRequest.setClienttype(((ImplCmdWriteRequest) request)
					.getClienttype());
			tempRequest.setAttribute("USERNAME", request
					.getAttribute("USERNAME"));
			tempRequest.setUserName(request.getUserName());

			ImplCmdResponse response = null;
			String mml = excuteMML;
			// The command name is the text before the first colon, trimmed; for "ABC DEF:P=1;" it
			// is "ABC DEF", and text with no colon is used whole.
			if (excuteMML.indexOf(":") != -1)
			{
				mml = excuteMML.substring(0, excuteMML.indexOf(":"));
			}
			String cmdName = mml.trim();
			
			CmdInfo cmdinfo = OmmsInfoSvrManager.getInstance()
					.getCmdInfo(request.getOmmMoi(), -1, Long.MIN_VALUE,
							cmdName, true);
			
			// The command's general info decides the path: asynchronous commands get their result
			// through the listener, others through the returned response.
			if (cmdinfo.getCmdGeneralInfo().isAsyncmd())
			{
				// The listener later reads RmonExcuteMML to label each message it reports.
				tempRequest.setAttribute("IN_BACK_CMD", "TRUE");
				tempRequest.setAttribute("RmonExcuteMML", excuteMML);
				try
				{
					// Registration comes before dispatch, and its marker is the session id as a
					// string, the same value the listener compares against each message's marker.
					RmonAsynExecuteListener listener = new RmonAsynExecuteListener(
							tempRequest, request.getCmdSession().getSessionId());
					NotificationRegistryInfo regInfo = ((EMBService) ServiceAccess
							.lookup("uep.pfl.embservice"))
							.registerNotification(
									"ASYNC_RETURN_ON_BACK_MAIL_BOX",
									listener,
									String.valueOf(request.getCmdSession()
											.getSessionId()));

					listener.setNotificationRegistryInfo(regInfo);
				}
				catch (Exception e)
				{
					// A failed registration is recorded in the output, but the command is still
					// dispatched below.
					StringWriter writer = new StringWriter();
					PrintWriter pw = new PrintWriter(writer);
					e.printStackTrace(pw);
					pw.flush();
					buffer.append("\nGet Exception:\n");
					buffer.append(writer.toString());
					buffer.append("\n");
					pw.close();
				}
				//执行mml
				response = (ImplCmdResponse) RmonClisDispatch.getInstance()
						.incept(tempRequest, excuteMML);
				// The ids are read again after dispatch so any session change made by the executed
				// command shows next to the earlier CURRENT values.
				buffer.append("-[AFTER NETYPEID:"
						+ request.getCmdSession().getCurNetypeId() + "]");
				buffer.append("-[AFTER MODETYPEID:"
						+ request.getCmdSession().getCurModeTypeID() + "]");
				buffer.append("\nRESULT IN INFORMATION MESSAGE\n");
			}
			else
			{
				//执行mml
				response = (ImplCmdResponse) RmonClisDispatch.getInstance()
						.incept(tempRequest, excuteMML);
				buffer.append("-[AFTER NETYPEID:"
						+ request.getCmdSession().getCurNetypeId() + "]");
				buffer.append("-[AFTER MODETYPEID:"
						+ request.getCmdSession().getCurModeTypeID() + "]");
				// Synchronous results are complete here, so the ack MML from the response is
				// appended directly.
				buffer.append("\nRESULT:\n");
				buffer.append(response.getAckMML());
			}
		}
		catch (CLISException e)
		{
			// Covers CLISException from the command lookup or the dispatch; the trace is returned
			// as text to the caller.
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
			buffer.append("\nGet Exception:\n");
			buffer.append(writer.toString());
			buffer.append("\n");
			pw.close();
		}
		return buffer.toString();
	}
    /**
     * 异步返回侦听
     */
    public class RmonAsynExecuteListener implements NotificationListener
	{
		/**
		 * Held as a string so it can be compared directly with each message's marker and parsed
		 * back to a long when informing.
		 */
		private String sessionId = null;
		private ICmdRequest iRequest;
		private NotificationRegistryInfo regInfo = null;

		public RmonAsynExecuteListener(ICmdRequest request, long sessionId)
		{
			this.iRequest = request;
			this.sessionId = String.valueOf(sessionId);
		}

		public void setNotificationRegistryInfo(NotificationRegistryInfo regInfo)
		{
			this.regInfo = regInfo;
		}

		/**
		 * Messages for other sessions are ignored; the first object in a matching message is taken
		 * as the Outputmml.
		 */
		public void onMessage(EMessage message)
		{

			if (message.getMarker().equals(sessionId))
			{

				StringBuffer buffer = new StringBuffer();
				Outputmml outputMML = (Outputmml) message.getAllMessageObject()
						.get(0);

				// On the end message the listener unregisters itself, so no further messages for
				// this session reach it, and reports a short summary.
				if (outputMML.getIsAsyncEnd())
				{
					((EMBService) ServiceAccess.lookup("uep.pfl.embservice"))
							.unrigisterNotification(regInfo);

					buffer.append("[ASYN MML:"
							+ iRequest.getAttribute("RmonExcuteMML") + "]");
					buffer.append("-[SESSIONID:" + sessionId + "]");
					buffer.append("-[ERRORCODE:" + outputMML.getErrorCode()
							+ "]");
					buffer.append("-[ERRORINFO:" + outputMML.getErrorInfo()
							+ "]");
					buffer.append("-[PROGRESS:" + outputMML.getProgress() + "]");
					buffer.append("-[ACK MML:" + outputMML.getAckmml() + "]");
				}
				else
				{
					// Messages before the end carry the full set of output fields.
					buffer.append("[ASYN MML:"
							+ iRequest.getAttribute("RmonExcuteMML") + "]");
					buffer.append("-[SESSIONID：" + sessionId + "]");
					buffer.append("-[NTYPEID:" + outputMML.getNetypeid() + "]");
					buffer.append("-[MODETYPEID:" + outputMML.getModetypeid() + "]");
					buffer.append("-[ERRORCODE:" + outputMML.getErrorCode()
							+ "]");
					buffer.append("-[ERRORINFO:" + outputMML.getErrorInfo()
							+ "]");
					buffer.append("-[ISLARGEDATA:" + outputMML.getIsLargeData()
							+ "]");
					buffer.append("-[LARGEFILENAME:"
							+ outputMML.getLargeDataFileName() + "]");
					buffer.append("-[PATH:" + outputMML.getPath() + "]");
					buffer.append("-[OMMPRIVATEPARA:"
							+ outputMML.getOmmPrivatePara() + "]");
					buffer.append("-[PROGRESS:" + outputMML.getProgress() + "]");
					buffer.append("-[ACK MML:" + outputMML.getAckmml() + "]");
					// 要打印出异常详细信息
					String strAckMML = outputMML.getAckmml();
					// For an ack containing "Unsuccessful:", the text between its first and any
					// second occurrence is shown; for "x Unsuccessful: bad value" that is " bad
					// value".
					if (strAckMML.contains("Unsuccessful:"))
					{
						String strExpDetailInfo = strAckMML
								.split("Unsuccessful:")[1];
						buffer.append("Get Exception：\n" + strExpDetailInfo);
					}
					else
					{
						// A successful ack is parsed into a response bound to the session found by
						// the message's own session id. Parsing starts at the ack's fourth
						// character, and a parse failure appends its stack trace.
						ImplCmdResponse response = new ImplCmdResponse(0);
				
						Long key = new Long(outputMML.getSessionid());
						ImplCmdSession session = (ImplCmdSession) ImplCmdSessionManager.getInstance()
								.getSysAttribute(key);
						response.setCmdSession(session);
						response.setOmmMoi(outputMML.getMoi());
						response.setResultCode(outputMML.getErrorCode());
						try
						{
							response.setBuildOmmPara(outputMML
									.getOmmPrivatePara());
							TimezoneTool.setTimezone(outputMML, response);
							RmonMMLAnalyser.getInstance().parse(
									response,
									(strAckMML).substring(3));
						}
						catch (CLISException e)
						{
							buffer.append(RmonUtils.getExceptionStack(e));
						}
					}
				}
				// Both end and intermediate messages are sent back to the session that ran the
				// command.
				RmonUtils
						.informMML(buffer.toString(), Long.parseLong(sessionId));
			}
		}

    }
}
