package com.talletia.ums.common.amf.entry;

import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;

/**
 * Access to the AMF services. The AMF server service is the one bound in ServiceAccess under
 * AmfServerService.ROLE; when none is bound, this process's own AmfServerServiceImpl is bound and
 * used.
 */
public class AmfServiceAccess {

    private static final Object lock = new Object();

    public static AmfServerService getAmfServerService() {
        synchronized (lock) {
            try {
                return (AmfServerService) ServiceAccess.lookup(AmfServerService.ROLE);
            } catch (ServiceNotFoundException e) {
                AmfServerService service = new AmfServerServiceImpl();
                ServiceAccess.injectServiceBinding(AmfServerService.ROLE, AmfServerService.class, service);
                return service;
            }
        }
    }

    /**
     * Makes sure the AMF server service (and with it the OMM cache) exists before the OMMs are
     * asked for.
     */
    public static void needCacheOmm() {
        getAmfServerService();
    }
}
