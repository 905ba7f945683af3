/*
 * Fixed set of event kinds as singleton constants. The private constructor allows no other
 * instances, which is why FilterThreadPool can compare types with ==.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import java.io.Serializable;


public final class EventType implements Serializable {

    private static final long serialVersionUID = -4447322282868911571L;

    public final static EventType TYEP_READ = new EventType(0x01);

    public final static EventType TYEP_WRITEN = new EventType(0x02);

    public final static EventType TYEP_FILTER_WRITE = new EventType(0x03);

    public final static EventType TYEP_SESSION_OPEN = new EventType(0x04);

    public final static EventType TYEP_SESSION_CLOSE = new EventType(0x05);

    public final static EventType TYEP_EXCEPTION = new EventType(0x06);

    /**
     * Numeric code, readable only inside this package through getTypeVlaue.
     */
    private final int TYPE_VALUE;

    private EventType(int value) {
        this.TYPE_VALUE = value;
    }

    int getTypeVlaue() {
        return this.TYPE_VALUE;
    }

}
