package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.api.common.user.ppu.entity.VerifyInfo;
import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.api.pfl.finterface.SessionInfo;
import com.talletia.ums.uep.pfl.finterface.common.ServerConfig;

import java.util.LinkedList;
import java.util.Properties;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface reached through the main node's JNDI context; FServerProxy obtains a fresh
 * bean through FServerManagerHome on every call.
 */
public interface FServerManager extends EJBObject
{

	/**
	 * @param request
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public FIMessage request(FIMessage request) throws java.rmi.RemoteException, FIException;

	/**
	 * @param token
	 * @param autoLoginKey
	 * @param clienttype
	 * @param screenwidth
	 * @param dataMessage
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public LoginResult loginToken(String token, String autoLoginKey,int clienttype,int screenwidth,Properties dataMessage)
			throws java.rmi.RemoteException, FIException;
	/**
	 * @param username
	 * @param userpwd
	 * @param clienttype
	 * @param screenwidth
	 * @param dataMessage
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public LoginResult login(String username, String userpwd,int clienttype,int screenwidth,Properties dataMessage)
			throws java.rmi.RemoteException, FIException;
	/**
	 * RADIUS login takes no screen width, unlike login and loginToken, so that value can only
	 * arrive inside dataMessage if at all.
	 */
	public LoginResult loginUseRadius(String username, String userpwd,int clienttype,Properties dataMessage)
			throws java.rmi.RemoteException, FIException;

	/**
	 * @param sessionid
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public boolean logout(short sessionid) throws java.rmi.RemoteException;

	/**
	 * @param commandId
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public CommandInfo getCommandInfo(int commandId) throws java.rmi.RemoteException;

	/**
	 * @param sessionid
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public SessionInfo getSessionInfo(short sessionid) throws java.rmi.RemoteException;

	/**
	 * @param state
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public void setStateFlag(short state) throws java.rmi.RemoteException, FIException;

	/**
	 * @param moduleKey
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public String getModuleName(String moduleKey) throws java.rmi.RemoteException;

	/**
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public ServerConfig getServerConfig() throws java.rmi.RemoteException;

	/**
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public VerifyInfo usbLoginStep1() throws java.rmi.RemoteException, FIException;

	/**
	 * @param sn
	 * @param clientType
	 * @param signInfo
	 * @param randContent
	 * @param dataMessage
	 *            --screenWidth
	 * @return
	 * @throws java.rmi.RemoteException
	 * @throws FIException
	 */
	public LoginResult usbLoginStep2(String sn, int clientType, byte[] signInfo, byte[] randContent,
			Properties dataMessage) throws java.rmi.RemoteException, FIException;

	/**
	 * @return
	 * @throws FIException
	 */
	public LoginResult usbLogin(String username, byte[] certData, String signData, byte[] signSource, String clientIp,
			String sn, Properties dataExpend) throws FIException;

	/**
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public CommandInfo[] getAllCommandInfo() throws java.rmi.RemoteException;
	
	/**
	 * 获得所有隐藏属性的命令
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public CommandInfo[] getAllHiddenCommandInfo() throws java.rmi.RemoteException;

	/**
	 * @return
	 * @throws java.rmi.RemoteException(for EJB specification)
	 */
	public LinkedList getAllSession() throws java.rmi.RemoteException;

}
