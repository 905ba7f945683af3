/*
 * Port filter for IP device interfaces. nePortFilter copies every entry of the input into a new
 * vector, and toString names an IpDeviceInterface by its ifName, used for both NameDisplay values.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc;
import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Vector;

/*
 * 设备实现类的缺省表现形式
 */
public class NePortFilterImpl1 implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterImpl1.class.getName());

    /**
     * Treats a name as a physical port when it has an underscore after the first character and no
     * dot. For example, "gei_1/1" is true, while "gei_1/1.10" and "_1" are false; null and blank
     * names are false.
     */
    private static boolean isPhyPort(String portName) {
        if (portName == null) {
            return false;
        }
        if (portName.trim().equalsIgnoreCase("")) {
            return false;
        }
        if ((portName.indexOf("_") > 0)&&(portName.indexOf(".") < 0)) {
            return true;
        }
        return false;
    }

    @Override
    public Vector nePortFilter(String neType, Vector nePort) {
        Vector retVec = new Vector(5, 5);
        // A null type or port list is logged and gets null. Otherwise the result is a new vector,
        // so the input is left untouched.
        if (neType == null || nePort == null) {
            DMSG.error("nePortFilter:: neType == null || nePort == null return null");
            return null;
        }
        int nePortSize = nePort.size();
        IpDeviceInterface ifInfo = null;
        for (int i = 0; i < nePortSize; i++) {
            // Every element must be an IpDeviceInterface, or the cast throws ClassCastException.
            // No entry is dropped.
            ifInfo = (IpDeviceInterface)nePort.elementAt(i);
            retVec.add(ifInfo);
        }
        return retVec;
    }


    @Override
    public NameDisplay toString(String neType, Object interfaceObject) {
        NameDisplay retName = null;
        if (neType == null || interfaceObject == null) {
            DMSG.error("toString:: neType == null || interfaceObject == null return null");
            return null;
        }
        // An object of any other class gives null.
        if (interfaceObject instanceof IpDeviceInterface) {
            IpDeviceInterface ifInfo = (IpDeviceInterface)interfaceObject;
            retName = new NameDisplay(ifInfo.getIfName(), ifInfo.getIfName());
        }
        return retName;
    }
}
