/*
 * Holds the state of one IMA link, identified by linkId: transmit and receive status, the group
 * index it belongs to, and the admin status for each direction.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class IMALinkConfTable implements Serializable {
    public int linkId;
    public int bgs10ImaLinkTxStat;
    public int bgs10ImaLinkRxStat;
    public int bgs10ImaLinkGroupIndex;
    public int bgs10imaLinkNeTxAdminStatus;
    public int bgs10imaLinkNeRxAdminStatus;
    public int bgs10ImaLinkStatisticsTime;
    public int bgs10ImaLinkFlag;
    public int bgs10ImaLinkTxLid;

    /**
     * An explicit no-arg constructor; every field stays at the int default of 0 until assigned.
     */
    public IMALinkConfTable() {
    }

    /**
     * Prints linkId through bgs10ImaLinkStatisticsTime, one padded name = value line each, in
     * declaration order.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "linkId                      = " + linkId + "\n";
        strResult = strResult + "  " + "bgs10ImaLinkTxStat         " + " = " + bgs10ImaLinkTxStat + "\n";
        strResult = strResult + "  " + "bgs10ImaLinkRxStat         " + " = " + bgs10ImaLinkRxStat + "\n";
        strResult = strResult + "  " + "bgs10ImaLinkGroupIndex     " + " = " + bgs10ImaLinkGroupIndex + "\n";
        strResult = strResult + "  " + "bgs10imaLinkNeTxAdminStatus" + " = " + bgs10imaLinkNeTxAdminStatus + "\n";
        strResult = strResult + "  " + "bgs10imaLinkNeRxAdminStatus" + " = " + bgs10imaLinkNeRxAdminStatus + "\n";
        strResult = strResult + "  " + "bgs10ImaLinkStatisticsTime " + " = " + bgs10ImaLinkStatisticsTime + "\n";
        return strResult;
    }
}
