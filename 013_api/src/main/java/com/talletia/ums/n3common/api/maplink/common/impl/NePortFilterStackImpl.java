/*
 * Overrides the parent's display naming so that an interface is labelled with a slot/port form
 * built from its ifIndex. nePortFilter and the other members come unchanged from
 * NePortFilterImpl2.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;
import com.talletia.ums.uep.api.util.DebugPrn;

public class NePortFilterStackImpl extends NePortFilterImpl2 {
    private static final DebugPrn DMSG = new DebugPrn(NePortFilterStackImpl.class.getName());

    /**
     * A three-digit interface index such as "023" is shown as "0/23", "001" as "0/1";
     * any other index is shown unchanged.
     */

    public NameDisplay toString(String neType, Object interfaceObject) {
        NameDisplay retName = null;
        StringBuffer sb = new StringBuffer();

        if (neType == null || interfaceObject == null) {
            DMSG.info("toString:: neType == null || interfaceObject == null return null");
            return null;
        }

        if (interfaceObject instanceof IpDeviceInterface) {
            IpDeviceInterface ifInfo = (IpDeviceInterface) interfaceObject;
            // ifIndex must not be null. The length test uses the trimmed value, so " 023 " counts
            // as three digits, but the other branch passes on the untrimmed original.
            sb.append(ifInfo.getIfIndex().trim());
            if (sb.length() != 3) {
                retName = new NameDisplay(ifInfo.getIfIndex(),
                                          ifInfo.getIfIndex());
            } else {
                StringBuffer newIfIndex = new StringBuffer();
                newIfIndex.append(sb.charAt(0));
                newIfIndex.append("/");
                // A zero second digit is dropped, so "105" becomes "1/5" while "110" becomes
                // "1/10". The first digit is always kept as it is.
                if (sb.charAt(1) == '0') {
                    newIfIndex.append(sb.charAt(2));
                } else {
                    newIfIndex.append(sb.charAt(1));
                    newIfIndex.append(sb.charAt(2));
                }
                // In this branch both the name and the display get the reformatted text.
                retName = new NameDisplay(newIfIndex.toString(),
                                          newIfIndex.toString());
            }
        }

        return retName;
    }
}
