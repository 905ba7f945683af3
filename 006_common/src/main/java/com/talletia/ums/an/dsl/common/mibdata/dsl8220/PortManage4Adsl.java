/*
 * Gathers one ADSL port's data: its circuit, user management data, operational and admin status,
 * current receive and transmit cell counts, both channel transmit rates and the line profile name.
 * toString nests the circuit and userManage text between its own lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortManage4Adsl implements Serializable {
    public CPN circuit = null;
    public UserManage userManage = null;
    public int bgs10PortatmfOperStatus = 0;
    public int bgs10PortNMSAdminStatus = 0;
    /**
     * The cell counters are long, so they can hold counts beyond the int range.
     */
    public long zxb10TcProCurRxCell = 0;
    public long zxb10TcProCurTxCell = 0;
    public int adslAtucChanCurrTxRate = 0;
    public int adslAturChanCurrTxRate = 0;
    public String adslLineConfProfile = "";

    public String getAdslLineConfProfile() {
        return adslLineConfProfile;
    }

    /**
     * Each header line ends with a newline, but the circuit and userManage texts are appended as
     * they are, and the next header begins right after them; a null part therefore prints as null,
     * joined to the following header on one line.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "circuit :               " + "\n";
        strResult += circuit;
        strResult = strResult + "  " + "userManage :            " + "\n";
        strResult += userManage;
        strResult = strResult + "  " + "bgs10PortatmfOperStatus " + " = " + bgs10PortatmfOperStatus + "\n";
        strResult = strResult + "  " + "bgs10PortNMSAdminStatus " + " = " + bgs10PortNMSAdminStatus + "\n";
        strResult = strResult + "  " + "zxb10TcProCurRxCell     " + " = " + zxb10TcProCurRxCell + "\n";
        strResult = strResult + "  " + "zxb10TcProCurTxCell     " + " = " + zxb10TcProCurTxCell + "\n";
        strResult = strResult + "  " + "adslAtucChanCurrTxRate  " + " = " + adslAtucChanCurrTxRate + "\n";
        strResult = strResult + "  " + "adslAturChanCurrTxRate  " + " = " + adslAturChanCurrTxRate + "\n";
        strResult = strResult + "  " + "adslLineConfProfile     " + " = " + adslLineConfProfile + "\n";

        return strResult;
    }
}
