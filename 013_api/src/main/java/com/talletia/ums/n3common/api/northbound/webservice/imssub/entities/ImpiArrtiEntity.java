/*
 * Pairs an IMPI string with an AuthenticationInfoEntity. getImpiArrtiEntity copies the string and
 * deep-copies the authentication info through that entity's copy method.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class ImpiArrtiEntity implements Serializable {
    protected String localIMPI;

    protected AuthenticationInfoEntity localAuthenticationInfo;

    /**
     * The authentication info must be set, and in turn its SIP digest and ImsaKaEntity parts,
     * because the copy calls into each of them.
     */
    protected ImpiArrtiEntity getImpiArrtiEntity() {
	ImpiArrtiEntity self = new ImpiArrtiEntity();
	self.localIMPI = this.localIMPI;
	self.localAuthenticationInfo = this.localAuthenticationInfo
		.getAuthenticationInfoEntity();
	return self;
    }

    public String getIMPI() {
	return localIMPI;
    }

    public void setIMPI(String param) {
	this.localIMPI = param;
    }

    public AuthenticationInfoEntity getAuthenticationInfo() {
	return localAuthenticationInfo;
    }

    public void setAuthenticationInfo(AuthenticationInfoEntity param) {
	this.localAuthenticationInfo = param;
    }

}
