/*
 * Holds five system parameters, all strings defaulting to empty text, and prints them as one
 * bracketed name=value line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class SysParamCfgInfo
    implements Serializable
{

    public SysParamCfgInfo()
    {
        vdslRateAuto = "";
        broadLimitModify = "";
        cosModeValue = "";
        // prioToCos and cosModeValue are plain strings here, whereas QosCfgInfo holds fields of
        // the same names as BitMap values.
        prioToCos = "";
        cosToPrio = "";
    }

    public String toString()
    {
        return (new StringBuilder("[vdslRateAuto=")).append(vdslRateAuto).append(", broadLimitModify=").append(broadLimitModify).append(", cosModeValue=").append(cosModeValue).append(", prioToCos=").append(prioToCos).append(", cosToPrio=").append(cosToPrio).append("]").toString();
    }

    public String vdslRateAuto;
    public String broadLimitModify;
    public String cosModeValue;
    public String prioToCos;
    public String cosToPrio;
}
