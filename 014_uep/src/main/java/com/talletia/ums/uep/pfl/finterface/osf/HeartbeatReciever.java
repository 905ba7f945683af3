/*
 * Remote object, exported on the given port with the given client socket factory, that lets a
 * caller mark a session as alive; each call goes to the SessionCenter singleton.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.pfl.finterface.common.IHeartbeatReciever;

import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.UnicastRemoteObject;

public class HeartbeatReciever extends UnicastRemoteObject implements
    IHeartbeatReciever
{

    public HeartbeatReciever(int port, RMIClientSocketFactory csf)
        throws RemoteException
    {
        // Passing null selects the default server socket factory.
        super(port, csf, null);
    }

    @Override
    public void setSessionStateOK(short sid) throws FIException,
        RemoteException
    {
        SessionCenter.getSingleton().setSessionStateOK(sid);
    }
}
