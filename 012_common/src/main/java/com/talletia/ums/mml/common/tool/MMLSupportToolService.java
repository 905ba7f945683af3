/*
 * Resolves the MML service interfaces through ServiceAccess and also offers a generic lookup by
 * any id. Each method catches ServiceNotFoundException, logs a warning and returns null, so a
 * missing service never throws here and callers must check the result. No state is kept between
 * calls, and every call does a fresh lookup.
 */
package com.talletia.ums.mml.common.tool;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUClisClientService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoLoadServerService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUMessageService;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * This class is a tool include the method get all the services.
 */
public class MMLSupportToolService {
	
	/**
	 * Used only for the not-found warnings in the getters below.
	 */
	protected static final DebugPrn logger = new DebugPrn(MMLSupportToolService.class.getName());  
	
	/**
	 * get MmlPPUInfoLoadServerService
	 * @return MmlPPUInfoLoadServerService
	 */
	public static MmlPPUInfoLoadServerService getMmlPPUInfoLoadServerService(){
		try {
			// This lookup uses the full interface name as a literal string, while the other typed
			// getters use the ROLE constant, so renaming the interface leaves this string
			// unchanged.
			MmlPPUInfoLoadServerService mmlPPUInfoLoadServerService =(MmlPPUInfoLoadServerService)
					ServiceAccess.lookup("com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoLoadServerService");
			return mmlPPUInfoLoadServerService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found MmlPPUInfoLoadServerService.",e);
			return null;
		}
	}
	
	/**
	 * get MmlPPUInfoService
	 * @return MmlPPUInfoService
	 */
	public static MmlPPUInfoService getMmlPPUInfoService(){
		try {
			MmlPPUInfoService mmlPPUInfoService =(MmlPPUInfoService)ServiceAccess.lookup(MmlPPUInfoService.ROLE);
			return mmlPPUInfoService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found MmlPPUInfoService.",e);
			return null;
		}
	}
	
	/**
	 * get MmlPPUMessageService
	 * @return MmlPPUMessageService
	 */
	public static MmlPPUMessageService getMmlPPUMessageService(){
		try {
			MmlPPUMessageService mmlPPUMessageService =(MmlPPUMessageService)ServiceAccess.lookup(MmlPPUMessageService.ROLE);
			return mmlPPUMessageService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found MmlPPUMessageService.",e);
			return null;
		}
	}
	
	/**
	 * get MmlPPUServerService
	 * @return MmlPPUServerService
	 */
	public static MmlPPUServerService getMmlPPUServerService(){
		try {
			MmlPPUServerService mmlPPUServerService =(MmlPPUServerService)ServiceAccess.lookup(MmlPPUServerService.ROLE);
			return mmlPPUServerService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found MmlPPUServerService.",e);
			return null;
		}
	}
	
	/**
	 * get MmlPPUClisClientService
	 * @return MmlPPUClisClientService
	 */
	public static MmlPPUClisClientService getMmlPPUClisClientService(){
		try {
			MmlPPUClisClientService mmlPPUClisClientService =(MmlPPUClisClientService)ServiceAccess.lookup(MmlPPUClisClientService.ROLE);
			return mmlPPUClisClientService;
		} catch (ServiceNotFoundException e) {
			logger.warn("Can not found MmlPPUClisClientService.",e);
			return null;
		}
	}
	
	/**
	 * get Service
	 * @param id service id
	 * @return the service, or null if it is not found
	 */
	public static Object getService(String id){
		try {
			// Returns whatever is registered under id without a type, and the caller casts it, as
			// ModelVersionTool.getVersion does for the resource service.
			Object ojb =ServiceAccess.lookup(id);
			return ojb;
		} catch (ServiceNotFoundException e) {
			// Unlike the typed getters, this warning passes neither the id nor the exception to
			// the logger.
			logger.warn("Can not found Service.");
			return null;
		}
	}
}
