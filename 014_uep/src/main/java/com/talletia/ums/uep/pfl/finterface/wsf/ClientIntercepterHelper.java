/*
 * Runs each request and response FIMessage through the chain of FClientInterceptor extensions
 * mounted at uep.pfl.fi.wsf.interceptor. A small static pool of helpers avoids repeating the
 * extension lookup in the constructor for every call. Callers take a helper from getInstance and
 * hand it back through releaseInstance.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientInterceptor;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.LinkedList;

final class ClientIntercepterHelper {

	private static DebugPrn dMsg = new DebugPrn(ClientIntercepterHelper.class.getName());

	/**
	 * Pool cap; helpers released once five are already cached are simply dropped.
	 */
	private static int CACHED_INSTANCES_NUM = 5;

	private static LinkedList instances = new LinkedList();

	private FClientInterceptor[] interceptors = null;

	static ClientIntercepterHelper getInstance() {
		synchronized (instances) {
			if (!instances.isEmpty()) {
				return (ClientIntercepterHelper) instances.removeFirst();
			}
		}

		// Built outside the lock, so a slow extension lookup does not block other callers taking
		// pooled helpers.
		return new ClientIntercepterHelper();
	}

	static void releaseInstance(ClientIntercepterHelper helper) {
		if (helper == null) {
			return;
		}
		synchronized (instances) {
			if (instances.size() < CACHED_INSTANCES_NUM) {
				instances.addLast(helper);
			}
		}
	}

	private ClientIntercepterHelper() {
		String mountPoint = "uep.pfl.fi.wsf.interceptor";
		Object[] objs = ExtensionAccess.getExtensions(mountPoint);

		// With no extensions the chain is empty, and both intercept methods then return their
		// input unchanged.
		if (objs == null) {
			interceptors = new FClientInterceptor[0];
		} else {
			interceptors = new FClientInterceptor[objs.length];
			for (int i = 0; i < objs.length; i++) {
				interceptors[i] = (FClientInterceptor) objs[i];
			}
		}

		dMsg.info("Number of interceptors is " + interceptors.length);

	}

	FIMessage interceptRequest(FIMessage fiRequest) throws FIException {
		FIMessage fmsg = fiRequest;
		for (int i = 0; i < interceptors.length; i++) {
			// Each interceptor receives the previous one's output; an FIException stops the chain
			// and reaches the caller.
			fmsg = interceptors[i].doRequest(fmsg);
		}
		return fmsg;
	}

	//按拦截器的加载顺序依次调用 doResponse
	FIMessage interceptResponse(FIMessage fiResponse) throws FIException {
		FIMessage rtnMsg = fiResponse;
		for (int i = 0; i < interceptors.length; i++) {
			rtnMsg = interceptors[i].doResponse(rtnMsg);
		}
		return rtnMsg;
	}

}
