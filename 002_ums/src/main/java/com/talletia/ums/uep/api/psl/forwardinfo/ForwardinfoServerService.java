/*
 * Declares the factory service that hands out mail, SMS, serial-modem, alarm-box and EMB transport
 * objects. It also registers and removes listeners for email replies and CMPP 3.0 replies. Each
 * create method reports failure by throwing ForwardinfoException rather than returning null.
 */
package com.talletia.ums.uep.api.psl.forwardinfo;

import com.talletia.ums.uep.api.psl.forwardinfo.entity.AlarmBoxTransport;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.EmbTransport;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.MailTransport;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.ReplyCmpp3Listener;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.ReplyEmaillistener;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsSend;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsSendByCmpp;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsSendBySgip;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsSendBySmgp;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsSendForCDMA;
import com.talletia.ums.uep.api.psl.forwardinfo.entity.SmsTransport;

public interface ForwardinfoServerService {

	/**
	 * Key under which implementations of this service are registered and looked up.
	 */
	public static final String ROLE = "forwardinfo-ForwardinfoServerService";

	public MailTransport createMailTransport() throws ForwardinfoException;

	public SmsSend createSmsSend() throws ForwardinfoException;

	/**
	 * The flow-control flag and baud rate are the only settings passed in here. Any further serial
	 * settings are left to the implementation.
	 */
	public SmsTransport createSerialGSModemTransport(boolean isFlowControl,
			long baudrate) throws ForwardinfoException;

	public SmsSendForCDMA createSmsSendForCDMA() throws ForwardinfoException;
      
	public SmsSendByCmpp createSmsSendByCmpp()throws ForwardinfoException;
	
	public SmsSendBySmgp createSmsSendBySmgp()throws ForwardinfoException;
	 
	public SmsSendBySgip createSmsSendBySgip()throws ForwardinfoException;
	
	public AlarmBoxTransport createAlarmBoxTransport()
			throws ForwardinfoException;

	/**
	 * 创建EMB发送对象
	 * 
	 * @return EmbTransport
	 * @throws ForwardinfoException
	 *             发现异常时抛出
	 */
	public EmbTransport createEmbTransport() throws ForwardinfoException;

	/**
	 * Attaches the listener to the poller named by pollerName, and the boolean reports whether
	 * this succeeded. The unsubscribe method takes the same name and listener pair.
	 */
	public boolean subscribeReplyEmailMessage(String pollerName,ReplyEmaillistener listener);

    public boolean unsubscribeReplyEmailMessage(String pollerName,ReplyEmaillistener listener);
	/**
	 * 订阅CMPP3.0消息发送后OMC的回复消息监听器
	 * @param clientId
	 *            指定想要订阅的用户标识。
	 * @param listener
	 *            ReplyCmpp3Listener
	 * @return boolean
	 */
	public  boolean subscribeReplyCmpp3(String clientId,ReplyCmpp3Listener listener);
	
	/**
	 * 取消订阅CMPP3.0消息发送后OMC的回复消息。
	 * @param clientId
	 *            指定需要取消订阅的用户标识
	 * @param listener
	 *            ReplyCmpp3Listener
	 * @return boolean
	 */
	public  boolean unsubscribeReplyCmpp3(String clientId,ReplyCmpp3Listener listener);
}
