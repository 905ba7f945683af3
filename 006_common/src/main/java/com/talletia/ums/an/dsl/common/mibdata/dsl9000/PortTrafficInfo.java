/*
 * Holds one port's traffic settings as ints that all default to 0: inbound and outbound bandwidth,
 * VLAN protection, broadcast and multicast limits, flow control and cascade mode. toString prints
 * them one per line after a slot/port label derived from oemZxEdslPortIndex.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortTrafficInfo
    implements Serializable
{

    public PortTrafficInfo()
    {
        oemZxEdslPortIndex = 0;
        oemZxEdslPortBandwidthIn = 0;
        oemZxEdslPortBandwidthOut = 0;
        oemZxEdslPortVlanProtect = 0;
        oemZxEdslPortBroadLimit = 0;
        oemZxEdslPortMcastLimit = 0;
        portFlowControl = 0;
        portCascadeMode = 0;
    }

    public String toString()
    {
        // This record writes name=value without spaces, unlike the name = value form of the
        // neighbouring port records, so anything that parses or compares the text across them must
        // accept both forms. Index 96 prints slot 2, port 48, because (95 / 48) + 1 = 2 and (95 %
        // 48) + 1 = 48.
        String rtn = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((oemZxEdslPortIndex - 1) / 48 + 1).append(", ").append("port = ").append((oemZxEdslPortIndex - 1) % 48 + 1).append("\n").append("oemZxEdslPortBandwidthIn").append("=").append(oemZxEdslPortBandwidthIn).append("\n").append("oemZxEdslPortBandwidthOut").append("=").append(oemZxEdslPortBandwidthOut).append("\n").append("oemZxEdslPortVlanProtect").append("=").append(oemZxEdslPortVlanProtect).append("\n").append("oemZxEdslPortBroadLimit").append("=").append(oemZxEdslPortBroadLimit).append("\n").append("oemZxEdslPortMcastLimit").append("=").append(oemZxEdslPortMcastLimit).append("\n").append("portFlowControl").append("=").append(portFlowControl).append("\n").append("portCascadeMode").append("=").append(portCascadeMode).append("\n").toString();
        return rtn;
    }

    public int oemZxEdslPortIndex;
    public int oemZxEdslPortBandwidthIn;
    public int oemZxEdslPortBandwidthOut;
    public int oemZxEdslPortVlanProtect;
    public int oemZxEdslPortBroadLimit;
    public int oemZxEdslPortMcastLimit;
    public int portFlowControl;
    public int portCascadeMode;
}
