package com.talletia.ums.uuf.api.model;

import java.util.Set;

/**
 * UpdateInfo的提供用于获取升级包相关信息的接口
 * 
 */
public interface IUpdateInfo {

	/**
	 * 获取本升级包的PPU的名字
	 * 
	 * @return 本升级包的PPU的名字
	 */
	public String getPpuName();

	/**
	 * 获取本升级包的PMU的名字
	 * 
	 * @return 本升级包的PMU的名字
	 */
	public String getPmuName();

	/**
	 * 本方法用于获取本升级包涉及到的补丁
	 * 
	 * @return 返回本升级包的补丁集合
	 */
	public Set<String> getPatches();

	/**
	 * 本方法用于获取本升级包要删除的文件
	 * 
	 * @return 返回本升级包要删除的文件集合
	 */
	public Set<String> getDeleteFileSet();

	/**
	 * 获取本升级包的中文用途描述
	 * 
	 * @return 本升级包的中文用途描述
	 */
	public String getPackageFunInfo_zh();

	/**
	 * 获取本升级包的英文用途描述
	 * 
	 * @return 本升级包的英文用途描述
	 */
	public String getPackageFunInfo_en();

	/**
	 * 判断本PPU是否为热升级补丁包
	 * 
	 * @return 是热升级补丁包返回true，否则返回false
	 */
	public boolean isHotPatch();

}
