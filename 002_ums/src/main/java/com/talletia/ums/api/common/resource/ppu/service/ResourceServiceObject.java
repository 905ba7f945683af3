package com.talletia.ums.api.common.resource.ppu.service;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface exposing all ResourcePPUServerService operations.
 */
public interface ResourceServiceObject extends EJBObject, ResourcePPUServerService{

	public static final String ROLE =ResourceServiceObject.class.getName(); 
}
