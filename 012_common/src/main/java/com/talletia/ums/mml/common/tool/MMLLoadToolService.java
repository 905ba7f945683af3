/*
 * Looks up platform services through ServiceAccess, either by fixed names or by each interface's
 * ROLE constant, and sends a logout request over the message bus. Most getters catch
 * ServiceNotFoundException, log a warning and return null, so callers have to check the result for
 * null. getExportService instead lets the exception reach the caller, and getRolePPUServerService
 * delegates straight to ServiceAccess. The methods share no state apart from the logger, so they
 * can be called in any order.
 */
package com.talletia.ums.mml.common.tool;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.api.common.role.ppu.service.RolePPUServerService;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EBoolean;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.pfl.printservice.ExportService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.util.DebugPrn;

public class MMLLoadToolService {
	
	/**
	 * Shared by every lookup method and by logout; the warnings pass the lookup exception along so
	 * the cause stays in the log.
	 */
	protected static final DebugPrn logger = new DebugPrn(MMLLoadToolService.class.getName());  

	public static SystemSupportService getSystemSupportService(){
		SystemSupportService systemSupportService = null;
		try {
			// Looked up by a fixed string name rather than a ROLE constant; on failure the catch
			// block returns null directly.
			systemSupportService =(SystemSupportService)ServiceAccess.lookup("system-support-service");
			return systemSupportService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found SystemSupportService",e);
			return null;
		}
	}
	
	public static MainFrameService getMainFrameService()  {
		MainFrameService mma = null;
		try{
			mma = (MainFrameService) ServiceAccess.lookup("mainframe-service");
		}catch(ServiceNotFoundException serEx){
			logger.warn("Can not found MainFrameService",serEx);
		}
		return mma;
	}
	
	public static ResourcePPUClientService getResourcePPUClientService() {
		ResourcePPUClientService resInfoService = null;
		try {
			resInfoService = (ResourcePPUClientService) ServiceAccess.lookup(ResourcePPUClientService.ROLE);
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found ResourcePPUClientService",e);
		}
		return resInfoService;
	}
	
	public static UserPMUServerService getUserPMUServerService(){
		UserPMUServerService userPMUServerService = null;
		try {
			userPMUServerService = (UserPMUServerService)ServiceAccess.lookup(UserPMUServerService.ROLE);
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found UserPMUServerService",e);
		}
		return userPMUServerService;
	}
	
	public static EMBService getEMBService(){
		EMBService embService = null;
		try {
			// Uses the fixed name "uep.pfl.embservice"; logout does not call this method and gets
			// its bus service from FrameServiceAccess instead.
			embService = (EMBService) ServiceAccess
					.lookup("uep.pfl.embservice");
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found EMBService",e);	
		}
		return embService;
	}
	
	public static FServerService getFServerService() {
		FServerService fService = null;
		try {
			fService = (FServerService) ServiceAccess
					.lookup(FServerService.ROLE);
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found FServerService",e);
		}
		return fService;
	}
	
	public static FClientService getFClientService() {
		FClientService fService = null;
		try {
			fService = (FClientService) ServiceAccess
					.lookup(FClientService.ROLE);
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found FClientService",e);
		}
		return fService;
	}
	
	public static LogServerService getLogServerService(){
		LogServerService logService = null;
		try {
			logService = (LogServerService) ServiceAccess.lookup(LogServerService.ROLE);
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found LogServerService",e);
		}
		return logService;
		
	}
	
	/**
	 * Unlike the other getters, this one declares ServiceNotFoundException, so a missing export
	 * service reaches the caller as an exception rather than as null.
	 */
	public static ExportService getExportService() throws ServiceNotFoundException{
		ExportService exportService =(ExportService) ServiceAccess.lookup(ExportService.ROLE);
		return exportService;
	}
	
	public static RolePPUServerService getRolePPUServerService(){
		return ServiceAccess.getRolePPUServerService();
	}
	
	/**
	 * Sends the session and event IDs as two EShort objects in one synchronous request and only
	 * logs the reply, returning nothing; any EMBException from creating or sending the message
	 * propagates to the caller.
	 */
	public static void logout(short sessionID, short eventID) throws EMBException{
    	EMBService embService = FrameServiceAccess.getEMBService();
    	// The message goes to the destination path that MMLCLISTool builds from three "usf" parts
    	// and carries MMLCLISTool's local path as its source.
    	EMessage emessage2 = embService.newEMessage(10007522, MMLCLISTool.getDesPath("usf","usf","usf"), MMLCLISTool.getLocalPath());
    	emessage2.addMessageObject(new EShort(sessionID)); 
    	emessage2.addMessageObject(new EShort(eventID));
    	// syncRequest blocks until the reply arrives; the first reply object is then cast to
    	// EBoolean for the log line, so an empty reply or a different type throws there instead of
    	// being handled.
    	EMessage responseEMessage = embService.syncRequest(emessage2);
    	logger.info("sessionID:"+sessionID + " "+"eventID:"+eventID+" "+((EBoolean)responseEMessage.getAllMessageObject().get(0)).getBoolean());
    }

}
