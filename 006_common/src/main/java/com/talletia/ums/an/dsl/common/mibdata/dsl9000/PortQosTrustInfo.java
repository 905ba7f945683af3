/*
 * Stores a port's QoS trust value and CoS override and prints both under the slot/port label
 * derived from the port index.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortQosTrustInfo
    implements Serializable
{

    public PortQosTrustInfo()
    {
        portIndex = 0;
        qosTrust = 0;
        // cosOverride starts at 8 instead of 0, so a fresh instance prints cosOverride = 8.
        cosOverride = 8;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("qosTrust").append(" = ").append(qosTrust).append("\n").append("cosOverride").append(" = ").append(cosOverride).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public int qosTrust;
    public int cosOverride;
}
