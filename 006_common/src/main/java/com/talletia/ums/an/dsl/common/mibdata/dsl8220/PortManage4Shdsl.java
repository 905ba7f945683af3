/*
 * Same shape as the ADSL port record but for SHDSL: circuit, user management data, port status and
 * cell counters, then the repeater count, the maximum attainable and actual line rates, and the
 * span profile name. Fields are public and serializable, and start at 0, null or the empty string.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortManage4Shdsl implements Serializable {
    public CPN circuit = null;
    public UserManage userManage = null;

    public int bgs10PortatmfOperStatus = 0;
    public int bgs10PortNMSAdminStatus = 0;
    public long zxb10TcProCurRxCell = 0;
    public long zxb10TcProCurTxCell = 0;

    public int hdsl2ShdslStatusNumAvailRepeaters = 0;
    public int hdsl2ShdslStatusMaxAttainableLineRate = 0;
    public int hdsl2ShdslStatusActualLineRate = 0;
    /**
     * Empty rather than null by default, so getHdsl2ShdslSpanConfProfile returns "" before a
     * profile is set.
     */
    public String hdsl2ShdslSpanConfProfile = "";

    public String getHdsl2ShdslSpanConfProfile() {
        return hdsl2ShdslSpanConfProfile;
    }

    /**
     * Builds the report in two blocks, the shared port fields first and then the SHDSL status
     * fields, each as a padded name = value line. Circuit and userManage are appended raw after
     * their header lines, so their own text decides where the following line breaks fall, and a
     * null one appears as the word null.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "circuit :                             " + "\n";
        strResult = strResult + circuit;
        strResult = strResult + "  " + "userManage :                          " + "\n";
        strResult = strResult + userManage;
        strResult = strResult + "  " + "bgs10PortatmfOperStatus               " + " = " + bgs10PortatmfOperStatus + "\n";
        strResult = strResult + "  " + "bgs10PortNMSAdminStatus               " + " = " + bgs10PortNMSAdminStatus + "\n";
        strResult = strResult + "  " + "zxb10TcProCurRxCell                   " + " = " + zxb10TcProCurRxCell + "\n";
        strResult = strResult + "  " + "zxb10TcProCurTxCell                   " + " = " + zxb10TcProCurTxCell + "\n";

        strResult = strResult + "  " + "hdsl2ShdslStatusNumAvailRepeaters     " + " = " + hdsl2ShdslStatusNumAvailRepeaters + "\n";
        strResult = strResult + "  " + "hdsl2ShdslStatusMaxAttainableLineRate " + " = " + hdsl2ShdslStatusMaxAttainableLineRate +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslStatusActualLineRate        " + " = " + hdsl2ShdslStatusActualLineRate + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfProfile             " + " = " + hdsl2ShdslSpanConfProfile + "\n";

        return strResult;
    }
}
