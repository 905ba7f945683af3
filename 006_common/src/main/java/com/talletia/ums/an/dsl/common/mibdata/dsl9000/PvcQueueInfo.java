/*
 * Maps one PVC on a port to a queue ID, keeps VPI and VCI as strings, and prints them under the
 * derived slot/port label.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PvcQueueInfo
    implements Serializable
{

    public PvcQueueInfo()
    {
        portIndex = 0;
        pvcNo = 0;
        // VPI and VCI default to the text "--" rather than empty text or zero, so an unfilled
        // record prints vpi = -- and vci = --.
        vpi = "--";
        vci = "--";
        queueId = 0;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("pvcNo = ").append(pvcNo).append("\n").append("vpi = ").append(vpi).append("\n").append("vci = ").append(vci).append("\n").append("queueId = ").append(queueId).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public int pvcNo;
    public String vpi;
    public String vci;
    public int queueId;
}
