/*
 * Remote EJB interface that exposes the MmlPPUInfoLoadServerService operations through an EJB
 * object.
 */
package com.talletia.ums.mml.common.service;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoLoadServerService;

import javax.ejb.EJBObject;

public interface PPUInfoLoadServerServiceObject extends EJBObject,MmlPPUInfoLoadServerService 
{

}
