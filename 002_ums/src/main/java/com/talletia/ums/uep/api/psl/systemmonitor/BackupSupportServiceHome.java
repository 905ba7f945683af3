/*
 * EJB home interface whose create call yields a remote BackupSupportService for backup locking.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BackupSupportServiceHome extends EJBHome {

    public BackupSupportService create() throws RemoteException, CreateException;

}
