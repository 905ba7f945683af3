/*
 * Carries one SHDSL span configuration profile: its name plus integer settings for line rate
 * bounds, PSD, transmission mode, remote and power feeding, target margins, reference clock and
 * line probe. It is a plain serializable record with public fields, and values are stored exactly
 * as given, with no range checks. toString dumps every field for logging.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class shape, so adding, removing or
 * renaming a field stops data written with the earlier shape from deserializing.
 */
public class Hdsl2ShdslSpanConfProfileTable implements Serializable {
    public String hdsl2ShdslSpanConfProfileName = "";
    public int hdsl2ShdslSpanConfWireInterface = 0;
    /**
     * Both rate bounds default to 0, so a freshly built profile reports a 0 to 0 range until both
     * are assigned.
     */
    public int hdsl2ShdslSpanConfMinLineRate = 0;
    public int hdsl2ShdslSpanConfMaxLineRate = 0;
    public int hdsl2ShdslSpanConfPSD = 0;
    public int hdsl2ShdslSpanConfTransmissionMode = 0;
    public int hdsl2ShdslSpanConfRemoteEnabled = 0;
    public int hdsl2ShdslSpanConfPowerFeeding = 0;
    /**
     * The four target margins form down and up pairs, each with a current-condition value and a
     * worst-case value; hdsl2ShdslSpanConfUsedTargetMargins is held separately and is not derived
     * from them here.
     */
    public int hdsl2ShdslSpanConfCurrCondTargetMarginDown = 0;
    public int hdsl2ShdslSpanConfWorstCaseTargetMarginDown = 0;
    public int hdsl2ShdslSpanConfCurrCondTargetMarginUp = 0;
    public int hdsl2ShdslSpanConfWorstCaseTargetMarginUp = 0;
    public int hdsl2ShdslSpanConfUsedTargetMargins = 0;
    public int hdsl2ShdslSpanConfReferenceClock = 0;
    public int hdsl2ShdslSpanConfLineProbeEnable = 0;

    /**
     * Appends fifteen lines, one per field in declaration order, each indented two spaces, with
     * the name padded to a common width so the equals signs align.
     */
    public String toString() {
        String strResult = "";
        strResult = "  " + "hdsl2ShdslSpanConfProfileName               = " + hdsl2ShdslSpanConfProfileName + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfWireInterface            " + " = " + hdsl2ShdslSpanConfWireInterface + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfMinLineRate              " + " = " + hdsl2ShdslSpanConfMinLineRate + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfMaxLineRate              " + " = " + hdsl2ShdslSpanConfMaxLineRate + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfPSD                      " + " = " + hdsl2ShdslSpanConfPSD + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfTransmissionMode         " + " = " + hdsl2ShdslSpanConfTransmissionMode +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfRemoteEnabled            " + " = " + hdsl2ShdslSpanConfRemoteEnabled +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfPowerFeeding             " + " = " + hdsl2ShdslSpanConfPowerFeeding +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfCurrCondTargetMarginDown " + " = " + hdsl2ShdslSpanConfCurrCondTargetMarginDown +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfWorstCaseTargetMarginDown" + " = " +
                    hdsl2ShdslSpanConfWorstCaseTargetMarginDown + "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfCurrCondTargetMarginUp   " + " = " + hdsl2ShdslSpanConfCurrCondTargetMarginUp +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfWorstCaseTargetMarginUp  " + " = " + hdsl2ShdslSpanConfWorstCaseTargetMarginUp +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfUsedTargetMargins        " + " = " + hdsl2ShdslSpanConfUsedTargetMargins +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfReferenceClock           " + " = " + hdsl2ShdslSpanConfReferenceClock +
                    "\n";
        strResult = strResult + "  " + "hdsl2ShdslSpanConfLineProbeEnable          " + " = " + hdsl2ShdslSpanConfLineProbeEnable +
                    "\n";
        return strResult;
    }
}
