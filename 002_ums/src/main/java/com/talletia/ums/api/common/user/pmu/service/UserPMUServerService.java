/*
 * Declares the server-side user service: querying users and departments, changing passwords,
 * reading role and role-set names for a server, checking sessions, and answering PLMN, operator,
 * password-question and authentication-type queries. Most lookups declare UserException or
 * ErrorCodeException together with RemoteException, so callers must handle both remote and
 * business failures. Add, update and delete for users and departments, plus several changePassword
 * variants, are deprecated and left only as signatures. The encrypted changePassword overload
 * carries algorithm and key alias names next to the passwords.
 */
package com.talletia.ums.api.common.user.pmu.service;

import com.talletia.ums.api.common.user.ppu.entity.DefaultUserInfo;
import com.talletia.ums.api.common.user.ppu.entity.DepartmentInfo;
import com.talletia.ums.api.common.user.ppu.entity.OperatorInfo;
import com.talletia.ums.api.common.user.ppu.entity.PasswordQuestion;
import com.talletia.ums.api.common.user.ppu.entity.UserException;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * 用户UEP服务,描述用户的管理、登录
 */
public interface UserPMUServerService 
{

	/** 服务标识对象 */
	public static final String ROLE 						= UserPMUServerService.class.getName();
    /**
     * Value passed to isContainAuthenticationType to ask whether RSA authentication is supported.
     */
    public static final String AUTHENTICATION_TYPE_RSA      = "RSASecurID";
	
	
	/**
	 * 根据用户Id,取得用户信息
	 * 
	 * @param userids : 需要查询的用户Id列表，如果Id列表为空，则查询所有用户信息
	 * @return UserInfo[] : 用户信息
	 * @throws UserException : 获取用户信息失败
	 */
	public UserInfo[] getUser(String[] userids) throws UserException, RemoteException;
	
	
	/**
	 * Plain overload; the six-argument version below adds the algorithm name and key alias used to
	 * encrypt the password parameters.
	 */
	public void changePassword(String userName, String oldPassword, String newPassword, OperatorInfo operator) throws UserException, RemoteException;
	
	/**
     * 修改密码：重要敏感参数加密传送
     * @param userName
     * @param oldPassword
     * @param newPassword
     * @param operator
     * @param algorithmName
     * @param secretKeyAlias
     * @throws UserException
     * @throws RemoteException
     */
	public void changePassword(String userName, String oldPassword, String newPassword, OperatorInfo operator,String algorithmName, String secretKeyAlias) throws UserException, RemoteException;
	@Deprecated	
	public void changePassword(String userName, String oldPassword, String newPassword, String serverName) throws UserException, RemoteException;
	/**
	 * The parameter order here is newPassword before oldPassword, the reverse of the other
	 * overloads, so arguments swapped by mistake still compile.
	 */
	@Deprecated	
	public void changePassword(int userId, String newPassword, String oldPassword ,OperatorInfo operator ) throws UserException, RemoteException;
	@Deprecated
	public boolean isAdmin(String userName);
	
	@Deprecated
	public UserInfo addUser(DefaultUserInfo userInfo, OperatorInfo operator) throws UserException, RemoteException;
	@Deprecated
	public void updateUser(DefaultUserInfo userInfo, OperatorInfo operator) throws UserException, RemoteException;
	@Deprecated
	public void deleteUser(String userName, OperatorInfo operator) throws UserException, RemoteException;
	
	/**
	 * The int array chooses which user fields the server fills in for each returned user.
	 */
	public UserInfo[] getAllUsers(int[] projectingfields) throws UserException, RemoteException;
	
	@Deprecated
	public DepartmentInfo addDepartment(DepartmentInfo departmentInfo) throws UserException, RemoteException;
	
	@Deprecated
	public void deleteDepartment(int departmentId) throws UserException, RemoteException;
	
	@Deprecated
	public void updateDepartment(DepartmentInfo departmentInfo) throws UserException, RemoteException;
	
	public DepartmentInfo[] getDepartment(int[] departmentIds) throws UserException, RemoteException;
	
	public String[] getRoles(String serverName, String userName) throws UserException, RemoteException;
	/**
	 * 取角色集名称列表。
	 * 
	 * @param serverName
	 *            服务器名
	 * @param userName
	 *            用户名
	 * @return 返回给定用户的角色集名称列表
	 */
	public String[] getRoleSets(String serverName, String userName) throws UserException, RemoteException;
	
	/**返回UnitSM的IP地址
	 * @return
	 */
	public String getServerName();
	
	/**
	 * Raw List: the element type is not declared, so callers cast each entry themselves.
	 */
	public List getAllUserIdUsingRole(String[] userNames, String roleName);
	
	public List getAllUserIdUsingRoleSet(String[] userNames, String roleSetName);
	
	/**
	 * 判断是否可以对用户进行操作； 根据userid和sessionid进行判断
	 * 
	 * @param userId
	 * @param sessionId
	 * @return boolean
	 */
	public boolean checkSession(short userId, String sessionId);
    
    /**
     * Returns an int array for a user name, read together with checkUserofPLMN, which takes an mcc
     * and mnc pair.
     */
    public int[] getUserPLMNByName(String userName) throws ErrorCodeException;
    
    public boolean isOperatorUser(String userName) throws ErrorCodeException;
    
    /**
     * 计算命中的Operator Code<br>
     * @param mcc
     * @param mnc 
     * @return 返回（Min || Max）命中的OperatorName
     */
    public String[] checkUserofPLMN(int mcc, int mnc)throws ErrorCodeException;

    /**
     * The returned array is read position by position against userNames.
     */
    public boolean[] checkUserState4a(String[] userNames) throws ErrorCodeException;
    
    public PasswordQuestion[] getPasswordProtectQuestionByName(String name) throws ErrorCodeException,RemoteException;
    
    /**
     * Question and answer arrays are read as pairs by index.
     */
    public String getPasswordByAnswer(String loginName,String[] question, String[] answer)throws ErrorCodeException,RemoteException;

    /**
     * 返回PMU是否支持该AuthenticationType（摘要或RSA）的认证机制，不论平台是否支持
     * @param authenticationType AUTHENTICATION_TYPE_RSA
     * @return true,支持   false不支持
     */
    public Boolean isContainAuthenticationType(String authenticationType);
	/**
	 * Declares RemoteException only, unlike the lookups above that also declare business
	 * exceptions.
	 */
	public String[] getNorthConnectType() throws RemoteException;
}
