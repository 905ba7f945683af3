/*
 * Sends one EMB message asynchronously on its own thread, passing the listener so replies reach
 * it, after logging loggerInfo.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.mml.common.adaptor.ImplAsyncMessageListener;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * <p>Description:flag为空时等待一秒后发送异步命令</p>
 */

public class AsynSendCmdThread extends Thread
{
	private static DebugPrn dMsg = new DebugPrn(AsynSendCmdThread.class.getName());
	private EMessage message = null;
	private ImplAsyncMessageListener listener = null;
	private Object flag  = null;
	private String loggerInfo = null;
	public AsynSendCmdThread( EMessage localMessage,ImplAsyncMessageListener localListener,Object flag,String loggerInfo)
	{
	message = localMessage;
	listener = localListener;
	this.flag = flag;
	this.loggerInfo = loggerInfo;
	} 
	public void run()
	 {
	     try{
		try{
			// A null flag delays the send by one second; an interrupt during that wait is ignored
			// and the send still happens.
			if (flag == null)
			    Thread.sleep(1000);
			}
		catch (InterruptedException ie)
			{}
			dMsg.info(loggerInfo);
			MMLLoadToolService.getEMBService().asyncRequest(message, listener);
	    }
	    catch (EMBException e)
	      {
		       // Send failures are only logged with their error code; nothing is reported to the
		       // listener or to whoever started the thread.
		       dMsg.error("send asynccmd to ems exception: errorcode: "+
			    e.getErrorCode()+" message: " + e.getMessage(),e);
	      }
		}
}
