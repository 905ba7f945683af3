/*
 * Describes one multicast VLAN entry, with its indexes, group limit, interface IP, lists of group
 * and port data, and source and receive port bitmaps. toString prints everything except
 * interfaceIP.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;
import java.util.ArrayList;

public class MVRDetailInfo implements Serializable
{

    public int       mvlanIndex           = 0;

    public int       pvcIndex             = 0;

    public int       maxGroupNum          = 0;

    public String    interfaceIP          = "";

    public ArrayList alGroupAddressInfo   = new ArrayList();

    /**
     * Both bitmaps start non-null, and toString calls toHexString on them without a check. A
     * caller that sets either one to null will make toString throw.
     */
    public BitMap    bmSourcePorts        = new BitMap();

    public BitMap    bmReceivePorts       = new BitMap();

    public ArrayList alStaticPortInfo     = new ArrayList();

    public ArrayList alGroupPortInfo      = new ArrayList();

    public MVRDetailInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        strResult += "mvlanIndex = " + mvlanIndex + "\n";
        strResult += "pvcIndex = " + pvcIndex + "\n";
        strResult += "maxGroupNum = " + maxGroupNum + "\n";

        // The list is printed through ArrayList.toString, which uses each element's own toString
        // inside brackets. An empty list prints as [].
        strResult += "alGroupAddressInfo = " + alGroupAddressInfo + "\n";

        strResult += "bmSourcePorts = " + bmSourcePorts.toHexString(true) + "\n";

        strResult += "bmReceivePorts = " + bmReceivePorts.toHexString(true) + "\n";

        strResult += "alStaticPortInfo = " + alStaticPortInfo + "\n";

        strResult += "alGroupPortInfo = " + alGroupPortInfo + "\n";

        return strResult;
    }

}
