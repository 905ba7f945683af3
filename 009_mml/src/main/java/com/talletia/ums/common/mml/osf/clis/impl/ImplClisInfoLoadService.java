package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 按MOI加载和卸载命令模型: a MOI is registered with the model version it speaks, after the model of
 * that version is loaded into the cache; unloading forgets the MOI and unloads its version when no
 * other MOI uses it.
 */
public class ImplClisInfoLoadService {

	private static ImplClisInfoLoadService service = new ImplClisInfoLoadService();

	private static DebugPrn dMsg = new DebugPrn(ImplClisInfoLoadService.class.getName());

	private ImplClisInfoLoadService() {
	}

	public static ImplClisInfoLoadService getInstance() {
		return service;
	}

	/**
	 * Loads the model of the version and registers the MOI with it. The model comes from the model
	 * store, whatever files are named.
	 */
	public void loadAmoMml(String moi, String version, String[] filePath) throws CLISException {
		// The model is loaded before the MOI is registered, so lookups through the MOI find it.
		// filePath is not read.
		if (!CmdAllInfo.isRegist(version)) {
			EhcacheManager.getInstance().initCache2Memory(version, null, EhcacheManager.getOpFtpCxt());
		}
		OmmsInfoSvrManager.getInstance().registMoi(moi, version);
		dMsg.info("loaded moi " + moi + " version " + version);
	}

	public void loadAmoByMainMml(String moi, IComplexParaValue[] paraValue, String version, boolean isSeftStart)
			throws CLISException {
		loadAmoMml(moi, version, null);
	}

	public void unloadAmoMml(String moi) throws CLISException {
		// The version is taken before unregistering, because getVersion answers null for a MOI
		// that is no longer registered.
		String version = getVersion(moi);
		OmmsInfoSvrManager.getInstance().unregisMoi(moi);
		if (version != null) {
			OmmsInfoSvrManager.getInstance().unregisterVersionNotUsed(version);
		}
	}

	/**
	 * Registers the MOI with the version the template management gives for it.
	 */
	public void registMoi(String moi) throws CLISException {
		loadAmoMml(moi, MMLCLISTool.getVersion(moi), null);
	}

	/**
	 * @return the version the MOI is registered with, or null
	 */
	public String getVersion(String moi) {
		// Only a MOI whose version cache is loaded counts. This keeps getMoiVersion from asking
		// the template management about an unknown MOI.
		if (!OmmsInfoSvrManager.getInstance().isOmmLoaded(moi)) {
			return null;
		}
		return OmmsInfoSvrManager.getInstance().getMoiVersion(moi);
	}
}
