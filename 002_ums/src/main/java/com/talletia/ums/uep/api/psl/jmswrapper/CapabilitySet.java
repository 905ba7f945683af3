package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;

/**
 * 获取能力集<br>
 * 通过intf参数来获取指定的能力
 */
public interface CapabilitySet {

    /**
     * 获取能力
     * 
     * @param intf 指定获取的能力
     * @return Object 能力
     * @throws JMSException JMS异常 
     */
    public Object getCapability(Class intf) throws JMSException;
}
