/*
 * Pairs a trunk number with a bitmap list and prints each on its own line; the bitmap starts null.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class TrunkInfo
    implements Serializable
{

    public TrunkInfo()
    {
        trunkNo = 0;
        oemZxEdslTrunkingApList = null;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("trunkNo = ")).append(trunkNo).append("\n").toString();
        // This check guards the toBinaryString call, so an unset list prints the literal line
        // oemZxEdslTrunkingApList = null.
        if(oemZxEdslTrunkingApList == null)
            strResult = (new StringBuilder(String.valueOf(strResult))).append("oemZxEdslTrunkingApList = null").append("\n").toString();
        else
            strResult = (new StringBuilder(String.valueOf(strResult))).append("oemZxEdslTrunkingApList = ").append(oemZxEdslTrunkingApList.toBinaryString()).append("\n").toString();
        return strResult;
    }

    public int trunkNo;
    public BitMap oemZxEdslTrunkingApList;
}
