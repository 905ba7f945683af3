/*
 * Holds one port's priority, path cost, state and enable flag together with its designated root,
 * cost, bridge and port, and prints them one per line under a slot/port label derived from
 * portIndex.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class StpPortInfo
    implements Serializable
{

    public StpPortInfo()
    {
        portIndex = 0;
        portPriority = 0;
        portPathCost = 0;
        portState = 0;
        portEnable = 0;
        // The designated root, bridge and port are strings that default to empty text, while the
        // designated cost is an int, so a new instance prints blank values after those three
        // names.
        portDesignatedRoot = "";
        portDesignatedCost = 0;
        portDesignatedBridge = "";
        portDesignatedPort = "";
    }

    public String toString()
    {
        // Index 145 prints slot 4, port 1, because (144 / 48) + 1 = 4 and (144 % 48) + 1 = 1.
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("portPriority = ").append(portPriority).append("\n").append("portPathCost = ").append(portPathCost).append("\n").append("portState = ").append(portState).append("\n").append("portEnable = ").append(portEnable).append("\n").append("portDesignatedRoot = ").append(portDesignatedRoot).append("\n").append("portDesignatedCost = ").append(portDesignatedCost).append("\n").append("portDesignatedBridge = ").append(portDesignatedBridge).append("\n").append("portDesignatedPort = ").append(portDesignatedPort).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public int portPriority;
    public int portPathCost;
    public int portState;
    public int portEnable;
    public String portDesignatedRoot;
    public int portDesignatedCost;
    public String portDesignatedBridge;
    public String portDesignatedPort;
}
