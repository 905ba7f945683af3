package com.talletia.ums.common.mml.wsf.clis.extension;

import javax.jms.MessageListener;

/**
 * 广播消息管理接口，继承{@link IClientViewController}监听机制，实现{@link MessageListener}
 * 广播消息监听机制
 * 
 */
public interface IBroadcastManager extends IClientViewController, MessageListener
{
    /**
     * 接口类型
     */
    public static final String TYPE = IBroadcastManager.class.getName();

    /**
     * 广播消息监听
     * 
     * @param listener
     *            广播消息监听对象
     */
    public void addListener(IBroadcastListener listener);

    /**
     * 广播消息监听结束
     * 
     * @param listener
     *            广播消息监听对象
     */
    public void removeListener(IBroadcastListener listener);

    /**
     * 发布广播消息
     * 
     * @param message
     *            需要广播的消息
     */
    public void broadcast(String message);

}
