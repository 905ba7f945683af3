package com.talletia.ums.uep.pfl.finterface.rsa.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
* This class is the home interface of EJB.
*/
public interface RSAManagerHome extends EJBHome {
    /**
     * Create a RSAManager bean.
     * @return RSAManager instance.
     * @throws RemoteException remote exception
     * @throws CreateException create
     */
    RSAManager create() throws RemoteException, CreateException;
}
