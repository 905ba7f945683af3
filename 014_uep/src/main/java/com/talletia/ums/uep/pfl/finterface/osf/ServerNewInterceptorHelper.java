/*
 * Runs server-side messages through a chain of FServerNewInterceptor objects. Each intercept
 * method passes the message through the interceptors in array order, hands each one's output to
 * the next, and returns the last result. The array is filled once in the constructor and is only
 * read afterwards.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerNewInterceptor;
import com.talletia.ums.uep.api.util.DebugPrn;

public class ServerNewInterceptorHelper {
    private FServerNewInterceptor[] interceptors = null;
    private static DebugPrn dMsg = new DebugPrn(ServerNewInterceptorHelper.class.getName());

    public ServerNewInterceptorHelper() {
        // objs has length zero here, so the chain is empty and each intercept method returns the
        // message it was given.
        Object[] objs = new Object[0];
        if (objs == null) {
            interceptors = new FServerNewInterceptor[0];
        } else {
            interceptors = new FServerNewInterceptor[objs.length];
            for (int i = 0; i < objs.length; i++) {
                interceptors[i] = (FServerNewInterceptor) objs[i];
            }
        }
        dMsg.info("Number of interceptors is " + interceptors.length);
    }

    FIMessage interceptRequest(FIMessage fiRequest) throws FIException {
        FIMessage fmsg = fiRequest;
        // An exception from any interceptor stops the chain, and the later interceptors never see
        // the message.
        for (int i = 0; i < interceptors.length; i++) {
            fmsg = interceptors[i].doRequest(fmsg);
        }
        return fmsg;
    }

    FIMessage interceptSynResponse(FIMessage request, FIMessage response) throws FIException {
        FIMessage rtnMsg = response;
        // The original request goes to every interceptor unchanged; only the response is replaced
        // step by step.
        for (int i = 0; i < interceptors.length; i++) {
            rtnMsg = interceptors[i].doSynResponse(request, rtnMsg);
        }
        return rtnMsg;
    }

    FIMessage interceptAsynResponse(FIMessage request, FIMessage response) throws FIException {
        FIMessage rtnMsg = response;
        for (int i = 0; i < interceptors.length; i++) {
            rtnMsg = interceptors[i].doAsynResponse(request, rtnMsg);
        }
        return rtnMsg;
    }
}
