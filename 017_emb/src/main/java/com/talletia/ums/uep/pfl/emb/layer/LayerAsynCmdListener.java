/*
 * Relays the results of a forwarded asynchronous request back to its original sender. Each
 * response and the final end marker go out through EmbServiceImpl against the stored request. Any
 * failure is stamped with the request's sequence and session ids and sent through the socket
 * transport.
 */
package com.talletia.ums.uep.pfl.emb.layer;

import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.EmbServiceImpl;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;

public class LayerAsynCmdListener implements AsyncMessageListener {
	DebugPrn dMsg = new DebugPrn("LayerCmdHandler");
	InnerEMessage request; 

	LayerAsynCmdListener(InnerEMessage request) {
		this.request = request;
	}

	public void onException(final EMBException exception) {
		// The ids link the exception reply to the original request on the sender's side.
		exception.setMessageSequence(request.getSequenceID());
		exception.setSessionID(request.getSessionID());
		try {
			SocketTransport.getInstance().sendException(null, exception);
		} catch (EMBException e) {
			dMsg.error("layer:sendexception error", e);
		}
	}

	public void onFinished() {
		sendAsyncResponse(null, true);
	}

	public void onMessage(final EMessage response) {
		// need not transfer command's parameter.
		((InnerEMessage)response).setTransferFlag(false);
				
		sendAsyncResponse(response,false);
	}
	private void sendAsyncResponse(EMessage response,boolean isFinish){
		try {
			if (isFinish)
				EmbServiceImpl.getEMBSerivceImpl().sendAsyncAndSyncEndResponse(request);
			else
				EmbServiceImpl.getEMBSerivceImpl().sendAsyncAndSyncResponse(request,response,false);
		}catch (EMBException embException){
			dMsg.error("can't sendAsyncResponse", embException);
			// A failed send becomes an exception reply; onException only logs its own failures, so
			// the two methods never loop.
			onException(embException);			
		}
	}

}
