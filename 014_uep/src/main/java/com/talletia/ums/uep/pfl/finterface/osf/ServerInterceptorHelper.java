/*
 * Holds an ordered array of FServerInterceptor objects and passes a request or a response through
 * them, each receiving the previous one's result. The constructor fills the array from an empty
 * source, so it holds zero interceptors and both intercept methods return their argument
 * unchanged.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerInterceptor;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 
 * ServerInterceptor的辅助类，调用拦截器对客户端请求消息进行拦截和返回消息的拦截：<BR>
 * Init Object<BR>
 * 
 */
public final class ServerInterceptorHelper
{

    /**
     * interceptors
     */
    private FServerInterceptor[] interceptors = null;

    private static DebugPrn dMsg = new DebugPrn(ServerInterceptorHelper.class
        .getName());

    public ServerInterceptorHelper()
    {
        // no interceptors are configured
        Object[] objs = new Object[] {};
        if (objs == null)
        {
            interceptors = new FServerInterceptor[0];
        }
        else
        {
            interceptors = new FServerInterceptor[objs.length];
            for (int i = 0; i < objs.length; i++)
            {
                // An object that is not an FServerInterceptor would throw ClassCastException here.
                interceptors[i] = (FServerInterceptor) objs[i];
            }
        }
        dMsg.info("Number of interceptors is " + interceptors.length);
    }

    /**
     * 
     * @param fiRequest
     *            FIMessage
     * @return FIMessage
     * @throws FIException
     *             Exception
     */
    FIMessage interceptRequest(FIMessage fiRequest) throws FIException
    {
        FIMessage fmsg = fiRequest;
        for (int i = 0; i < interceptors.length; i++)
        {
            // An FIException from any interceptor stops the chain and propagates, and a null
            // result is passed on as it is.
            fmsg = interceptors[i].doRequest(fmsg);
        }
        return fmsg;
    }

    /**
     * interceptResponse
     * 
     * @param fiResponse
     *            FIMessage
     * @return FIMessage
     * @throws FIException
     *             FIException
     */
    FIMessage interceptResponse(FIMessage fiResponse) throws FIException
    {
        FIMessage rtnMsg = fiResponse;
        for (int i = 0; i < interceptors.length; i++)
        {
            // Responses pass through in the same order as requests, not in reverse.
            rtnMsg = interceptors[i].doResponse(rtnMsg);
        }
        return rtnMsg;
    }

}
