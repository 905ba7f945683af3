/*
 * Couples a priority type with an array of per-PVC priority records that starts null.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class SysPvcPriorityInfo
    implements Serializable
{

    public SysPvcPriorityInfo()
    {
        priorityType = 0;
        pvcPriorities = null;
    }

    public String toString()
    {
        // Only priorityType is printed; the pvcPriorities array is not included in the text.
        return (new StringBuilder("[ priorityType = ")).append(priorityType).append(" ]").toString();
    }

    public int priorityType;
    public PvcPriorityInfo pvcPriorities[];
}
