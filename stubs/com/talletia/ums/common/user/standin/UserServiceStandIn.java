/*
 * Stand-in for the user management service of the product (the USF UserPMUServerService, not in the
 * tree), used by 009_mml (SecurityServiceImp reads the user after a login; AbstractShell and
 * OnceLoginProcessor ask about password protection and RSA logins), 012_common
 * (MMLToolUtilities.isSuper) and 014's F-interface (FServerBrokerBean checks a client's
 * session, RSAServerRequest asks for RSA logins). The users are those of the registry settings file
 * (StandInUsers), administrators as it marks them; none has password protection, and RSA logins are
 * on when the file lists a user for them. Other requests are not available.
 */
package com.talletia.ums.common.user.standin;

import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.DefaultUserInfo;
import com.talletia.ums.api.common.user.ppu.entity.DepartmentInfo;
import com.talletia.ums.api.common.user.ppu.entity.OperatorInfo;
import com.talletia.ums.api.common.user.ppu.entity.PasswordQuestion;
import com.talletia.ums.api.common.user.ppu.entity.UserException;
import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.List;

public class UserServiceStandIn implements UserPMUServerService {

	public UserInfo[] getUser(String[] userids) throws UserException, RemoteException {
		UserInfo[] users = new UserInfo[userids.length];
		for (int i = 0; i < userids.length; i++) {
			if (StandInUsers.password(userids[i]) == null && StandInUsers.passcode(userids[i]) == null) {
				throw new UserException(8100, "No user " + userids[i], new String[] { userids[i] });
			}
			DefaultUserInfo user = new DefaultUserInfo();
			user.setID(StandInUsers.id(userids[i]));
			user.setName(userids[i]);
			users[i] = user;
		}
		return users;
	}

	public void changePassword(String userName, String oldPassword, String newPassword, OperatorInfo operator) throws UserException, RemoteException {
		throw new UnsupportedOperationException("changePassword is not available");
	}

	public void changePassword(String userName, String oldPassword, String newPassword, OperatorInfo operator,String algorithmName, String secretKeyAlias) throws UserException, RemoteException {
		throw new UnsupportedOperationException("changePassword is not available");
	}

	public void changePassword(String userName, String oldPassword, String newPassword, String serverName) throws UserException, RemoteException {
		throw new UnsupportedOperationException("changePassword is not available");
	}

	public void changePassword(int userId, String newPassword, String oldPassword ,OperatorInfo operator) throws UserException, RemoteException {
		throw new UnsupportedOperationException("changePassword is not available");
	}

	public boolean isAdmin(String userName) {
		return StandInUsers.isAdmin(userName);
	}

	public UserInfo addUser(DefaultUserInfo userInfo, OperatorInfo operator) throws UserException, RemoteException {
		throw new UnsupportedOperationException("addUser is not available");
	}

	public void updateUser(DefaultUserInfo userInfo, OperatorInfo operator) throws UserException, RemoteException {
		throw new UnsupportedOperationException("updateUser is not available");
	}

	public void deleteUser(String userName, OperatorInfo operator) throws UserException, RemoteException {
		throw new UnsupportedOperationException("deleteUser is not available");
	}

	public UserInfo[] getAllUsers(int[] projectingfields) throws UserException, RemoteException {
		throw new UnsupportedOperationException("getAllUsers is not available");
	}

	public DepartmentInfo addDepartment(DepartmentInfo departmentInfo) throws UserException, RemoteException {
		throw new UnsupportedOperationException("addDepartment is not available");
	}

	public void deleteDepartment(int departmentId) throws UserException, RemoteException {
		throw new UnsupportedOperationException("deleteDepartment is not available");
	}

	public void updateDepartment(DepartmentInfo departmentInfo) throws UserException, RemoteException {
		throw new UnsupportedOperationException("updateDepartment is not available");
	}

	public DepartmentInfo[] getDepartment(int[] departmentIds) throws UserException, RemoteException {
		throw new UnsupportedOperationException("getDepartment is not available");
	}

	public String[] getRoles(String serverName, String userName) throws UserException, RemoteException {
		throw new UnsupportedOperationException("getRoles is not available");
	}

	public String[] getRoleSets(String serverName, String userName) throws UserException, RemoteException {
		throw new UnsupportedOperationException("getRoleSets is not available");
	}

	public String getServerName() {
		throw new UnsupportedOperationException("getServerName is not available");
	}

	public List getAllUserIdUsingRole(String[] userNames, String roleName) {
		throw new UnsupportedOperationException("getAllUserIdUsingRole is not available");
	}

	public List getAllUserIdUsingRoleSet(String[] userNames, String roleSetName) {
		throw new UnsupportedOperationException("getAllUserIdUsingRoleSet is not available");
	}

	public boolean checkSession(short userId, String sessionId) {
		// the sign-in stand-in gives out no session codes: a session holds while it is open
		return UserLoginHandler.sessions.contains(Short.valueOf(userId));
	}

	public int[] getUserPLMNByName(String userName) throws ErrorCodeException {
		throw new UnsupportedOperationException("getUserPLMNByName is not available");
	}

	public boolean isOperatorUser(String userName) throws ErrorCodeException {
		throw new UnsupportedOperationException("isOperatorUser is not available");
	}

	public String[] checkUserofPLMN(int mcc, int mnc) throws ErrorCodeException {
		throw new UnsupportedOperationException("checkUserofPLMN is not available");
	}

	public boolean[] checkUserState4a(String[] userNames) throws ErrorCodeException {
		throw new UnsupportedOperationException("checkUserState4a is not available");
	}

	public PasswordQuestion[] getPasswordProtectQuestionByName(String name) throws ErrorCodeException,RemoteException {
		throw new ErrorCodeException(8101, "The user " + name + " has no password protection", new String[] { name });
	}

	public String getPasswordByAnswer(String loginName,String[] question, String[] answer) throws ErrorCodeException,RemoteException {
		return null;
	}

	public Boolean isContainAuthenticationType(String authenticationType) {
		return Boolean.valueOf(StandInUsers.hasAuthenticationType(authenticationType));
	}

	public String[] getNorthConnectType() throws RemoteException {
		throw new UnsupportedOperationException("getNorthConnectType is not available");
	}

}
