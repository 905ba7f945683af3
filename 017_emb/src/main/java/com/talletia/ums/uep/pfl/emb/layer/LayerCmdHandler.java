/*
 * Forwards a message received from another layer to its destination through the EMB service.
 * Message type selects a synchronous request, an asynchronous request with a relaying listener, or
 * an asynchronous request with no listener. The transfer flag and destination URL are cleared
 * before forwarding.
 */
package com.talletia.ums.uep.pfl.emb.layer;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

/**
 * 处理消息转发
 */
public class LayerCmdHandler implements EMessageHandler {
	private DebugPrn dMsg = new DebugPrn("LayerCmdHandler");
	private EMBService embSvr;

	public LayerCmdHandler() {
		embSvr = FrameServiceAccess.getEMBService();
	}

	public EMessage request(EMessage cmd) throws EMBException {
		InnerEMessage inCmd = (InnerEMessage) cmd;
		// need not transfer command's parameter.
		inCmd.setTransferFlag(false);
		inCmd.setDestinationURL(null);
		InnerEMessage respons;
		switch (inCmd.getMsgType()) {
		case 1:
			// synchronous request: forward and return the response
			respons = (InnerEMessage) embSvr.syncRequest(inCmd);
			// The flag is restored once the sync reply returns, before the response is handed
			// back.
			inCmd.setTransferFlag(true);
			return respons;

		case 2:
			// asynchronous request: responses are relayed by the listener
			embSvr.asyncRequest(inCmd, new LayerAsynCmdListener(inCmd));
			inCmd.setAsyncResponseCommand(true);
			break;
		case 5:
			embSvr.asyncRequest(inCmd);
			break;
		default:
			// Unknown types are only logged, not forwarded.
			dMsg.error("receive layer msg:" + inCmd.toCompleteString());
			break;
		}

		// Types 2 and 5 and unknown types all return null; replies for type 2 arrive later through
		// LayerAsynCmdListener.
		return null;
	}
}
