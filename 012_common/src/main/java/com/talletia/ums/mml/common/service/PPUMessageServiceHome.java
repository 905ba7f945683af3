package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PPUMessageServiceHome extends EJBHome {
	/** 
	* Return a proxy object for an PPUMessageService EJB object
	* 
	* @return A proxy object for an PPUMessageService EJB object
	* @exception RemoteException RMI exception
	*/
	PPUMessageServiceObject create() throws RemoteException, CreateException; 	
}
