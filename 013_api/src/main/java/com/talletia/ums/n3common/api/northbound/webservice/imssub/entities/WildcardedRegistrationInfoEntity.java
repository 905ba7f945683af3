/*
 * Serializable holder for a wildcarded group ID and a wildcarded indication, both plain ints that
 * stay 0 until set. getWildcardedRegistrationInfoEntity builds a new instance that carries the
 * same two values, set through the public setters.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class WildcardedRegistrationInfoEntity implements Serializable {
	protected int localWildcardedGroupID;
	protected int localWildcardedIndication;

	/**
	 * Returns a separate copy: the new object gets both int values, so later setter calls on
	 * either object do not change the other.
	 */
	protected WildcardedRegistrationInfoEntity getWildcardedRegistrationInfoEntity() {
		WildcardedRegistrationInfoEntity wildcardRegistrationInfoEntity = new WildcardedRegistrationInfoEntity();
		wildcardRegistrationInfoEntity.setWildcardedGroupID(this.localWildcardedGroupID);
		wildcardRegistrationInfoEntity.setWildcardedIndication(this.localWildcardedIndication);
		return wildcardRegistrationInfoEntity;
	}

	public int getWildcardedGroupID() {
		return this.localWildcardedGroupID;
	}

	public void setWildcardedGroupID(int wildcardedGroupID) {
		this.localWildcardedGroupID = wildcardedGroupID;
	}

	public int getWildcardedIndication() {
		return this.localWildcardedIndication;
	}

	public void setWildcardedIndication(int wildcardedIndication) {
		this.localWildcardedIndication = wildcardedIndication;
	}
}
