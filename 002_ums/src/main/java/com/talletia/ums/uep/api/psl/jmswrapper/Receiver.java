package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * 同步receive消息
 */
public interface Receiver extends CapabilitySet {

    /**
     * Receive消息，可以指定超时时间。timeout取值含义可参考[WAIT_NO...WAIT_INFINITE]
     * @param timeout 超时时间
     * @return 收到的消息
     * @throws JMSException JMS异常 
     */
    public Message receive(long timeout) throws JMSException;

    /**
     * 关闭Receiver,进行资源回收
     * 
     * @throws JMSException JMS异常 
     */
    public void close() throws JMSException;

    /**
     * 终止处理消息 ，获取所有未处理的消息
     * 
     * @return Message[] 未处理的消息
     * @throws StillRunningException StillRunningException异常
     * @throws CacheEmptyException CacheEmptyException异常 
     */
    public Message[] dump() throws StillRunningException, CacheEmptyException;
}
