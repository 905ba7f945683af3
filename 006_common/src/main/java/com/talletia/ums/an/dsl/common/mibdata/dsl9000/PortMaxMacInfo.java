/*
 * Holds a port's maximum MAC count keyed by flat portIndex; toString splits that index into slot
 * and port at 48 ports per slot.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortMaxMacInfo implements Serializable{

    public PortMaxMacInfo() {
        portIndex = 0;
        portMaxMac = 0;   
    }

    public String toString()
    {
        String strResult = "rack = 1, shelf = 1, slot = "+((portIndex -1)/48 + 1)+", port = "+((portIndex -1)%48 + 1)+"\n";
        strResult +="portMaxMac = "+portMaxMac+"\n";
        return strResult;
    }

    public int portIndex;
    public int portMaxMac;

}
