package com.talletia.ums.an.dsl.common.conf.common;

import java.io.Serializable;

/**
 * The outcome of a configuration task for one device, handed to an IpmsConfigOverListener: the
 * device's attributes (the first one names it), whether the configuration succeeded, and a result
 * object.
 */
public class IpmsConfigOverEvent implements Serializable {

    private String[] deviceAttrs = null;

    private boolean configSuccess = false;

    private Object retObj = null;

    /**
     * Leaves deviceAttrs null and configSuccess false: a failed outcome that names no device.
     */
    public IpmsConfigOverEvent() {
    }

    public IpmsConfigOverEvent(String[] deviceAttrs, boolean configSuccess) {
        this.deviceAttrs = deviceAttrs;
        this.configSuccess = configSuccess;
    }

    public String[] getDeviceAttrs() {
        // Returns the array itself, so a caller's changes show in the event.
        return deviceAttrs;
    }

    public boolean isConfigSuccess() {
        return configSuccess;
    }

    public Object getRetObj() {
        return retObj;
    }

    /**
     * The only field that can be set after construction.
     */
    public void setRetObj(Object retObj) {
        this.retObj = retObj;
    }
}
