/*
 * Provides the interface entity that marks a session's bureau focus. It keeps the session it was
 * built for, so that exit can clear neid in that session's request and undo what the set-bureau
 * command wrote. A failure while clearing is logged and not thrown.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.uep.api.util.DebugPrn;

public class NeInterfaceEntity  extends InterfaceEntity {

	
	/** The DebugPrn. */
	private static DebugPrn dMsg = new DebugPrn(NeInterfaceEntity.class.getName());

	private ICmdSession session = null;
	
	public NeInterfaceEntity(ICmdSession session){
		this.session = session;
	}
	
	/**
	 * 退出时清空session请求中的neid
	 */
	public void exit() {
			try {
			((ICmdWriteRequest) session.getSessionICmdRequest()).setInt("neid", new int[0]);
		} catch (CLISException e) {
			dMsg.warn(e.getMessage(),e);
		}
	}

}
