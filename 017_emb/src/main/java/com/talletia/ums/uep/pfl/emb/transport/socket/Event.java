/*
 * Immutable pairing of an EventType with its data, stamped with System.currentTimeMillis at
 * construction; only classes in this package can create one.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import java.io.Serializable;


public final class Event implements Serializable {

    private static final long serialVersionUID = 3198264261628660579L;

    private final EventType type;

    private final Object data;

    private long createTime = System.currentTimeMillis();

    Event(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public long getCreateTime() {
        return createTime;
    }
}
