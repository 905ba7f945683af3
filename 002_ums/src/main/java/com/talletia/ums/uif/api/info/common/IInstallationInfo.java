package com.talletia.ums.uif.api.info.common;

/**
 * 安装环境相关的参数接口
 * 
 */
public interface IInstallationInfo {
	/**
	 * 获取环境相关的SysInfoFiles信息
	 * 
	 * @return 获取环境相关的SysInfoFiles信息
	 */
	ISysInfoFiles getSysInfoFiles();
}
