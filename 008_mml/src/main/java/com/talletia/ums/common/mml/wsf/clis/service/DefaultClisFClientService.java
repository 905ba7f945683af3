/*
 * Sends MML command text to a server through the platform's FClientService, either blocking the
 * caller or on a background thread. The public requestx overloads build a CmdInputData from the
 * command and the session: user, client IP, session and server ids, and for single commands also
 * managed element OIDs and time zone. That payload goes in the first object section of an
 * FIMessage, and the overloads return the object in the first section of the reply, or null when
 * any level of the reply is missing. asyncRequestx instead starts an ExecuteThread that sends the
 * same kind of message under a progress bar and hands the result to WsfRunCmdCmp. Running threads
 * are kept in a shared list so stopRunningCmd can stop the earliest one still listed.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.common.util.MMLClientAttribute;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.common.mml.wsf.clis.api.service.IClisFClientService;
import com.talletia.ums.common.mml.wsf.clis.api.service.IMmlExecutor;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfRunCmdCmp;
import com.talletia.ums.common.mml.wsf.clis.entity.DefaultMmlSessionImpl;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfFactory;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.mainframe.IProgressBar;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultClisFClientService implements IClisFClientService {	
	
	private static DebugPrn dMsg = new DebugPrn(DefaultClisFClientService.class.getName());
	
	/**
	 * Holds the ExecuteThreads started by asyncRequestx. The caller's thread adds to it while each
	 * worker removes itself, hence the synchronized wrapper.
	 */
	private List threadList = Collections.synchronizedList(new ArrayList()); 	

	/**
	 * The formatting flag overrides the false default set by createCmdInputData, and no sync flag
	 * is sent.
	 */
	public Object requestx(String mml, Component comp, IMmlSession session, boolean isNeedFormatResult)
			throws FIException {	
		CmdInputData inputData = this.createCmdInputData(mml, session);
		inputData.setIsFormatResult(isNeedFormatResult);
		return requestx(inputData, session, comp, null);
	}
	
	/**
	 * When syncMsg is non-empty it travels as the sync flag of the extra MMLClientAttribute
	 * section.
	 */
	public Object requestx(String mml, Component comp, IMmlSession session, boolean isNeedFormatResult,String syncMsg)
	 throws FIException{
		CmdInputData inputData = this.createCmdInputData(mml, session);
		inputData.setIsFormatResult(isNeedFormatResult);
		return requestx(inputData, session, comp, syncMsg);
	}
	
	/**
	 * All commands travel in one CmdInputData. The array builder sets neither OIDs nor time zone.
	 */
	public Object requestx(String []mmls, Component comp, IMmlSession session, boolean isNeedFormatResult)
	throws FIException{
		CmdInputData inputData = this.createCmdInputData(mmls, session);
		inputData.setIsFormatResult(isNeedFormatResult);
		return requestx(inputData, session, comp, null);
	}

	/**
	 * Result formatting stays off here.
	 */
	public Object requestx(String mml, Component comp, IMmlSession session) throws FIException {
		return requestx(createCmdInputData(mml, session), session, comp, null);
	}	

	/**
	 * The confirmation object itself is the payload, so the log lines show "NULL_STR" because the
	 * command text is read only from CmdInputData.
	 */
	public Object requestx(DangerCmdConfirm confirm, Component comp,IMmlSession session)
			throws FIException {
		return requestx(confirm, session, comp, null);
	}
	
	/**
	 * The resulting message carries the payload in section 0 and an MMLClientAttribute in section
	 * 1. Section 1 is always added, but its sync flag is set only for a non-empty syncMsg. The
	 * reply is read only at section 0.
	 */
	private Object requestx(Serializable serial,IMmlSession session, Component comp,String syncMsg)throws FIException{
		FClientService service = MMLLoadToolService.getFClientService();
		FIMessage fmsg = createFIMessage(serial, session);
		String mml = "NULL_STR";
		if(serial instanceof CmdInputData){
			mml = ((CmdInputData)serial).getMml();
		}
		
		dMsg.info("requestx1 start :"+mml);
		FIObjectSection paraSection = new FIObjectSection();
	     MMLClientAttribute attrs = new MMLClientAttribute();
	     if (syncMsg != null && !syncMsg.equals("")) {
	       attrs.setSyncFlag(syncMsg);
	     }
	     paraSection.setObject(attrs);
	     fmsg.addFISection(paraSection);

	     if (session != null) {
	    	 // Every non-null session is cast to DefaultMmlSessionImpl, so another IMmlSession
	    	 // implementation raises ClassCastException here.
	    	 if(((DefaultMmlSessionImpl)session).isSecondSwitch())
	             fmsg.setValue("SecondSwitch", "SecondSwitch");
	     }

	     fmsg.setValue("MML_CLIENT_GUI", "MML_CLIENT_GUI");
		
		FIMessage ret = service.requestx(comp, fmsg);
		dMsg.info("requestx1 end :"+mml);
		if (ret == null) {
			dMsg.warn("Return FIMessage is null.");
			return null;	
    }
    
    // Only the first reply section is read, and it must be an FIObjectSection or the cast throws.
    FIObjectSection fio = (FIObjectSection) ret.getFISectionAt(0);
    if (fio == null) {
    	dMsg.warn("Return FIObjectSection in FIMessage is null.");
      return null;
    }

    Object obj = fio.getObject();
    // Both branches return obj, so a null object is only logged and then returned as null.
    if (obj == null) {
    	dMsg.warn("Return Object in FIObjectSection is null.");
      return obj;
    }
    
		return obj;
		
	}
	
	/**
	 * Without a session the session id is 0 and the server id is -1, and -1 keeps createFIMessage
	 * from setting a target node. Random key 0 and formatting false are defaults that callers may
	 * override.
	 */
	private CmdInputData createCmdInputData(String mml, IMmlSession mmlSession){
		FClientService fClient = MMLLoadToolService.getFClientService();
		CmdInputData input = new CmdInputData();
		input.setUserid(fClient.getUserID());
		input.setUserName(fClient.getUserName());
		input.setMml(mml);
		input.setHostIp(fClient.getClientIP());
		
		if(mmlSession != null){
			input.setSessionid(mmlSession.getSessionId());
			input.setServerid(mmlSession.getServerId());
		}
		else{
			input.setSessionid(0L);
			input.setServerid(-1);
		}
		input.setRandomkey(0);
		input.setIsFormatResult(false);
		
		if((mmlSession != null)&&(mmlSession.getManagedElementInfos() != null))
		{
			// One OID per managed element, in the same order. For example, a session with three
			// elements yields a three-entry array.
			int iLength = mmlSession.getManagedElementInfos().length;
			String [] strOids = new String[iLength];
			for(int i=0;i<iLength;i++)
			{
				strOids[i] = mmlSession.getManagedElementInfos()[i].getResourceOid();
			}
			input.setOids(strOids);
		}
		
		/*
		 * 设置命令的发起时区
		 */
	    TimezoneTool.setTimezoneForClient(input);
	    
		return input;
		
	}
	
	/**
	 * Unlike the single-command builder, this one adds no OIDs and no time zone.
	 */
	private CmdInputData createCmdInputData(String []mmls, IMmlSession mmlSession){
		FClientService fClient = MMLLoadToolService.getFClientService();
		CmdInputData input = new CmdInputData();
		input.setUserid(fClient.getUserID());
		input.setUserName(fClient.getUserName());
		input.setMmls(mmls);
		input.setHostIp(fClient.getClientIP());
		
		if(mmlSession != null){
			input.setSessionid(mmlSession.getSessionId());
			input.setServerid(mmlSession.getServerId());
		}
		else{
			input.setSessionid(0L);
			input.setServerid(-1);
		}
		input.setRandomkey(0);
		input.setIsFormatResult(false);
	    
		return input;
		
	}
	
	/**
	 * Used by the component-based path and by ExecuteThread. A target node is set only for a real
	 * server id, not -1.
	 */
	private FIMessage createFIMessage(Serializable obj, IMmlSession session){
		FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_F);
		FIObjectSection paraSection = new FIObjectSection();
		paraSection.setObject(obj);
		message.addFISection(paraSection);
		if(session!=null&&session.getServerId() != -1){
			message.setTargetNode(session.getServerId());
		}
		
		return message;
	}

	/**
	 * This blocking path builds its message with createWaitFIMessage, under a different command
	 * type, and adds no attribute section or flags.
	 */
	public Object requestx(String mml, IMmlSession session,
			boolean isNeedFormatResult) throws FIException {
		CmdInputData inputData = createCmdInputData(mml, session);
		inputData.setIsFormatResult(isNeedFormatResult);
		return requestx(inputData, session);
	}
	

	private FIMessage createWaitFIMessage(Serializable obj, IMmlSession session){
		FIMessage message = new FIMessage(MMLConst.CSP_MML_CMD_OPER_GLOBAL);
		FIObjectSection paraSection = new FIObjectSection();
		paraSection.setObject(obj);
		message.addFISection(paraSection);
		if(session != null&&session.getServerId() != -1){
			message.setTargetNode(session.getServerId());
		}
		
		return message;
	}
	
	/**
	 * The reply is unwrapped exactly as in the component-based path, but the message is sent
	 * without a component, attribute section, SecondSwitch or GUI values.
	 */
	private Object requestx(Serializable serial,IMmlSession session)throws FIException{
		FClientService service = MMLLoadToolService.getFClientService();
		FIMessage fmsg = createWaitFIMessage(serial, session);
		String mml = "NULL_STR";
		if(serial instanceof CmdInputData){
			mml = ((CmdInputData)serial).getMml();
		}
		dMsg.info("requestx2 start :"+mml);
		FIMessage ret = service.requestx(fmsg);
		dMsg.info("requestx2 end :"+mml);
		if (ret == null) {
			dMsg.warn("Return FIMessage is null.");
			return null;	
    }
    
    FIObjectSection fio = (FIObjectSection) ret.getFISectionAt(0);
    if (fio == null) {
    	dMsg.warn("Return FIObjectSection in FIMessage is null.");
      return null;
    }

    Object obj = fio.getObject();
    if (obj == null) {
    	dMsg.warn("Return Object in FIObjectSection is null.");
      return obj;
    }
    
		return obj;
		
	}

	/**
	 * Runs one command per thread. The result goes to WsfRunCmdCmp and the executor rather than
	 * back to a caller.
	 */
	class ExecuteThread extends Thread {

		Serializable serial = null;

		IMmlSession session = null;
		
		String syncMsg = null;

		/**
		 * Checked only after the reply arrives, so a stopped command still waits for the server,
		 * but its result is dropped.
		 */
		boolean isStop = false;
		
		private IProgressBar bar = null;
		
		IMmlExecutor executor = WsfFactory.getMmlExecutor();

		public ExecuteThread(Serializable serial, IMmlSession session, String syncMsg) {
			super();
			this.serial = serial;
			this.session = session;
			this.syncMsg = syncMsg;
			this.setName("mml_wsf_excute_thread");
		}

		public void setStop(boolean stop) {
			this.isStop = stop;
		}

		public void run() {
			
			Object obj = null;
			Object ret = null;
			String mml = "NULL_STR";
			if(serial instanceof CmdInputData){
				mml = ((CmdInputData)serial).getMml();
			}
			// The progress label uses the text before the first colon. For example, "ABC:P=1;"
			// shows as "ABC", and text without a colon is shown whole.
			if(mml.indexOf(":")!=-1){
				mml = mml.substring(0,mml.indexOf(":"));
			}
			bar = MMLLoadToolService.getMainFrameService().addProgressBar(
					TerminalUtils.getClientViewId(),
					TerminalUtils.getGuiInfo("WSF_CMD_RUNNING", mml));
			try {
				bar.start();
				FClientService service = MMLLoadToolService.getFClientService();
				FIMessage fmsg = createFIMessage(serial, session);
				FIObjectSection paraSection = new FIObjectSection();
				MMLClientAttribute attrs = new MMLClientAttribute();
				if (syncMsg != null && !syncMsg.equals("")) {
					attrs.setSyncFlag(syncMsg);
				}
				paraSection.setObject(attrs);
				fmsg.addFISection(paraSection);
			
				if (session != null) {
					if(((DefaultMmlSessionImpl) session).isSecondSwitch())
						fmsg.setValue("SecondSwitch", "SecondSwitch");
				}
			
				fmsg.setValue("MML_CLIENT_GUI", "MML_CLIENT_GUI");

				// asyncRequestx always supplies a CmdInputData, which these casts rely on.
				dMsg.info("requestx1 start :"+((CmdInputData) serial).getMml());
				ret = service.requestx(fmsg);
				dMsg.info("requestx1 end :"+((CmdInputData) serial).getMml());
				// A stopped thread delivers nothing. The finally block still closes the bar and
				// removes the thread from the list.
				if (isStop)
					return;
				// Each missing reply level is passed on as finish(null), so the executor still
				// builds an output and the running state is cleared.
				if (ret == null) {
					dMsg.warn("Return FIMessage is null.");
					finish(null);
					return ;
				}

				FIObjectSection fio = (FIObjectSection) ((FIMessage) ret).getFISectionAt(0);
				if (fio == null) {
					dMsg.warn("Return FIObjectSection in FIMessage is null.");
					finish(null);
					return;
				}
		
				obj = fio.getObject();
				if (obj == null) {
					dMsg.warn("Return Object in FIObjectSection is null.");
					finish(null);
					return;
				}

				finish(obj);
				
			} catch (FIException e) {
				// The executor turns the exception into output for this command, and that output
				// is delivered like a normal result.
				obj = executor.getCmdOutputData(e, session,
						((CmdInputData)serial).getMml());
				finish(obj);
			}  catch (Exception e) {
				// Any other exception is only logged and the running state cleared, and no result
				// is delivered.
				dMsg.warn("ExecuteThread",e);
				WsfRunCmdCmp.getInstance().cmdRunningState(false);
			}finally{
				// Runs on every exit path, even after finish or stopThread has already closed the
				// bar.
				bar.finish();
				threadList.remove(this);
			}
		}
		/**
		 * Both branches deliver the handled output and clear the running state. For a
		 * DangerCmdConfirm the result is delivered before the state is cleared; otherwise the
		 * state is cleared first.
		 */
		public void finish(Object obj){
			if(obj instanceof DangerCmdConfirm){
				bar.finish();
				CmdOutputData outputData = executor.handleReturn(obj, session,
						TerminalUtils.getContainerComponent());
				WsfRunCmdCmp.getInstance().asyncResult(outputData,session);
				WsfRunCmdCmp.getInstance().cmdRunningState(false);
			}else{
				WsfRunCmdCmp.getInstance().cmdRunningState(false);
				bar.finish();
				CmdOutputData outputData = executor.handleReturn(obj, session,
						TerminalUtils.getContainerComponent());
				WsfRunCmdCmp.getInstance().asyncResult(outputData,session);			
			}
		}

		/**
		 * Sets the flag, clears the running state and closes the bar. It does not interrupt the
		 * request already in progress.
		 */
		public void stopThread() {
			isStop = true;
			WsfRunCmdCmp.getInstance().cmdRunningState(false);
			bar.finish();
		}
	}
	
	/**
	 * Formatting is always on for asynchronous commands. The thread joins the list before it
	 * starts, so it can be stopped and can later remove itself.
	 */
	public void asyncRequestx(String mml, IMmlSession session, String syncMsg) {
		CmdInputData inputData = this.createCmdInputData(mml, session);
		inputData.setIsFormatResult(true);
		ExecuteThread executeThread = new ExecuteThread(inputData, session,syncMsg);
		threadList.add(executeThread);
		executeThread.start();
	}

	/**
	 * Does nothing on an empty list. Otherwise it stops only the entry at index 0 and drops it, so
	 * that thread's own later removal finds nothing.
	 */
	public void stopRunningCmd() {
		if(threadList.size()>0){
			ExecuteThread thread = (ExecuteThread) threadList.get(0);
			thread.stopThread();
			threadList.remove(0);			
		}
	}
}
