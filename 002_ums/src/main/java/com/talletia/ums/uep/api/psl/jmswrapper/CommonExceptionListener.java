/*
 * Base ExceptionListener whose subclasses supply onException, while reconnect() hands off to a
 * Reconnection set once through setReconnectionImpl; calling reconnect() before that setter throws
 * JMSException.
 */
package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

/**
 * 供UMS实现的ExceptionListener抽象类<br>
 * 封装了UMS的重联内容
 */
public abstract class CommonExceptionListener implements ExceptionListener {

    private Reconnection reconnectionImpl;

    /**
     * 不允许子类覆盖此方法，只能设置一次
     * @param ri Reconnection
     */
    public final void setReconnectionImpl(final Reconnection ri) {
        // Only a non-null value blocks a second call, so passing null first leaves the field open
        // to a later set.
        if (reconnectionImpl != null) {
            throw new IllegalArgumentException("reconnectionImpl is setted again");
        }
        this.reconnectionImpl = ri;
    }

    /**
     * 重连方法<br>
     * 子类不能覆盖此方法
     * @throws JMSException JMS异常
     */
    public final void reconnect() throws JMSException {
        if (reconnectionImpl == null) {
            throw new JMSException("reconnectionImpl is null");
        }
        reconnectionImpl.reconnect();
    }

}
