package com.talletia.ums.mml.common.cache;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.util.Map;

/**
 * Static entry points that resolve the per-version cache through EhcacheManager and read from it.
 * Every getter throws CLISException when the version cannot be resolved or the key is missing.
 */
public class CmdAllInfo {
	/**
	 * get cmdInfo by strVersion and cmdNo.
	 * @param strVersion
	 * @param iCmdNo
	 * @return cmdInfo
	 * @throws CLISException
	 */
	public static CmdInfo getCmdInfo(String strVersion, int iCmdNo)
			throws CLISException {
		CmdAllInfoCache cmdAllInfoCache = EhcacheManager.getInstance()
				.getCmdAllInfoCache(strVersion);
		CmdInfo cmdInfo = cmdAllInfoCache.getCmdInfo(iCmdNo);
		return cmdInfo;
	}

	/**
	 * get enumInfo by strVersion and eunmNo.
	 * @param strVersion
	 * @param eunmNo
	 * @return enumInfo
	 * @throws CLISException
	 */
	public static EnumInfo getEnumInfo(String strVersion, int eunmNo)
			throws CLISException {
		CmdAllInfoCache cmdAllInfoCache = EhcacheManager.getInstance()
				.getCmdAllInfoCache(strVersion);
		EnumInfo enumInfo = cmdAllInfoCache.getEnumInfo(eunmNo);
		return enumInfo;
	}

	/**
	 * get errorInfo by strVersion and errorNo.
	 * @param strVersion
	 * @param errorNo
	 * @return errorInfo
	 * @throws CLISException
	 */
	public static ErrorInfo getErrorInfo(String strVersion, Long errorNo)
			throws CLISException {
		CmdAllInfoCache cmdAllInfoCache = EhcacheManager.getInstance()
				.getCmdAllInfoCache(strVersion);
		ErrorInfo errorInfo = cmdAllInfoCache.getErrorInfo(errorNo);
		return errorInfo;
	}

	/**
	 * judge if the strVersion is regist
	 * 
	 * @param strVersion
	 * @return boolean
	 */
	public static boolean isRegist(String strVersion) {
		// The lookup's only effect here is its exception. A version counts as registered exactly
		// when getCmdAllInfoCache does not throw.
		try {
			EhcacheManager.getInstance().getCmdAllInfoCache(strVersion);
		} catch (CLISException e) {
			return false;
		}

		return true;
	}

	/**
	 * get CmdTreeMap by strVersion.
	 * 
	 * @param strVersion
	 * @return cmdTreeMap
	 * @throws CLISException
	 */
	@SuppressWarnings("rawtypes")
	public static Map getCmdTreeMap(String strVersion) throws CLISException {
		CmdAllInfoCache cmdAllInfoCache = EhcacheManager.getInstance()
				.getCmdAllInfoCache(strVersion);
		// The converted strVersion is never used afterwards, because the tree is always read under
		// the fixed key "model". Changing this branch has no effect on the result.
		if (!strVersion.equals("LOCAL_VERSION")) {
			strVersion = MMLToolUtilities.convert(strVersion);
		}
		// The key "model" must match the key the tree was stored under through setCmdTree.
		Map cmdTreeMap = cmdAllInfoCache.getTreeCmdInfo("model");
		return cmdTreeMap;
	}

}
