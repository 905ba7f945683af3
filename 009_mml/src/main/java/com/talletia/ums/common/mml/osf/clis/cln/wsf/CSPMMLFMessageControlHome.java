/*
 * EJB home interface; its create method returns the remote MML message control component.
 */
package com.talletia.ums.common.mml.osf.clis.cln.wsf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CSPMMLFMessageControlHome extends EJBHome
{
    CSPMMLFMessageControl create()  throws CreateException, RemoteException;
}
