package com.talletia.ums.api.common.role.ppu.service;

import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.util.HashMap;
import java.util.Set;

import javax.swing.JTree;

/**
 * System Role Service Interface Description: role service interface, service of
 * role/roleset/operationset(right)/resourceset business
 * 
 */
public interface RolePPUClientService {
	/**
	 * Service lookup key, equal to this interface's full class name.
	 */
	public static final String ROLE = RolePPUClientService.class.getName();	
	public static final String ROLE_MODULE_ID = "role-module";
	/**
	 * Same value as ADMIN_ROLE_OPERATION in RolePPUServerService; the two must stay equal.
	 */
	public static final String ADMIN_ROLE_OPERATION = "adminrole.operation";
	public static final String SM_PRODUCT_LOGIC_MOCID = "SmProduct";

	/**
	 * check right user having privilege to do operation.
	 * @param operationId operation Id
	 * @param isOsi osi(locate object)
	 * @return boolean
	 */
	boolean checkRight(String operationId, String[] isOsi);	

	/**
	 * check right user having privilege to do operation.
	 * (for ran sharing security policy optimize)
	 * @param operationId operation Id
	 * @param isOsi osi(locate object)
	 * @return boolean
	 */
	boolean checkRightForRanSharing(String operationId, String[] isOsi);	

	/**
	 * get resource that have the right to execute operation by self.
	 * @param operation operation id
	 * @return String[],are resource ids
	 */
	String[] getResource(String operation);

	/**
	 * get resource that have the right to execute operation by self.
	 * @param operation operation id
	 * @return String[],are resource ids
	 */
	String[] getResourceForRanSharing(String operation);

	
	/**
	 * get resource that have the right to execute operation last layer
	 * @param operation operation id
	 * @param isOsi osi(locate object)
	 * @return String[],are resource ids
	 */
	String[] getResource(String operation, String isOsi);

	/**
	 * get all operation that user have the right ,if subid is &quot;&quot; will
	 * return all operation it has,if not &quot;&quot;,will return the sub
	 * orperation of defined sub id;
	 * @param System_RoleInfoNameSet_subId
	 * @return String[],are operation ids
	 */
	String[] getOperation(String System_RoleInfoNameSet_subId);
	
	/**
	 * get operationInfo with unique id
	 * @param operationId operation id
	 * @return OperationInfo
	 */
	OperationInfo getOperationInfo(String operationId);

	/**
	 * set current user selection role and roleset names
	 * @param roleNames role names
	 * @param roleSetNames role set names
	 */
	void setCurrentUserRoleAndSetNames(String[] roleNames,String[] roleSetNames);

	/**
	 * get the default operation tree(operation is just function),with sub OP
	 * already having,normal order from root ObjectDescript to child
	 * ObjectDescript.
	 * @return JTree
	 */
	JTree getOperationTree();
	
	/**
	 * Gets the operations for multi user.
	 *
	 * @param userNames the user names
	 * @return the operations by user name
	 * @throws FIException the fI exception
	 */
	HashMap<String, Set<String>> getOperationsByUserName(String[] userNames)throws FIException;
}
