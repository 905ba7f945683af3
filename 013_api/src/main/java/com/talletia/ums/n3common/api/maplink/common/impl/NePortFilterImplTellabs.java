/*
 * Port filter for IP device interfaces that keeps entries whose ifName contains "port". It
 * displays each one by the text after the first "port:".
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
public class NePortFilterImplTellabs implements NePortFilterIfc {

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
        String ifName = null;
	int nePortSize = nePort.size();
	IpDeviceInterface ifInfo = null;
	for (int i = 0; i < nePortSize; i++) {
            ifInfo = (IpDeviceInterface)nePort.elementAt(i);
            ifName = ifInfo.getIfName();
            // The substring test is case-sensitive, so "Port 1" is dropped while a name such as
            // "export" is kept. ifName must be non-null.
            if ((ifName.indexOf("port") >= 0)) {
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
            // Unlike the filter, this needs the colon. "eth port:3" gives i=4 and len=5, so
            // substring(9) is "3", while "eth port 3" passes the filter but gets null here.
            int i = ifInfo.getIfName().indexOf("port:");
            int len = "port:".length();
            if (i >= 0) {            
                String n = ifInfo.getIfName().substring(i +len);
                // The shortened text is used for both NameDisplay values, with no space skipped
                // after the colon.
                retName = new NameDisplay(n, n);
            }
	}
        return retName;
    }
}
