package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> Description: 客户端FI拦截器接口类定义. </p>
 */
public interface FClientInterceptor{

    /** 拦截器扩展类ID. */
    public static final String EXTENSION_ID = "uep.pfl.fi.wsf.interceptor";

    /**
     * 发送请求.
     * 
     * @param request FI消息对象
     * @return FI消息对象
     * @throws FIException FIException
     */
    FIMessage doRequest(FIMessage request) throws FIException;

    /**
     * 解析回应.
     * 
     * @param response FI消息对象
     * @return FI消息对象
     * @throws FIException FIException
     */
    FIMessage doResponse(FIMessage response) throws FIException;
}
