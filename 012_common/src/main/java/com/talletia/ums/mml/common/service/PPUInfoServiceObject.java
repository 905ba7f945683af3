/*
 * Remote EJB interface exposing the MmlPPUInfoService operations as an EJB object.
 */
package com.talletia.ums.mml.common.service;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;

import javax.ejb.EJBObject;

public interface PPUInfoServiceObject extends EJBObject, MmlPPUInfoService {

}
