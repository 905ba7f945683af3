package com.talletia.ums.mml.common.service;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * 
 * PPUResManager.java
 * 用于UCP和MML之间交互的资源管理接口.
 * UCP需要实现该接口
 */
public interface PPUResManager extends javax.ejb.EJBObject
{
	/**
	 * 请求UCP资源信息.
	 * 指定该请求表示的请求信息和需要资源的MOC
	 * @param fiMsg
	 * @return FIMessage
	 * @throws FIException
	 */
	public FIMessage request(FIMessage fiMsg) throws java.rmi.RemoteException, FIException;
}
