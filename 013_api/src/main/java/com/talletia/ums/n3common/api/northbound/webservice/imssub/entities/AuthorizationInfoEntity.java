/*
 * Holds one RegistrationIndicationEntity. getAuthorizationInfoEntity copies it through that
 * entity's own copy method; ImpuArrtiEntity uses this copy.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class AuthorizationInfoEntity implements Serializable {
    protected RegistrationIndicationEntity localRegistrationIndication;

    /**
     * The registration indication must be set before calling, because its copy method is invoked
     * on it.
     */
    protected AuthorizationInfoEntity getAuthorizationInfoEntity() {
	AuthorizationInfoEntity self = new AuthorizationInfoEntity();
	self.localRegistrationIndication = this.localRegistrationIndication
		.getRegistrationIndicationEntity();
	return self;
    }

    public RegistrationIndicationEntity getRegistrationIndication() {
	return localRegistrationIndication;
    }

    public void setRegistrationIndication(RegistrationIndicationEntity param) {
	this.localRegistrationIndication = param;
    }

}
