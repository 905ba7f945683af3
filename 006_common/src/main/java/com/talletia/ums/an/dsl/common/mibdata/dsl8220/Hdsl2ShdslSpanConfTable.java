/*
 * Links a circuit to the names of the span configuration profile and the alarm profile it uses,
 * plus a repeater count, as a serializable record with public fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class Hdsl2ShdslSpanConfTable implements Serializable {
    /**
     * Null by default; toString then prints null on the circuit line.
     */
    public CPN circuit = null;
    public String hdsl2ShdslSpanConfProfile = "";
    public String hdsl2ShdslSpanConfAlarmProfile = "";
    public int hdsl2ShdslSpanConfNumRepeaters = 0;

    /**
     * Produces four padded name = value lines; for example, a count of 2 repeaters ends the last
     * line with " = 2".
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "circuit                        = " + circuit + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfProfile     " + " = " + hdsl2ShdslSpanConfProfile + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfAlarmProfile" + " = " + hdsl2ShdslSpanConfAlarmProfile + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfNumRepeaters" + " = " + hdsl2ShdslSpanConfNumRepeaters + "\n";
        return strResult;
    }
}
