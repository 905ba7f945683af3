/*
 * Recovery strategy that first downloads the version's model zip over FTP into workDir and then
 * repairs the unpacked cache from it through RecoverUtil; prepare has no work.
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;

public class ServerModelRecovery implements ModelRecovery{
	
	private String workDir = null;
	private FtpContext ftpContext = null;
	private String version = null;
	private String modelZipPath = null;
	
	public ServerModelRecovery(String workDir, FtpContext ftpContext, String version){
		this.workDir = workDir;
		this.ftpContext = ftpContext;
		this.version = version;
		this.modelZipPath = workDir + File.separator + "uca-mml-" + MMLToolUtilities.convert(version) + "-model.zip";
	}

	public void prepare(){
		
	}
	
	public void recover() throws CLISException {
		try{
			RecoverUtil.copyVersionZip2Server(workDir, version, ftpContext);
			RecoverUtil.recoverModelFile(workDir, version, modelZipPath);
		}finally{
			// The zip is deleted whether download and repair succeed or fail; an exception from
			// either still propagates after the delete.
			MMLToolUtilities.deleteFile(workDir + File.separator + "uca-mml-" + MMLToolUtilities.convert(version) + "-model.zip");
		}
	}

}
