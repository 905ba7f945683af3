/*
 * Stand-in for the client side of the role (rights) management of the product's user management
 * (the RolePPUClientService of the client, not in the tree), used by 014's F-interface client
 * (RequestThreadx checks the right to each command before it sends it) and 008_mml's client views.
 * The signed-in user may run the public operations, and those the registry settings file lists for
 * it (StandInUsers, the file of the server on this machine), an administrator every operation; other
 * requests are not available.
 */
package com.talletia.ums.common.user.standin;

import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.pfl.finterface.wsf.ClientSessionManager;

import java.util.HashMap;
import java.util.Set;

import javax.swing.JTree;

public class RoleClientStandIn implements RolePPUClientService {

	public boolean checkRight(String operationId, String[] isOsi) {
		String user = ClientSessionManager.getSingleton().getUserName();
		return MMLToolUtilities.isGobalOperation(operationId) || StandInUsers.isAdmin(user)
				|| StandInUsers.mayRun(user, operationId);
	}

	public boolean checkRightForRanSharing(String operationId, String[] isOsi) {
		throw new UnsupportedOperationException("checkRightForRanSharing is not available");
	}

	public String[] getResource(String operation) {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public String[] getResourceForRanSharing(String operation) {
		throw new UnsupportedOperationException("getResourceForRanSharing is not available");
	}

	public String[] getResource(String operation, String isOsi) {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public String[] getOperation(String roleInfoNameSetSubId) {
		throw new UnsupportedOperationException("getOperation is not available");
	}

	public OperationInfo getOperationInfo(String operationId) {
		throw new UnsupportedOperationException("getOperationInfo is not available");
	}

	public void setCurrentUserRoleAndSetNames(String[] roleNames, String[] roleSetNames) {
		throw new UnsupportedOperationException("setCurrentUserRoleAndSetNames is not available");
	}

	public JTree getOperationTree() {
		throw new UnsupportedOperationException("getOperationTree is not available");
	}

	public HashMap<String, Set<String>> getOperationsByUserName(String[] userNames) {
		throw new UnsupportedOperationException("getOperationsByUserName is not available");
	}
}
