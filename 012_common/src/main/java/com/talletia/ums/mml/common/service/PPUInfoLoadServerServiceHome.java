package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PPUInfoLoadServerServiceHome extends EJBHome
{
	/** 
	* Return a proxy object for a PPUInfoLoadServerService EJB object
	* 
	* @return A proxy object for a PPUInfoLoadServerService EJB object
	* @exception RemoteException RMI exception
	*/
	PPUInfoLoadServerServiceObject create() throws RemoteException,CreateException; 
}
