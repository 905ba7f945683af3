/*
 * Remote EJB interface through which a client sends an FIMessage to the MML message bean and gets
 * a reply message back.
 */
package com.talletia.ums.common.mml.osf.clis.cln.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CSPMMLFMessageControl extends EJBObject
{
	FIMessage request( FIMessage fmsg ) throws FIException, RemoteException;
}
