/*
 * Static helpers that ask the AMF server service from AmfServiceAccess about OMMs and turn each
 * failure into a plain answer, false or null. Each call looks the service up again, so it reaches
 * whichever service is bound at that moment. Caught exceptions are logged at info level with the
 * OID or name and then swallowed, so callers cannot tell "inactive" or "absent" from "the query
 * failed".
 */
package com.talletia.ums.common.amf.api.service;

import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * Client-side helpers over the AMF server service; a failed query counts as "no".
 */
public class AmfClientUtil {

    private static DebugPrn dMsg = new DebugPrn(AmfClientUtil.class.getName());

    public static boolean isOmmActive(String oid) {
        // Both the declared AmfException (for example an OID the server does not know) and any
        // runtime error give false.
        try {
            return AmfServiceAccess.getAmfServerService().isOmmActive(oid);
        } catch (AmfException e) {
            dMsg.info("isOmmActive failed, moi:" + oid, e);
            return false;
        } catch (RuntimeException e) {
            dMsg.info("isOmmActive failed, moi:" + oid, e);
            return false;
        }
    }

    public static boolean isOmmActiveAndLinked(String oid) {
        // Only runtime errors are caught here, because the service method declares no checked
        // exception.
        try {
            return AmfServiceAccess.getAmfServerService().isOmmActiveAndLinked(oid);
        } catch (RuntimeException e) {
            dMsg.info("isOmmActiveAndLinked failed, moi:" + oid, e);
            return false;
        }
    }

    /**
     * @return the OMM's bean, or null
     */
    public static BaseOmmMocBean getOmmBeanByOid(String oid) {
        // Null covers both an OID the service has no bean for and a failed query.
        try {
            return AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(oid);
        } catch (RuntimeException e) {
            dMsg.info("getOmmBeanByOid failed, moi:" + oid, e);
            return null;
        }
    }

    /**
     * @return the OID of the OMM with that name, or null
     */
    public static String getOmmIDbyOmmName(String name) {
        try {
            BaseOmmMocBean[] beans = AmfServiceAccess.getAmfServerService().getOmmSubMocBeans();
            // A null array is treated as empty, and a null name never matches. The first bean
            // whose name is equal wins, in the order the service returns them, so a later bean
            // with the same name is never reached.
            for (int i = 0; beans != null && i < beans.length; i++) {
                if (name != null && name.equals(beans[i].getName())) {
                    return beans[i].getOid();
                }
            }
        } catch (RuntimeException e) {
            dMsg.info("getOmmIDbyOmmName failed, name:" + name, e);
        }
        // Reached when no name matched or when the query threw.
        return null;
    }
}
