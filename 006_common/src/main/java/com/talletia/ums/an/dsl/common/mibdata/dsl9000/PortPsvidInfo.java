/*
 * Ties a PVC index and a psvid value to one port index and prints them under a derived slot/port
 * label.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortPsvidInfo
    implements Serializable
{

    public PortPsvidInfo()
    {
        portIndex = 0;
        pvcIndex = 0;
        psvid = 0;
    }

    public String toString()
    {
        // Index 48 prints slot 1, port 48; index 49 rolls over to slot 2, port 1.
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("pvcIndex").append(" = ").append(pvcIndex).append("\n").append("psvid").append(" = ").append(psvid).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public int pvcIndex;
    public int psvid;
}
