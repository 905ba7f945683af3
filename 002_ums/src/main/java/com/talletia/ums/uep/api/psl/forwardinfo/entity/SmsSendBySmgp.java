/*
 * Sends SMS over SMGP. config stores the settings, connect opens the session and can throw, send
 * delivers to one number without returning a result, and close ends the session.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

public interface SmsSendBySmgp {
	
	public void config(int version,int registerDelivery,int serverPort,String serverIp,String loginName,String loginPassword,String spcode,int tpPid,String fixedOA,String msgSrc,String sender,String receiveTlv,int destUsrtl,byte[] msgFmt,String srcTermlinkId,String strTlvList);
	
	public void send(String destNumber,String sm)throws ForwardinfoException;
	
	public void close()throws ForwardinfoException;
	
	/**
	 * The login and port arguments here are separate from those given to config.
	 */
	public boolean connect(String ip,int loginMode,int port,String loginName,String loginPassword,String spcode,int tpPid)throws ForwardinfoException;
}
