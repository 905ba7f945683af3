package com.talletia.ums.api.common.user.pmu.service;

import com.talletia.ums.api.common.user.ppu.entity.DepartmentInfo;
import com.talletia.ums.api.common.user.ppu.entity.LoginInfo;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * Client-side user service for password updates, login checks and department queries. Every call
 * reports failure through ErrorCodeException.
 */
public interface UserPMUClientService 
{
	public static final String ROLE = UserPMUClientService.class.getName();

	/**更新密码，提供给密码管理
	 * @param userName : 用户名
	 * @param oldPassword : 原密码
	 * @param newPassword : 新密码
	 * @return
	 * @throws ErrorCodeException
	 */
	public boolean updateUserPassword(String userName, String oldPassword, String newPassword) throws ErrorCodeException; 
	
	/**校验用户密码是否正确和登录方式
	 * @param loginInfo
	 * @return
	 * @throws ErrorCodeException
	 */
	public SmLoginResult checkUserPassword(LoginInfo loginInfo) throws ErrorCodeException;
	
	
	/**获得用户所属部门信息
	 * @param userName 
	 * @return DepartmentInfo
	 * @throws ErrorCodeException
	 */
	public DepartmentInfo getDepartmentOfUser(String userName) throws ErrorCodeException;
	
	/**获得所有部门信息
	 * @return DepartmentInfo[]
	 * @throws ErrorCodeException
	 */
	public DepartmentInfo[] getAllDepartments() throws ErrorCodeException;
		
}
