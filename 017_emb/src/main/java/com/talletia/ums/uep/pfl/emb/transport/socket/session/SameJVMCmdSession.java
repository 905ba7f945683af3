/*
 * Runs a client and server session for commands delivered inside the same JVM: commands are
 * converted by MMLTool and handed straight to SocketTransport.dispatchCommand. Each sent command
 * except message type 5 is tracked in sendedCmdMap under its sequence ID, and that entry is what
 * later responses, exceptions and heartbeat timeouts look up. sendResponse routes by message type:
 * 4 refreshes an asynchronous command's timeout, 8 ends tracking, and 16 hands the result to the
 * thread blocked in sendCommandAndWait.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.SimpleQueue;

import java.util.HashMap;
import java.util.Iterator;

public final class SameJVMCmdSession extends SocketSession implements IClientSession,IServerSession{
	private static final DebugPrn dMsg = new DebugPrn(SameJVMCmdSession.class.getSimpleName());	
	/**
	 * Maps sequence ID to CmdInfo; every access is synchronized on the map itself, including the
	 * iteration in doHeartBeatCheck.
	 */
	private final HashMap sendedCmdMap	= new HashMap();
	/**
	 * Counts commands sent by all instances since the last getSpeedCount call; speedResCount does
	 * the same for responses and getResSpeedCount.
	 */
	private static volatile int speedCount = 0;
	private static volatile int speedResCount = 0;
	
	private  CmdInfo addSendedCmd(InnerEMessage msg, boolean isSyn){
		CmdInfo info=new CmdInfo(msg,isSyn);
		synchronized(sendedCmdMap){
	        // Type 5 messages still get a CmdInfo returned to the caller but are not tracked, so
	        // no response, exception or timeout can find them.
	        if (msg.getMsgType() != 5)
	        	sendedCmdMap.put(msg.getSequenceID(),info);
		}
		return info;
	}
	
	private  CmdInfo removeSendedCmdInf(String id){
		CmdInfo info=null;
		synchronized(sendedCmdMap){
			info=(CmdInfo)sendedCmdMap.remove(id);
		}
		return info;
	}
	
	private  CmdInfo getSendedCmdInf(String id){
		CmdInfo info=null;
		synchronized(sendedCmdMap){
			info=(CmdInfo)sendedCmdMap.get(id);
		}
		return info;
	}	
	
	public void releaseAfterClose() {
	}
	
	public void doHeartBeatCheck(){
        SimpleQueue exQueue = new SimpleQueue();
        CmdInfo info=null;
		int timeoutCommandWait=SocketConfig.getInstance().getTimeout();
        // Timeout exceptions are only collected while the lock is held and are dispatched after
        // the loop, so dispatch handlers never run during the iteration over the map.
        synchronized(sendedCmdMap){
            for (Iterator it = sendedCmdMap.values().iterator(); it.hasNext();){
    			info=(CmdInfo)it.next();
    			// A command times out when its accumulated wait exceeds the configured timeout,
    			// reported as cause entire, or, for an asynchronous command only, when
    			// consumeAsynResponseTime returns 0, reported as cause every.
    			if (info.addTimeout() > timeoutCommandWait || (!info.isSynCmd() && info.consumeAsynResponseTime() == 0)){
                    StringBuffer sBuffer = new StringBuffer("This command is timeout:");
                    sBuffer.append(info.getID()).append(" code=").append(
                            info.getCommandCode()).append(
                            " destUrl=").append(info.getDestUrl()).append(
                            " startTime=").append(info.getStartTime()).append(
                            " timeout=").append(info.getWTimeout()).append(
                            " asyntimeout=").append(
                            info.getAsynResonesTimeOut()).append(
                            " cause:"+((info.addTimeout() > timeoutCommandWait)?"entire":"every"));
                    EMBException ex = new EMBException(EMBConst.TIME_OUT,sBuffer.toString());	
    				ex.setMessageSequence(info.getID());
    				exQueue.push(ex);
    			}
    		}
        }
		int count = exQueue.size();
        for (int i = 0; i < count; i++)
        	transport.dispatchException(this, (EMBException) exQueue.pop());		
	}	
	
	public void disposeNotify(InnerEMessage notify,ByteBuffer buf){	
	}	
	
	public void sendCommand(InnerEMessage cmd) throws EMBException{
		cmd.setSourceURL(getLocalUrl());
		cmd.setSessionID(getSessionID());
		cmd=MMLTool.converEMessageInSameJVM(cmd);
		CmdInfo info= addSendedCmd(cmd,false);
		speedCount++;
		info.setSended();
		try{
			SocketTransport.getInstance().dispatchCommand(cmd);
		}
        catch(EMBException e){
            throw e;
        }
		catch(Exception ex){
			dMsg.warn("Error:",ex);
			removeSendedCmdInf(cmd.getSequenceID());
			throw new EMBException(ex,EMBConst.UNKNOWN_ERROR,"Unknown Exception");	
		}
	}
	
	public InnerEMessage sendCommandAndWait(InnerEMessage cmd) throws EMBException{	
		cmd.setSourceURL(getLocalUrl());
		cmd.setSessionID(getSessionID());			
		// Registered as synchronous, so a type 16 response or dealException delivers its result
		// through setSynCmdReturn to waitReturn below.
		CmdInfo cmdInfo= addSendedCmd(cmd,true);
		cmd=MMLTool.converEMessageInSameJVM(cmd);
		speedCount++;
		cmdInfo.setSended();
		try{
			SocketTransport.getInstance().dispatchCommand(cmd);
			Object rtnObj=cmdInfo.waitReturn();
			cmdInfo.release();
			cmdInfo=null;
			if (rtnObj instanceof EMBException) {
				EMBException cause = (EMBException)rtnObj;
				// The received exception is rethrown as a new one in the waiting thread, keeping
				// category, code, message, arguments, command code and sequence, with the original
				// as its cause.
				EMBException ex = new EMBException(cause, cause.getCategory(),cause.getErrorCode(), cause.getMessage(),cause.getArguments());
				ex.setCommandCode(cause.getCommandCode());
				ex.setMessageSequence(cause.getMessageSequence());
				throw ex;
			}
			else
				return (InnerEMessage) rtnObj;
		}
        catch(EMBException e){
            throw e;
        }
		catch(Exception ex){
			dMsg.warn("Error:",ex);
			removeSendedCmdInf(cmd.getSequenceID());
			throw new EMBException(ex,EMBConst.UNKNOWN_ERROR,"Unknown Exception");	
		}
	}
	
	public void sendResponse(InnerEMessage response) throws EMBException{	
		response.setSourceURL(getLocalUrl());
		response=MMLTool.converEMessageInSameJVM(response);
		speedResCount++;
		byte type=response.getMsgType();
		CmdInfo cmdInfo;
		switch ( type) {
		case 4:
			cmdInfo = getSendedCmdInf(response.getSequenceID());
			if (cmdInfo != null) {
				// An intermediate asynchronous response restarts that command's per-response
				// timeout while keeping it tracked; the response is dispatched even when no entry
				// is found.
				cmdInfo.resetAsynResponeTimeout();
			}
			else
				dMsg.warn("can not get cmdinfo for asyncmd:" +  response.getSequenceID());
			transport.dispatchResponse(response);	
			break;
		case 8:
			removeSendedCmdInf(response.getSequenceID());
			transport.dispatchResponse(response);
			break;
		case 16:
			cmdInfo = removeSendedCmdInf(response.getSequenceID());
			if (cmdInfo == null) {
					dMsg.warn("No cmd:" + response);
				break;
			}
			// Wakes the thread waiting in sendCommandAndWait; a type 16 response with no entry is
			// logged and dropped.
			cmdInfo.setSynCmdReturn(response);
			break;
		default:
		}
	}

    public void sendAsyncResponse(InnerEMessage response) throws EMBException {
        // Rejects a response whose sequence ID is not tracked, such as one arriving after a type 8
        // or 16 response already removed the entry.
        if(getSendedCmdInf(response.getSequenceID())==null)
            throw new EMBException(EMBConst.ERRORCODE_EMB_ASYNC_RESPONSE,"no request msg for asynresponse");
        sendResponse(response);
    }

	public void sendException(EMBException ex) throws EMBException{
		transport.dispatchException(this,ex);
	}

    public boolean dealException(EMBException ex){
        // Returns true when the exception is handled here: unknown sequence, a command not yet
        // marked sent, or a synchronous command whose waiter receives it; an asynchronous command
        // already sent yields false after its entry is removed.
        CmdInfo cmdInfo = removeSendedCmdInf(ex.getMessageSequence());
        if (cmdInfo == null) {
			 dMsg.warn("No cmd:" +  ex);
			 return true;
		}
        
        // 命令发送失败
        if(!cmdInfo.isSended()){
            cmdInfo.setSendFail(ex);
            return true;
        }            
        
        if (cmdInfo.isSynCmd()){
        	cmdInfo.setSynCmdReturn(ex);
            return true;
        }	
        return false;
    }

	public static int getSpeedCount() {
		// Read-and-reset: after three sends a call returns 3 and an immediate second call returns
		// 0.
		int ret = SameJVMCmdSession.speedCount;
		SameJVMCmdSession.speedCount = 0;
		return ret;
	}
	
	public static int getResSpeedCount(){
		int retRes = SameJVMCmdSession.speedResCount;
		SameJVMCmdSession.speedResCount = 0;
		return retRes;
	}
	
}
