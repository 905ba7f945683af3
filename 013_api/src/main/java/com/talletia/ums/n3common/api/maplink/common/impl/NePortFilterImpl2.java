/*
 * Port filter for IP device interfaces that keeps only interfaces whose ifType text equals "6",
 * and names each one by its ifIndex.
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
public class NePortFilterImpl2 implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterImpl2.class.getName());

    @Override
    public Vector nePortFilter(String neType, Vector nePort) {
        Vector retVec = new Vector(5, 5);
	// A null type or port list is logged and gets null. Otherwise a new vector is built and the
	// input is left untouched.
	if (neType == null || nePort == null) {
            DMSG.error("nePortFilter:: neType == null || nePort == null return null");
            return null;
	}
	int nePortSize = nePort.size();
	IpDeviceInterface ifInfo = null;
	for (int i = 0; i < nePortSize; i++) {
            ifInfo = (IpDeviceInterface)nePort.elementAt(i);
            // The comparison is on the string form and ignores case. getIfType() must be non-null
            // for every entry, or equalsIgnoreCase throws.
            if (ifInfo.getIfType().equalsIgnoreCase("6")) {
                retVec.add(ifInfo);
            }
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
	if (interfaceObject instanceof IpDeviceInterface) {
            IpDeviceInterface ifInfo = (IpDeviceInterface)interfaceObject;
            // The interface index, not its name, is used for both NameDisplay values. Objects that
            // are not IpDeviceInterface give null.
            retName = new NameDisplay(ifInfo.getIfIndex(), ifInfo.getIfIndex());
	}
        return retName;
    }
}
