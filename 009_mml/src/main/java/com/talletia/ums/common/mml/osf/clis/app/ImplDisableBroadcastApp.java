/*
 * Turns on the disable-broadcast flag of the session that issued the command and writes nothing to
 * the response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;

public class ImplDisableBroadcastApp implements IApp {

	@Override
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {

		// The cast requires the session to be an ImplCmdSession.
		ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
		session.setDisableBroadcast(true);
	}

}
