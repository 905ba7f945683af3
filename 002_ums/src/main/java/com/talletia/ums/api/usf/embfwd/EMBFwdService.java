package com.talletia.ums.api.usf.embfwd;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.PmuFunction;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;

/**
 * EMB转发
 * 
 */
public interface EMBFwdService {
	/**
	 * 服务ID
	 */
	String ROLE = EMBFwdService.class.getName();

	/**
	 * 发送消息
	 * 
	 * @param e
	 *            EMessage
	 * @param destFun
	 *            PmuFunction
	 * @throws EMBException
	 *             EMBException
	 */
	void asyncRequest(EMessage e, PmuFunction destFun, Path forwardPath)
			throws EMBException;

	/**
	 * 异步发送消息
	 * 
	 * @param e
	 *            EMessage
	 * @param destFun
	 *            PmuFunction
	 * @param amlist
	 *            AsyncMessageListener
	 * @throws EMBException
	 *             EMBException
	 */
	void asyncRequest(EMessage e, PmuFunction destFun, Path forwardPath,
			AsyncMessageListener amlist) throws EMBException;

	/**
	 * 发送通知
	 * 
	 * @param name
	 *            通知的名称
	 * @param sourceFun
	 *            发出通知的组件的ID
	 * @param e
	 *            EMessage 需要发送的消息
	 * @throws EMBException
	 *             EMBException
	 */
	void sendNotification(String name, PmuFunction sourceFun, Path forwardPath, EMessage e)
			throws EMBException;

	/**
	 * 注册通知
	 * 
	 * @param name
	 *            要注册的通知的名称
	 * @param listener
	 *            NotificationListener 通知监听
	 * @param sourceFun
	 *            接收哪个来源的通知，即哪个组件的ID
	 * @throws EMBException
	 *             EMBException
	 */
	NotificationRegistryInfo[] registerNotification(String name,
			final NotificationListener listener, final PmuFunction sourceFun)
			throws EMBException;

	/**
	 * 反注册通知
	 * 
	 * @param nrinfo
	 *            反注册的NotificationRegistryInfo
	 */
	void unrigisterNotification(NotificationRegistryInfo[] nrinfo);
}
