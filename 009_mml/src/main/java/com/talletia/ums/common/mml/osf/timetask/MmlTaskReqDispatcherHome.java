/*
 * EJB home interface whose create method returns the MmlTaskReqDispatcher remote interface for
 * this bean.
 */
package com.talletia.ums.common.mml.osf.timetask;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MmlTaskReqDispatcherHome extends EJBHome
{
    public MmlTaskReqDispatcher create() throws RemoteException, CreateException;
}
