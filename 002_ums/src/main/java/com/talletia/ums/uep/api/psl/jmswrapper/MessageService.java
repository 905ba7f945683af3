package com.talletia.ums.uep.api.psl.jmswrapper;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.MessageListener;

/**
 * JMS消息服务：按目的端类型（Constants.DEST_TYPE_QUEUE/DEST_TYPE_TOPIC）和名称取得发送者、登记异步接收者，
 * 并创建消息。带Dyn的方法使用动态目的端，即在首次使用时才建立、无须预先配置的目的端。
 */
public interface MessageService extends MessageCreater {

    /**
     * ROLE is this interface's fully qualified class name, so moving or renaming the interface
     * changes it. getSender and registAsyncReceive need a destination configured beforehand, while
     * the Dyn methods set theirs up on first use. Keep the AsyncReceiver each registration
     * returns, because deRegistAsyncReceive takes it to stop delivery to the listener.
     */
    public static final String ROLE = MessageService.class.getName();

    /**
     * 取得预先配置的目的端的发送者
     * 
     * @param destType Constants.DEST_TYPE_QUEUE或DEST_TYPE_TOPIC
     * @param destName 目的端名称
     * @return Sender 发送者
     * @throws JMSException JMS异常
     */
    public Sender getSender(int destType, String destName) throws JMSException;

    /**
     * 取得动态目的端的发送者
     * 
     * @param destType Constants.DEST_TYPE_QUEUE或DEST_TYPE_TOPIC
     * @param destName 目的端名称
     * @return Sender 发送者
     * @throws JMSException JMS异常
     */
    public Sender getSenderDyn(int destType, String destName) throws JMSException;

    /**
     * 在预先配置的目的端上登记异步接收者
     * 
     * @param destType Constants.DEST_TYPE_QUEUE或DEST_TYPE_TOPIC
     * @param destName 目的端名称
     * @param listener 收到消息时回调
     * @return AsyncReceiver 用于注销
     * @throws JMSException JMS异常
     */
    public AsyncReceiver registAsyncReceive(int destType, String destName, MessageListener listener)
            throws JMSException;

    /**
     * 同上，只接收符合消息选择器的消息
     * 
     * @param selector JMS消息选择器
     */
    public AsyncReceiver registAsyncReceive(int destType, String destName, MessageListener listener,
            String selector) throws JMSException;

    /**
     * 在动态目的端上登记异步接收者
     * 
     * @param destType Constants.DEST_TYPE_QUEUE或DEST_TYPE_TOPIC
     * @param destName 目的端名称
     * @param listener 收到消息时回调
     * @return AsyncReceiver 用于注销
     * @throws JMSException JMS异常
     */
    public AsyncReceiver registAsyncReceiverDyn(int destType, String destName, MessageListener listener)
            throws JMSException;

    /**
     * 注销异步接收者
     * 
     * @param receiver 登记时得到的接收者
     * @throws JMSException JMS异常
     */
    public void deRegistAsyncReceive(AsyncReceiver receiver) throws JMSException;

    /**
     * 设置主题的属性，在登记该主题的接收者之前调用
     * 
     * @param topicName 主题名称
     * @param properties 属性
     * @throws JMSException JMS异常
     */
    public void setTopicProperties(String topicName, Properties properties) throws JMSException;
}
