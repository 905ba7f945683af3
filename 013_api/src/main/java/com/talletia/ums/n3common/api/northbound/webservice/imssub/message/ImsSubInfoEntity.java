/*
 * Full subscription entity: the inherited sub ID plus a user identity, an IMPI attribute list and
 * an IMPU attribute list. The four-argument constructor chains to the one-argument constructor,
 * which copies only the sub ID from a basic entity, and then stores the three parts as given. The
 * no-arg constructor leaves all four fields null.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.message;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.UserIdentityEntity;

public class ImsSubInfoEntity extends ImsSubBasicInfoEntity {
	protected UserIdentityEntity localUserIdentity;
	protected ImpiArrtiListEntity localIMPIArrtiList;
	protected ImpuArrtiListEntity localIMPUArrtiList;

	public UserIdentityEntity getUserIdentity() {
		return this.localUserIdentity;
	}

	public void setUserIdentity(UserIdentityEntity userIdentity) {
		this.localUserIdentity = userIdentity;
	}

	public ImpiArrtiListEntity getIMPIArrtiList() {
		return this.localIMPIArrtiList;
	}

	public void setIMPIArrtiList(ImpiArrtiListEntity impiArrtiList) {
		this.localIMPIArrtiList = impiArrtiList;
	}

	public ImpuArrtiListEntity getIMPUArrtiList() {
		return this.localIMPUArrtiList;
	}

	public void setIMPUArrtiList(ImpuArrtiListEntity impuArrtiList) {
		this.localIMPUArrtiList = impuArrtiList;
	}

	public ImsSubInfoEntity() {
	}

	public ImsSubInfoEntity(ImsSubBasicInfoEntity basicInfoEntity,
			UserIdentityEntity userIdentity,
			ImpiArrtiListEntity impiArrtiList,
			ImpuArrtiListEntity impuArrtiList) {
		// Reuses the single-argument constructor to copy the sub ID, so a null basicInfoEntity
		// fails with NullPointerException before any other field is set.
		this(basicInfoEntity);
		this.localUserIdentity = userIdentity;
		this.localIMPIArrtiList = impiArrtiList;
		this.localIMPUArrtiList = impuArrtiList;
	}

	public ImsSubInfoEntity(ImsSubBasicInfoEntity basicInfoEntity) {
		this.localSubID = basicInfoEntity.localSubID;
	}
}
