package com.talletia.ums.api.common.role.pmu.service;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.role.pmu.entity.InputResourceInfo;
import com.talletia.ums.api.common.role.pmu.entity.ResourceSetInfo;
import com.talletia.ums.api.common.role.pmu.entity.RoleInfo;
import com.talletia.ums.api.common.role.pmu.entity.RoleRightEntity;
import com.talletia.ums.api.common.role.pmu.entity.RoleSetInfo;
import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.net.InetAddress;
import java.rmi.RemoteException;

/**
 * System Role Service Interface Description:role service interface, service of
 * role/roleset/operationset(right)/resourceset business
 * 
 */
public interface RolePMUServerService extends RolePPUServerService {
 	/**
 	 * Service lookup key, equal to this interface's full class name; it hides the parent
 	 * interface's ROLE.
 	 */
 	public static final String ROLE = RolePMUServerService.class.getName();
 	
	/**
	 * get all the role general info
	 * 
	 * @return RoleInfo[]
	 * @throws ErrorCodeException
 	 */
 	RoleInfo[] getAllRoleGeneralInfo() throws ErrorCodeException, RemoteException;
 	
	/**
	 * get a collection of all the general role set infos,the base informations
	 * include name,locked,user count
	 * 
	 * @return RoleSetInfo[]
	 */
	RoleSetInfo[] getAllRoleSetGeneralInfo() throws ErrorCodeException, RemoteException;
	
	/**
	 * get user's all the role general info
	 * 
	 * @return RoleInfo[]
	 * @throws ErrorCodeException
 	 */
 	RoleInfo[] getAllRoleGeneralInfo(String userName) throws ErrorCodeException, RemoteException;
 	
	/**
	 * get user's all the role set general infos,the base informations include
	 * name,locked,user count
	 * 
	 * @param userName
	 * @return RoleSetInfo[]
	 * @throws ErrorCodeException
	 * @throws RemoteException
	 */
	RoleSetInfo[] getAllRoleSetGeneralInfo(String userName) throws ErrorCodeException, RemoteException;
	


	/**
	 * get resource that have the right to execute operation << isSelf should be
	 * false;
	 * 
	 * @param userName
	 * @param operation
	 * @param isOsi
	 * @return ResourceSetInfo
	 */
	ResourceSetInfo getResource(String userName,String roles, InputResourceInfo[] arrResInfo,int memberShipConfirmStatus, String operation,String isOsi) throws ErrorCodeException, RemoteException;
	
	/**
	 * get resource that have the right to execute operation << isSelf should be
	 * false ;for ran sharing
	 * 
	 * @param userName
	 * @param operation
	 * @param isOsi
	 * @return ResourceSetInfo
	 */
	ResourceSetInfo getResourceForRanSharing(String userName,String roles, InputResourceInfo[] arrResInfo,int memberShipConfirmStatus, String operation,String isOsi) throws ErrorCodeException, RemoteException;

	/**
	 * if the role set have the admin role
	 * 
	 * @param roleNames
	 * @param roleSetNames
	 * @return boolean
	 */
	boolean includeAdminRole(String[] roleNames, String[] roleSetNames) throws ErrorCodeException;

	/**
	 * check if the user permissions to do this command
	 * @param userName user name
	 * @param pwd password
	 * @param roles roles
	 * @param locateIP
	 * @param command command
	 * @param locateID
	 * @return int
	 * @throws RemoteException
	 */
	int checkRightMML(String userName,String pwd,String[] roles,InetAddress locateIP,String command,String locateID) throws ErrorCodeException, RemoteException;

	
	/**
	 * get the operation info with command(VO object)
	 * @param command command
	 * @return OperationInfo
	 * @throws RemoteException
	 */
	OperationInfo getOperationInfoMML(String command) throws ErrorCodeException, RemoteException;
	
	/**
	 * get operation permissions under the role
	 * @param userName user name
	 * @param roleNames role names
	 * @param resources resources
	 * @return String[] operations
	 * @throws RemoteException
	 */
	String[] getOperationMML(String userName,String[] roleNames,String[] resources) throws ErrorCodeException, RemoteException;

	/**
	 * General info of the roles that the named role sets contain.
	 */
	RoleInfo[] getAllRoleGeneralInfoInRoleSet(String[] roleSetNames) throws ErrorCodeException, RemoteException;
	
	/**
	 * Names of roles that have been deleted.
	 */
	String[] rolesDeleted();
	
	/**
	 * get resource that have the right to execute operation including the discard resource
	 * 
	 * @param username
	 * @param roles
	 * @param arrResInfo
	 * @param filter
	 * @param memberShipConfirmStatus
	 * @param operation
	 * @param isOsi
	 * @return ResourceSetInfo
	 */
	ResourceSetInfo getResource(String username, String roles,InputResourceInfo[] arrResInfo, ResourceTreeFilter filter, int memberShipConfirmStatus, String operation, String isOsi,boolean filterDiscard) throws ErrorCodeException, RemoteException;
	
    /**
     * Same parameters as the filtered getResource, with results grouped.
     */
    ResourceSetInfo getResourcebyGroup (String username, String roles,InputResourceInfo[] arrResInfo, ResourceTreeFilter filter, int memberShipConfirmStatus, String operation, String isOsi,boolean filterDiscard)throws ErrorCodeException, RemoteException;
	
	/* 查询角色的资源列表
	 *  roleName：角色名称，可以是普通角色，也可以是角色集，如果传入的是角色集，返回的数据中要做下转换，组为宏网元名。
	 * [指定查询的角色或角色集名称]
	 */
    RoleRightEntity[] getRoleRightInfo(String[] roleNames, boolean filterDiscardResource)
	        throws ErrorCodeException, RemoteException;
}
