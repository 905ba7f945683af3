/*
 * Describes one multicast group on a VLAN, holding its address, receive port and two egress-port
 * bitmaps. toString prints the bitmaps in binary or as "null". clone builds a separate instance
 * whose bitmaps are rebuilt rather than shared.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class MulticastDetailInfo implements Serializable
{

    public int     vlanIndex                     = 0;

    public String  multicastAddress              = "";

    public int     multicastReceivePort          = 0;

    public BitMap  multicastStaticEgressPorts    = null;

    public BitMap  multicastForbiddenEgressPorts = null;

    public MulticastDetailInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        strResult += "vlanIndex = " + vlanIndex + "\n";
        strResult += "multicastAddress = " + multicastAddress + "\n";
        strResult += "multicastReceivePort = " + multicastReceivePort + "\n";
        // The bitmaps have no default and stay null until assigned. Each one is checked before
        // toBinaryString is called, and the forbidden-ports field below is handled the same way.
        if (multicastStaticEgressPorts == null)
        {
            strResult += "multicastStaticEgressPorts = null\n";
        }
        else
        {
            strResult += "multicastStaticEgressPorts = " + multicastStaticEgressPorts.toBinaryString() + "\n";
        }
        if (multicastForbiddenEgressPorts == null)
        {
            strResult += "multicastForbiddenEgressPorts = null\n";
        }
        else
        {
            strResult += "multicastForbiddenEgressPorts = " + multicastForbiddenEgressPorts.toBinaryString() + "\n";
        }

        return strResult;
    }

    /**
     * This method builds the copy through the constructor instead of super.clone, so it works even
     * though the class does not implement Cloneable.
     */
    public Object clone()
    {
        MulticastDetailInfo rtnMulticastDetail = new MulticastDetailInfo();

        rtnMulticastDetail.vlanIndex = this.vlanIndex;
        // new String requires a non-null multicastAddress. If the field has been set to null,
        // clone throws here.
        rtnMulticastDetail.multicastAddress = new String(this.multicastAddress);
        rtnMulticastDetail.multicastReceivePort = this.multicastReceivePort;

        if (this.multicastStaticEgressPorts == null)
        {
            rtnMulticastDetail.multicastStaticEgressPorts = null;
        }
        else
        {
            // Each bitmap is rebuilt from its string form, so the copy does not share a BitMap
            // with the original. A null bitmap stays null in the copy.
            rtnMulticastDetail.multicastStaticEgressPorts = new BitMap(this.multicastStaticEgressPorts
                    .getBitMapString());
        }

        if (this.multicastForbiddenEgressPorts == null)
        {
            rtnMulticastDetail.multicastForbiddenEgressPorts = null;
        }
        else
        {
            rtnMulticastDetail.multicastForbiddenEgressPorts = new BitMap(this.multicastForbiddenEgressPorts
                    .getBitMapString());
        }

        return rtnMulticastDetail;
    }
}
