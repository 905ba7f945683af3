package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>PortInfo</code>
 * <p> A class that includes information of a port 
 * <p>
 * <p>
 */
public class PortInfo
{
    /**
     * port NO
     */
    public int portNo = -1;
    /**
     * the port type: Ethernet, ADSL2+, SHDSL, PON
     */    
    public String portType = null;
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // The result ends in a newline, so callers that add their own newline get a blank line.
        sb.append("portNo = ").append(portNo)
          .append(", portType = ").append(portType)
          .append("\n");
        return sb.toString();
    }
}
