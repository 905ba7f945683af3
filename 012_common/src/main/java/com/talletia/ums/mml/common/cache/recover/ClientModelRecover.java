/*
 * Runs the inherited zip-based cache repair in prepare, logging any failure as a warning instead
 * of throwing, so callers of prepare never receive it.
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.uep.api.util.DebugPrn;

public class ClientModelRecover extends DefaultModelRecovery{
	private static DebugPrn dMsg = new DebugPrn(ClientModelRecover.class.getName());
	
	public ClientModelRecover(String opPath, String version) {
		super(opPath, version);
	}

	public void prepare(){
		try{
			RecoverUtil.recoverModelFile(opPath, version, modelZipPath);
		}catch(Exception e){
			dMsg.warn("Failed to prepare model for version:"+version, e);
		}
	}
	
}
