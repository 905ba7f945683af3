/*
 * Handles its command as a no-op: deal leaves the response untouched and never throws, so the
 * command always succeeds with empty output.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

public class ImplUnregistMessageApp implements IApp {

	@Override
	public void deal(ICmdRequest request, ICmdResponse response)
			throws CLISException {
		// 不做任何处理
	}

}
