/*
 * Pairs a protected port with the port that protects it, exposed through getters and setters that
 * perform no checks.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class ProtectSwitchPair implements Serializable {

    private Port protectedPort = null;
    private Port protectPort = null;

    public ProtectSwitchPair() {
    }

    public ProtectSwitchPair(Port protectedPort, Port protectPort) {
        this.protectedPort = protectedPort;
        this.protectPort = protectPort;
    }

    public void setProtectedPort(Port protectedPort) {
        this.protectedPort = protectedPort;
    }

    public void setProtectPort(Port protectPort) {
        this.protectPort = protectPort;
    }

    public Port getProtectedPort() {
        return this.protectedPort;
    }

    public Port getProtectPort() {
        return this.protectPort;
    }

    /**
     * Renders the protected port, then the protecting port, joined by an arrow, for example "3/5
     * -> 3/6". Both ports must be set first, because a null port throws NullPointerException here,
     * including after the no-arg constructor.
     */
    public String toString() {
        return this.protectedPort.toString() + " -> " + this.protectPort.toString();
    }
}
