/*
 * Pairs a port index with the name of its QoS profile; toString prints the derived slot/port and
 * the name, which defaults to empty text.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortQosProfileInfo
    implements Serializable
{

    public PortQosProfileInfo()
    {
        portIndex = 0;
        qosProfile = "";
    }

    public String toString()
    {
        // With the default index 0 the label reads slot 1, port 0.
        String strResult = (new StringBuilder("rack = 1")).append(", ").append("shelf = 1").append(", ").append("slot = ").append((portIndex - 1) / 48 + 1).append(", ").append("port = ").append((portIndex - 1) % 48 + 1).append("\n").append("qosProfile").append(" = ").append(qosProfile).append("\n").toString();
        return strResult;
    }

    public int portIndex;
    public String qosProfile;
}
