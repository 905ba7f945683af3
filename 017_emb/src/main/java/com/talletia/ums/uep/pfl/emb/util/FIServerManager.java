/*
 * Remote interface whose request method matches FIServerBean.request, resolving paths or module
 * names into EMBUrls.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface FIServerManager extends EJBObject {
	public FIMessage request(FIMessage fmsg) throws RemoteException,FIException;
}
