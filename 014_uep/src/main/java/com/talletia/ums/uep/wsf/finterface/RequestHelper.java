/*
 * Sends a request through FClientService, passing a parent AWT component, and returns the reply as
 * an FMessage; the two methods differ only in how failures reach the caller.
 */
package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.csf.finterface.FException;
import com.talletia.ums.uep.util.mml.parser.FMessage;

import java.awt.Component;

public class RequestHelper {

	private RequestHelper() {
    }
	
	public static FMessage request(Component parentComponent, FMessage fmsg) {
	    
		try {
			FClientService fcs = (FClientService)ServiceAccess
					.lookup(FClientService.ROLE);
			FIMessage fiMsg = fcs.requestx(parentComponent, fmsg);
			return FMessage.convertFIMessage(fiMsg);
		} catch (FIException ex) {
			// Errors come back inside a message: a new reply carrying the request's head plus the
			// error code and text. If the service is missing, the reply carries only the head.
			FMessage rntMsg = new FMessage();
			rntMsg.copyHead(fmsg);
			rntMsg.setErrID(ex.getErrorCode());
			rntMsg.setErrDesc(ex.getMessage());

			return rntMsg;
		} catch(ServiceNotFoundException e) {
		    FMessage rntMsg = new FMessage();
		    rntMsg.copyHead(fmsg);
		    return rntMsg;
		}
	}

	/**
	 * Here a service error is thrown as FException instead, and a missing service gives null.
	 */
	public static FMessage requestx(Component parentComponent, FMessage fmsg)
			throws FException {
		try {
			FClientService fcs = (FClientService)ServiceAccess
					.lookup(FClientService.ROLE);
			FIMessage fiMsg = fcs.requestx(parentComponent, fmsg);
			return FMessage.convertFIMessage(fiMsg);
		} catch (FIException ex) {
		    FException e = FException.convertFIException(ex);
			throw e;

		} catch (ServiceNotFoundException ex) { // all operation failed
		    return null;
		}
	}
}
