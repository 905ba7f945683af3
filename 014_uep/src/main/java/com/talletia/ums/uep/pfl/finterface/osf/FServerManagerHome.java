/*
 * Home interface from which EJB clients obtain an FServerManager remote object by calling
 * create().
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FServerManagerHome extends EJBHome
{

	/**
	 * @return
	 * @throws java.rmi.RemoteException
	 * @throws javax.ejb.CreateException
	 */
	public FServerManager create() throws java.rmi.RemoteException, CreateException;
}
