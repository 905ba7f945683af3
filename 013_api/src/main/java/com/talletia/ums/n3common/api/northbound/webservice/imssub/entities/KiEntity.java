/*
 * Pairs a Ki value string with a K4Entity. getKiEntity copies the string and copies the K4 through
 * its own copy method.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class KiEntity implements Serializable {
    protected String localKiValue;

    protected K4Entity localK4;

    /**
     * localK4 must be set, because its copy method is called before the string is copied.
     */
    protected KiEntity getKiEntity() {
	KiEntity self = new KiEntity();
	self.localK4 = localK4.getK4Entity();
	self.localKiValue = this.localKiValue;
	return self;
    }

    public String getKiValue() {
	return localKiValue;
    }

    public void setKiValue(String param) {
	this.localKiValue = param;
    }

    public K4Entity getK4() {
	return localK4;
    }

    public void setK4(K4Entity param) {
	this.localK4 = param;
    }

}
