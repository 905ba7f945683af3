package com.talletia.ums.uep.pfl.finterface.osf;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface used to create FServerBroker beans after a JNDI lookup of "FServerBroker".
 */
public interface FServerBrokerHome extends EJBHome
{

	/**
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 * @throws javax.ejb.CreateException(for EJB specification)
	 */
	public FServerBroker create() throws java.rmi.RemoteException, CreateException;
}
