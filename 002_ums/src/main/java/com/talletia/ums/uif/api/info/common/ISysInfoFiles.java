package com.talletia.ums.uif.api.info.common;

/**
 * 描述sys info文件信息
 * 
 */
public interface ISysInfoFiles {
	/**
	 * @return 公共环境文件相对安装来源目录的相对路径
	 */
	public String getCommonConfRelPath();

	/**
	 * 设置公共环境文件相对安装来源目录的相对路径
	 * 
	 * @param commonConfRelPath
	 *            公共环境文件相对安装来源目录的相对路径
	 */
	public void setCommonConfRelPath(String commonConfRelPath);

	/**
	 * @return 公共环境定制文件相对于安装来源目录的相对路径
	 */
	public String getCommonCustRelPath();

	/**
	 * 设置公共环境定制文件相对于安装来源目录的相对路径
	 * 
	 * @param commonCustRelPath
	 *            公共环境定制文件相对于安装来源目录的相对路径
	 */
	public void setCommonCustRelPath(String commonCustRelPath);
}
