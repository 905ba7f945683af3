package com.talletia.ums.uep.pfl.finterface.rsa.server.ejb;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;
import com.talletia.ums.uep.pfl.finterface.rsa.server.request.RSAServerRequest;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
* The session bean of the remote business.
*/
public class RSAManagerBean implements SessionBean {
    /**
     * request
     * @param requestMap: HashMap
     * @return HashMap
     * @throws Throwable throwable
     */
    public HashMap request(HashMap requestMap) throws Throwable {
        // The "cmd" key selects the operation; a missing key gives null, which matches neither
        // branch and falls through to the exception below.
        String cmd = (String) requestMap.get("cmd");
        if ("RSA_COMMAND".equals(cmd)) {
            RSAInfo rsaInfo = (RSAInfo) requestMap.get("RSA_REQUEST_INFO");
            // Any Throwable from the login call propagates unchanged to the remote caller; no
            // partial response map is built.
            SmLoginResult smLoginResult = RSAServerRequest.sendCommand(rsaInfo);
            HashMap responseMap = new HashMap();
            responseMap.put("RSA_RESPONSE_SMRESULT", smLoginResult);
            return responseMap;
        } else if ("RSA_QUERY_CMD".equals(cmd)) {
            HashMap responseMap = new HashMap();
            // The flag is boxed because the response map only holds objects; callers unbox it from
            // "RSA_QUERY_RESULT".
            responseMap.put("RSA_QUERY_RESULT",
                    new Boolean(RSAServerRequest.isRSALoginMode()));
            return responseMap;
        } else {
            // Unknown or null commands are rejected rather than answered with an empty map.
            throw new RuntimeException("not support cmd '" + cmd + "'");
        }
    }

    /**
     * create
     * @throws CreateException CreateException
     */
    public void ejbCreate() throws CreateException {
    }

    /**
     * activate
     * @throws EJBException EJBException
     * @throws RemoteException RemoteException
     */
    public void ejbActivate() throws EJBException, RemoteException {
    }

    /**
     * passivate
     * @throws EJBException EJBException
     * @throws RemoteException RemoteException
     */
    public void ejbPassivate() throws EJBException, RemoteException {
    }

    /**
     * remove
     * @throws EJBException EJBException
     * @throws RemoteException RemoteException
     */
    public void ejbRemove() throws EJBException, RemoteException {
    }

    /**
     * setting the session context.
     * @param arg0: the SessionContext
     * @throws EJBException: ejb exception
     * @throws RemoteException: remote exception
     */
    public void setSessionContext(SessionContext arg0)
            throws EJBException, RemoteException {
    }
}
