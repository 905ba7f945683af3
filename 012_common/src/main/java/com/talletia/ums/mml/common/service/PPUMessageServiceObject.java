/*
 * Remote EJB interface exposing the MmlPPUMessageService operations as an EJB object.
 */
package com.talletia.ums.mml.common.service;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;

import javax.ejb.EJBObject;

public interface PPUMessageServiceObject extends EJBObject, MmlPPUMessageService{

}
