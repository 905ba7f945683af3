/*
 * Remote EJB interface exposing the MmlPPUServerService operations as an EJB object.
 */
package com.talletia.ums.mml.common.service;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;

import javax.ejb.EJBObject;

public interface PPUServerServiceObject extends EJBObject, MmlPPUServerService
{
}
