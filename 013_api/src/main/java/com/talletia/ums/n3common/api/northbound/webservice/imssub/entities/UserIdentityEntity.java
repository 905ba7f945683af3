/*
 * Aggregates the identity lists of one user: holders for IMPI, IMPU, ViuiEntity and IrsEntity
 * arrays plus a WildcardedRegistrationInfoEntity. Each is stored and returned by reference with no
 * checks or copying. Any part left unset stays null.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.entities;

import java.io.Serializable;

public class UserIdentityEntity implements Serializable {
    protected ArrayOfImpiEntity localIMPIList;

    protected ArrayOfImpuEntity localIMPUList;

    /**
     * Copies of this holder come from ArrayOfViuiEntity.getArrayOfViuiEntity, which needs the
     * inner array to be set.
     */
    protected ArrayOfViuiEntity localVIUIList;

    /**
     * The inner IRS array is copied element by element when getArrayOfIrsEntity is called on this
     * holder.
     */
    protected ArrayOfIrsEntity localIRSList;

    protected WildcardedRegistrationInfoEntity localWildcardedRegistrationInfo;

    public ArrayOfImpiEntity getIMPIList() {
	return localIMPIList;
    }

    public void setIMPIList(ArrayOfImpiEntity param) {
	this.localIMPIList = param;
    }

    public ArrayOfImpuEntity getIMPUList() {
	return localIMPUList;
    }

    public void setIMPUList(ArrayOfImpuEntity param) {
	this.localIMPUList = param;
    }

    public ArrayOfViuiEntity getVIUIList() {
	return localVIUIList;
    }

    public void setVIUIList(ArrayOfViuiEntity param) {
	this.localVIUIList = param;
    }

    public ArrayOfIrsEntity getIRSList() {
	return localIRSList;
    }

    public void setIRSList(ArrayOfIrsEntity param) {
	this.localIRSList = param;
    }

    public WildcardedRegistrationInfoEntity getWildcardedRegistrationInfo() {
	return localWildcardedRegistrationInfo;
    }

    public void setWildcardedRegistrationInfo(
	    WildcardedRegistrationInfoEntity param) {
	this.localWildcardedRegistrationInfo = param;
    }

}
