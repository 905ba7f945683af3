package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PPUServerServiceHome extends EJBHome
{
	/** 
	* Return a proxy object for a PPUServerService EJB object
	* 
	* @return A proxy object for a PPUServerService EJB object
	* @exception RemoteException RMI exception
	*/
	PPUServerServiceObject create() throws RemoteException,CreateException; 
}
