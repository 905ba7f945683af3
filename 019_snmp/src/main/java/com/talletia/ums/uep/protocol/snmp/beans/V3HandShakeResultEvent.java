/*
 * Holds the outcome of a handshake as an error string and a result string, both set by the
 * constructors and read back through getters, with success meaning no error string was given.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

public class V3HandShakeResultEvent {
    String error = null;
    String result = null;
    String principal = null;
    String targetHost = null;
    /**
     * Neither constructor sets principal, targetHost or targetPort, so they keep null, null and
     * 161.
     */
    int targetPort = 161;

    public V3HandShakeResultEvent(String error) {
        this.error = error;
    }

    public V3HandShakeResultEvent(String error, String result) {
        this.error = error;
        this.result = result;
    }

    public String getErrorString() {
        return error;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getResult() {
        return result;
    }

    public String getTargetHost() {
        return targetHost;
    }

    public int getTargetPort() {
        return targetPort;
    }

    /**
     * Only a null error counts as success; any non-null error string, even an empty one, reports
     * failure.
     */
    public boolean isSuccess() {
        if (error == null) {
            return true;
        } else {
            return false;
        }
    }
}
