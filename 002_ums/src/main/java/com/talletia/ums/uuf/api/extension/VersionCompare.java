package com.talletia.ums.uuf.api.extension;

/**
 * 版本比较接口
 *  
 */
public interface VersionCompare {

	/**
	 * 比较版本号
	 * 
	 * @param locVer
	 *            本地版本号
	 * @param remoteVer
	 *            远程版本号
	 * @return 比较结果。1表示本地版本号大于远程版本号，-1表示本地版本号小于远程版本号，0表示本地版本号等于远程版本号。
	 */
	public abstract int compare(String locVer, String remoteVer);

}
