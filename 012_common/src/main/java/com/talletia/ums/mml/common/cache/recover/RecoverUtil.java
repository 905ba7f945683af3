/*
 * Repairs an unpacked model cache from its zip archive and fetches that archive over FTP.
 * recoverModelFile unpacks the zip into a temporary sibling directory, copies over any Cmdcache
 * file that is missing or differs in length, and deletes subdirectories whose names start with
 * ehcache_auto_created. copyVersionZip2Server downloads the zip so that a following
 * recoverModelFile call has something to repair from. Both derive their names from
 * MMLToolUtilities.convert(version).
 */
package com.talletia.ums.mml.common.cache.recover;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.cache.EhcacheConts;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.File;

public class RecoverUtil {
	
	private static DebugPrn dMsg = new DebugPrn(RecoverUtil.class.getName());
	
	
	public static void recoverModelFile(String opPath, String version, String modelZip) throws CLISException{
		
		String convertVersion = MMLToolUtilities.convert(version);
		String tmpDir = opPath + File.separator + "uca-mml-"+ convertVersion + "-model-tmprecover/";
		String modelDir = opPath + File.separator + "uca-mml-" + convertVersion+ "-model";
		
		try{
			// Without the zip there is nothing to repair from, so the call fails rather than
			// leaving the cache as it is.
			if(!new File(modelZip).exists()) {
				dMsg.info("Model file doesn't exist: " + version);
				throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
			}
			
			File cacheDir = new File(modelDir + "/Cmdcache");
			// If the unpacked model has no Cmdcache directory, nothing is repaired and the call
			// succeeds.
			if(cacheDir.exists()){
				//解压原始模型文件	
				MMLToolUtilities.unZip(tmpDir, modelZip);
				//比较，将长度不匹配的缓存文件更新
				File tmpCacheDir = new File(tmpDir+"/Cmdcache");
				File tmpCacheFiles[] = tmpCacheDir.listFiles();
				for(int i=0;tmpCacheFiles!=null&&i<tmpCacheFiles.length;i++){
					long orgSize = tmpCacheFiles[i].length();
					File cmpFile = new File(cacheDir.getAbsoluteFile()+"/"+tmpCacheFiles[i].getName());
					// Files are matched by name and judged only by length; only top-level entries
					// of the archive's Cmdcache are compared.
					if(!cmpFile.exists() || cmpFile.length()!=orgSize){
						MMLToolUtilities.copyFile(tmpCacheFiles[i].getAbsolutePath(),cmpFile.getAbsolutePath());
						dMsg.info("Model file is broken.Copy new: " + cmpFile.getAbsolutePath());
					}										
				}
				//删除自动创建的缓存区文件
				File dirs [] = cacheDir.listFiles();
				for(int i=0;dirs!=null&&i<dirs.length;i++){
					if(dirs[i]!=null && dirs[i].isDirectory() && dirs[i].getName().startsWith("ehcache_auto_created")){
						MMLToolUtilities.deleteDirectory(dirs[i].getAbsolutePath());
					}
				}				
			}
		}catch(Exception e){
			dMsg.warn("Fail to recover model file for version: " + version, e);
			throw new CLISException(e.getMessage(), e.getMessage());
		}finally {
			// The temporary directory is removed on success and on failure alike.
			if(new File(tmpDir).exists()) MMLToolUtilities.deleteDirectory(tmpDir);
		}
		
	}
	
	/**
	 * 从FTP服务器上获得版本对应的模型压缩包，使缓存可以重建
	 * @param strDestinationPath
	 * @param version
	 * @param ftpContext
	 * @throws CLISException
	 */
	public static void copyVersionZip2Server(String strDestinationPath, String version, FtpContext ftpContext) throws CLISException {
		String convertVersion = MMLToolUtilities.convert(version);
		FtpClient fc = null;
		try{
			fc = FtpClntServiceImpl.getInstance().getFtpClientForUEP(ftpContext);
			String zipFileName = "uca-mml-" + convertVersion + "-model.zip"; 
			// The name is appended to strDestinationPath as is, with no separator added; the
			// remote file is always read from /client/.
			fc.getFile(strDestinationPath + zipFileName, "/client/" + zipFileName);
		}catch (FtpClientException e) {	
			dMsg.warn("FtpClientException when fet FTP service of version: "+version, e);
			throw new CLISException(9040l, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
		}finally{
			if(fc!=null){
				try {
					// Closing runs even after a failed download, and a close error is only logged,
					// so it cannot replace the original exception.
					fc.quit();
				} catch (FtpClientException e) {
					dMsg.info("FtpClientException occur when close fc.",e);
				}
			}
		}
	}

}
