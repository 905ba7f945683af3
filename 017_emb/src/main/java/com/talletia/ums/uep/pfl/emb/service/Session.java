/*
 * Connection session abstraction: close, connection state, per-session attributes, local and
 * remote addresses, byte and write-request counters, and creation time.
 */
package com.talletia.ums.uep.pfl.emb.service;

import java.net.InetSocketAddress;

public interface Session {
    void close();
    Object getAttribute(String key);
    Object setAttribute(String key, Object value);
    Object removeAttribute(String key);
    boolean isConnected();
    InetSocketAddress getRemoteAddress();
    InetSocketAddress getLocalAddress();
    long getReadBytes();
    long getWrittenBytes();
    long getWrittenWriteRequests();
    long getCreationTime();
}
