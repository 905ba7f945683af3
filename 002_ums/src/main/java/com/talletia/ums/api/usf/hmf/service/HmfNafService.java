package com.talletia.ums.api.usf.hmf.service;

import com.talletia.ums.api.usf.hmf.common.HmfException;

import java.util.List;

/**
 * 此接口是为NAF CORBA接口的ResponseSender提供的服务接口 <br> 
 * 使用此接口需要在如下PlugIn.xml中增加：<br> 
 * &lt;emfplugin name="com.talletia.ums.api.usf.hmf.naf"  version="4.0" type="emfkernel" desc="emf hmf组件"/>
 * &lt;inport name="com.talletia.ums.api.usf.hmf.naf.RequiredService" desc="需要的接口" 
	 uri="com.talletia.ums.api.usf.hmf.service.HmfNafService" mult="single" />
 * <br> 
 */
public interface HmfNafService {

	/**
	 * Lookup name for this service, its fully qualified class name.
	 */
	public static final String ROLE = HmfNafService.class.getName();
	
	/**
	 * 获取已经注册到OMS上的EMS的Oid， 以'+'号隔开， 当多个EMS同时注册时， 返回最后一个EMS的Oid
	 * @return String
	 */
	public String getUpEmsOid() throws HmfException;
	
	/**
	 * 获取所有已经注册到OMS上的EMS的Oid
	 * @return List
	 */
	public List<String> getAllUpEmsOids() throws HmfException;
}
