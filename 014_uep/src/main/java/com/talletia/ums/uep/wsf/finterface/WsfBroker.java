package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.csf.finterface.FException;
import com.talletia.ums.uep.util.mml.parser.FMessage;

/**
 * All client-server message communication is through WsfBroker
 */
public class WsfBroker {

    /**
     * Only static helpers, so no instances are made.
     */
    private WsfBroker() {
    }

    /**
     * Client Request
     * 
     * @param fmsg
     *            <code>FMessage</code> a request message to send to the
     *            server side.
     * @param timeout
     *            <code>int</code> not used.
     * @return <code>FMessage</code> the response message from the server
     *         side.
     */
    public static FMessage request(FMessage fmsg, int timeout) {
        // Unlike RequestHelper.request, a missing FClientService returns null here, so callers
        // must check for it. Server errors come back as a message holding the request header,
        // error ID and description. timeout is never read.
        try {
            FClientService fcs = (FClientService)ServiceAccess
                    .lookup(FClientService.ROLE);
            FIMessage fiMsg = fcs.requestx(fmsg);
            return FMessage.convertFIMessage(fiMsg);
        } catch (FIException ex) {
            FMessage rntMsg = new FMessage();
            rntMsg.copyHead(fmsg);
            rntMsg.setErrID(ex.getErrorCode());
            rntMsg.setErrDesc(ex.getMessage());

            return rntMsg;
        } catch (ServiceNotFoundException e) {
            return null;
        }
    }

    /**
     * Client Request
     * 
     * @param fmsg
     *            <code>FMessage</code> a request message to send to the
     *            server side.
     * @param timeout
     *            <code>int</code> not used.
     * @return <code>FMessage</code> the response message from the server
     *         side.
     */
    public static FMessage requestx(FMessage fmsg, int timeout)
            throws FException {
        // Server errors are thrown as FException. Null means FClientService was not found. timeout
        // is never read.
        try {
            FClientService fcs = (FClientService)ServiceAccess
                    .lookup(FClientService.ROLE);
            FIMessage fiMsg = fcs.requestx(fmsg);
            return FMessage.convertFIMessage(fiMsg);
        } catch (FIException ex) {
            throw FException.convertFIException(ex);
        } catch (ServiceNotFoundException ex) { // all operation failed
            return null;
        }
    }

    /**
     * Client Request
     * 
     * @param fmsg
     *            <code>FIMessage</code> a request message to send to the
     *            server side. The return message is <code>FIMessage</code>.
     * @return <code>FIMessage</code> the response message from the server
     *         side.
     */
    public static FIMessage requestx(FIMessage fmsg) throws FException {
        // The reply is always converted to FMessage even though the declared type is FIMessage.
        // Null is returned when the service is missing.
        try {
            FClientService fcs = (FClientService)ServiceAccess
                    .lookup(FClientService.ROLE);
            FIMessage fiMsg = fcs.requestx(fmsg);
            return FMessage.convertFIMessage(fiMsg);
        } catch (FIException ex) {
            throw FException.convertFIException(ex);
        } catch (ServiceNotFoundException e) {
            return null;
        }
    }
}
