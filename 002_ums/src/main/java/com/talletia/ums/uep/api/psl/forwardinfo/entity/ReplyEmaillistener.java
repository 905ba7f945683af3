package com.talletia.ums.uep.api.psl.forwardinfo.entity;

/**
 * 监听邮件 应用实现该接口来接收监听到的邮件信息
 */
public interface ReplyEmaillistener {
	/**
	 * 如果接受到OMC发送来的邮件信息，通过此方法接受。
	 * 
	 * @param replyEmailMessages
	 *            ReplyEmailMessage[] 回复信息
	 */
	void onReplyEmailMessage(ReplyEmailMessage[] replyEmailMessages);
}
