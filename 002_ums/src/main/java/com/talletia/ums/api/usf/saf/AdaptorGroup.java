package com.talletia.ums.api.usf.saf;

/**
 * SAFAdaptor组
 */
public interface AdaptorGroup {
	/**
	 * 返回组中的adaptor数
	 * @return
	 */
	public int getNum();
	
	/**
	 * 根据扩展信息取SAFAdaptorID
	 * @param extension
	 * @return
	 */
	public SAFAdaptorID getAdaptorID(String extension );
	
	/**
	 * 取所有SAFAdaptorID
	 * @return
	 */
	public SAFAdaptorID[] getAllAdaptorIDs();
	
	/**
	 * 取得所有扩展点
	 * @return
	 */
	public String[] getAllScopes();
}
