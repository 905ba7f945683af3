/*
 * Declares the lookup that returns an IMoMngUIAdaptor for a given MO type string.
 */
package com.talletia.ums.n3common.api.momng.util;

import com.talletia.ums.n3common.api.momng.wsf.IMoMngUIAdaptor;

public interface IMmAdaptorFactory {

    /**
     * @param moType String
     * @return com.talletia.ums.n3common.api.momng.wsf.IMoMngUIAdaptor
     */
	public IMoMngUIAdaptor getMoMngUIAdaptor(String moType);
}
