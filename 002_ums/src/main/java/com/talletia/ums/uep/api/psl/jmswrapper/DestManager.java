package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;

/**
 * Destination管理器
 */
public interface DestManager {

    /**
     * 获取目的端消息数
     * @return 消息数
     * @throws JMSException JMS异常 
     */
    public int getMsgSize() throws JMSException;

    /**
     * 移除目的端消息（百分比）
     * 
     * @param percent The percentage , Area: (0.0 , 1.0]
     * @throws JMSException JMS异常 
     */
    public void removeMsgsInPercent(float percent) throws JMSException;

    /**
     * 注册目的端侦听器
     * 
     * @param destListener 目的端侦听器
     * @throws JMSException JMS异常 
     */
    public void registDestListener(DestListener destListener) throws JMSException;

    /**
     * 解除目的端侦听器
     * 
     * @throws JMSException JMS异常 
     */
    public void unregistDestListener() throws JMSException;

}
