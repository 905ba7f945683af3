package com.talletia.ums.api.common.role.ppu.service;

import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

/**
 * System Role Service Interface Description:role service interface, service of
 * role/roleset/operationset(right)/resourceset business
 * 
 */
public interface RolePPUServerService {
	/**
	 * Service lookup key, equal to this interface's full class name.
	 */
	public static final String ROLE = RolePPUServerService.class.getName();	
	public static final String ADMIN_ROLE_OPERATION = "adminrole.operation";
	/**
	 * Return value of checkRight and checkRightForRanSharing that means the check passed.
	 */
	public static final int AUTHENTICATION_SUC = 0;
	public static final String SM_PRODUCT_LOGIC_MOCID = "SmProduct";

	/**
	 * check if the user has the permissions to do the operation
	 * 
	 * @param userName
	 * @param pwd
	 * @param roleNames
	 * @param locateIP
	 * @param operationId
	 * @param isOsi
	 * @return int
	 */
	int checkRight(String userName, String pwd, String[] roleNames,InetAddress locateIP, String operationId, String isOsi) throws ErrorCodeException, RemoteException;

	/**
	 * check if the user has the permissions to do the operation for ran
	 * sharing
	 * 
	 * @param userName
	 * @param pwd
	 * @param roleNames
	 * @param locateIP
	 * @param operation
	 * @param isOsi
	 * @return int
	 */
	int checkRightForRanSharing(String userName, String pwd, String[] roleNames, InetAddress locateIP, String operation, String isOsi) throws ErrorCodeException, RemoteException;

	/**
	 * get resource that have the right to execute operation << isSelf should be
	 * false >>
	 * 
	 * @param userName
	 * @param operationId
	 * @return String[]
	 */
	String[] getResource(String userName, String operationId) throws ErrorCodeException, RemoteException;

	/**
	 * get resource that have the right to execute operation << isSelf should be
	 * false >>for ran sharing
	 * 
	 * @param userName
	 * @param operation
	 * @return String[]
	 */
	String[] getResourceForRanSharing(String userName, String operation) throws ErrorCodeException, RemoteException;
	
	/**
	 * get resource that have the right to execute operation by isOSI
	 * 
	 * @param userName
	 * @param operation
	 * @param isOSI
	 * @return String[]
	 */
	String[] getResource(String userName, String operation, String isOSI) throws ErrorCodeException, RemoteException;

	/**
	 * get operation that user have the right, if subid is "" will return all operation
	 *  it has,if not "",will return the sub operation of defined subid
	 * 
	 * @param userName
	 * @return String[]
	 */
	String[] getOperation(String userName, String System_RoleInfoNameSet_subI) throws ErrorCodeException, RemoteException;
	
	/**
	 * get operationInfo with unique id
	 * @param operationId operation id
	 * @return OperationInfo VO
	 */
	OperationInfo getOperationInfo(String operationId);

	/**
	 * get the relationship of operation,Map<Parentid,Set<childid>>
	 * 
	 * @return Map
	 */
	Map<String,Set<String>> getOperationRelation();

}
