/*
 * Base zip-based recovery: it stores an operation path, version and zip path, and recover passes
 * all three to RecoverUtil.recoverModelFile; prepare has no work.
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.io.File;

public class DefaultModelRecovery implements ModelRecovery{
	
	protected String opPath   = null;
	protected String version  = null;
	protected String modelZipPath = null;
	
	public DefaultModelRecovery(String opPath, String version){
		this.opPath   = opPath;
		this.version  = version;
		// By default the zip sits directly in opPath, named from the converted version; the
		// three-argument constructor accepts any path instead.
		this.modelZipPath = opPath + File.separator + "uca-mml-"
		+ MMLToolUtilities.convert(version) + "-model.zip";
	}
	
	public DefaultModelRecovery(String opPath, String version, String modelZipPath){
		this.opPath   	  = opPath;
		this.version  	  = version;
		this.modelZipPath = modelZipPath;
	}
	
	public void recover() throws CLISException {
		   RecoverUtil.recoverModelFile(opPath, version, modelZipPath);
	}
	   
	public void prepare(){
		
	}
}
