/*
 * Holds the priority and queue settings of one port identified by a flat index, and prints them
 * under a slot/port label computed from that index.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortPriorityInfo
    implements Serializable
{

    public PortPriorityInfo()
    {
        portIndex = 0;
        portPriority = 0;
        priorityQueueNum = 0;
        queueWeight = 0;
        queueDepth = 0;
    }

    public String toString()
    {
        // Every 48 indices form one slot: index 50 gives slot (49 / 48) + 1 = 2 and port (49 % 48)
        // + 1 = 2, while the default index 0 prints slot 1, port 0.
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("portPriority").append(" = ").append(portPriority).append("\n").append("priorityQueueNum").append(" = ").append(priorityQueueNum).append("\n").append("queueWeight").append(" = ").append(queueWeight).append("\n").append("queueDepth").append(" = ").append(queueDepth).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public int portPriority;
    public int priorityQueueNum;
    public int queueWeight;
    public int queueDepth;
}
