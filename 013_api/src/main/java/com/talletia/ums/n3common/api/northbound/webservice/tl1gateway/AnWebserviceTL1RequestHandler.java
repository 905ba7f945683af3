/*
 * Handles bus messages that carry a serialized TL1 request and answers them with a serialized TL1
 * response. The request method looks at the message code, and for the one known code
 * getRetEmessage runs the flow: Util decodes the request payload, a new TL1AuthHandler4Webservice
 * performs it, and Util encodes the result into a reply message. Unknown codes and
 * TL1AgentException failures both produce a null reply.
 */
package com.talletia.ums.n3common.api.northbound.webservice.tl1gateway;

import com.adventnet.agent.tl1.TL1AgentException;
import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.tl1agent.TL1AuthHandler4Webservice;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

import org.apache.log4j.Logger;

/**
 * 
 * Webservice转发的TL1请求消息处理类
 *
 */
public class AnWebserviceTL1RequestHandler implements EMessageHandler {
	
	//构造log4j输出
	private static Logger logger = ZXLogger.getLogger(AnWebserviceTL1RequestHandler.class.getName());



	/** 
	 *  处理TL1请求消息，未知的消息码返回null
	 */
	public EMessage request(EMessage reqEmbMsg) throws EMBException {

		int command = reqEmbMsg.getMessageCode();
		
		// Only AN_GET_TL1_RESPONSE is handled; any other code falls through to the null below.
		switch (command) {
			case EmbConst.AN_GET_TL1_RESPONSE:{
				return getRetEmessage(reqEmbMsg);
			}
		}
		return null; 
	}

	/**
	 * 交给TL1AuthHandler4Webservice处理请求并构造返回消息
	 * @param reqEmbMsg
	 */
	private EMessage getRetEmessage(EMessage reqEmbMsg) {
		EMessage retMessage = null;
		TL1AgentRequestInfo tl1RequestInfo = Util.getTL1AgentRequestInfo(reqEmbMsg);
		TL1AuthHandler4Webservice authHandler = new TL1AuthHandler4Webservice();
		TL1AgentResponseInfo tl1ResponseInfo = null;
		try {
			tl1ResponseInfo = authHandler.doAction(tl1RequestInfo);
		} catch (TL1AgentException e) {
			// retMessage is still null here, so a failed action yields a null reply after printing
			// the trace.
			e.printStackTrace();
			return retMessage;
		}
		// The reply goes to the request's destination path. It is null if encoding fails.
		retMessage = Util.buildEMessage(reqEmbMsg.getDestinationPath(),tl1ResponseInfo);
		return retMessage;
	}

	
}
