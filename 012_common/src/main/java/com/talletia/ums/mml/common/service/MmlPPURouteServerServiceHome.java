/*
 * EJB home interface whose create method returns a remote MmlPPURouteServerServiceObject
 * reference.
 */
package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MmlPPURouteServerServiceHome extends EJBHome {

	 MmlPPURouteServerServiceObject create() throws RemoteException, CreateException;
}
