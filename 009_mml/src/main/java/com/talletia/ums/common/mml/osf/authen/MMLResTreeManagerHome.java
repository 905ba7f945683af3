/*
 * An EJB home whose create call returns the remote MMLResTreeManager bean.
 */
package com.talletia.ums.common.mml.osf.authen;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MMLResTreeManagerHome extends EJBHome
{
    MMLResTreeManager create() throws CreateException, RemoteException;
}
