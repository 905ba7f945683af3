/*
 * Defines the one method that command handlers implement: deal processes a request, writes its
 * output into the response and reports failure by throwing CLISException.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * 命令处理接口
 */

public interface IApp {

	public void deal(ICmdRequest request, ICmdResponse response)throws CLISException; 
			

}
