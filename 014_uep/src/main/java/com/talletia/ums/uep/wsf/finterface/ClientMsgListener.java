package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.util.mml.parser.FMessage;

/**
 * All client-client/server message listener should implement the interface
 * ClientMsgListener listen messages from FClientService
 */
public interface ClientMsgListener {
	/**
	 * Called with messages already converted to FMessage.
	 */
	public void onClientMessage(FMessage msg);
}
