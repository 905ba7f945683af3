/*
 * Stand-in for the role (rights) management of the product's user management (the USF
 * RolePMUServerService, not in the tree), used by 009_mml (CheckRightTool and DefaultAuthenStrategy
 * ask whether a user may run the MML operation of a command; MMLLogUtil names a command log's
 * operation). A user may run the operations that the registry settings file lists for it
 * (StandInUsers); every operation is of the normal command level. Other requests are not
 * available.
 */
package com.talletia.ums.common.user.standin;

public class RoleServiceStandIn implements com.talletia.ums.api.common.role.pmu.service.RolePMUServerService {

	public com.talletia.ums.api.common.role.pmu.entity.RoleInfo[] getAllRoleGeneralInfo() throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getAllRoleGeneralInfo is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.RoleSetInfo[] getAllRoleSetGeneralInfo() throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getAllRoleSetGeneralInfo is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.RoleInfo[] getAllRoleGeneralInfo(java.lang.String a0) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getAllRoleGeneralInfo is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.RoleSetInfo[] getAllRoleSetGeneralInfo(java.lang.String a0) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getAllRoleSetGeneralInfo is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.ResourceSetInfo getResource(java.lang.String a0, java.lang.String a1, com.talletia.ums.api.common.role.pmu.entity.InputResourceInfo[] a2, int a3, java.lang.String a4, java.lang.String a5) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.ResourceSetInfo getResourceForRanSharing(java.lang.String a0, java.lang.String a1, com.talletia.ums.api.common.role.pmu.entity.InputResourceInfo[] a2, int a3, java.lang.String a4, java.lang.String a5) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResourceForRanSharing is not available");
	}

	public boolean includeAdminRole(java.lang.String[] a0, java.lang.String[] a1) throws com.talletia.ums.uep.api.util.ErrorCodeException {
		throw new UnsupportedOperationException("includeAdminRole is not available");
	}

	public int checkRightMML(java.lang.String a0, java.lang.String a1, java.lang.String[] a2, java.net.InetAddress a3, java.lang.String a4, java.lang.String a5) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		return StandInUsers.mayRun(a0, a1) ? 0 : 1;
	}

	/** An MML operation as its command logs name it, at the normal command level. */
	public com.talletia.ums.api.common.role.ppu.entity.OperationInfo getOperationInfoMML(java.lang.String a0) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		return new Operation(a0);
	}

	private static class Operation implements com.talletia.ums.api.common.role.ppu.entity.OperationInfo {
		private static final long serialVersionUID = 1L;

		private final String id;

		Operation(String id) {
			this.id = id;
		}

		public String getOperationId() {
			return id;
		}

		public String getOperationName() {
			return id;
		}

		public int getLevel() {
			return com.talletia.ums.uep.api.pfl.log.LogServerService.CMDLOG_NORMAL;
		}
	}

	public java.lang.String[] getOperationMML(java.lang.String a0, java.lang.String[] a1, java.lang.String[] a2) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		java.util.List<String> ops = new java.util.ArrayList<String>();
		for (String op : a2) {
			if (StandInUsers.mayRun(a0, op)) {
				ops.add(op);
			}
		}
		return ops.toArray(new String[ops.size()]);
	}

	public com.talletia.ums.api.common.role.pmu.entity.RoleInfo[] getAllRoleGeneralInfoInRoleSet(java.lang.String[] a0) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getAllRoleGeneralInfoInRoleSet is not available");
	}

	public java.lang.String[] rolesDeleted() {
		throw new UnsupportedOperationException("rolesDeleted is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.ResourceSetInfo getResource(java.lang.String a0, java.lang.String a1, com.talletia.ums.api.common.role.pmu.entity.InputResourceInfo[] a2, com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter a3, int a4, java.lang.String a5, java.lang.String a6, boolean a7) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.ResourceSetInfo getResourcebyGroup(java.lang.String a0, java.lang.String a1, com.talletia.ums.api.common.role.pmu.entity.InputResourceInfo[] a2, com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter a3, int a4, java.lang.String a5, java.lang.String a6, boolean a7) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResourcebyGroup is not available");
	}

	public com.talletia.ums.api.common.role.pmu.entity.RoleRightEntity[] getRoleRightInfo(java.lang.String[] a0, boolean a1) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getRoleRightInfo is not available");
	}
	public int checkRight(java.lang.String a0, java.lang.String a1, java.lang.String[] a2, java.net.InetAddress a3, java.lang.String a4, java.lang.String a5) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("checkRight is not available");
	}

	public int checkRightForRanSharing(java.lang.String a0, java.lang.String a1, java.lang.String[] a2, java.net.InetAddress a3, java.lang.String a4, java.lang.String a5) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("checkRightForRanSharing is not available");
	}

	public java.lang.String[] getResource(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public java.lang.String[] getResourceForRanSharing(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResourceForRanSharing is not available");
	}

	public java.lang.String[] getResource(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getResource is not available");
	}

	public java.lang.String[] getOperation(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.uep.api.util.ErrorCodeException, java.rmi.RemoteException {
		throw new UnsupportedOperationException("getOperation is not available");
	}

	public com.talletia.ums.api.common.role.ppu.entity.OperationInfo getOperationInfo(java.lang.String a0) {
		throw new UnsupportedOperationException("getOperationInfo is not available");
	}
	public java.util.Map<java.lang.String, java.util.Set<java.lang.String>> getOperationRelation() {
		throw new UnsupportedOperationException("getOperationRelation is not available");
	}
}
