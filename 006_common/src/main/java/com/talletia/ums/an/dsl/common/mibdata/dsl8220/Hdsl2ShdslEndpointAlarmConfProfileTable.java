/*
 * Holds one profile of SHDSL endpoint alarm thresholds as public, mutable fields that callers fill
 * in directly and pass along through Java serialization; toString renders every field as an
 * indented name = value line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class Hdsl2ShdslEndpointAlarmConfProfileTable implements Serializable {

    /**
     * Starts as the empty string rather than null, so toString prints nothing after the equals
     * sign until a name is assigned.
     */
    public String hdsl2ShdslEndpointAlarmConfProfileName = "";
    public int hdsl2ShdslEndpointThreshLoopAttenuation = 0;
    public int hdsl2ShdslEndpointThreshSNRMargin = 0;
    public int hdsl2ShdslEndpointThreshES = 0;
    public int hdsl2ShdslEndpointThreshSES = 0;
    public int hdsl2ShdslEndpointThreshCRCanomalies = 0;
    public int hdsl2ShdslEndpointThreshLOSWS = 0;
    public int hdsl2ShdslEndpointThreshUAS = 0;

    /**
     * Builds the text by repeated concatenation, one line per field in declaration order, with
     * names padded so the equals signs line up; for example, a threshold of 7 gives a line ending
     * in " = 7" followed by a newline.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "hdsl2ShdslEndpointAlarmConfProfileName  = " + hdsl2ShdslEndpointAlarmConfProfileName + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshLoopAttenuation" + " = " + hdsl2ShdslEndpointThreshLoopAttenuation +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshSNRMargin      " + " = " + hdsl2ShdslEndpointThreshSNRMargin +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshES             " + " = " + hdsl2ShdslEndpointThreshES + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshSES            " + " = " + hdsl2ShdslEndpointThreshSES + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshCRCanomalies   " + " = " + hdsl2ShdslEndpointThreshCRCanomalies +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshLOSWS          " + " = " + hdsl2ShdslEndpointThreshLOSWS + "\n";
        strResult = strResult + "  " + "hdsl2ShdslEndpointThreshUAS            " + " = " + hdsl2ShdslEndpointThreshUAS + "\n";
        return strResult;
    }
}
