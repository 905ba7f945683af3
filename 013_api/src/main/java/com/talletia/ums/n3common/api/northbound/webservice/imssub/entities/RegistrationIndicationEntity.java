/*
 * Holds one integer enable flag; getRegistrationIndicationEntity copies it, and
 * AuthorizationInfoEntity uses that copy.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class RegistrationIndicationEntity implements Serializable {
    /**
     * Reads as 0 until set, since that is the int default.
     */
    protected int localEnableFlag;

    protected RegistrationIndicationEntity getRegistrationIndicationEntity() {
	RegistrationIndicationEntity self = new RegistrationIndicationEntity();
	self.localEnableFlag = this.localEnableFlag;
	return self;
    }

    public int getEnableFlag() {
	return localEnableFlag;
    }

    public void setEnableFlag(int param) {
	this.localEnableFlag = param;
    }

}
