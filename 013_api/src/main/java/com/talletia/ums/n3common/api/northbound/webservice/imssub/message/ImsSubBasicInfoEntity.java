/*
 * Serializable base entity holding only a subscription ID string; ImsSubService.deleteImsSub
 * receives just this, and ImsSubInfoEntity extends it.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.message;

import java.io.Serializable;

public class ImsSubBasicInfoEntity implements Serializable {

	protected String localSubID;

	public String getSubID() {
		return this.localSubID;
	}

	public void setSubID(String subID) {
		this.localSubID = subID;
	}
}
