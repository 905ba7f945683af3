package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The F-interface bean that filters the MML commands a client shows by NE (code 4406).
 */
public interface MMLResTreeManager extends EJBObject
{
    /**
     * Being a remote call, it can fail with RemoteException as well as FIException.
     */
    FIMessage request(FIMessage fmsg) throws FIException, RemoteException;
}
