/*
 * Adds message closing and dumping to capability lookup; dump can throw StillRunningException or
 * CacheEmptyException.
 */
package com.talletia.ums.uep.api.psl.jmswrapper;

import javax.jms.JMSException;
import javax.jms.Message;

public interface AsyncReceiver extends CapabilitySet, RegistryInfo {
    public void close() throws JMSException;

    public Message[] dump() throws StillRunningException, CacheEmptyException;
}
