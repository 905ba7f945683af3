/*
 * Recovery strategy that discards the cache directory given at construction instead of repairing
 * it; prepare has no work.
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.io.File;

/**
 * 恢复时直接删除已有的模型缓存目录。
 * 
 */
public class CreateModelRecovery implements ModelRecovery{
	
	private String cacheDir = null;
	
	public CreateModelRecovery(String cacheDir){
		this.cacheDir = cacheDir;
	}

	public void recover() throws CLISException {
		File f = new File(cacheDir);
		// A missing directory is not an error; recover then changes nothing.
		if(f.exists()){
			MMLToolUtilities.deleteDirectory(cacheDir);
		}
	}
	   
	public void prepare(){
		
	}
}
