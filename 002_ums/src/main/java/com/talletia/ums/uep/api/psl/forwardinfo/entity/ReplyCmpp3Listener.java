package com.talletia.ums.uep.api.psl.forwardinfo.entity;

/**
 * 
 * 监听OMC发来的CMPP3.0消息的回复 应用实现该接口来接收监听到的回复。
 */
public interface ReplyCmpp3Listener {
	/**
	 * 
	 * @param Msg_Id  long OMC返回的回复所对应消息ID
	 */
	void onReplyCmpp3(long Msg_Id);
}
