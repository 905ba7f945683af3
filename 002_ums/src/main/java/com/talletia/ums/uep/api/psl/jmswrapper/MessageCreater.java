package com.talletia.ums.uep.api.psl.jmswrapper;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * 消息创建器
 */
public interface MessageCreater {

    /**
     * 创建BytesMessage
     * 
     * @return BytesMessage
     * @throws JMSException JMS异常 
     */
    public BytesMessage createBytesMessage() throws JMSException;

    /**
     * 创建MapMessage
     * 
     * @return MapMessage
     * @throws JMSException JMS异常 
     */
    public MapMessage createMapMessage() throws JMSException;

    /**
     * 创建一个空的对象消息
     * 
     * @return ObjectMessage
     * @throws JMSException JMS异常 
     */
    public ObjectMessage createObjectMessage() throws JMSException;

    /**
     * 为业务送入的对象体创建一个对象消息
     * 
     * @param object 要封装到消息体的对象
     * @return ObjectMessage
     * @throws JMSException JMS异常 
     */
    public ObjectMessage createObjectMessage(Serializable object) throws JMSException;

    /**
     * 构造一个流消息
     * 
     * @return StreamMessage
     * @throws JMSException JMS异常 
     */
    public StreamMessage createStreamMessage() throws JMSException;

    /**
     * 构造一个文本消息
     * 
     * @return TextMessage
     * @throws JMSException JMS异常 
     */
    public TextMessage createTextMessage() throws JMSException;

    /**
     * 构建一个文本消息
     * 
     * @param text 要设置到消息体中的字符串
     * @return TextMessage
     * @throws JMSException JMS异常
     */
    public TextMessage createTextMessage(String text) throws JMSException;

    /**
     * 构建一个消息
     * 
     * @return Message
     * @throws JMSException JMS异常 
     */
    public Message createMessage() throws JMSException;
}
