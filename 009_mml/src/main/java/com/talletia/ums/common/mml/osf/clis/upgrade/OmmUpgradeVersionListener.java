/*
 * Handles upgrade-workflow notifications from the message bus, and each handled step replies with
 * its matching end code and an AckInfo identified as "uca-mml". For a sub-EMS update (notification
 * type 2) the work is spread over three messages that share state in UpdateVersionManager.
 * START_UPGRADE copies model and help zip files from the sub-EMS FTP server to the local FTP
 * server and records versions and MOI mappings. FTP_VERSION_START downloads, unzips and loads each
 * recorded version through initVersion. REGIST_VERSION_START then publishes the recorded
 * MOI-to-version map to OmmsInfoSvrManager. Other notification types act on a single OMMInfo, and
 * version clean requests go to versionCleanProcess.
 */
package com.talletia.ums.common.mml.osf.clis.upgrade;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.common.mml.common.util.ModelMessage;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.common.mml.osf.clis.cln.wsf.FConnectClient;
import com.talletia.ums.common.mml.osf.clis.impl.MmlDispatch;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.VersionLockManager;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.api.util.operationmodel.OperationModelAppException;
import com.talletia.ums.uep.api.util.operationmodel.server.ServerOperationModel;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.AckInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.EMSInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.ModelServerInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.NotificationInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.OMMInfo;
import com.talletia.ums.uep.api.util.operationmodel.server.eobjects.UpdateNotification;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bus listener whose onMessage drives every step; getInstance hands out a shared instance, though
 * the public constructor also allows separate ones.
 */
public class OmmUpgradeVersionListener implements NotificationListener {
    
    /**
     * Shared instance, created lazily by getInstance on its first call.
     */
    private static OmmUpgradeVersionListener  listener = null;
    private static DebugPrn                   dMsg     = new DebugPrn(
                                                               OmmUpgradeVersionListener.class
                                                                       .getName());
    /**
     * Bus service fetched once in the constructor and used both to build reply messages and to
     * send them asynchronously.
     */
    private EMBService                        service  = null;
    
    /**
     * Step codes come in start/end pairs: onMessage switches on each start code and answers with
     * the matching end code.
     */
    private final int                         EXIST_VERSION_START    = 10001821;
    
    private final int                         EXIST_VERSION_END      = 10001822;
    
    private final int                         FTP_VERSION_START      = 10001807;
    
    private final int                         FTP_VERSION_END        = 10001808;
    
    private final int                         REGIST_VERSION_START   = 10001809;
    
    private final int                         REGIST_VERSION_END     = 10001810;
    
    private final int                         FINISH_VERSION_START   = 10001811;
    
    private final int                         FINISH_VERSION_END     = 10001812;

    /**
     * START_UPGRADE is answered with END_UPGRADE.
     */
    private final int                         START_UPGRADE          = 10001803;
    
    private final int                         END_UPGRADE            = 10001804;

	/**
	 * The version check replies with END_VERSIONCHECK.
	 */
	private final int BEGIN_VERSIONCHECK = 10001841;
	private final int END_VERSIONCHECK = 10001842;
    
    /**
     * Clean requests are handled by versionCleanProcess and answered with END_VERSIONCLEAN.
     */
    private final int				BEGIN_VERSIONCLEAN = 10001883;
    
    private final int				END_VERSIONCLEAN = 10001884;
    
    /**
     * Used only to fill the error string of a failed version clean.
     */
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
    public OmmUpgradeVersionListener() {
        service = MMLLoadToolService.getEMBService();
    }
    
    /**
     * Creates the listener on the first call and returns the same object on every later call.
     */
    public static OmmUpgradeVersionListener getInstance() {        
        if (listener == null)
            listener = new OmmUpgradeVersionListener();
        return listener;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.talletia.ums.uep.api.pfl.emb.NotificationListener#onMessage(com.talletia.ums.uep.api.pfl.emb.EMessage)
     */
    @SuppressWarnings({ "unchecked"})
    public void onMessage(EMessage message) {
        
        // A code not matched by any case falls through the switch, and no reply is sent.
        int code = message.getMessageCode();
        List messageList = message.getAllMessageObject();
        EMessage returnMsg = null;
        // One ack per message. Handlers mark it failed or ignored where needed; otherwise it goes
        // back exactly as created here.
        AckInfo ackInfo = new AckInfo();
        ackInfo.setId("uca-mml");
        OMMInfo ommInfo = null;
        String moi = null;
        String version = null;
        String oldVersion = null;
        dMsg.info("UpgradeVersion start code " + code);
        UpdateNotification updateNotification = null;
        String ucaPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory()
				+ "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
        List<String> versionList;
        boolean isSupportMML;
        switch (code) {
        case START_UPGRADE:{
	    	// A message is dropped without any reply if "uca-mml" is missing from its id list or
	    	// it is a resend.
	    	if(!isMMLProcess(message))
	    		return;

	    	// The message objects are laid out with the NotificationInfo at index 1; per-OMM
	    	// messages carry their OMMInfo at index 0.
	    	NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
	    	// type 2: sub EMS update
	    	if (notificationInfo.getType() == 2) {
	    		versionList = new ArrayList<String>();
	    		try {
	    			// A failed extraction is only logged. updateNotification then stays null, so
	    			// the next block fails on its first use and its catch marks the ack failed.
	    			updateNotification = ServerOperationModel.getUpdateNotificationFromEMessage(message);
	    		} catch (OperationModelAppException e) {
	    			dMsg.error("Operation model error", e);
	    		}
	    		try {
	    			dMsg.info("Begin SUB EMS model file upload");
	    			// Resets UpdateVersionManager before this step adds versions and MOI mappings.
	    			// The FTP_VERSION_START and REGIST_VERSION_START handlers later read those
	    			// entries back, so this step must run first.
	    			UpdateVersionManager.getUpdateVersionManager().reset();
	    			
	    			EMSInfo emsInfo = updateNotification.getSubEmsInfo();
	    			
	    			ModelServerInfo svrInfo = updateNotification.getSubEmsServerInfo();
	    			
	    			// Connects with the sub-EMS server's limited FTP account; the local side uses
	    			// the operation model's own FTP context.
	    			FtpContext ftpContext = new FtpContext(svrInfo.getIp(), svrInfo.getLimitedFtpPort(), svrInfo.getLimitedFtpUserName(), svrInfo.getLimitedFtpUserPassword(), svrInfo.getLimitedFtpType());
	    			
	    			// Both the remote and the local files live under the "/client/" directory of
	    			// their FTP root.
	    			String subOpFtpBaseUrl = ftpContext.getFtpLoginUrl() + "/client/";
	    			String localOpFtpBaseUrl = ServerOperationModel.getFtpContext().getFtpLoginUrl() + "/client/";
	    			if (emsInfo != null) {
	    				String emsVersion = emsInfo.getModelVersion();
	    				String cvtEmsVer = MMLToolUtilities.convert(emsVersion);    	    			
	    				String localPath = MMLUsfConst.MML_OPMODEL_TEMP + MMLToolUtilities.getModelFileName(cvtEmsVer);
	    				// The sub-EMS publishes its own model under the name built from
	    				// "LOCAL_VERSION". Locally the file is stored under its converted version
	    				// instead: temp file and local FTP both use getModelFileName(cvtEmsVer),
	    				// while the source URL uses getModelFileName("LOCAL_VERSION").
	    				String subRemoteUrl = subOpFtpBaseUrl + MMLToolUtilities.getModelFileName("LOCAL_VERSION");
	    				String localRemoteUrl = localOpFtpBaseUrl + MMLToolUtilities.getModelFileName(cvtEmsVer);
	    				// Download to a temp file, upload to the local FTP, then delete the temp
	    				// copy. These calls have no local catch, so a failure here aborts the
	    				// whole step, including the OMM loop below.
	    				MMLToolUtilities.downloadFile(localPath, subRemoteUrl);		        	
	    				MMLToolUtilities.uploadFile(localPath, localRemoteUrl);
	    				MMLToolUtilities.deleteFile(localPath);
	    				
	    				// The help archive follows the same rename:
	    				// "uca-mml-LOCAL_VERSION-help.zip" on the sub-EMS becomes
	    				// "uca-mml-<converted version>-help.zip" locally.
	    				String subhelpRemoteUrl = subOpFtpBaseUrl + "uca-mml-" + "LOCAL_VERSION" + "-help" + ".zip";
	    				String localhelpPath = MMLUsfConst.MML_OPMODEL_TEMP + "uca-mml-" + cvtEmsVer + "-help" + ".zip";
	    				String localhelpRemoteUrl = localOpFtpBaseUrl + "uca-mml-" + cvtEmsVer + "-help" + ".zip";
	    				MMLToolUtilities.downloadFile(localhelpPath, subhelpRemoteUrl);
	    				MMLToolUtilities.uploadFile(localhelpPath, localhelpRemoteUrl);
	    				MMLToolUtilities.deleteFile(localhelpPath);
	    				
	    				// The FTP version set stores the converted version. UpdateVersionManager
	    				// stores the raw version and maps the EMS MOI to it.
	    				EhcacheManager.getInstance().putToFtpHasVersionSet(cvtEmsVer);
	    				dMsg.info("Successfully put version into ftpset : " +emsVersion);
							UpdateVersionManager.getUpdateVersionManager()
									.addVersion(emsVersion);
							UpdateVersionManager.getUpdateVersionManager()
									.registMoi(emsInfo.getMoi(), emsVersion);
						}

						// Each OMM is handled on its own. A failed download skips only that OMM,
						// but an exception from upload or delete aborts the rest of the loop.
						List<OMMInfo> ommInfoList = updateNotification.getOmmInfoList();
						if (ommInfoList != null) {
							for (int i = 0; i < ommInfoList.size(); i++) {
								OMMInfo info = ommInfoList.get(i);
								String ommVer = getVersionByOMMInfo(info);
								// Defaults to true, so an OMM whose MOC definition cannot be
								// fetched is still treated as using MML.
								isSupportMML = true;
								try {
									ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
											.getService(ResourcePPUServerService.ROLE);
									MocDefinition mocDef = (MocDefinition) resourceService
											.getDefinition(info.getMoc());
									isSupportMML = mocDef.isUsedBy("MML");
								} catch (Exception e) {
									dMsg
											.info("Failed to get moc defination moc:"
													+ info.getMoc()
													+ " version:"
													+ ommVer
													+ " Reason:" + e);
								}
								
								if (!isSupportMML) {
									dMsg.info("Moc:" + info.getMoc() + " Version:" + ommVer + " not support MML.");
									continue;
								}
									// Unlike the EMS model, OMM model files keep the same
									// converted name on both servers.
									String cvtOmmVer = MMLToolUtilities.convert(ommVer);
									String localPath = MMLUsfConst.MML_OPMODEL_TEMP
											+ MMLToolUtilities
													.getModelFileName(cvtOmmVer);
									String subRemoteUrl = subOpFtpBaseUrl
											+ MMLToolUtilities
													.getModelFileName(cvtOmmVer);
									String localRemoteUrl = localOpFtpBaseUrl
											+ MMLToolUtilities
													.getModelFileName(cvtOmmVer);
									try {
										MMLToolUtilities.downloadFile(
												localPath, subRemoteUrl);
									} catch (Exception e) {
										dMsg.warn(
												"Failed to download model file:"
														+ ommVer + " Moc:"
														+ info.getMoc(), e);
										// Skipping here means the version is never added to
										// UpdateVersionManager, so the later FTP and registry
										// steps ignore it.
										continue;
									}
									MMLToolUtilities.uploadFile(localPath,
											localRemoteUrl);
									MMLToolUtilities.deleteFile(localPath);

									String subhelpRemoteUrl = subOpFtpBaseUrl
											+ "uca-mml-" + cvtOmmVer
											+ "-help" + ".zip";
									String localhelpPath = MMLUsfConst.MML_OPMODEL_TEMP
											+ "uca-mml-" + cvtOmmVer
											+ "-help" + ".zip";
									String localhelpRemoteUrl = localOpFtpBaseUrl
											+ "uca-mml-" + cvtOmmVer
											+ "-help" + ".zip";
									try {
										MMLToolUtilities.downloadFile(
												localhelpPath, subhelpRemoteUrl);
									} catch (Exception e) {
										dMsg.warn(
												"Failed to download model file:"
														+ ommVer + " Moc:"
														+ info.getMoc(), e);
										// At this point the model file is already uploaded and
										// only the help download failed. The uploaded model stays
										// on the local FTP, but the version is still not recorded.
										continue;
									}
									MMLToolUtilities.uploadFile(localhelpPath,
											localhelpRemoteUrl);
									MMLToolUtilities.deleteFile(localhelpPath);
									EhcacheManager.getInstance()
											.putToFtpHasVersionSet(cvtOmmVer);
									dMsg.info("Successfully put version into ftpset : "
											+ ommVer);
									UpdateVersionManager.getUpdateVersionManager()
											.addVersion(ommVer);
									// Every MOI of this OMM is mapped to the same raw version. A
									// null MOI array is only logged, and the version stays
									// recorded without any MOI.
									if (info.getMois() != null) {
										String[] moiList = info.getMois();
										for (int j = 0; j < moiList.length; j++) {
											UpdateVersionManager.getUpdateVersionManager().
											registMoi(moiList[j], ommVer);
										}
									} else {
										dMsg.warn("MOI list is null!");
									}
							}
						}
	    		        			
	    			
	    			dMsg.info("Finish SUB EMS model file upload");
	    		}catch (Exception e) {
	    			dMsg.error("Error occurs during subems model update",e);
	    			ackInfo.setFailed();
	    			ackInfo.setErrorString(e.getMessage());
	    			ackInfo.setInfluential(true);
	    		}
	    		try {
	    			// The sub-EMS reply is built by assembleAckEMessage from the update
	    			// notification instead of echoing the received objects.
	    			returnMsg = service.newEMessage(END_UPGRADE,ServerOperationModel.getMainUsfPath(), null);
	    			returnMsg=ServerOperationModel.assembleAckEMessage(returnMsg,updateNotification,ackInfo);
	    			service.asyncRequest(returnMsg);
	    		} catch (EMBException e) {
	    			dMsg.error("Response of operation emb message failure ",e);
	    		} catch (OperationModelAppException e) {
		    		dMsg.error("Response of operation emb message failure ",e);
		    	}
	    	} else {
	    		//获得OMMInfo
	    		ommInfo = (OMMInfo)messageList.get(0);
	    		// For types other than 2 this step downloads nothing and only acknowledges. moi
	    		// and version are used only in the error log.
	    		moi = ommInfo.getMoi();
	    		version = getVersionByOMMInfo(ommInfo);
	    		oldVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
	    		// 回复ACK
	    		returnMsg = service.newEMessage(END_UPGRADE,ServerOperationModel.getMainUsfPath(), null);
	    		// The reply carries the OMMInfo first and then the AckInfo, the same order as in
	    		// the received message.
	    		returnMsg.addMessageObject(ommInfo);
	    		returnMsg.addMessageObject(ackInfo);
	    		dMsg.info("UpgradeVersion end code "+END_UPGRADE+" "+returnMsg.toString());
	    		// 返回消息
	    		try {
	    			service.asyncRequest(returnMsg);
	    		} catch (EMBException e) {
					dMsg.error("Response of operation emb message failure of moi:" + moi + " and version:" + version, e);
	    		}
	    	}
	    	break;
	    }
        
        // This step has no isMMLProcess check and acts only on notification type 0; for any other
        // type no reply is sent.
        case EXIST_VERSION_START: {
        	ommInfo = (OMMInfo)messageList.get(0);
        	NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
        	if (notificationInfo.getType() == 0) {
        		// Unregisters the MOI before any client is told.
        		OmmsInfoSvrManager.getInstance().unregisMoi(ommInfo.getMoi());
        		//	发送离去生效重启AC的消息
        		dMsg.info("unregister moi:"+ommInfo.getMoi());
        		// Null version parts are treated as empty, and the client message is sent only
        		// when at least one of product, main or patch is non-empty.
        		String product = (ommInfo.getProduct()!=null)?ommInfo.getProduct():"";
        		String main = (ommInfo.getMain()!=null)?ommInfo.getMain():"";
        		String patch = (ommInfo.getPatch()!=null)?ommInfo.getPatch():"";
        		if(!product.equals("") || !main.equals("") || !patch.equals("")){
            		ModelMessage modelMsg = new ModelMessage();
            		modelMsg.setMoi(ommInfo.getMoi());
            		try {
	        			// A failed client notification is only logged, and the ack is still sent
	        			// as successful.
	        			FConnectClient.sendMessage(modelMsg);
	        			dMsg.info("Send unregister msg for moi : " + ommInfo.getMoi() );
            		} catch (CLISException e) {
            			dMsg.warn("Fail to send client model update message.", e);
            		}
        			
        		}        		
        		
        		returnMsg = service.newEMessage(EXIST_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        		returnMsg.addMessageObject(ommInfo);
        		returnMsg.addMessageObject(ackInfo);
        		try {
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure of moi:" + moi, e);
        		}
        	}
        	break;
        }
        
        case FTP_VERSION_START: {
        	if(!isMMLProcess(message))
        		return;
        	
        	NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
        	// For a sub-EMS update, every version recorded by START_UPGRADE is now downloaded and
        	// loaded through initVersion.
        	if (notificationInfo.getType() == 2) {
        		try {
        			updateNotification = ServerOperationModel.getUpdateNotificationFromEMessage(message);
        		} catch (OperationModelAppException e) {
        			dMsg.error("Operation model error", e);
        		}
        		try {
        			dMsg.info("Begin sub ems new version registry");
        			
        			// An empty list registers nothing and returns a successful ack. The first
        			// version that throws stops the loop, so later versions are skipped and the
        			// ack is marked failed and influential.
        			versionList = UpdateVersionManager.getUpdateVersionManager().getUpdateVersionList();
        			for (int i = 0; i < versionList.size(); i++) {
        				String ver = versionList.get(i);
        				initVersion(ver);
        			    dMsg.info("Successfully register version : " + ver);
        			}
        			
        			dMsg.info("Finish sub ems new version registry");
        		}catch (Exception e) {
        			dMsg.error("Error occurs registry subems model update",e);
        			ackInfo.setFailed();
        			ackInfo.setErrorString(e.getMessage());
        			ackInfo.setInfluential(true);
        		}
        		try {
        			returnMsg = service.newEMessage(FTP_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        			returnMsg = ServerOperationModel.assembleAckEMessage(returnMsg,updateNotification,ackInfo);
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure ",e);
        		} catch (OperationModelAppException e) {
        			dMsg.error("Response of operation emb message failure ",e);
        		}
        		
        		dMsg.info("Finish sub ems registry");
        	} else {
//        		获得OMMInfo
        		// type 1: local operating system update
        		if (notificationInfo.getType() != 1) {
        			ommInfo = (OMMInfo)messageList.get(0);
        		}
        		// 回复ACK
        		returnMsg = service.newEMessage(FTP_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        		returnMsg.addMessageObject(ommInfo);
        		returnMsg.addMessageObject(ackInfo);
        		// 返回消息
        		try {
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure of moi:" + moi + " and version:" + version, e);
        		}
        	}
        	break;
        }
        
        case REGIST_VERSION_START: {
        	if(!isMMLProcess(message))
        		return;
        	
        	NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
        	// For a sub-EMS update, the MOI-to-version pairs collected in START_UPGRADE are
        	// registered.
        	if (notificationInfo.getType() == 2) {
        		try {
        			updateNotification = ServerOperationModel.getUpdateNotificationFromEMessage(message);
        		} catch (OperationModelAppException e) {
        			dMsg.error("Operation model error", e);
        		}
        		try {
        			
        			// Each map entry is passed to OmmsInfoSvrManager.registMoi in the map's
        			// iteration order.
        			Iterator it = UpdateVersionManager.getUpdateVersionManager().getMoiVersionMap().keySet().iterator();
        			while (it.hasNext()) {
        				String moiKey = (String)it.next();
        				OmmsInfoSvrManager.getInstance().registMoi(moiKey, UpdateVersionManager.getUpdateVersionManager().getMoiVersionMap().get(moiKey));
        				dMsg.info("Successfully registry moi : " + moiKey + " version : " + UpdateVersionManager.getUpdateVersionManager().getMoiVersionMap().get(moiKey));
        			}
        			
        			dMsg.info("Successfully finish moi and version mapping.");
        		}catch (Exception e) {
        			dMsg.error("Error occurs registry subems model update",e);
        			ackInfo.setFailed();
        			ackInfo.setErrorString(e.getMessage());
        			// A failure in this step is reported as not influential, unlike the start and
        			// FTP steps.
        			ackInfo.setInfluential(false);
        		}
        		try {
        			returnMsg = service.newEMessage(REGIST_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        			returnMsg = ServerOperationModel.assembleAckEMessage(returnMsg,updateNotification,ackInfo);
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure ",e);
        		} catch (OperationModelAppException e) {
        			dMsg.error("Response of operation emb message failure ",e);
        		}
        			
        	} else {
        		//获得OMMInfo
        		ommInfo = (OMMInfo)messageList.get(0);
        		// A single OMM is registered here. Type 1 is the local system and uses the literal
        		// "LOCAL_VERSION"; other types build the version from the OMMInfo and convert it.
        		moi = ommInfo.getMoi();
        		version = "";
        		String convertVersion = "";
        		if (notificationInfo.getType() == 1) {
        			version = "LOCAL_VERSION";
        			convertVersion = "LOCAL_VERSION";
        		} else {
        			version = getVersionByOMMInfo(ommInfo);
        			convertVersion = MMLToolUtilities.convert(version);
        		}
        		oldVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
        		try {
        			
        			// When the new version equals the one already mapped to this MOI, it is set as
        			// the dynamic local version. The finally block clears it again.
        			if (oldVersion != null && !"".equals(oldVersion)) {
        				if (version.equals(oldVersion)) {
        					//	如果升级包版本三段都一样,这里需要特殊处理
        					EhcacheManager.getInstance().setDynamicLocal(convertVersion);
        				}
        			}
        			
				// *** Add lock for version, set ***
				Object lock = VersionLockManager
						.getVersionLockManager().getLockForVersion(
								MMLToolUtilities.convert(convertVersion));
				// Unregister, copy and cache load for one version run under the lock
				// VersionLockManager hands out for it.
				synchronized (lock) {
					// First should unregist version
					EhcacheManager.getInstance().unregistEhcache(convertVersion);
					EhcacheManager.getInstance().removeCopylist(convertVersion);
					
					// The version files are copied from the FTP server into the runtime path only
					// when the copy is not already marked finished.
					if (!EhcacheManager
					 			.getInstance()
					 			.isVersionCopyFinish(
					 					MMLToolUtilities
					 							.convert(convertVersion))) {
					    EhcacheManager.getInstance().copyVersion2WorkForServer(
					            MMLUsfConst.RUNTIME_PATH,convertVersion,
					            ServerOperationModel.getFtpContext());
					}
					
					// Local type 1 versions are never added to the FTP version set.
					if (notificationInfo.getType() != 1) {
						EhcacheManager.getInstance().putToFtpHasVersionSet(convertVersion);
					}
					dMsg
							.info("Get ehcache file successfully of moi:"
									+ moi + " and version:" + version);
					// 加载命令行
					if (!EhcacheManager.getInstance()
							.isRegistVersion(convertVersion))
						EhcacheManager.getInstance()
								.initServerCache2Memory(
										MMLUsfConst.RUNTIME_PATH,
										version,
										ServerOperationModel.getFtpContext());
				}
        			// Only non-local OMMs get a MOI mapping. The old version's cache is
        			// unregistered only when no MOI still uses it, and then the authentication
        			// properties are copied over FTP and reloaded.
        			if (notificationInfo.getType() != 1) {
        				OmmsInfoSvrManager.getInstance().registMoi(moi, version);
        				if (oldVersion != null && !"".equals(oldVersion)) {
        					if (!OmmsInfoSvrManager.getInstance().hasVersion(oldVersion)) {
        						EhcacheManager.getInstance().unregistEhcache(oldVersion);
        						dMsg.info("UnRegist ehcache version relation successfully of moi:" + moi + " and version:" + oldVersion);
        					}
        				}
        				FtpContext ftpContext = ServerOperationModel.getFtpContext();
        				MmlDispatch.getInstance().copyAuthenProp(ftpContext);
        				MmlDispatch.getInstance().reloadAutenProper();
        			}
        			
        			//	加入命令排序
        			CmdOperationSort.getInstacne().removeSort(version);
					// removeSort followed by getCmdSort is the same pair initVersion uses after it
					// loads a version.
					CmdOperationSort.getInstacne().getCmdSort(version);
        			
        			dMsg.info("Regist ehcache successfully of moi:" + moi + " and version:" + version);
				} catch (CLISException e) {
					dMsg.error("GET LOCAL VERSION UNSECCESSFUL!", e);
					ackInfo.setFailed();
					ackInfo.setErrorString(e.getMessage());
					ackInfo.setInfluential(false);
				} finally {
					// Clearing runs on every path, so the dynamic local value set above never
					// outlives this registration.
					EhcacheManager.getInstance().setDynamicLocal("");
				}
        		
        		// 回复ACK
        		returnMsg = service.newEMessage(REGIST_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        		returnMsg.addMessageObject(ommInfo);
        		returnMsg.addMessageObject(ackInfo);
        		// 返回消息
        		try {
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure of moi:" + moi + " and version:" + version, e);
        		}
        	}
        	break;
        }
        
        // The finish step only echoes the OMMInfo with an unchanged ack.
        case FINISH_VERSION_START:{
        	if(!isMMLProcess(message))
        		return;
        	
//        	获得OMMInfo
        	ommInfo = (OMMInfo)messageList.get(0);
        	moi = ommInfo.getMoi();
        	version = getVersionByOMMInfo(ommInfo);
        	oldVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
        	// 回复ACK
        	returnMsg = service.newEMessage(FINISH_VERSION_END,ServerOperationModel.getMainUsfPath(), null);
        	returnMsg.addMessageObject(ommInfo);
        	returnMsg.addMessageObject(ackInfo);
	        // 返回消息
	        try {
	        	service.asyncRequest(returnMsg);
	        } catch (EMBException e) {
	        	dMsg.error("Response of operation emb message failure of moi:" + moi + " and version:" + version, e);
	        }
	        break;
        }

        // No isMMLProcess check here. Only types 0 and 2 get a reply, and for any other type the
        // message built on the next line is never sent.
        case BEGIN_VERSIONCHECK: {
			returnMsg = service.newEMessage(END_VERSIONCHECK, ServerOperationModel.getMainUsfPath(), null);
			NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
			if (notificationInfo.getType() == 0) {
				//	获得OMMInfo
				ommInfo = (OMMInfo)messageList.get(0);
				returnMsg.addMessageObject(ommInfo);
				// For type 0, the ack is set to ignore when the OMM's MOC definition is not used
				// by MML.
				if (!isMMLSupport(message)) {
					ackInfo.setIgnore();
				}
				returnMsg.addMessageObject(ackInfo);
				try {
        			service.asyncRequest(returnMsg);
        		} catch (EMBException e) {
        			dMsg.error("Response of operation emb message failure for step : " + BEGIN_VERSIONCHECK);
        		}
			} else if (notificationInfo.getType() == 2) {
				try {
					updateNotification = ServerOperationModel.getUpdateNotificationFromEMessage(message);
					EMSInfo emsInfo = updateNotification.getSubEmsInfo();
	    			if (emsInfo != null) {
	    				String emsid = emsInfo.getEmsId();
	    				boolean isMMLDeployed = MMLToolUtilities.isMMLDeployed(emsid);
	    				if (!isMMLDeployed) {
	    					ackInfo.setIgnore();
            				dMsg.warn("Sub ems : " + emsid + " not deploy MML!");
	    				} else {
	    					dMsg.warn("Sub ems : " + emsid + " deploy MML successful!");
	    				}
	    			}
	    			// A new reply replaces the one built at the start of this case, and the ack is
	    			// added through assembleAckEMessage.
	    			returnMsg = service.newEMessage(END_VERSIONCHECK,ServerOperationModel.getMainUsfPath(), null);
        			returnMsg = ServerOperationModel.assembleAckEMessage(returnMsg,updateNotification,ackInfo);
        			service.asyncRequest(returnMsg);
				}catch (OperationModelAppException e) {
        			dMsg.error("Operation model error", e);
        		} catch (EMBException e) {
        			dMsg.error("Operation model error", e);
        		}
			}
			break;
		}
        // Clean requests skip isMMLProcess; versionCleanProcess checks the resend flag itself.
        case BEGIN_VERSIONCLEAN:{
        		versionCleanProcess(message);
        	break;
        }
        
        }
        
    }
    
    /**
     * Builds "<product with '/' replaced by '.'>_<main><patch>", trimmed. For example, product
     * "A/B", main "V1", patch "P2" gives "A.B_V1P2". A null product or main is appended as the
     * text "null", a null patch is left out, and a null OMMInfo gives "".
     */
    private String getVersionByOMMInfo(OMMInfo ommInfo) {
    	StringBuffer version = new StringBuffer();
    	if (ommInfo != null) {
    		String name = ommInfo.getProduct();
    		if (name != null) {
    			name = name.replace('/', '.');
    		}
    		version.append(name);
    		version.append("_");
    		version.append(ommInfo.getMain());
    		if (ommInfo.getPatch() != null)
    			version.append(ommInfo.getPatch());
    		return version.toString().trim();
    	}
    	return "";
    }
    
    /**
     * True only if the NotificationInfo at index 1 lists "uca-mml" among its ids. A null id array
     * or null entries are skipped.
     */
    public boolean needUpdated(EMessage message) {
    	boolean result = false;
    	List list = message.getAllMessageObject();
    	NotificationInfo notiInfo = (NotificationInfo) list.get(1);

    	String[] ids = notiInfo.getIds();
    	if (ids != null) 
			for (int i = 0; i < ids.length; i++) {
			    if (ids[i] == null)
			        continue;
				if (ids[i].equals("uca-mml")) {
					result = true;
					break;
				}
				
			}
		if(result)
			dMsg.info("MML module contain in List");
		else
			dMsg.info("MML module not contain in List");
			
    	return result;
    }
    
    /**
     * Reads the resend flag from the NotificationInfo at index 1 and logs it.
     */
    public boolean isResend(EMessage message) {
    	NotificationInfo notiInfo = (NotificationInfo)message.getAllMessageObject().get(1);
    	dMsg.info("Re-send : " + notiInfo.isResend());
    	return notiInfo.isResend();
    }
    
    /**
     * A step is processed only when it is addressed to MML and is not a resend.
     */
    public boolean isMMLProcess(EMessage message) {
    	return needUpdated(message) && !isResend(message);
    }
    
    /**
     * Loads one version from the local FTP server into the command info directory and into the
     * in-memory cache, all under the version's lock. "LOCAL_VERSION" is used unconverted. File
     * names and cache keys use the converted form, while initServerCache2Memory and the command
     * sort get the version as passed in.
     */
    public void initVersion(String version) throws CLISException {
		// Get the lock for version
		Object lock = VersionLockManager.getVersionLockManager()
				.getLockForVersion(version);
		synchronized (lock) {
    		String convertVersion = version;
    		if (!version.equals("LOCAL_VERSION"))
    			convertVersion = MMLToolUtilities.convert(version);
    		//	首先要unregist
			EhcacheManager.getInstance().unregistEhcache(convertVersion);
			// Old registration and copy-list entry are removed first so the reload below is not
			// skipped by stale state.
			EhcacheManager.getInstance().removeCopylist(convertVersion);
    		
    		//		Download version file to local copylist
    		//		copy到usf/runtime/ems/ums/ppus/uca.ppu/uca-mml.pmu/cmdInfo/
				String ucaPath = ServiceAccess.getSystemSupportService()
						.getRuntimeDirectory()
						+ "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
				String localOpFtpBaseUrl = ServerOperationModel.getFtpContext()
						.getFtpLoginUrl() + "/client/";
				String ftpUrl = localOpFtpBaseUrl
						+ MMLToolUtilities.getModelFileName(convertVersion);
				String localPath = ucaPath
						+ MMLToolUtilities.getModelFileName(convertVersion);
				// The zip is downloaded before it is marked loaded and unzipped, and it is deleted
				// once unzipped. Any exception from these steps leaves the method and releases the
				// lock.
				MMLToolUtilities.downloadFile(localPath, ftpUrl);
				//		Unzip version file to cmdinfo
				EhcacheManager.getInstance().addLoadedVersion(convertVersion);
				MMLToolUtilities.adaptedUnzip(ucaPath, localPath, convertVersion);
				MMLToolUtilities.deleteFile(localPath);
				
				//		Regist setting to memory
				if (!EhcacheManager.getInstance().isRegistVersion(convertVersion)) {
					EhcacheManager
							.getInstance()
							.initServerCache2Memory(
									MMLUsfConst.RUNTIME_PATH,
									version,
									ServerOperationModel.getFtpContext());
				}
				
//					加入命令排序
				CmdOperationSort.getInstacne().removeSort(version);
				CmdOperationSort.getInstacne().getCmdSort(version);

		}
    }

    /**
     * Delegates to MMLToolUtilities, passing the EMS product code and display, main and patch
     * version parts.
     */
    public String getEMSVersion(EMSInfo emsInfo) {
    	String emsVersion = MMLToolUtilities.getEMSVersion(emsInfo.getUmsProductCode(), emsInfo.getUmsVersionDisplay(),
    			emsInfo.getUmsVersionMain(), emsInfo.getUmsVersionPatch());
    	return emsVersion;
    }

    /**
     * Types 1 and 2 always count as supporting MML. For other types the OMM's MOC definition
     * decides, and exceptions from that lookup are not caught here.
     */
    public boolean isMMLSupport(EMessage message) {
    	List messageList = message.getAllMessageObject();
    	boolean isMMLSupport = false;
		NotificationInfo notificationInfo = (NotificationInfo)messageList.get(1);
		if (notificationInfo.getType() == 1 || notificationInfo.getType() == 2) {
			isMMLSupport = true;
		} else {
			OMMInfo ommInfo = (OMMInfo)messageList.get(0);
			ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
					.getService(ResourcePPUServerService.ROLE);
			MocDefinition mocDef = (MocDefinition) resourceService
					.getDefinition(ommInfo.getMoc());
			isMMLSupport = mocDef.isUsedBy("MML");
		}
    	
    	return isMMLSupport;
    }
    /**
     * Unlike the other steps, this message carries its NotificationInfo at index 0. The reply
     * holds only the AckInfo, tagged with the request's session id.
     */
    public void versionCleanProcess(EMessage message) {
    	NotificationInfo delInfo = (NotificationInfo)message.getAllMessageObject().get(0);
    	AckInfo ackInfo = new AckInfo();
    	ackInfo.setId("uca-mml");
    	ackInfo.setSessionId(delInfo.getSessionId());
    	String strVersion = null;
    	try {
    		strVersion = OsfUtil.getVersion(delInfo.getModelVersion());
    		dMsg.info("Begin to clean version : " + strVersion);
    		// A resend skips the cleanup but is still acknowledged as successful.
    		if(!delInfo.isResend())
    			cleanModelVersion(strVersion);
    		else
    			dMsg.info("Ignore resend message for version : " + strVersion);
    		dMsg.info("Finish to clean version : " + strVersion);
    	} catch (Exception e) {
			// Any failure, including from reading the model version, marks the ack failed and
			// non-influential with a localized message.
			dMsg.warn("Fail to clean model for version : " + strVersion, e);
			ackInfo.setFailed();
			ackInfo.setErrorString(i18n.getLabelValue("MML_CLEAN_MODEL_FAIL"));
			ackInfo.setInfluential(false);
		}
    	
    	try {
    		EMessage returnMsg = service.newEMessage(END_VERSIONCLEAN,ServerOperationModel.getMainUsfPath(), null);
    		returnMsg.addMessageObject(ackInfo);
    		service.asyncRequest(returnMsg);
    	} catch (EMBException e) {
			dMsg.error("Fail to return clean model message.", e);
    	}
    }
    
    /**
     * A null or empty version is a no-op. Otherwise the raw version is released in
     * OmmsInfoSvrManager and the converted version is removed from the caches, copy list, FTP set
     * and command sort.
     */
    public void cleanModelVersion(String strVersion) {
		if (strVersion == null || strVersion.equals(""))
			return;
    	OmmsInfoSvrManager.getInstance().unregisterVersionNotUsed(strVersion);
		String convertVersion = MMLToolUtilities.convert(strVersion);
		//	首先要unregist
		EhcacheManager.getInstance().unregistEhcache(convertVersion);
		EhcacheManager.getInstance().removeCopylist(convertVersion);
		EhcacheManager.getInstance().removeFtpVersionSet(convertVersion);
		CmdOperationSort.getInstacne().removeSort(strVersion);
		// 清理该版本的命令目录
		String runtimePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
		// The removed directory is named "uca-mml-<converted version>-model" under the command
		// info directory; its deletion result is only logged.
		String deleteModelPath = runtimePath + "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/" + "uca-mml-" + convertVersion + "-model";
		
		boolean isDeleted = MMLToolUtilities.deleteDirectory(deleteModelPath);
		dMsg.info("Finish clean work for version : " + strVersion + " and convert version: " + convertVersion + " isDeleted : " + isDeleted);
    }
    
}
