/*
 * Cancels the write request stored in the command session under "LASTREQUEST", if there is one;
 * when nothing is stored the call does nothing and the response stays empty.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;

public class ImplCancelApp implements IApp {

	public ImplCancelApp() {
	}

	public void deal(ICmdRequest cmdRequest, ICmdResponse cmdResponse)
			throws CLISException {
		// The stored attribute must be an ImplCmdWriteRequest, or the cast fails.
		ImplCmdWriteRequest lastRequest = (ImplCmdWriteRequest) cmdRequest
				.getCmdSession().getAttribute("LASTREQUEST");
		if (lastRequest != null)
			lastRequest.cancel();

	}

}
