package com.talletia.ums.an.dsl.common.conf.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Told by a server-side configuration task when the whole task, or one step of it, is over.
 */
public interface IpmsConfigOverListener extends Remote {

    /**
     * Remote callback: each method can fail with RemoteException when the listener cannot be
     * reached.
     */
    public void onConfigOver(IpmsConfigOverEvent ev) throws RemoteException;

    public void onSubStepConfigOver(IpmsConfigOverEvent ev) throws RemoteException;

    public String getTaskID() throws RemoteException;
}
