package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.net.InetAddress;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface behind FServerProxy; the proxy maps every NamingException, CreateException
 * and RemoteException from it to FIException 3055.
 */
public interface FServerBroker extends EJBObject
{

	/**
	 * @param request
	 * @return the response
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public FIMessage requestx(FIMessage request) throws java.rmi.RemoteException, FIException;
	
	/**
	 * @param request
	 * @return the response
	 * @throws FIException
	 */
	public FIMessage requestxToEmf(FIMessage request) throws FIException;
	

	/**
	 * @param requestmessages request array
	 * @return the response array
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public FIMessage[] requestBatchxAtomic(FIMessage[] requestmessages) throws java.rmi.RemoteException, FIException;

	/**
	 * @param requestmessages request array
	 * @return the response array, exception array
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public Object[] requestBatchxTryBest(FIMessage[] requestmessages) throws java.rmi.RemoteException, FIException;

	/**
	 * @param request
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public void requestAsyn(FIMessage request) throws java.rmi.RemoteException, FIException;

	/**
	 * FServerService支持外部系统（可以是Client 也可以是Server，请求FI消息并同步返回结果）。
	 * @param request
	 * @return the response
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public FIMessage requestxForNonGUI(FIMessage request) throws java.rmi.RemoteException, FIException;

	/**
	 * FServerService支持外部系统（可以是Client 也可以是Server，请求FI消息并同步返回结果）。
	 * @param request
	 * @return the response
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public FIMessage requestFromService(FIMessage request, String operatorname, InetAddress ip) throws java.rmi.RemoteException, FIException;
	
	
	/**
	 * 
	 * description: 回复异步消息
	 * @param request       原FIMessage
	 * @param autoResponse  FIServerService自动回复的FIMessage
	 */	
	public void sendAsynResponse(FIMessage request,FIMessage autoResponse) throws java.rmi.RemoteException, FIException;
	
	
	/**
     *  其他FServer要调起本FServer的 commandcode 处理机制，请求的源头来自另外一个FServer。
     *  
     * @param fmsg       请求消息
     * @param username 和serverip一起作为区分这个request来自哪里
     * @param serverip .
     * @return           the response
     * @throws           FIException
     */
    public FIMessage requestxFromOtherServer(FIMessage fmsg, String username,
            InetAddress serverip) throws java.rmi.RemoteException, FIException;
}
