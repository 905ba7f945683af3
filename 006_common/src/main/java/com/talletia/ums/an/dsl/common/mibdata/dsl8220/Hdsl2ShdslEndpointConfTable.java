/*
 * Describes the configuration of one SHDSL endpoint, keyed by a circuit plus inventory index, side
 * and wire pair, together with the name of the alarm profile it uses. Fields are public and set
 * directly by callers.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Hdsl2ShdslEndpointConfTable implements Serializable {
    /**
     * Null until assigned; in that case toString prints the literal text null on the circuit line.
     */
    public CPN circuit = null;
    public int hdsl2ShdslInvIndex = 0;
    public int hdsl2ShdslEndpointSide = 0;
    public int hdsl2ShdslEndpointWirePair = 0;
    public String str4Index = "";
    public String hdsl2ShdslEndpointAlarmConfProfile = "";
    public int hdsl2ShdslSpanConfWireInterface = 0;

    /**
     * Lists the circuit, the three index fields, str4Index and the alarm profile name, one padded
     * name = value line each.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "circuit                            = " + circuit + "\n";
        strResult = strResult + "  " + "hdsl2ShdslInvIndex                " + " = " + hdsl2ShdslInvIndex + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointSide            " + " = " + hdsl2ShdslEndpointSide + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointWirePair        " + " = " + hdsl2ShdslEndpointWirePair + "\n";
        strResult = strResult + "  " + "str4Index                         " + " = " + str4Index + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointAlarmConfProfile" + " = " + hdsl2ShdslEndpointAlarmConfProfile + "\n";
        return strResult;
    }
}
