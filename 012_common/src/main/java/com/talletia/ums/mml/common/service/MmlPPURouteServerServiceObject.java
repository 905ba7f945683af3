/*
 * Remote EJB interface that exposes the MmlPPURouteServerService operations to clients.
 */
package com.talletia.ums.mml.common.service;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPURouteServerService;

import javax.ejb.EJBObject;

public interface MmlPPURouteServerServiceObject extends EJBObject, MmlPPURouteServerService {

}
