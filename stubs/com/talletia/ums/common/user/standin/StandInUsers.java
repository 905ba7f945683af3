/*
 * Stand-in for the users of the product's user management (the USF sign-in service, not in the
 * tree), used by the sign-in stand-ins UserLoginHandler, UserServiceStandIn and RoleServiceStandIn
 * (009_mml's logins and rights).
 * The users are entries of the registry settings file (org.jboss.system.ui.SystemAccess, system
 * property ums.registry.file): usf.user.NAME.password=PASSWORD, usf.user.NAME.id=NUMBER and
 * usf.user.NAME.operations=OPERATION,... (the MML operations the user may run) and
 * usf.user.NAME.admin=true (an administrator, who may run every operation; the MML server runs its
 * own internal commands as "admin"). A user without a password entry can not log in; there is no
 * built-in user and no built-in right. The users listed in usf.authentication.RSASecurID=NAME,...
 * sign in by RSA token with the passcode usf.user.NAME.passcode=PASSCODE; while the file lists one,
 * the F-interface and the MML command lines sign every user in by RSA, the others with their
 * password.
 */
package com.talletia.ums.common.user.standin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

final class StandInUsers {

	private StandInUsers() {
	}

	/**
	 * @return the password of the user, or null when there is no such user
	 */
	static String password(String userName) {
		return item("usf.user." + userName + ".password");
	}

	/**
	 * @return what an RSA login of the user must give: the token passcode of a user listed for RSA
	 *         logins (null when it has none), else the user's password
	 */
	static String passcode(String userName) {
		return users("RSASecurID").contains(userName) ? item("usf.user." + userName + ".passcode") : password(userName);
	}

	/**
	 * @return true when the settings list a user with a passcode for the authentication type
	 */
	static boolean hasAuthenticationType(String type) {
		for (String user : users(type)) {
			if (item("usf.user." + user + ".passcode") != null) {
				return true;
			}
		}
		return false;
	}

	private static List<String> users(String type) {
		String users = item("usf.authentication." + type);
		return users == null ? Collections.<String>emptyList() : Arrays.asList(users.trim().split(" *, *"));
	}

	/**
	 * @return the id of the user, or -1 when it has none
	 */
	static int id(String userName) {
		String id = item("usf.user." + userName + ".id");
		try {
			return id == null ? -1 : Integer.parseInt(id.trim());
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * @return true when the settings make the user an administrator
	 */
	static boolean isAdmin(String userName) {
		return "true".equalsIgnoreCase(item("usf.user." + userName + ".admin"));
	}

	/**
	 * @return true when the user may run the operation
	 */
	static boolean mayRun(String userName, String operation) {
		String operations = item("usf.user." + userName + ".operations");
		if (operations == null || operation == null) {
			return false;
		}
		for (String op : operations.split(",")) {
			if (op.trim().equals(operation)) {
				return true;
			}
		}
		return false;
	}

	private static String item(String key) {
		RegistryService registry = SystemAccess.getRegistryService();
		if (registry == null) {
			return null;
		}
		try {
			return registry.getItem(key);
		}
		catch (SystemException e) {
			return null;
		}
	}
}
