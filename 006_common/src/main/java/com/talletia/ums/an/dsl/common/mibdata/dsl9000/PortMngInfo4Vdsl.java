/*
 * Holds one port's management and line-status snapshot as public, mutable fields and renders it as
 * a multi-line, name = value text block. The constructor gives every field a neutral value, so a
 * fresh instance can be printed straight away. toString reads the fields in declaration order and
 * appends the attached user record only when one is set. Nothing here validates or converts
 * values, so the code that fills the fields decides their units and ranges.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo4Vdsl
    implements Serializable
{

    /**
     * Starts with an empty CPN rather than null because toString calls circuit.getSlot() and
     * circuit.getPort() without a check; userInfo is the only reference left null.
     */
    public PortMngInfo4Vdsl()
    {
        circuit = new CPN();
        operStatus = 0;
        adminStatus = 0;
        inBytes = 0L;
        outBytes = 0L;
        upStreamRate = 0;
        downStreamRate = 0;
        portDuplexSpeed = 0;
        lineProfileName = "";
        zxEdslLinkUpInterp = 0;
        zxEdslLinkDownInterp = 0;
        zxEdslLinkUpConste = 0;
        zxEdslLinkDownConste = 0;
        zxEdslLinkUpFreq = 0;
        zxEdslLinkDownFreq = 0;
        oemVdslStatSNR = 0;
        oemVdslStatMSE = 0;
        oemVdslStatCRSE = 0;
        oemVdslStatTPower = 0;
        oemVdslStatLnkFail = 0;
        userInfo = null;
    }

    public String toString()
    {
        String strResult = "";
        // Rack and shelf are printed as the fixed text 1, while slot and port come from the CPN,
        // so a port on any other rack or shelf would still be labelled rack 1, shelf 1. Setting
        // circuit to null before this runs throws a NullPointerException here; each following
        // statement appends one field as its own line.
        strResult = (new StringBuilder(String.valueOf(strResult))).append("rack = 1").append(", ").append("shelf = 1").append(", ").append("slot = ").append(circuit.getSlot()).append(", ").append("port = ").append(circuit.getPort()).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("operStatus").append(" = ").append(operStatus).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("adminStatus").append(" = ").append(adminStatus).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("inBytes").append(" = ").append(inBytes).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("outBytes").append(" = ").append(outBytes).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("upStreamRate").append(" = ").append(upStreamRate).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("downStreamRate").append(" = ").append(downStreamRate).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("portDuplexSpeed").append(" = ").append(portDuplexSpeed).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("lineProfileName").append(" = ").append(lineProfileName).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkUpInterp").append(" = ").append(zxEdslLinkUpInterp).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkDownInterp").append(" = ").append(zxEdslLinkDownInterp).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkUpConste").append(" = ").append(zxEdslLinkUpConste).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkDownConste").append(" = ").append(zxEdslLinkDownConste).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkUpFreq").append(" = ").append(zxEdslLinkUpFreq).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("zxEdslLinkDownFreq").append(" = ").append(zxEdslLinkDownFreq).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("oemVdslStatSNR").append(" = ").append(oemVdslStatSNR).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("oemVdslStatMSE").append(" = ").append(oemVdslStatMSE).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("oemVdslStatCRSE").append(" = ").append(oemVdslStatCRSE).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("oemVdslStatTPower").append(" = ").append(oemVdslStatTPower).append("\n").toString();
        strResult = (new StringBuilder(String.valueOf(strResult))).append("oemVdslStatLnkFail").append(" = ").append(oemVdslStatLnkFail).append("\n").toString();
        // The user block is optional: when userInfo is null the output simply ends after the
        // oemVdslStatLnkFail line, with no placeholder.
        if(userInfo != null)
        {
            strResult = (new StringBuilder(String.valueOf(strResult))).append("userInfo:").append("\n").toString();
            strResult = (new StringBuilder(String.valueOf(strResult))).append(userInfo.toString()).append("\n").toString();
        }
        return strResult;
    }

    public CPN circuit;
    public int operStatus;
    public int adminStatus;
    /**
     * The byte counters are long while the other counters are int, so they can hold totals past
     * 2,147,483,647 without wrapping.
     */
    public long inBytes;
    public long outBytes;
    public int upStreamRate;
    public int downStreamRate;
    public int portDuplexSpeed;
    /**
     * Defaults to empty text, which prints as nothing after "lineProfileName = ".
     */
    public String lineProfileName;
    public int zxEdslLinkUpInterp;
    public int zxEdslLinkDownInterp;
    public int zxEdslLinkUpConste;
    public int zxEdslLinkDownConste;
    public int zxEdslLinkUpFreq;
    public int zxEdslLinkDownFreq;
    /**
     * These five statistics fields are only stored and printed by this class, never computed or
     * checked.
     */
    public int oemVdslStatSNR;
    public int oemVdslStatMSE;
    public int oemVdslStatCRSE;
    public int oemVdslStatTPower;
    public int oemVdslStatLnkFail;
    /**
     * Left null by the constructor; toString checks this field, and no other, before using it.
     */
    public UserInfo userInfo;
}
