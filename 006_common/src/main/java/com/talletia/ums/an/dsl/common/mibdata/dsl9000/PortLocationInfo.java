/*
 * Holds per-port PPPoE and DHCP enable flags, a sub-option value, and a remote-enable flag with
 * its name, keyed by flat portIndex. toString prints them one per line after a slot and port
 * header.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortLocationInfo implements Serializable{

    public PortLocationInfo() {
        portIndex = 0;
        portPppoeEnable = 0;
        portDhcpEnable = 0;  
        portSubOption = 0;
        remoteEnable = 0;
        remoteName = "";
    }
    
    public String toString()
    {
        // This uses the same 48-ports-per-slot split, so portIndex 96 gives slot 95/48+1 = 2 and
        // port 95%48+1 = 48.
        String strResult = "rack = 1, shelf = 1, slot = "+((portIndex -1)/48 + 1)+", port = "+((portIndex -1)%48 + 1)+"\n";
        strResult +="portPppoeEnable = "+portPppoeEnable+"\n";
        strResult +="portDhcpEnable = "+portDhcpEnable+"\n";
        strResult +="portSubOption = "+portSubOption+"\n";
        strResult +="remoteEnable = "+remoteEnable+"\n";
        strResult +="remoteName = "+remoteName+"\n";
        return strResult;
    }
    
    public int portIndex;
    public int portPppoeEnable;      
    public int portDhcpEnable;    
    public int portSubOption;
    public int remoteEnable;
    public String remoteName;
}
