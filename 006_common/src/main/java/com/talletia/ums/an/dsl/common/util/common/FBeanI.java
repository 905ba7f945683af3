package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

/**
 * FBean interface for dsl
 *
 */
public interface FBeanI
{
    /**
     * action operation
     *
     * @param message
     *            operation message
     * @throws FIException
     *             fi exception
     * @return return message
     */
    FIMessage request(FIMessage message) throws FIException;
}
