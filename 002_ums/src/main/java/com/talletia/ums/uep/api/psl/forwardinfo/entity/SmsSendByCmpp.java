/*
 * Sends SMS over CMPP. One config method and one connect method are provided for each protocol
 * generation. The config call should precede connect so that the later send calls have settings to
 * use. sendReturnMsgID gives back a message ID that can be matched with the ID passed to
 * ReplyCmpp3Listener.onReplyCmpp3.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

public interface SmsSendByCmpp {
	
	public  void cmppConfig(int port,String spid,int seq_Id,String addressRange,int TON,String password,String FeeUserType,String FeeTerminalID,String SpCode,int ServiceCode,int registeredDelivery);
	
	public  void cmpp3Config(int port,String host,int version,String spid,int msg_src,int tpPid,int tpUdhi,String fixedOA,String msgSrc,String srcId,String chargeNumber,int destUsrtl ,String linkID);
	
	public  boolean connect(String ip,String spid,int seq_Id,String addressRange,String TON,String password);
	
	public  boolean connectToCMPP3(String ip,String spid,String password,String msg_src,String fixedOA,int tpUdhi);

	public  boolean send(String destNumber,String sm)throws ForwardinfoException;
	
	/**
	 * Same as send, except that it returns a message ID instead of a success flag.
	 */
	public  long sendReturnMsgID(String destNumber,String sm)throws ForwardinfoException;

}
