/*
 * Binds an ACL rule index and action to a port and PVC. toString splits the flat portIndex into
 * slot and port at 48 ports per slot.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class PortAclInfo implements Serializable{

    public PortAclInfo() {
        portIndex = 0;   
        pvcIndex = 0;
        ruleIndex = 0;
        action = 0;
    }
    
    public String toString()
    {
        // For example, portIndex 49 gives slot 48/48+1 = 2 and port 48%48+1 = 1; portIndex 0 gives
        // slot 1 and port 0.
        String strResult = "rack = 1, shelf = 1, slot = "+((portIndex -1)/48 + 1)+", port = "+((portIndex -1)%48 + 1)+"\n";
        strResult +="pvcIndex = "+pvcIndex+"\n";
        strResult +="ruleIndex = "+ruleIndex+"\n";
        strResult +="action = "+action+"\n";
        return strResult;
    }
    
    public int portIndex;
    public int pvcIndex;      
    public int ruleIndex;     
    public int action;
        
}
