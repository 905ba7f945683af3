/*
 * Port filter for network elements whose type starts with "ZXB10": it passes their ports through
 * unfiltered and builds each PhysicalPort's NameDisplay from getName() and toString().
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc;
import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;
import com.talletia.ums.n3common.api.maplink.msg.data.PhysicalPort;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Vector;

/*
 * 定制B10的过滤实现
 */
public class NePortFilterB10 implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterB10.class.getName());

    @Override
    public Vector nePortFilter(String neType, Vector nePort) {
        // Any other type, or a null one, is logged and gets null rather than an empty vector. A
        // matching type gets the caller's own vector back, not a copy.
        if ((neType == null) || !(neType.startsWith("ZXB10"))) {
            DMSG.error("toString:: neType != null && neType.startsWith(\"ZXB10\") return null");
            return null;
        }
        return nePort;
    }


    @Override
    public NameDisplay toString(String neType, Object interfaceObject) {
        NameDisplay nd = null;
        if (neType != null && neType.startsWith("ZXB10")
                && interfaceObject instanceof PhysicalPort) {
            PhysicalPort port = (PhysicalPort) interfaceObject;
            nd = new NameDisplay(port.getName(), port.toString());
        } else {
            // A non-ZXB10 type, or an object that is not a PhysicalPort, is logged and gets null.
            DMSG.error("toString:: ! (neType != null && neType.startsWith(\"ZXB10\") &&interfaceObject instanceof PhysicalPort)");
        }
        return nd;
    }
}
