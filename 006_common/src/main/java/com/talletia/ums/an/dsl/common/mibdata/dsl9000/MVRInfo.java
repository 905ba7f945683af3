/*
 * Top-level multicast settings, covering snooping, work mode, CAC, CDR reporting and reset time,
 * plus a list of per-VLAN detail entries. toString prints all the scalar fields and then the list.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;
import java.util.ArrayList;

public class MVRInfo implements Serializable
{

    public int       igmpSnoopEnabled    = 0;

    public int       igmpSnoopAging      = 0;

    public int       workMode            = 0;

    public int       recognitionTime     = 0;

    public int       cacEnable           = 0;

    public int       prwResetTime        = 0;

    public int       cdrEnable           = 0;

    public long      cdrMaxRecords       = 0;

    public String    cdrSmsServer        = "";

    public long      cdrReportInterval   = 0;

    /**
     * Each element's toString text is included when the object is printed. With the default empty
     * list, the line reads "alMVRDetailInfo = []".
     */
    public ArrayList alMVRDetailInfo     = new ArrayList();

    public MVRInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // The print order is not the declaration order. For example, workMode is declared third
        // but printed last before the list, so tools that parse this text must follow this order.
        strResult += "igmpSnoopEnabled = " + igmpSnoopEnabled + "\n";
        strResult += "igmpSnoopAging = " + igmpSnoopAging + "\n";
        strResult += "recognitionTime = " + recognitionTime + "\n";
        strResult += "cdrEnable = " + cdrEnable + "\n";
        strResult += "cdrMaxRecords = " + cdrMaxRecords + "\n";
        strResult += "cdrSmsServer = " + cdrSmsServer + "\n";
        strResult += "cdrReportInterval = " + cdrReportInterval + "\n";
        strResult += "cacEnable = " + cacEnable + "\n";
        strResult += "prwResetTime = " + prwResetTime + "\n";
        strResult += "workMode = " + workMode + "\n";
        strResult += "alMVRDetailInfo = " + alMVRDetailInfo + "\n";

        return strResult;
    }

}
