/*
 * Mutable event carrying an int type and an untyped payload. RACK_FRM_CLOSING (0) is the only type
 * defined, and the constructor sets both fields.
 */
package com.talletia.ums.n3common.api.rack.entity;

public class RackEvent {
    /** 机架视图即将关闭事件 */
    public static final int RACK_FRM_CLOSING = 0;
    /** 事件类型 */
    private int eventType = -1;
    /** 事件中的信息描述对象 */
    private Object info = null;

    public RackEvent(int _eventType, Object _info) {
        this.eventType = _eventType;
        this.info = _info;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int _eventType) {
        this.eventType = _eventType;
    }

    public Object getInfo() {
        return this.info;
    }

    public void setInfo(Object _info) {
        this.info = _info;
    }

}
