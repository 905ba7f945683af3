/*
 * Snapshot of one SHDSL port: circuit position, status codes, profile names, repeater counts,
 * attainable and current rates, endpoint attenuation and margin, byte counters, min/max line
 * rates, and an optional UserInfo. toString prints most of these as padded name = value lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo4Shdsl implements Serializable {


	//user input data
    public CPN circuit = new CPN();//端口
    public int operStatus= 0;
    public int adminStatus= 0;
	public String lineProfileName = "";
	public String alarmProfileName = "";
    public int confRepeaters = 0;
    public int availRepeaters = 0;
    public int maxAttainableLineRate = 0;
    public int streamRate = 0;
    public int endpointCurrAtn = 0;
    public int endpointCurrMgn = 0;
    /**
     * The byte counters are long because an int would wrap past 2,147,483,647 bytes.
     */
    public long inBytes = 0;
    public long outBytes = 0;
    public int confMinLineRate = 0;
    public int confMaxLineRate = 0;

	public UserInfo userInfo = null;

    public PortMngInfo4Shdsl() {
    }

    public String toString() {

        String strResult = "";
        // The header fixes rack and shelf at 1 and needs circuit to be non-null.
        strResult = strResult + "rack = 1, shelf = 1, slot = " + this.circuit.getSlot() + ", port = " + this.circuit.getPort() + "\n";
        strResult = strResult + "operStatus               = " + this.operStatus + "\n";
        strResult = strResult + "adminStatus              = " + this.adminStatus + "\n";
        strResult = strResult + "lineProfileName          = " + this.lineProfileName + "\n";
        strResult = strResult + "alarmProfileName         = " + this.alarmProfileName + "\n";
        strResult = strResult + "confRepeaters             = " + this.confRepeaters + "\n";
        strResult = strResult + "availRepeaters           = " + this.availRepeaters + "\n";
        strResult = strResult + "maxAttainableLineRate    = " + this.maxAttainableLineRate + "\n";
        // endpointCurrAtn and endpointCurrMgn are not printed, so this text does not show
        // attenuation or margin.
        strResult = strResult + "streamRate               = " + this.streamRate + "\n";
        strResult = strResult + "inBytes                  = " + this.inBytes + "\n";
        strResult = strResult + "outBytes                 = " + this.outBytes + "\n";
        strResult = strResult + "confMinLineRate          = " + this.confMinLineRate + "\n";
        strResult = strResult + "confMaxLineRate          = " + this.confMaxLineRate + "\n";
        if (userInfo != null) {
            // Unlike the ADSL classes, userInfo is appended on the same line through string
            // concatenation, which calls its toString.
            strResult = strResult + "userInfo                 = " + this.userInfo + "\n";
        }

        return strResult;
    }
}
