/*
 * Handles its command as a no-op: the request is not read, the response is returned unchanged and
 * no exception is raised.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class ImplCmdInitApp implements IApp {
	public ImplCmdInitApp() {
	}

	public void deal(ICmdRequest cmdRequest, ICmdResponse cmdResponse)
			throws CLISException {
	}
}
