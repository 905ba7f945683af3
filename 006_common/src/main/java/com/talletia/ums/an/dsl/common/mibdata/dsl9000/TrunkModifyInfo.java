/*
 * Pairs a trunk number with one flat port number and prints the trunk number followed by the
 * slot/port label derived from portNo.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class TrunkModifyInfo
    implements Serializable
{

    public TrunkModifyInfo()
    {
        trunkNo = 0;
        portNo = 0;
    }

    public String toString()
    {
        // With the default portNo of 0 this prints slot 1, port 0.
        String strResult = (new StringBuilder("trunkNo = ")).append(trunkNo).append("\n").append("rack = 1").append(", ").append("shelf = 1").append(", ").append("slot = ").append((portNo - 1) / 48 + 1).append(", ").append("port = ").append((portNo - 1) % 48 + 1).append("\n").toString();
        return strResult;
    }

    public int trunkNo;
    public int portNo;
}
