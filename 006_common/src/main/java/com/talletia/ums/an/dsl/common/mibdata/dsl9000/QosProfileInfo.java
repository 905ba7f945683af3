/*
 * Describes a named QoS profile as four min/max bandwidth pairs, numbered 0 to 3, plus a
 * weight-ratio bitmap, and prints it one value per line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class QosProfileInfo
    implements Serializable
{

    public QosProfileInfo()
    {
        qosProfileName = "";
        // The pairs are separate fields rather than an array, so a fifth pair would need a new
        // field, a constructor line and a toString append.
        minBandwidth0 = 0;
        maxBandwidth0 = 0;
        minBandwidth1 = 0;
        maxBandwidth1 = 0;
        minBandwidth2 = 0;
        maxBandwidth2 = 0;
        minBandwidth3 = 0;
        maxBandwidth3 = 0;
        // weightRatio is the only field left null; the other fields start at 0 or empty text.
        weightRatio = null;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("qosProfileName = ")).append(qosProfileName).append("\n").append("minBandwidth0 = ").append(minBandwidth0).append("\n").append("maxBandwidth0 = ").append(maxBandwidth0).append("\n").append("minBandwidth1 = ").append(minBandwidth1).append("\n").append("maxBandwidth1 = ").append(maxBandwidth1).append("\n").append("minBandwidth2 = ").append(minBandwidth2).append("\n").append("maxBandwidth2 = ").append(maxBandwidth2).append("\n").append("minBandwidth3 = ").append(minBandwidth3).append("\n").append("maxBandwidth3 = ").append(maxBandwidth3).append("\n").toString();
        // The check is needed because toBinaryString on a null reference would throw; a null
        // bitmap prints as the literal line weightRatio = null, and a set one prints in its
        // binary-string form.
        if(weightRatio == null)
            strResult = (new StringBuilder(String.valueOf(strResult))).append("weightRatio = null").append("\n").toString();
        else
            strResult = (new StringBuilder(String.valueOf(strResult))).append("weightRatio = ").append(weightRatio.toBinaryString()).append("\n").toString();
        return strResult;
    }

    public String qosProfileName;
    public int minBandwidth0;
    public int maxBandwidth0;
    public int minBandwidth1;
    public int maxBandwidth1;
    public int minBandwidth2;
    public int maxBandwidth2;
    public int minBandwidth3;
    public int maxBandwidth3;
    public BitMap weightRatio;
}
