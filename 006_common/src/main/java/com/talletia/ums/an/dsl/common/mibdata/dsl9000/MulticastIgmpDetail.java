/*
 * Record of one IGMP-learned multicast entry, holding a VLAN, a group address, a receive port and
 * an optional egress-port bitmap. toString prints each field on its own line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class MulticastIgmpDetail implements Serializable
{

    public int    vlanIndex                = 0;

    public String multicastAddress         = "";

    public int    multicastReceivePort     = 0;

    public BitMap multicastIgmpEgressPorts = null;

    public MulticastIgmpDetail()
    {

    }

    public String toString()
    {
        String strResult = "";

        strResult += "vlanIndex = " + vlanIndex + "\n";
        strResult += "multicastAddress = " + multicastAddress + "\n";
        strResult += "multicastReceivePort = " + multicastReceivePort + "\n";

        // The bitmap has no default value. Until it is set, the output shows "null" instead of
        // calling toBinaryString.
        if (multicastIgmpEgressPorts == null)
        {
            strResult += "multicastIgmpEgressPorts = null\n";
        }
        else
        {
            strResult += "multicastIgmpEgressPorts = " + multicastIgmpEgressPorts.toBinaryString() + "\n";
        }

        return strResult;
    }
}
