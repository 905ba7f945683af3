/*
 * EJB home interface whose create call returns a ResourceServiceObject remote reference.
 */
package com.talletia.ums.api.common.resource.ppu.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ResourceServiceHome extends EJBHome {
	
	/**
	 * 创建ResourceServiceObject
	 * @return
	 * @throws RemoteException
	 * @throws CreateException
	 */
	ResourceServiceObject create() throws RemoteException,CreateException;
}
