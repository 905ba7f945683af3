/*
 * Records the priority a port has within one VLAN; toString prints the VLAN index first, then the
 * slot/port label from the port index, then the priority.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortVlanPriorityInfo
    implements Serializable
{

    public PortVlanPriorityInfo()
    {
        vlanIndex = 0;
        portIndex = 0;
        portVlanPriority = 0;
    }

    public String toString()
    {
        // Index 1 prints slot 1, port 1, the lowest position this mapping gives.
        String strResult = (new StringBuilder("vlanIndex = ")).append(vlanIndex).append("\n").append("rack = 1").append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("portVlanPriority = ").append(portVlanPriority).append("\n").toString();
        return strResult;
    }

    public int vlanIndex;
    public int portIndex;
    public int portVlanPriority;
}
