/*
 * Carries one ACL rule: source and destination IP and MAC addresses with their masks as text, plus
 * integer rule index, packet type and ports. The constructor fills every address and mask with
 * all-zero dotted or colon-separated text. toString prints the fields one per line except
 * packetType.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class NewAclRuleInfo implements Serializable{

    public NewAclRuleInfo() {
        ruleIndex = 0;
        packetType = 0;
        sourIp = "0.0.0.0";
        sourIpMask = "0.0.0.0";
        destIp = "0.0.0.0";
        destIpMask = "0.0.0.0";
        sourMac = "00:00:00:00:00:00";
        sourMacMask = "00:00:00:00:00:00";
        destMac = "00:00:00:00:00:00";
        destMacMask = "00:00:00:00:00:00";
        sourPort = 0;
        destPort = 0;
    }
    
    public String toString()
    {
        // packetType is not part of this text, so two rules that differ only in packet type print
        // identically.
        String strResult = "ruleIndex = "+ruleIndex+"\n";
        strResult +="sourIp = "+sourIp+"\n";
        strResult +="sourIpMask = "+sourIpMask+"\n";
        strResult +="destIp = "+destIp+"\n";
        strResult +="destIpMask = "+destIpMask+"\n";
        strResult +="sourMac = "+sourMac+"\n";
        strResult +="sourMacMask = "+sourMacMask+"\n";
        strResult +="destMac = "+destMac+"\n";
        strResult +="destMacMask = "+destMacMask+"\n";
        strResult +="sourPort = "+sourPort+"\n";
        strResult +="destPort = "+destPort+"\n";
        return strResult;
    }
    
    public int ruleIndex;    
    public int packetType;   
    public String sourIp;    
    public String sourIpMask;    
    public String destIp;    
    public String destIpMask;      
    public String sourMac;   
    public String sourMacMask;   
    public String destMac;   
    public String destMacMask;   
    public int sourPort; 
    public int destPort;   
}
