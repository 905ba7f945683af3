/*
 * Port filter for IP device interfaces that keeps entries whose ifName contains "Physical port".
 * It displays each one by the text after the "Physical port:" prefix.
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
public class NePortFilterImplT64C implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterImplT64C.class.getName());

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
            // The match is case-sensitive and needs no colon, so a name kept here can still lack
            // the "Physical port:" form that toString looks for.
            if ((ifInfo.getIfName().indexOf("Physical port") >= 0)) {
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
            int i = ifInfo.getIfName().indexOf("Physical port:");
            int len = "Physical port:".length();
            // Skips the prefix plus one more character. For example, "Physical port: 1/3" gives
            // i=0 and len=14, and substring(15) is "1/3". Names without the prefix give null.
            if (i >= 0) {            
                String n = ifInfo.getIfName().substring(i +len +1);
                // The full ifName is paired with the shortened text, unlike the Tellabs filter,
                // which uses the shortened text for both.
                retName = new NameDisplay(ifInfo.getIfName(), n);
            }
	}
        return retName;
    }
}
