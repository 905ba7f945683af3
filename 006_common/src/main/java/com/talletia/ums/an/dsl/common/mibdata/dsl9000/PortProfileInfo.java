/*
 * Holds a port's name, current up and down rates and profile name, keyed by a flat port index that
 * toString turns into a slot and port.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortProfileInfo
    implements Serializable
{

    public PortProfileInfo()
    {
        portIndex = 0;
        portName = "";
        curUpRate = 0;
        curDownRate = 0;
        // Unlike portName, profileName starts as null, which StringBuilder prints as the text null
        // until a value is set.
        profileName = null;
    }

    public String toString()
    {
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("portName").append(" = ").append(portName).append("\n").append("curUpRate").append(" = ").append(curUpRate).append("\n").append("curDownRate").append(" = ").append(curDownRate).append("\n").append("profileName").append(" = ").append(profileName).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public String portName;
    public int curUpRate;
    public int curDownRate;
    public String profileName;
}
