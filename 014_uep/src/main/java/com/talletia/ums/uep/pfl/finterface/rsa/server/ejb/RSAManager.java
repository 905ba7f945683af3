package com.talletia.ums.uep.pfl.finterface.rsa.server.ejb;

import java.util.HashMap;

import javax.ejb.EJBObject;

/**
* The interface of the remote business.
*/
public interface RSAManager extends EJBObject {
    /**
     * request
     * @param requestMap: HashMap
     * @return HashMap
     * @throws Throwable: exception
     */
    HashMap request(HashMap requestMap) throws Throwable;
}
