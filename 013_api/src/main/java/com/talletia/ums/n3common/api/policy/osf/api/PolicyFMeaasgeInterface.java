package com.talletia.ums.n3common.api.policy.osf.api;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.rmi.RemoteException;

/**
 * A handler that takes one FI message and returns the reply. Implementations may be called
 * remotely, hence RemoteException.
 */
public interface PolicyFMeaasgeInterface {

	/**
	 * Process the incoming FI message.
	 * @param fiMeaasge - FI message;
	 * @return FIMessage - FI message to be returned;
	 * @throws FIException
	 */
	public FIMessage request(FIMessage fiMeaasge)
			throws FIException, RemoteException;
	
}
