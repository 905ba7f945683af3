package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * 发消息能力
 */
public interface Sender extends CapabilitySet {

    /**
     * 发送消息
     * @param message Message
     * @throws JMSException JMS异常 
     */
    public void send(Message message) throws JMSException;

    /**
     * 发送消息，并封装消息发送优先级、是否持久化、存活时间
     * 
     * @param message Message
     * @param priority priority
     * @param deliveryMode 是否持久化
     * @param timeToLive 存活时间
     * @throws JMSException JMS异常 
     */
    public void send(Message message, int priority, int deliveryMode, long timeToLive) throws JMSException;

    /**
     * 关闭Sender,进行资源回收
     * 
     * @throws JMSException JMS异常 
     */
    public void close() throws JMSException;

    /**
     * 终止发送 ，获取所有未发送出去的消息
     * 
     * @return Message[] 未发送出去的消息组
     * @throws StillRunningException StillRunningException异常
     * @throws CacheEmptyException  CacheEmptyException异常
     */
    public Message[] dump() throws StillRunningException, CacheEmptyException;
}
