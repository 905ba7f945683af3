/*
 * Fetches and installs per-version command model archives for a batch of network element ids.
 * updateModels first marks every element's managed-object id as updating in a shared map. It then
 * asks each element for its version over a southbound MML command. A version that is already
 * registered or already handled in this batch is only recorded; otherwise updateModel copies the
 * archive from the element's FTP server to the local one, unpacks it into the runtime command-info
 * directory and loads it into cache. When the batch ends, normally or by exception, the
 * handled-version list and every updating mark are cleared.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.cache.CmdAllInfoCache;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.tool.OSSVerionManager;
import com.talletia.ums.mml.common.util.VersionLockManager;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.operationmodel.server.ServerOperationModel;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Cache;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ImplModelUpdateService {
    private static DebugPrn dMsg = new DebugPrn(ImplModelUpdateService.class.getName());
    
    /**
     * Eager singleton; callers reach the shared state through getInstance.
     */
    private static ImplModelUpdateService instance = new ImplModelUpdateService();

    
    /**
     * Path pieces that convertVersionForEnum joins onto the unpacked archive directory to find the
     * cache config file and the cache data directory.
     */
    private static final String CMD_EHCACHE_FILE = "/CmdEhcache/";
    private static final String EHCACHE_FILE = "-mml-ehcache.xml";
    private static final String CMD_CACHE_FILE = "/Cmdcache/";
    
    
    /**
     * Raw versions already uploaded during the current updateModels call, so a later element with
     * the same version skips the transfer; only touched inside the synchronized updateModels and
     * emptied in its finally block.
     */
    private List<String> updatedVersions=new ArrayList<String>();
    /**
     * Used as a set of managed-object ids under update, with key and value equal; every access
     * holds modelStatusLock so isUpdatingModel can be called from other threads during a batch.
     */
    private Map<String,String> updatingModelMap = new HashMap<String,String>();
    private Object modelStatusLock = new Object();
    
    public static ImplModelUpdateService getInstance(){
        return instance;
    }
    
    /**
     * Ids are handled in array order, so an invalid id after valid ones throws with the earlier
     * ids still marked until removeAllModelStatus runs.
     */
    public void setModelStatus(String[] id) throws CLISException{
    	synchronized (modelStatusLock) {
    	    for(int i = 0; i< id.length; i++){
    	        // A null or empty id aborts with error 19559; if the error-title lookup fails over
    	        // RMI, the exception is still thrown, just without a title.
    	        if(id[i] == null || id[i].equals("")){
    	            CLISException e = new CLISException(19559);
    	            try{
                        e.setErrorTitle(MMLSupportToolService.getMmlPPUInfoService().getErrorInfo(19559).getInfo());
                    }catch (RemoteException re) {
                     }
    	            throw e;
    	        }
    	        String moi = null;
    	        NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(id[i]);
    	        if(neRouteInfo == null){
    	            throw new CLISException(19554);
    	        }
    	        // The managed-object id is the OMM id when one is set, otherwise the EMS id; for
    	        // example OMM id "" and EMS id "E1" give "E1".
    	        if(neRouteInfo.getOmmid() == null||neRouteInfo.getOmmid().equals("")){
                    moi = neRouteInfo.getEmsid();
                }else{
                    moi = neRouteInfo.getOmmid();
                } 
    	        updatingModelMap.put(moi,moi);
    	    }
		}
    }
    
    /**
     * True from setModelStatus until the element's update finishes or the batch ends.
     */
    public boolean isUpdatingModel(String moi){
        synchronized (modelStatusLock) {
            return updatingModelMap.containsKey(moi);
            
		}
    }
    
    public void removeUpdatingModel(String moi){
    	synchronized (modelStatusLock) {
    		updatingModelMap.remove(moi);
		}
    }
    
    public void removeAllModelStatus(){
        synchronized (modelStatusLock) {
            updatingModelMap.clear();
        }
    }
    
    public synchronized void updateModels(String[] id, boolean isForce) throws CLISException{
        dMsg.info("Begin oss model update , isForce : "+isForce);
        try{
	        // All elements are marked before any download starts, and an invalid or unknown id
	        // throws here before any transfer is done.
	        setModelStatus(id);
	        for(int i = 0; i< id.length; i++){
	            String perId = id[i];
	            NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(perId);
                String ommid = neRouteInfo.getOmmid();
                String neid = neRouteInfo.getEmsneid();
                // An element whose OMM id is set and differs from its EMS NE id is rejected with
                // error 19572, carrying the id as argument; later ids in the array are not
                // processed.
                if(ommid != null&&neid!=null&&!ommid.equals("") && !ommid.equals(neid)){
                    CLISException e = new CLISException(19572);
                    try{
                        e.setErrorTitle(MMLSupportToolService.getMmlPPUInfoService().getErrorInfo(19572).getInfo());
                        e.setArgs(new String[]{perId});
                    }catch (Exception re) {
                        dMsg.error("",re) ;
                    }
                    throw e;
                }
	            String version=getVersion(neRouteInfo);
	            String convertVersion = null;
	            // The literal "LOCAL_VERSION" is kept as is; any other version is converted. The
	            // converted form keys cache registration and file names, while the raw form goes
	            // to the version managers.
	            if(version.equals("LOCAL_VERSION")){
	                convertVersion = version;
	            }else{
	                convertVersion = MMLToolUtilities.convert(version);
	            }
	            String moi = null;
	            if(neRouteInfo.getOmmid() == null||neRouteInfo.getOmmid().equals("")){
	                moi = neRouteInfo.getEmsid();
	            }else{
	                moi = neRouteInfo.getOmmid();
	            }
	            // Without force, a registered version only records the element's version and
	            // clears its mark. With force, a version uploaded earlier in this batch is also
	            // only recorded, so each distinct version is transferred at most once per call.
	            if(EhcacheManager.getInstance().isRegistVersion(convertVersion)&&!isForce){
	                OSSVerionManager.getInstance().setVersion(moi, version);
	                resetMoiVersionMap(moi, version);
	                removeUpdatingModel(moi);
	            }else{
	                if(updatedVersions.contains(version)){
	                    OSSVerionManager.getInstance().setVersion(moi, version);
	                    resetMoiVersionMap(moi, version);
	                    removeUpdatingModel(moi);
	                }else{
	                    dMsg.info("Begin upload oss model file for version : "+version);
	                    updateModel(neRouteInfo, 
	                            version, 
	                            convertVersion,
	                            moi);
	                    // Recorded only after updateModel returns, so a failed transfer is not
	                    // treated as done.
	                    updatedVersions.add(version);
	                    removeUpdatingModel(moi);
	                    dMsg.info("Finish upload oss model file for version : "+version);
	                }
	            }
	        }
        }finally{
            // Runs on success and failure alike, so no mark or handled version outlives the call.
            updatedVersions.clear();
            removeAllModelStatus();
        }
        dMsg.info("Finish oss model update ");
    }
    
    /**
     * The file transfer runs only when the element's FTP server differs from the local one or the
     * element has no OMM id; for example, same host and port with OMM id "O1" skips straight to
     * loading the cache and recording the version.
     */
    private void updateModel(NERouteInfo neRouteInfo, 
            String version, 
            String convertVersion,
            String moi) throws CLISException{
        FtpContext ftpContext = getSUBFTPClient(neRouteInfo);
        FtpContext localContext = ServerOperationModel.getFtpContext();
        boolean isLocalCopy =isLocalCopy(localContext, ftpContext);
        boolean isEMS = false;
        String strOMMid = neRouteInfo.getOmmid();
        if(strOMMid == null||strOMMid.equals("")){
            isEMS= true;
        }
        boolean needUpdate = (!isLocalCopy) || isEMS;
        try{
            // The lock object comes from VersionLockManager for the raw version, so transfers and
            // cache changes for one version are serialized on it.
            Object lock = VersionLockManager.getVersionLockManager().getLockForVersion(version);
            synchronized (lock) {
                if(needUpdate){
                    String subOpFtpBaseUrl = ftpContext.getFtpLoginUrl()+"/client/"; 
                    String localOpFtpBaseUrl = ServerOperationModel.getFtpContext().getFtpLoginUrl()+"/client/";
                    String localPath = MMLUcaConst.MML_OSSMODEL_TEMP + MMLToolUtilities.getModelFileName(
                            convertVersion);
                    String subRemoteUrl = null;
                    // For an element without OMM id, the remote archive is always named after
                    // "LOCAL_VERSION", but it is stored locally under the converted version's
                    // name.
                    if(!isEMS){
                        subRemoteUrl = subOpFtpBaseUrl+MMLToolUtilities.getModelFileName(convertVersion);
                    }else{
                        subRemoteUrl = subOpFtpBaseUrl+MMLToolUtilities.getModelFileName("LOCAL_VERSION");
                    }
                    String localRemoteUrl = localOpFtpBaseUrl+MMLToolUtilities.getModelFileName(convertVersion); 
                    // Download to the temp directory, rewrite versions when needed, upload to the
                    // local FTP server, then drop the temp copy.
                    MMLToolUtilities.downloadFile(localPath, subRemoteUrl);
                    if(isEMS){
                        try{
                            // A failed conversion is only logged; the unconverted archive is
                            // uploaded.
                            convertVersionForEnum(version, MMLUcaConst.MML_OSSMODEL_TEMP);
                        }catch (Exception e) {
                            dMsg.error("Fail to convert enum for version: "+version,e);
                        }
                    }
                    MMLToolUtilities.uploadFile(localPath, localRemoteUrl);
                    MMLToolUtilities.deleteFile(localPath);
                    
                    EhcacheManager.getInstance().putToFtpHasVersionSet(convertVersion);
                    // An already registered cache for this version is unregistered and its
                    // directory deleted, so the freshly unpacked files replace it; a failed delete
                    // is only logged.
                    if(EhcacheManager.getInstance().isRegistVersion(convertVersion)){
                        String filepath = EhcacheManager.getInstance().getCmdAllInfoCache(version).getCachePath();
                        EhcacheManager.getInstance().unregistEhcache(convertVersion);
                        if(!MMLToolUtilities.deleteDirectory(filepath)){
                            dMsg.error("Fail to delete model directory : "+filepath);
                        }
                    }
                    String ucaPath =  ServiceAccess.getSystemSupportService().getRuntimeDirectory()
                            + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
                    // The archive is fetched again from the local FTP server into the runtime
                    // cmdInfo directory, unpacked there, and the zip removed.
                    MMLToolUtilities.downloadFile(ucaPath+MMLToolUtilities.getModelFileName(convertVersion),localRemoteUrl);
                    EhcacheManager.getInstance().addLoadedVersion(convertVersion);
                    MMLToolUtilities.adaptedUnzip(ucaPath,ucaPath+"uca-mml-"+convertVersion+"-model.zip",convertVersion);
                    MMLToolUtilities.deleteFile(ucaPath+"uca-mml-"+convertVersion+"-model.zip");
                }
                
                // Runs whether or not a transfer happened, so the element's cache and version are
                // refreshed in both cases.
                EhcacheManager.getInstance().initServerCache2Memory(version);
                OSSVerionManager.getInstance().setVersion(moi, version);
                resetMoiVersionMap(moi, version);
            }
        }finally{
            
        }
    }

    /**
     * 
     * Unpacks the model archive, sets the given version on every parameter
     * definition of every command and packs the archive again.
     * 
     * @param version
     * @param baseDir
     * @throws Exception
     */
    private void convertVersionForEnum(String version, String baseDir) throws Exception{
        long startTime = System.currentTimeMillis();
        
        dMsg.info("Begin convert oss version for enum: "+ version);
        
        // With converted version "C", the archive is baseDir/uca-mml-C-model.zip and unpacks to
        // baseDir/uca-mml-C-model.
        String cvtVer = MMLToolUtilities.convert(version);
        String unzipDirPath = baseDir + File.separator + "uca-mml-" + cvtVer + "-model";
        String zipFilePath = baseDir + File.separator + "uca-mml-" + cvtVer + "-model.zip";
        
        CmdAllInfoCache ehcache = null;
        try {
            MMLToolUtilities.adaptedUnzip(baseDir, zipFilePath, cvtVer);

            String configFilePath = unzipDirPath + CMD_EHCACHE_FILE + "model" + EHCACHE_FILE;
            String pathVal = unzipDirPath + CMD_CACHE_FILE;
            // The cache's disk path is pointed at the unpacked Cmdcache directory before the cache
            // is opened, so it reads the archive's data.
            changeEhcache(new File(configFilePath),pathVal);

            String clientConfigPath = "user.dir/ppus/uca.ppu/uca-mml.pmu/cmdInfo/"
                    + cvtVer + CMD_CACHE_FILE;
            ehcache = new CmdAllInfoCache(configFilePath, cvtVer);

            Cache cmdInfoCache = ehcache.getCmdInfoCache();
            List keys = cmdInfoCache.getKeys();
            // Every input, output and broadcast parameter definition of every cached command gets
            // the raw version.
            for (int n = 0; n < keys.size(); n++) {
                CmdInfo cmdinfo = (CmdInfo) cmdInfoCache.get(keys.get(n)).getValue();
                IParaDef paraDefs[] = cmdinfo.getAllCmdInputParaInfo();
                for (int i = 0; i < paraDefs.length; i++) {
                    paraDefs[i].setVersion(version);
                }
                paraDefs = cmdinfo.getAllCmdOutputParaInfo();
                for (int i = 0; i < paraDefs.length; i++) {
                    paraDefs[i].setVersion(version);
                }
                paraDefs = cmdinfo.getAllCmdBroadCastParaInfo();
                for (int i = 0; i < paraDefs.length; i++) {
                    paraDefs[i].setVersion(version);
                }
            }
            // Flushing writes the changed entries back to the disk store before it is packed.
            cmdInfoCache.flush();

            // The config path is rewritten to the client location before repacking, so the archive
            // carries that path.
            changeEhcache(new File(configFilePath),clientConfigPath);
            MMLToolUtilities.zip(unzipDirPath,zipFilePath);
            
            dMsg.info("Finish convert oss version for enum: " + cvtVer +" and time cost: "+(System.currentTimeMillis()-startTime));
        } finally {
            // Runs even when unpacking or conversion fails: the cache is shut down if it was
            // opened and the work directory is removed.
            if (ehcache != null) {
                ehcache.shutDown();
            }
            File workspaceFile = new File(unzipDirPath);
            if (workspaceFile.exists()) {
                MMLToolUtilities.deleteDirectory(unzipDirPath);
            }
        }
    }
    
    /**
     * Parses the cache config, sets the "path" attribute on the root's first child element and
     * writes the root back to the same file; a root with no child element throws
     * IndexOutOfBoundsException from the list lookup.
     */
    private void changeEhcache(File file, String strPath) throws Exception{
        SAXBuilder builder = new SAXBuilder();  
        // the config file comes from a downloaded archive, so external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        builder.setExpandEntities(false);
        try {
         
         Document doc = builder.build(file);
         Element elmRoot = doc.getRootElement();  
         doc.detachRootElement();
         
         List chinList = elmRoot.getChildren();
         
         Element elmPath = (Element)chinList.get(0);
         elmPath.setAttribute("path", strPath);
         MMLToolUtilities.writeXMLElementToFile(elmRoot, file.getAbsolutePath());
         
        } catch (JDOMException e) {
         dMsg.error("JDOMException", e);
         throw e;
        } catch (IOException e) {
         dMsg.error("IOException", e);
         throw e;
        }  
    }
    
    
    
    
    public boolean isLocalCopy(FtpContext local, FtpContext sub){
        return local.getServerAddress().equals(sub.getServerAddress())
            &&local.getServerPort() ==sub.getServerPort();
    }
    
    /**
     * Sends search version with the OMM id, or "LOCAL_MOI" when there is none; for example OMM id
     * "O7" gives search version:moi="O7". It returns the VERSION show value of the first INFO
     * record.
     */
    private String getVersion(NERouteInfo neRouteInfo) throws CLISException{
        String strOMMid = neRouteInfo.getOmmid();
        String moi=null;
        if(strOMMid != null && !strOMMid.equals("")){
            moi=strOMMid;
        }else{
            moi="LOCAL_MOI";
        }
        String strCheckVersinMML = "search version:moi=\""+moi+"\"";
        MMLSouthInterfaceSend southSend = new MMLSouthInterfaceSend();
        ICmdResponse response = southSend.sendSystemSyncMML(neRouteInfo, strCheckVersinMML);
        String strVersion = response.getIComplexParaValueByName("INFO")[0].getIParaValue("VERSION")
                .getShowValue();
        return strVersion;
    }
    
    
    /**
     * The host comes from the element's EMS route record, not from the reply. Port, user name,
     * password and type come from the first INFO record of the GET FTPCONTEXT reply, and a
     * non-numeric port makes Integer.parseInt throw NumberFormatException.
     */
    private FtpContext getSUBFTPClient(NERouteInfo neRouteInfo) throws CLISException{
        String mml = "GET FTPCONTEXT";
        MMLSouthInterfaceSend southSend = new MMLSouthInterfaceSend();
        ICmdResponse response =southSend.sendSystemSyncMML( neRouteInfo, mml);
        String strEmsId = neRouteInfo.getEmsid();
        EMSRouteInfo emsRouteInfo = MMLRouteDealer.queryEMSRoute(strEmsId);
        String ip = emsRouteInfo.getEmsip();
        String port =response.getIComplexParaValueByName("INFO")[0].getIParaValue("PORT").getShowValue();
        String username = response.getIComplexParaValueByName("INFO")[0].getIParaValue("USERNAME").getShowValue();
        String password = response.getIComplexParaValueByName("INFO")[0].getIParaValue("PASSWORD").toString();
        String type = response.getIComplexParaValueByName("INFO")[0].getIParaValue("TYPE").getShowValue();
        FtpContext ftpContext = new FtpContext(ip,Integer.parseInt(port),username,password,type);
         return ftpContext;
    }
    
    /**
     * Unregisters the managed object from OmmsInfoSvrManager only when a different version is
     * already recorded for it; for example, recorded "V1" and new "V2" unregister it, while a null
     * on either side or an equal version leaves it as is.
     */
    private void resetMoiVersionMap(String moi, String version){
        String ver = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
        if(ver != null && version != null
           && !ver.equals(version)){
            
            OmmsInfoSvrManager.getInstance().unregisMoi(moi);
        }
    }
    
}
