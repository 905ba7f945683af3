/*
 * Holds a port's fast-leave value keyed by flat portIndex, printed as slot and port at 48 ports
 * per slot.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortFastLeaveInfo implements Serializable{

     public PortFastLeaveInfo() {
        portIndex = 0;
        portFastLeave = 0;
    }

    public String toString()
    {
        String strResult = "rack = 1, shelf = 1, slot = "+((portIndex -1)/48 + 1)+", port = "+((portIndex -1)%48 + 1)+"\n";
        strResult +="portFastLeave = "+portFastLeave+"\n";
        return strResult;
    }
     
    public int portIndex;
    public int portFastLeave;

}
