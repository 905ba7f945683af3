package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p>Description:服务端FI拦截器接口类定义</p>
 */
public interface FServerNewInterceptor {

	/** 拦截器扩展类ID. */
	String EXTENSION_ID = "uep.pfl.fi.osf.newinterceptor";

	/**
	 * 处理请求.
	 * @param request FI请求消息
	 * @return FI消息对象
	 * @throws FIException FIException
	 */
	FIMessage doRequest(FIMessage request) throws FIException;

	/**
	 * 处理同步回应.
	 * @param request FI请求消息
	 * @param response FI回应消息
	 * @return FI消息对象
	 * @throws FIException FIException
	 */
	FIMessage doSynResponse(FIMessage request, FIMessage response)
			throws FIException;

	/**
	 * 处理异步回应.
	 * @param request FI请求消息
	 * @param response FI回应消息
	 * @return FI消息对象
	 * @throws FIException FIException
	 */
	FIMessage doAsynResponse(FIMessage request, FIMessage response) throws FIException;
}
