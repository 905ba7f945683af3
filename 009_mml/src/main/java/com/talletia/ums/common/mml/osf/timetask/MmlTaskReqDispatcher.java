/*
 * Remote EJB interface that takes an FIMessage request and returns an FIMessage reply, or fails
 * with FIException.
 */
package com.talletia.ums.common.mml.osf.timetask;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import javax.ejb.EJBObject;

public interface MmlTaskReqDispatcher extends EJBObject {

    public FIMessage request(FIMessage msg) throws FIException;

}
