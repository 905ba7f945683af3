package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * One multicast group a port with controlled multicast may join (a row of
 * ControlMulticastInfo.controlDetailInfo).
 */
public class ControlMulticastDetail implements Serializable
{

    /**
     * Defaults are 0 and the empty string; toString prints one field a line, each ending in a line
     * break.
     */
    public int    vlanIndex        = 0;

    public String multicastAddress = "";

    public ControlMulticastDetail()
    {

    }

    public String toString()
    {
        String strResult = "";

        strResult += "vlanIndex = " + vlanIndex + "\n";
        strResult += "multicastAddress = " + multicastAddress + "\n";

        return strResult;
    }
}
