/*
 * Holds one port's line status in public, Serializable fields. These are the circuit, last-change
 * time, actual and maximum attainable line rate, configured span maximum rate, current margin and
 * attenuation for each of four endpoints, and a rate tolerance. Every numeric field starts at -1,
 * so -1 marks a value that was never set.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class ShdslPortMngInfo implements Serializable {

    public CPN circuit = new CPN();
    
    public long ifLastTime = -1;
    
    public int statusActualLineRate = -1;
    /**
     * There are exactly four endpoints, held in separate fields rather than an array, so adding an
     * endpoint means adding fields and toString lines.
     */
    public int endpoint1CurrSnrMgn = -1;
    public int endpoint2CurrSnrMgn = -1;
    public int endpoint3CurrSnrMgn = -1;
    public int endpoint4CurrSnrMgn = -1;
    public int statusMaxAttainableLineRate = -1;
    public int spanConfMaxLineRate = -1;
    public int endpoint1CurrAtn = -1;
    public int endpoint2CurrAtn = -1;
    public int endpoint3CurrAtn = -1;
    public int endpoint4CurrAtn = -1;
    public int zxShdslConnRateTolerance = -1;
    
    /**
     * Prints one "name = value" line for each rate, margin, attenuation and tolerance field, in
     * declaration order. The circuit and ifLastTime are not included.
     */
    public String toString() {
        String strResult = "";
        strResult += "statusActualLineRate       " + " = " + statusActualLineRate + "\n";
        strResult += "endpoint1CurrSnrMgn        " + " = " + endpoint1CurrSnrMgn + "\n";
        strResult += "endpoint2CurrSnrMgn        " + " = " + endpoint2CurrSnrMgn + "\n";
        strResult += "endpoint3CurrSnrMgn        " + " = " + endpoint3CurrSnrMgn + "\n";
        strResult += "endpoint4CurrSnrMgn        " + " = " + endpoint4CurrSnrMgn + "\n";
        strResult += "statusMaxAttainableLineRate" + " = " + statusMaxAttainableLineRate + "\n";
        strResult += "spanConfMaxLineRate        " + " = " + spanConfMaxLineRate + "\n";
        strResult += "endpoint1CurrAtn           " + " = " + endpoint1CurrAtn + "\n";
        strResult += "endpoint2CurrAtn           " + " = " + endpoint2CurrAtn + "\n";
        strResult += "endpoint3CurrAtn           " + " = " + endpoint3CurrAtn + "\n";
        strResult += "endpoint4CurrAtn           " + " = " + endpoint4CurrAtn + "\n";
        strResult += "zxShdslConnRateTolerance       " + " = " + zxShdslConnRateTolerance + "\n";

        return strResult;
    }
}
