/*
 * Filters and labels interfaces for the two device types that nePortFilter compares neType
 * against, using one shared test for both public methods. nePortFilter keeps the interfaces that
 * isUasoemPhysicalPort accepts, in input order, and then appends one fixed uplink interface for
 * the type. toString turns an interface into a NameDisplay, and its display text comes from
 * getPortDisplay, which applies the same test. For any other type, nePortFilter returns an empty
 * Vector and toString shows the raw ifDescr.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc;
import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;
import java.util.Vector;

public class NePortFilterImplUas implements NePortFilterIfc {
    private static final DebugPrn DMSG = new DebugPrn(NePortFilterImplUas.class.getName());

    /**
     * ZXUAS10400 Start
     */
    private static boolean isUasoemPhysicalPort(IpDeviceInterface ifInfo) {
        // An operStatus of exactly "7" rejects the interface at once. equals is called on the
        // literal, so a null status goes on to the description test.
        if ("7".equals(ifInfo.getOperStatus())) {
            return false;
        }

        // ifDescr must not be null here, because trim is called on it before any check.
        String ifDesc = ifInfo.getIfDescr().trim();
        // The trimmed description must start with "port", contain "/" and contain no ":". For
        // example, "port ethernet 6/1" passes and "port ethernet 6/1:2" fails.
        if (ifDesc.indexOf("port") == 0 && ifDesc.indexOf("/") != -1 && ifDesc.indexOf(":") == -1) {//LLT for UAS
            StringTokenizer baseInfoSt = new StringTokenizer(ifDesc);
            // Exactly three whitespace-separated tokens are required, so "port ethernet 6/1" is
            // accepted and "port ethernet 6/1 x" (four tokens) is rejected.
            if (baseInfoSt.countTokens() != 3) { // count "port" "ethernet" "x/x"
                return false;
            }
            return true;
        }
        return false;
    }

    private static String getPortDisplay(String neType, IpDeviceInterface ifInfo) {
        String display = ifInfo.getIfDescr();

        if ("ZXUAS10400".equals(neType) || "ZXUAS10800".equals(neType)) {
            if (isUasoemPhysicalPort(ifInfo)) {
                // Drops the first "port" and trims, so "port ethernet 6/1" becomes "ethernet 6/1".
                // Descriptions that fail the test, and all other types, are shown unchanged.
                display = ifInfo.getIfDescr().replaceFirst("port", "").trim();
            }
        }
        return display;
    }

    /**
     * ZXUAS10400 End
     */

    public Vector nePortFilter(String neType, Vector nePort) {
        Vector retVec = new Vector();

        // A null type or list returns null rather than an empty Vector, so callers must check for
        // null.
        if (neType == null || nePort == null) {
            DMSG.error("nePortFilter:: neType == null || nePort == null return null");
            return null;
        }

        if (nePort == null && !("ZXUAS10400".equals(neType) || "ZXUAS10800".equals(neType))) {
            DMSG.error("nePortFilter::nePort == null &&" +
                    " ! (\"ZXUAS10400\".equals(neType) || \"ZXUAS10800\".equals(neType)) return null");
            return null;
        }

        /**LLT for UAS*/
        if ("ZXUAS10400".equals(neType) || "ZXUAS10800".equals(neType)) {
            int size = nePort == null ? -1 : nePort.size();
            for (int i = 0; i < size; i++) {
                IpDeviceInterface ifInfo = (IpDeviceInterface) nePort.elementAt(i);
                // The original objects are added, not copies, so later changes to them show in the
                // result.
                if (isUasoemPhysicalPort(ifInfo)) {
                    retVec.add(ifInfo);
                }
            }

            // append the fixed uplink port of each device type
            if ("ZXUAS10400".equals(neType))
            {
                // The fixed interface has an empty name and only ifDescr set, and it would pass
                // isUasoemPhysicalPort itself. It is appended even if the input already holds an
                // interface with the same description, so that description can then appear twice.
                IpDeviceInterface ifInfo = new IpDeviceInterface("");
                ifInfo.setIfDescr("port ethernet 6/1");
                retVec.add(ifInfo);
            } else if ("ZXUAS10800".equals(neType))
            {
                IpDeviceInterface ifInfo = new IpDeviceInterface("");
                ifInfo.setIfDescr("port ethernet 7/1");
                retVec.add(ifInfo);
            }
        }
        /**LLT for UAS end*/

        return retVec;
    }

    public NameDisplay toString(String neType, Object interfaceObject) {
        NameDisplay retName = null;

        if (neType == null || interfaceObject == null) {
            DMSG.error("toString:: neType == null || interfaceObject == null return null");
            return null;
        }

        // Any object that is not an IpDeviceInterface yields null, just as null inputs do.
        if (interfaceObject instanceof IpDeviceInterface) {
            IpDeviceInterface ifInfo = (IpDeviceInterface) interfaceObject;
            String display = getPortDisplay(neType, ifInfo);
            retName = new NameDisplay(ifInfo.getIfName(), display);
        }

        return retName;
    }
}
