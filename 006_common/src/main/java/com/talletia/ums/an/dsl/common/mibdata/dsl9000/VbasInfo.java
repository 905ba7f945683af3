/*
 * Holds a status value, maximum and current VLAN and port counts, a list of VLANs and a port
 * bitmap; toString prints the counts and the bitmap in hex.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;
import java.util.ArrayList;

public class VbasInfo
    implements Serializable
{

    public VbasInfo()
    {
        vbasStatus = 0;
        maxVlanNum = 0;
        currentVlanNum = 0;
        maxPortNum = 0;
        currentPortNum = 0;
        vlans = null;
        portList = null;
    }

    public String toString()
    {
        // vlans is left out of the text, and a null portList prints as null instead of calling
        // toHexString(false) on it.
        String strResult = (new StringBuilder("vbasStatus = ")).append(vbasStatus).append("\n").append("maxVlanNum = ").append(maxVlanNum).append("\n").append("currentVlanNum = ").append(currentVlanNum).append("\n").append("maxPortNum = ").append(maxPortNum).append("\n").append("currentPortNum = ").append(currentPortNum).append("\n").append("portList = ").append(portList == null ? "null" : portList.toHexString(false)).append("\n").toString();
        return strResult;
    }

    public int vbasStatus;
    public int maxVlanNum;
    public int currentVlanNum;
    public int maxPortNum;
    public int currentPortNum;
    /**
     * The list is untyped, so nothing here checks what kind of elements it holds.
     */
    public ArrayList vlans;
    public BitMap portList;
}
