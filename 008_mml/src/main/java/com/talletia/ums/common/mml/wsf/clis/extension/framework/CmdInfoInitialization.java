/*
 * Sets up command metadata for the client view. It loads the local model directory into the
 * in-memory cache under "LOCAL_VERSION" and registers "LOCAL_MOI" against that same version key.
 * It then fetches one command info from the PPU info service and stores it as the system command
 * info. Begin and end markers are timed through the shared MPTool and printed only when every step
 * succeeds. A lazily created singleton serves all callers, and destory only logs.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.framework;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.wsf.clis.extension.IClientViewController;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.mainframe.ClientViewContext;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.io.File;
import java.rmi.RemoteException;

public class CmdInfoInitialization implements IClientViewController {
	
    protected static final DebugPrn logger = new DebugPrn(CmdInfoInitialization.class.getName());
	private static MPTool mPrn = new MPTool("uca.mml.cmdinfoinitialization.init", new String[] { "CmdInfoInitialization init" });
	private static CmdInfoInitialization controller;
	
	private CmdInfoInitialization() {}

	/**
	 * The instance is created on the first call, and every later call returns that same object.
	 */
	public static CmdInfoInitialization getInstance() {
		if (controller == null) {
            controller = new CmdInfoInitialization();
		}

		return controller;
	}

    public void init(ClientViewContext content) throws CLISException {
    	logger.info("Initializing start ......");

        mPrn.addInfo("init CmdInfoInitialization begin");
        // The cache directory is this path plus "uca-mml-LOCAL_VERSION-model" and a trailing
        // separator. For example, "/opt/models" on a Unix system becomes
        // "/opt/models/uca-mml-LOCAL_VERSION-model/".
        String path = WsfUtil.getOperationModelPath();
        EhcacheManager.getInstance().initCache2Memory("LOCAL_VERSION",
                                                      path + File.separator + "uca-mml-"
                                                              + "LOCAL_VERSION" + "-model"
                                                              + File.separator, null);
        // This uses the same "LOCAL_VERSION" key as the cache load above, so the registration
        // points at the version just loaded.
        OmmsInfoSvrManager.getInstance().registMoi("LOCAL_MOI", "LOCAL_VERSION");

        MmlPPUInfoService infoservice = MMLSupportToolService.getMmlPPUInfoService();

        try {
        	// load the system command info (command no. 100)
            CmdInfo.setSysCmdInfo(infoservice.getCmdInfo(100));
        } catch (RemoteException e) {
            logger.error("CmdInfo  SYS_SET_COMMAND_NO ERROR", e);
            // A remote failure is logged and reported to the caller as a CLISException.
            throw new CLISException(19531L);
        }
        
        // This is reached only after the command info was stored. A remote failure throws first,
        // so the end marker and the timing printout are skipped.
        mPrn.addInfo("init CmdInfoInitialization end");
        mPrn.print(0L);

		logger.info("Initializing end ......");
	}

	/**
	 * Only logs. The cache, the MOI registration and the system command info all stay in place.
	 */
	public void destory() throws CLISException {

		logger.info("Destory start ......");

	}

}
