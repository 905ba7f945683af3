/*
 * Groups an authentication type string with a SipDigestEntity and an ImsaKaEntity.
 * getAuthenticationInfoEntity makes a copy that descends into both nested entities through their
 * own copy methods; ImpiArrtiEntity calls it when it copies itself.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class AuthenticationInfoEntity implements Serializable {
    protected String localAuthenticationType;

    protected SipDigestEntity localSIPDigest;

    protected ImsaKaEntity localIMSAKA;

    /**
     * Both nested entities must be set before this is called, since each is copied by calling a
     * method on it. The ImsaKaEntity copy in turn needs its Ki, AMF and OPc parts to be set. The
     * type string is copied by reference.
     */
    protected AuthenticationInfoEntity getAuthenticationInfoEntity() {
	AuthenticationInfoEntity self = new AuthenticationInfoEntity();
	self.localAuthenticationType = this.localAuthenticationType;
	self.localSIPDigest = this.localSIPDigest.getSipDigestEntity();
	self.localIMSAKA = this.localIMSAKA.getImsaKaEntity();
	return self;
    }

    public String getAuthenticationType() {
	return localAuthenticationType;
    }

    public void setAuthenticationType(String param) {
	this.localAuthenticationType = param;
    }

    public SipDigestEntity getSIPDigest() {
	return localSIPDigest;
    }

    public void setSIPDigest(SipDigestEntity param) {
	this.localSIPDigest = param;
    }

    public ImsaKaEntity getIMSAKA() {
	return localIMSAKA;
    }

    public void setIMSAKA(ImsaKaEntity param) {
	this.localIMSAKA = param;
    }

}
