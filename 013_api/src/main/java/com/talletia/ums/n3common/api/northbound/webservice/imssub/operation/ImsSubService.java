/*
 * Contract for adding, updating, deleting and reading an IMS subscription. Add, update and get
 * take the full ImsSubInfoEntity, delete needs only the basic entity with its sub ID, and get
 * returns a filled entity. Each method reports failure by throwing ImsSubException.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubBasicInfoEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;

public abstract interface ImsSubService {

	public abstract void addImsSub(
			ImsSubInfoEntity imsSubInfoEntity)
			throws ImsSubException;

	public abstract void updateImsSub(
			ImsSubInfoEntity imsSubInfoEntity) throws ImsSubException;
	
	public abstract void deleteImsSub(
			ImsSubBasicInfoEntity imsSubBasicInfoEntity)
			throws ImsSubException;

	public abstract ImsSubInfoEntity getImsSub(
			ImsSubInfoEntity imsSubInfoEntity) throws ImsSubException;
}
