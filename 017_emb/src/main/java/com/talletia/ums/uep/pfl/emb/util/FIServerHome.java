/*
 * Home interface for the server session bean; create hands back the remote FIServerManager used to
 * send requests.
 */
package com.talletia.ums.uep.pfl.emb.util;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FIServerHome extends EJBHome {

    /**
     * @exception RemoteException
     * @exception CreateException
     */
    public FIServerManager create() throws RemoteException, CreateException;

}
