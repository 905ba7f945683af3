/*
 * Sends notifications to clients over JMS. Each method puts its string parameters into an
 * FIParaSection and attaches that section to an FIMessage with a fixed command code. It wraps the
 * message in a JMS ObjectMessage and sends it through a sender obtained from the message service
 * with 301 and "CLIENT_NOTIFY_TOPIC". The sender is closed in a finally block, and any
 * JMSException reaches the caller.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class FIServerUtil
{
	/**
	 * description：将客户端踢下线
	 * 向客户端发消息1403，指明sessionid，将指定客户端踢下线
	 */
	public static void logoutClientbyServer(String reason, short sesstionid) throws JMSException
	{
		int commandCode = 1403;
		// Sender starts as null so the finally block closes it only if getSender succeeded; if
		// building the message throws first, there is nothing to close.
		Sender sender = null;
		try
		{
			FIParaSection paraSection = new FIParaSection();
			paraSection.setSimpleParaValue("reason", reason);
			// The flag is always "true", whatever reason is passed.
			paraSection.setSimpleParaValue("serverShutdown", "true");
			// The short session id travels as a decimal string, e.g. 42 becomes "42" and -1
			// becomes "-1".
			paraSection.setSimpleParaValue("sessionid", String.valueOf(sesstionid));

			FIMessage message = new FIMessage();
			message.setCommandCode(commandCode);
			message.addFISection(paraSection);
			MessageService ms = ServiceAccess.getMessageService();
			ObjectMessage om = ms.createObjectMessage();
			om.setObject(message);
			sender = ms.getSender(301, "CLIENT_NOTIFY_TOPIC");
			sender.send(om);
		} finally
		{
			if (sender != null)
			{
				// This close runs even when send throws, and the JMSException still reaches the
				// caller.
				sender.close();
			}
		}
	}

	/**
	 * description：向客户端发消息1558，通知刷新用户的缓存文件
	 * 
	 * @param username
	 *            用户名
	 * @param filepath
	 *            服务器文件地址
	 */
	public static void notifyRefreshProfile(String username, String filepath) throws JMSException
	{
		int commandCode = 1558;
		Sender sender = null;
		try
		{
			FIParaSection paraSection = new FIParaSection();
			paraSection.setSimpleParaValue("username", username);
			paraSection.setSimpleParaValue("filepath", filepath);

			FIMessage message = new FIMessage();
			message.setCommandCode(commandCode);
			message.addFISection(paraSection);
			MessageService ms = ServiceAccess.getMessageService();
			ObjectMessage om = ms.createObjectMessage();
			om.setObject(message);
			// Same sender arguments as the logout notice, so both commands reach clients the same
			// way and differ only by command code.
			sender = ms.getSender(301, "CLIENT_NOTIFY_TOPIC");
			sender.send(om);
		} finally
		{
			if (sender != null)
			{
				sender.close();
			}
		}
	}
}
