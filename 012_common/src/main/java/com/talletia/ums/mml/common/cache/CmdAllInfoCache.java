package com.talletia.ums.mml.common.cache;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.mml.common.cache.recover.DefaultModelRecovery;
import com.talletia.ums.mml.common.cache.recover.ModelRecovery;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

/**
 * CmdAllInfoCache use for EhCache manager
 * 
 */
public class CmdAllInfoCache {
	/* cacheManager */
	private CacheManager manager = null;

	/* cmdInfoCache */
	private Cache cmdInfoCache = null;

	/* eunmInfoCache */
	private Cache emunInfoCache = null;

	/* errorInfoCache */
	private Cache errorInfoCache = null;

	/* cmdTreeInfoCache */
	private Cache cmdTreeInfoCache = null;

	/* cmdInfo header */
	public static final String CMDINFO = "CmdInfo_";

	/* enumInfo header */
	public static final String ENUMINFO = "EnumInfo_";

	/* errorInfo header */
	public static final String ERRORINFO = "ErrorInfo_";

	/* cmdTree header */
	public static final String CMDTREE = "CmdTree_";

	/**
	 * Per-instance logger for warnings and errors. The static MPTool below collects timing info
	 * that initCache prints.
	 */
	private DebugPrn dMsg = new DebugPrn(CmdAllInfoCache.class.getName());

	private static MPTool mPrn = new MPTool("uca.mml.registehcache",
			new String[] { "regist ehcache version" });

	/**
	 * load the ehcache configuration file at path with the default model recovery
	 * 
	 */
	public CmdAllInfoCache(String path, String convertVersion)
			throws CLISException {
		// Walks three directory levels up from the config file. For "/a/b/c/d/ehcache.xml" this
		// yields "/a/b". It throws NullPointerException if the path has fewer than three parent
		// levels.
		String opPath = new File(path).getParentFile().getParentFile().getParentFile().getAbsolutePath();
		
		ModelRecovery recover = new DefaultModelRecovery(opPath,MMLToolUtilities.convert(convertVersion));
		initCacheWithRecover(path, convertVersion, recover);
	}

	/**
	 * load the ehcache configuration file at path with the given model recovery
	 * 
	 * @param path
	 * @param convertVersion
	 * @param recover
	 * @throws CLISException
	 */
	public CmdAllInfoCache(String path, String convertVersion,
			ModelRecovery recover) throws CLISException {
		initCacheWithRecover(path, convertVersion, recover);
	}

	/**
	 * init ehcache with ehcache recover and reinit ehcache
	 * void
	 */
	public void initCacheWithRecover(String path, String convertVersion,
			ModelRecovery recover) throws CLISException {
		// Allows at most two init attempts. The first runs after prepare(), the second after
		// recover(). With a null recovery, any first failure is final.
		try {
			// let the recovery prepare the model before init
			if (recover != null) {
				recover.prepare();
			}
			initCache(path, convertVersion);
		} catch (Exception e) {
			dMsg.warn("Firstly init cache is wrong and version: "
					+ convertVersion, e);
			try {
				// Waits briefly before tearing down the half-built manager. An interrupt is
				// swallowed, and the retry goes ahead anyway.
				Thread.sleep(500);
			} catch (InterruptedException ignore) {
			}
			// The failed manager must be removed from CacheManager.ALL_CACHE_MANAGERS and shut
			// down before a new CacheManager is built on the same disk store path.
			closeCacheManager(convertVersion);
			if (recover == null) {
				throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
			}
			// restore the model and retry once
			recover.recover();
			try {
				initCache(path, convertVersion);
			} catch (Exception ex) {
				dMsg.error("Secondly init cache is wrong and version: "
						+ convertVersion, ex);
				closeCacheManager(convertVersion);
				// 重新初始化
				recover.recover();
				throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
			}
		}
	}

	/**
	 * init model cache when firstly init ehcache
	 * 
	 * @param path
	 * @param convertVersion
	 */
	private void initCache(String path, String convertVersion) {
		mPrn.addInfo("regist ehcache begin version:" + convertVersion);
		// All four caches must exist in the config under the "model" suffix. If one is missing,
		// getCache returns null and refresh() fails with NullPointerException, which triggers the
		// retry path.
		manager = new CacheManager(path);
		mPrn.addInfo("regist ehcache end version:" + convertVersion);
		cmdInfoCache = manager.getCache(CMDINFO + "model");
		emunInfoCache = manager.getCache(ENUMINFO + "model");
		errorInfoCache = manager.getCache(ERRORINFO + "model");
		cmdTreeInfoCache = manager.getCache(CMDTREE + "model");
		mPrn.addInfo("flush ehcache index begin version:" + convertVersion);
		refresh();
		mPrn.addInfo("flush ehcache index end version:" + convertVersion);
		// Prints the collected begin/end info entries in one go.
		mPrn.print(0);
	}

	/**
	 * Shuts down only the first registered manager whose disk store path contains either
	 * "uca-mml-<version>-model" or "server/mml-workspace/<version>". The separator depends on the
	 * platform. The workspace version must be followed by a separator or end the path. If
	 * nothing matches, this does nothing.
	 */
	public void closeCacheManager(String convertVersion) {
		List cacheMgrList = CacheManager.ALL_CACHE_MANAGERS;

		int removeIndex = -1;
		// find the manager whose disk store belongs to this version
		for (int i = 0; cacheMgrList != null && i < cacheMgrList.size(); i++) {
			CacheManager mgr = (CacheManager) cacheMgrList.get(i);
			String cmpStr = "uca-mml-"+convertVersion+"-model";
			String opCmpStr = "server"+File.separator+"mml-workspace"+File.separator+convertVersion;
			if (mgr.getDiskStorePath().contains(cmpStr) || (mgr.getDiskStorePath() + File.separator).contains(opCmpStr + File.separator)) {
				removeIndex = i;
				break;
			}
		}

		if (removeIndex != -1) {
			// Removes the manager from the global list before calling shutdown.
			CacheManager mgr = (CacheManager) cacheMgrList.remove(removeIndex);
			mgr.shutdown();
		}
	}

	/**
	 * get enum from ehcache
	 * 
	 * @param eunmNo
	 * @return EnumInfo
	 * @throws CLISException
	 */
	public EnumInfo getEnumInfo(int eunmNo) throws CLISException {
		Element elmCache = null;
		try {
			// Keys are Integer, so they must be stored with the same boxed type through
			// setEunmInfo. A Long key would not match.
			elmCache = emunInfoCache.get(new Integer(eunmNo));
		} catch (IllegalStateException e) {
			dMsg.error("get enum info IllegalStateException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_ENUMINFO_FROM_EHCACHE);
		} catch (CacheException e) {
			dMsg.error("get enum info CacheException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_ENUMINFO_FROM_EHCACHE);
		}
		if (elmCache == null) {
			dMsg.info(new StringBuilder(
					"Can not get enumInfo by cmdVersion:").append(
					getCachePath()).append(" and eunmNo:").append(eunmNo)
					.toString());
			// A missing key yields 9004. Cache access failures use 9057 instead.
			throw new CLISException((long) 9004);
		}
		return (EnumInfo) elmCache.getValue();
	}

	/**
	 * get errorInfo from ehcache
	 * 
	 * @param errorNo
	 * @return ErrorInfo
	 * @throws CLISException
	 */
	public ErrorInfo getErrorInfo(Long errorNo) throws CLISException {
		Element elmCache = null;
		try {
			// Keys are Long. An Integer with the same value would not match.
			elmCache = errorInfoCache.get(errorNo);
		} catch (IllegalStateException e) {
			dMsg.error("get ErrorInfo IllegalStateException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_ERRORINFO_FROM_EHCACHE);
		} catch (CacheException e) {
			dMsg.error("get ErrorInfo CacheException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_ERRORINFO_FROM_EHCACHE);
		}
		if (elmCache == null) {
			dMsg.info(new StringBuilder("Can not get errorInfo by cmdVersion:")
					.append(getCachePath()).append(" and errorNo:").append(
							errorNo).toString());
			// A missing key yields 9000.
			throw new CLISException((long) 9000);
		}
		return (ErrorInfo) elmCache.getValue();
	}

	/**
	 * get cmdInfo from ehcache
	 * 
	 * @param cmdNo
	 * @return CmdInfo
	 * @throws CLISException
	 */
	public CmdInfo getCmdInfo(int cmdNo) throws CLISException {
		Element elmCache = null;
		try {
			elmCache = cmdInfoCache.get(new Integer(cmdNo));
		} catch (IllegalStateException e) {
			dMsg.error("get CmdInfo IllegalStateException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_CMDINFO_FROM_EHCACHE);
		} catch (CacheException e) {
			dMsg.error("get CmdInfo CacheException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_CMDINFO_FROM_EHCACHE);
		}
		if (elmCache == null) {
			dMsg.info(new StringBuilder("Can not get cmdInfo by cmdVersion:")
					.append(getCachePath()).append(" and cmdNo:")
					.append(cmdNo).toString());
			// A missing key yields 8996, which is the same code getTreeCmdInfo uses for a missing
			// tree.
			throw new CLISException((long) 8996);
		}
		return (CmdInfo) elmCache.getValue();
	}

	/**
	 * get cmdTreeInfo from ehcache
	 * 
	 * @param strVersion
	 * @return TreeCmdInfo
	 * @throws CLISException
	 */
	@SuppressWarnings("rawtypes")
	public Map getTreeCmdInfo(String strVersion) throws CLISException {
		Element elmCache = null;
		try {
			// The parameter is used as the cache key. CmdAllInfo always passes "model".
			elmCache = cmdTreeInfoCache.get(strVersion);
		} catch (IllegalStateException e) {
			dMsg.error("get TreeCmdInfo IllegalStateException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_CMDTREE_FROM_EHCACHE);
		} catch (CacheException e) {
			dMsg.error("get TreeCmdInfo CacheException," + e.getMessage(), e);
			throw new CLISException(EhcacheConts.ERROR_GET_CMDTREE_FROM_EHCACHE);
		}
		if (elmCache == null) {
			dMsg.info(new StringBuilder(
					"Can not get cmdTreeMap by cmdVersion:").append(
					getCachePath()).toString());
			throw new CLISException((long) 8996);
		}
		// Unchecked cast. Whatever was stored through setCmdTree is returned as-is.
		return (Map) elmCache.getValue();
	}

	/**
	 * set cmdInfo into ehcache
	 * 
	 * @param cmdNo
	 * @param cmdInfo
	 */
	public void setCmdInfo(int cmdNo, CmdInfo cmdInfo) {
		cmdInfoCache.put(new Element(new Integer(cmdNo), cmdInfo));
	}

	/**
	 * set cmdTreeInfo into ehcache
	 * 
	 * @param strVersion
	 * @param cmdTreeMap
	 */
	@SuppressWarnings("rawtypes")
	public void setCmdTree(String strVersion, Map cmdTreeMap) {
		cmdTreeInfoCache.put(new Element(strVersion, cmdTreeMap));
	}

	/**
	 * set enumInfo into ehcache
	 * 
	 * @param enumNo
	 * @param enumInfo
	 */
	public void setEunmInfo(int enumNo, EnumInfo enumInfo) {
		emunInfoCache.put(new Element(new Integer(enumNo), enumInfo));
	}

	/**
	 * set errorInfo into ehcache
	 * 
	 * @param errorNo
	 * @param errorInfo
	 */
	public void setErrorInfo(Long errorNo, ErrorInfo errorInfo) {
		errorInfoCache.put(new Element(errorNo, errorInfo));
	}

	/**
	 * shut down
	 * 
	 */
	public void shutDown() {
		manager.shutdown();
	}

	/**
	 * refseh and shutdown
	 * 
	 */
	public void refsh2ShutDown() {
		// Flushes all four caches before shutdown so that in-memory entries reach the disk store.
		refresh();
		manager.shutdown();
	}

	/**
	 * refresh all cache
	 * 
	 */
	public void refresh() {
		// Every cache field must be non-null here, or this throws NullPointerException.
		cmdInfoCache.flush();
		cmdTreeInfoCache.flush();
		emunInfoCache.flush();
		errorInfoCache.flush();
	}

	/**
	 * get cache path
	 * 
	 * @return String
	 */
	public String getCachePath() {
		// Returns the parent of the disk store directory. It returns null if the manager is null
		// or the path has no parent, and it is used only in log messages.
		try {
			String cachePath = manager.getDiskStorePath();
			File f = new File(cachePath);
			return f.getParent();
		} catch (Exception e) {
			dMsg.error("Fail to get cache path", e);
		}
		return null;
	}

	/**
	 * @return the manager
	 */
	public CacheManager getManager() {
		return manager;
	}

	/**
	 * @param manager
	 *            the manager to set
	 */
	public void setManager(CacheManager manager) {
		this.manager = manager;
	}

	/**
	 * @return the cmdInfoCache
	 */
	public Cache getCmdInfoCache() {
		return cmdInfoCache;
	}
}
