/*
 * Holds one Ethernet port's name, enable and link flags, trap setting and duplex/speed value,
 * together with a set of traffic counters. toString prints only the position and the configuration
 * and status fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class EthernetPortInfo implements Serializable
{

    public int    portIndex             = 0;

    public String portName              = "";

    public int    portEnable            = 0;

    public int    portLinkStatus        = 0;

    public int    portTrapEnable        = 0;

    public int    portDuplexSpeed       = 0;

    /**
     * The counters are held as long, which leaves room for values above the int range. None of
     * them are included in toString's output.
     */
    public long   ifInOctets            = 0;

    public long   ifOutOctets           = 0;

    public long   ifInUcastPkts         = 0;

    public long   ifOutUcastPkts       = 0;

    public long   ifInNUcastPkts       = 0;

    public long   ifOutNUcastPkts      = 0;

    public long   ifInDiscards          = 0;

    public long   ifOutDiscards         = 0;

    public long   ifInErrors            = 0;

    public long   ifOutErrors          = 0;

    public EthernetPortInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // Same 1-based split of 48 ports per slot. For example, portIndex 48 gives slot 1 and port
        // 48, not slot 2.
        strResult += "rack = 1, shelf = 1, slot = " + ((portIndex - 1) / 48 + 1) + ", port = "
                + ((portIndex - 1) % 48 + 1) + "\n";
        strResult += "portName = " + portName + "\n";
        strResult += "portEnable = " + portEnable + "\n";
        strResult += "portLinkStatus = " + portLinkStatus + "\n";
        strResult += "portTrapEnable = " + portTrapEnable + "\n";
        strResult += "portDuplexSpeed = " + portDuplexSpeed + "\n";

        return strResult;
    }
}
