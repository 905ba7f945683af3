package com.talletia.ums.api.usf.hmf.service;

import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;

/**
 * 使用此接口需要在如下PlugIn.xml中增加
 * <emfplugin name="com.talletia.ums.api.usf.hmf.client"  version="4.0" type="emfkernel" desc="emf hmf组件"/>
 * <inport name="com.talletia.ums.api.usf.hmf.client.RequiredService" desc="需要的接口" 
	 uri="com.talletia.ums.api.usf.hmf.service.HmfClientService" mult="single" />
 * 
 */
public interface HmfClientService {

	/**
	 * Lookup name for this service, the interface's fully qualified class name.
	 */
	public static final String ROLE = HmfClientService.class.getName();

	/**
	 * 
	 * @param emsId String
	 * @return boolean
	 */
	public boolean isEmsActive(String emsId) throws HmfException;
	
	/**
	 * 根据网元ID，返回该网元是否连接正常
	 * @param emsId String
	 * @return boolean
	 */
	public boolean isEmsLinkOk(String emsId) throws HmfException;
	
	
	/**
	 * 获取当前用户可操作的且已激活的Ems
	 * @return String[]
	 */
	public String[] getActiveEmmsOfCurrentUser() throws HmfException;
	
	/**
	 * 根据EMS网名获取EMS的MoId
	 * @param emsNam String
	 * @return String
	 */
	public String getEmsIdByNam(String emsNam) throws HmfException;
	
	/**
	 * 跟据EMS网元ID获取EMS的网名
	 * @param emsId String
	 * @return String
	 */
	public String getEmsNamById(String emsId) throws HmfException;
	
	/**
	 * 根据EMS网元ID获取EMS网管的Bean对象
	 * @param oid String
	 * @return BaseEmsMocBean
	 */
	public BaseEmsMocBean getEmsBeanByOid(String oid) throws HmfException;
	/**
	 * @param emsId
	 * @return String
	 * @throws HmfException 
	 */
	public String getEmsAgentModelVer(String emsId) throws HmfException ;
	
	/**
	 * 判断usf.hmf.server配置为true
	 * @return boolean
	 */
	public boolean isServerHmfUpper();
	
	/**
	 * 手动设置usf.hmf.server
	 * @param upper boolean
	 */
	public void setServerHmfUpper(boolean upper);

	/**
	 * 判断usf.hmf.client配置为true
	 * @return boolean
	 */
	public boolean isServerHmfLower();
	

	/**
	 * 手动设置usf.hmf.client
	 * @param lower boolean
	 */
	public void setServerHmfLower(boolean lower);
	
	/**
	 * 判断usf.hmf.server或usf.hmf.client配置为true
	 * @return boolean
	 */
	boolean isServerHmf();

	/**
	 * 手动设置usf.hmf.server或usf.hmf.client
	 * @param serverHmf boolean
	 */
	public void setServerHmf(boolean serverHmf);
	
    /**
     * 设置usf.hmf.agentneedauth属性
     * @param needAuth boolean
     */
    public void setEmsAgentNeedAuth(boolean needAuth);
	
	/**
	 * 获取usf.hmf.agentneedauth属性
	 * @return boolean
	 */
	public boolean isEmsAgentNeedAuth();
}
