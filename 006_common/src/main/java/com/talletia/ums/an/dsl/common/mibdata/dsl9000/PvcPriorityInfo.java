/*
 * Pairs a PVC index with its priority and prints both on two lines; unlike the port records, it
 * carries no port index and prints no slot/port label.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PvcPriorityInfo
    implements Serializable
{

    public PvcPriorityInfo()
    {
        pvcIndex = 0;
        pvcPriority = 0;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("pvcIndex = ")).append(pvcIndex).append("\n").append("pvcPriority").append(" = ").append(pvcPriority).append("\n").toString();
        return strResult;
    }

    public int pvcIndex;
    public int pvcPriority;
}
