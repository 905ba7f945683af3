/*
 * Defines a JMSException subtype that Receiver, Sender and AsyncReceiver declare on dump,
 * alongside CacheEmptyException.
 */
package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;

/**
 * 当前running异常
 */
public class StillRunningException extends JMSException {

    /**
     * StillRunningException的构造函数
     */
    public StillRunningException() {
        super("");
    }

}
