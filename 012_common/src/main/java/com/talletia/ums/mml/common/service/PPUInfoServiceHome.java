package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PPUInfoServiceHome extends EJBHome
{
	/** 
	* Return a proxy object for an PPUInfoService EJB object
	* 
	* @return A proxy object for an PPUInfoService EJB object
	* @exception RemoteException RMI exception
	*/
	PPUInfoServiceObject create() throws RemoteException,CreateException; 
}
