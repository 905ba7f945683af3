package com.talletia.ums.uep.api.pfl.finterface;

/**
 * <p> Description: 服务端FI拦截器接口类定义. </p>
 */
public interface FServerInterceptor {
    /** 拦截器扩展类ID. */
    String EXTENSION_ID = "uep.pfl.fi.osf.interceptor";
    /**
     * 解析请求.
     * @param request FI消息对象
     * @return FI消息对象
     * @throws FIException FIException
     */
    FIMessage doRequest(FIMessage request) throws FIException;
    /**
     * 发送回应.
     * @param response FI消息对象
     * @return FI消息对象
     * @throws FIException FIException
     */
    FIMessage doResponse(FIMessage response) throws FIException;
}
