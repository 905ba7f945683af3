/*
 * Defines a JMSException subtype that the dump methods of Receiver, Sender and AsyncReceiver
 * declare.
 */
package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;

/**
 * 缓冲数据为空异常
 */
public class CacheEmptyException extends JMSException {

    /**
     * CacheEmptyException的构造函数
     */
    public CacheEmptyException() {
        super("");
    }

}
