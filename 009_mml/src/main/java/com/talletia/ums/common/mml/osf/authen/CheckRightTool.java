/*
 * Asks the role service, looked up through ServiceAccess, whether a user may run an MML operation
 * on resources. Admin users skip the check and get 0.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.net.InetAddress;
import java.rmi.RemoteException;

public class CheckRightTool {
	
	public static int checkAccessExt(String userName, String operation, String[] resourceOid, InetAddress ipAddr, String connectMode, boolean isAdmUser) throws ErrorCodeException
	{
		RolePMUServerService rolePMUServerService = (RolePMUServerService)ServiceAccess.lookup(RolePMUServerService.ROLE);
		int ret = 0;
		if(!isAdmUser) {
			try {
				ret = rolePMUServerService.checkRightMML(userName, operation, resourceOid, ipAddr,connectMode, null);
			} catch (RemoteException ignore) {
				// A remote failure yields 1, while an ErrorCodeException from the service reaches
				// the caller.
				ret = 1;
			}
		}
		return ret;
	}

}
