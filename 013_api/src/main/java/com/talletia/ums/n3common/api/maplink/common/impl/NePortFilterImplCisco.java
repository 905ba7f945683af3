/*
 * Port filter for IP device interfaces that keeps entries whose description has a slash and no dot
 * or hyphen. It names each kept interface by its ifName.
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
public class NePortFilterImplCisco implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterImplUas.class.getName());


    @Override
    public Vector nePortFilter(String neType, Vector nePort) {
        Vector retVec = new Vector(5, 5);
        // A null type or port list is logged and gets null instead of an empty vector.
        if (neType == null || nePort == null) {
            DMSG.error("nePortFilter:: neType == null || nePort == null return null");
            return null;
        }
        int nePortSize = nePort.size();
	IpDeviceInterface ifInfo = null;
	for (int i = 0; i < nePortSize; i++) {
            ifInfo = (IpDeviceInterface)nePort.elementAt(i);
            String ifDescr = ifInfo.getIfDescr();
            // Keeps a description with a slash after its first character and no dot or hyphen. For
            // example, "GigabitEthernet0/1" stays, while "GigabitEthernet0/1.100", "Vlan-1/2" and
            // "Null0" are dropped. ifDescr must be non-null.
            if ((ifDescr.indexOf("/") > 0)&&(ifDescr.indexOf(".") < 0) && (ifDescr.indexOf("-") < 0)) {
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
            // The name is used for both NameDisplay values, so the display does not show the
            // description that was filtered on. Other object types give null.
            retName = new NameDisplay(ifInfo.getIfName(), ifInfo.getIfName());
	}
        return retName;
    }
}
