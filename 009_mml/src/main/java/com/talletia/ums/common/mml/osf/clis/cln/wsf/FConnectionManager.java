/*
 * Connection manager that keeps no clients of its own. Each inform call forwards to the matching
 * static FConnectClient.sendMessage, so every request, response and broadcast reaches the same JMS
 * topic. The lifecycle methods do nothing, the client count is always 0, client lookup always
 * returns null, and rptMML discards its input.
 */
package com.talletia.ums.common.mml.osf.clis.cln.wsf;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class FConnectionManager implements IConnectManager {
	public static final String MANAGERKEY = "FCONNECTION";

	public FConnectionManager() {
	}

	public void start() throws CLISException {
	}

	public void stop() throws CLISException {
	}

	public int getClientNum() {
		return 0;
	}

	public void inform(ICmdRequest request) throws CLISException {
		FConnectClient.sendMessage(request);
	}

	public IConnectClient getConnectClient(long sessionid, int randomkey) {
		return null;
	}

	public void inform(ICmdResponse response) throws CLISException {
		FConnectClient.sendMessage(response);
	}

	public void rptMML(int rptType, String userName, String mml) {
	}

	public void inform(ICmdBroadCast broadcast) throws CLISException {
		FConnectClient.sendMessage(broadcast);
	}

}
