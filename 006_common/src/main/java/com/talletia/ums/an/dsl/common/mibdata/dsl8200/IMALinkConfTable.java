/*
 * Holds one link's settings and states, keyed by a circuit and card type, as public int fields
 * that all start at -1. toString prints them one per line. Callers set the fields directly, so a
 * field still at -1 was never assigned unless the caller itself stored -1.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class IMALinkConfTable implements Serializable
{
    /**
     * 存放IMA 端口唯一标识
     */
    public CPN circuit;

    /**
     * 存放关键字
     */
    public int cardType    = -1;

    public int linkId    = -1;

    public int bgs10ImaLinkTxStat    = -1;

    public int bgs10ImaLinkRxStat    = -1;

    public int bgs10ImaLinkGroupIndex    = -1;    

    public int bgs10imaLinkNeTxAdminStatus    = -1;

    public int bgs10imaLinkNeRxAdminStatus    = -1;

    public int bgs10ImaLinkStatisticsTime    = -1;

    public int bgs10ImaLinkFlag    = -1;

    public int bgs10ImaLinkTxLid    = -1;

    public int imaLinkRowStatus    = -1;
    
    public int imaLinkNeTxState    = -1;

    public int imaLinkNeRxState    = -1;

    public int imaLinkFeTxState    = -1;

    public int imaLinkFeRxState    = -1;

    public int imaLinkRxLid    = -1;

    public int imaLinkIcpOffset    = -1;

    public int imaLinkPhyLink    = -1;

    public int imaLinkScramble    = -1;
    
    public String toString()
    {
        String strResult = "";
        // Builds one "  name = value\n" line per field, starting with linkId. circuit and cardType
        // are not printed, so this works even while circuit is null; for example, linkId 5 gives "
        // linkId                      = 5\n".
        strResult = "  linkId"
                + "                      = " + linkId + "\n";
        strResult += "  " + "bgs10ImaLinkTxStat         "
                + " = " + bgs10ImaLinkTxStat + "\n";
        strResult += "  " + "bgs10ImaLinkRxStat         "
                + " = " + bgs10ImaLinkRxStat + "\n";                
        strResult += "  " + "bgs10ImaLinkGroupIndex     "
                + " = " + bgs10ImaLinkGroupIndex + "\n";
        strResult += "  " + "bgs10imaLinkNeTxAdminStatus"
                + " = " + bgs10imaLinkNeTxAdminStatus + "\n";
        strResult += "  " + "bgs10imaLinkNeRxAdminStatus"
                + " = " + bgs10imaLinkNeRxAdminStatus + "\n";
        strResult += "  " + "bgs10ImaLinkStatisticsTime "
                + " = " + bgs10ImaLinkStatisticsTime + "\n";
        // Only the first six labels are padded to a common width; from bgs10ImaLinkFlag on, each
        // name is followed by a single space before " = ".
        strResult += "  " + "bgs10ImaLinkFlag "
                + " = " + bgs10ImaLinkFlag + "\n";
        strResult += "  " + "bgs10ImaLinkTxLid "
                + " = " + bgs10ImaLinkTxLid + "\n";
        strResult += "  " + "imaLinkRowStatus "
                + " = " + imaLinkRowStatus + "\n";
        strResult += "  " + "imaLinkNeTxState "
                + " = " + imaLinkNeTxState + "\n";
        strResult += "  " + "imaLinkNeRxState "
                + " = " + imaLinkNeRxState + "\n";
        strResult += "  " + "imaLinkFeTxState "
                + " = " + imaLinkFeTxState + "\n";
        strResult += "  " + "imaLinkFeRxState "
                + " = " + imaLinkFeRxState + "\n";
        strResult += "  " + "imaLinkRxLid "
                + " = " + imaLinkRxLid + "\n";
        strResult += "  " + "imaLinkIcpOffset " 
                + " = " + imaLinkIcpOffset + "\n";
        strResult += "  " + "imaLinkPhyLink "
                + " = " + imaLinkPhyLink + "\n";
        strResult += "  " + "imaLinkScramble "
                + " = " + imaLinkScramble + "\n";
        
        // Every line ends in "\n", so the result ends with a newline, and with all defaults each
        // value prints as -1.
        return strResult;
    }
}
