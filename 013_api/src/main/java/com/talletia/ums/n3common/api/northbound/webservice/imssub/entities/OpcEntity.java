/*
 * Pairs an OPc value string with a K4Entity. getOpcEntity copies the string and copies the K4
 * through K4Entity.getK4Entity.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class OpcEntity implements Serializable {
    protected String localOPcValue;

    protected K4Entity localK4;

    /**
     * Needs localK4 to be set, because the copy calls a method on it.
     */
    protected OpcEntity getOpcEntity() {
	OpcEntity self = new OpcEntity();
	self.localK4 = localK4.getK4Entity();
	self.localOPcValue = this.localOPcValue;
	return self;
    }

    public String getOPcValue() {
	return localOPcValue;
    }

    public void setOPcValue(String param) {
	this.localOPcValue = param;
    }

    public K4Entity getK4() {
	return localK4;
    }

    public void setK4(K4Entity param) {
	this.localK4 = param;
    }

}
