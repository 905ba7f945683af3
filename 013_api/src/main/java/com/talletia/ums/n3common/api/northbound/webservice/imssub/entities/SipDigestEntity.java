/*
 * Holds a password and a realm string; getSipDigestEntity copies both, and
 * AuthenticationInfoEntity calls it when it copies itself.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class SipDigestEntity implements Serializable {
    protected String localPassword;

    protected String localRealm;

    /**
     * Copies both string references into a new instance; since strings are immutable, later
     * setters on either object do not affect the other.
     */
    protected SipDigestEntity getSipDigestEntity() {
	SipDigestEntity self = new SipDigestEntity();
	self.localPassword = this.localPassword;
	self.localRealm = this.localRealm;
	return self;
    }

    public String getPassword() {
	return localPassword;
    }

    public void setPassword(String param) {
	this.localPassword = param;
    }

    public String getRealm() {
	return localRealm;
    }

    public void setRealm(String param) {
	this.localRealm = param;
    }

}
