/*
 * prepare declares no checked exception; recover may throw CLISException.
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;

public interface ModelRecovery {
	void recover() throws CLISException;
	
	void prepare();
}
