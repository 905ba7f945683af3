/*
 * EJB home interface used to obtain a PPUResManager remote object; create may fail with
 * CreateException or RemoteException.
 */
package com.talletia.ums.mml.common.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 
 * PPUResManagerHome.java
 * 类描述: 用于发现PPUResManager
 */
public interface PPUResManagerHome extends EJBHome
{
	public PPUResManager create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;
}
