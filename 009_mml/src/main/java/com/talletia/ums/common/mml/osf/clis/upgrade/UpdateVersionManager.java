/*
 * Process-wide singleton holding upgrade state: the versions to upgrade, the versions that must be
 * force-upgraded, a temporary force list gathered per moi, and a moi-to-version map. Each
 * collection is wrapped in a synchronized view. The getters return those live collections, so
 * callers see and can change the shared state, and iterating them still requires synchronizing on
 * the collection.
 */
package com.talletia.ums.common.mml.osf.clis.upgrade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 管理MML升级的数据
 *
 */
public class UpdateVersionManager {

	private static UpdateVersionManager instance = new UpdateVersionManager();

	// 存储版本升级过程中需要强制升级的版本号
	private List<String> forceUpdateVerList = Collections.synchronizedList(new ArrayList<String>());

	// map, <moi, version>，存储当前moi的升级版本号
	private Map<String, String> moiVersionMap = Collections.synchronizedMap(new HashMap<String, String>());

	// 存储moi过程中的需要强制升级的版本号
	private List<String> tempVersionList = Collections.synchronizedList(new ArrayList<String>());

	// 存储需要升级的版本号
	private List<String> allUpdateVerList = Collections.synchronizedList(new ArrayList<String>());

	public static UpdateVersionManager getUpdateVersionManager() {
		return instance;
	}

	// 判断是否需要强制升级
	public boolean isForceUpdate(String version) {
		return forceUpdateVerList.contains(version);
	}

	// 注册moi
	public void registMoi(String moi, String version) {
		// A later registration for the same moi replaces its earlier version.
		moiVersionMap.put(moi, version);
	}

	// 获取moiVersionMap
	public Map<String, String> getMoiVersionMap() {
		return moiVersionMap;
	}

	/**
	 * 获取需要升级的版本号
	 */
	public List<String> getUpdateVersionList() {
		return allUpdateVerList;
	}

	/**
	 * 获取版本升级过程中需要强制升级的版本号
	 */
	public List<String> getForceUpdateVerList() {
		return forceUpdateVerList;
	}

	/**
	 * 增加需要升级的版本号
	 */
	public void addVersion(String version) {
		allUpdateVerList.add(version);
	}

	/**
	 * 增加版本升级过程中需要强制升级的版本号
	 */
	public void addForceUpdateVersion(String version) {
		forceUpdateVerList.add(version);
	}

	/**
	 * Empties only the force and upgrade lists; the moi map and the temporary list keep their
	 * contents.
	 */
	public void clear() {
		this.forceUpdateVerList.clear();
		this.allUpdateVerList.clear();
	}

	/**
	 * 增加存储moi中需要强制升级的版本号
	 */
	public void addTempVersion(String version) {
		tempVersionList.add(version);
	}

	/**
	 * 获取存储moi中需要强制升级的版本号
	 */
	public List<String> getTempVersionList() {
		return tempVersionList;
	}

	/**
	 * 清空存储moi中需要强制升级的版本号
	 */
	public void clearTempVersionList() {
		tempVersionList.clear();
	}

	/**
	 * 清空存储需要升级的版本号列表
	 */
	public void clearAllUpdateVerList() {
		allUpdateVerList.clear();
	}

	/**
	 * 清空存储版本升级过程中需要强制升级的版本号
	 */
	public void clearForceUpdateVerList() {
		forceUpdateVerList.clear();
	}

	/**
	 * 清空存储的所有moi升级版本号
	 */
	public void clearMoiVersionMap() {
		moiVersionMap.clear();
	}

	/**
	 * 清空升级版本号列表、强制升级版本号列表和moi版本号
	 */
	public void reset() {
		// Unlike clear(), this also empties the moi map; the temporary list is left for
		// clearTempVersionList.
		clearAllUpdateVerList();
		clearForceUpdateVerList();
		clearMoiVersionMap();
	}

}
