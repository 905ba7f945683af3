/*
 * Groups QoS mapping bitmaps and a queue mode into one record; all four BitMap fields start null
 * and queueMode starts at 0.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class QosCfgInfo
    implements Serializable
{

    public QosCfgInfo()
    {
        prioToCos = null;
        queueMode = 0;
        cosModeValue = null;
        secondPrioToCos = null;
        secondCosToPrio = null;
    }

    public String toString()
    {
        // StringBuilder.append writes null fields as the text null and otherwise uses each
        // BitMap's own toString, not toBinaryString as other records here do.
        return (new StringBuilder("[prioToCos=")).append(prioToCos).append(", queueMode=").append(queueMode).append(", cosModeValue=").append(cosModeValue).append(", secondPrioToCos=").append(secondPrioToCos).append(", secondCosToPrio=").append(secondCosToPrio).append("]").toString();
    }

    public BitMap prioToCos;
    public int queueMode;
    public BitMap cosModeValue;
    public BitMap secondPrioToCos;
    public BitMap secondCosToPrio;
}
