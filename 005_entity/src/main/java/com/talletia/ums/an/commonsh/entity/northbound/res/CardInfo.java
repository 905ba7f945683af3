/*
 * Describes one card by its rack, shelf and card position, type strings, status codes, versions,
 * load figures and ports, and renders them one field per line. Unset numbers stay -1 and unset
 * strings stay null, so the text shows -1 or null for them. The ports follow the scalar fields,
 * each prefixed with its array index.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

public class CardInfo
{
    /**
     * The -1 defaults are what these fields hold until assigned, so a printed -1 cannot be told
     * apart from a value that was set to -1.
     */
    public int rackNo = -1;
    public int shelfNo = -1;
    public int cardNo = -1;
    public String cardNmsMainType = null;
    public String cardType = null;
    public String cardHardwareType = null;
    public int cardMainType = -1;
    public int adminStatus = -1;
    public int operStatus = -1;
    public int standbyStatus = -1;
    public String hardwareVersion = null;
    public String softwareVersion = null;
    public String inventorySn = null;
    public String cleiCode = null;
    public int cpuLoad = -1;
    public int memUsage = -1;
    /**
     * maxPortNum is stored independently of portList, and nothing here checks that the array
     * length matches it.
     */
    public int maxPortNum = -1;
    public PortInfo[] portList = null;
    public String bootware = null;
    public String firmware =null;  
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  rackNo           = ").append(rackNo).append("\n");
        sb.append("  shelfNo          = ").append(shelfNo).append("\n");
        sb.append("  cardNo           = ").append(cardNo).append("\n");
        sb.append("  cardNmsMainType  = ").append(cardNmsMainType).append("\n");
        sb.append("  cardType         = ").append(cardType).append("\n");
        sb.append("  cardHardwareType = ").append(cardHardwareType)
                .append("\n");
        sb.append("  cardMainType     = ").append(cardMainType).append("\n");
        sb.append("  adminStatus      = ").append(adminStatus).append("\n");
        sb.append("  operStatus       = ").append(operStatus).append("\n");
        sb.append("  standbyStatus    = ").append(standbyStatus).append("\n");
        sb.append("  hardwareVersion  = ").append(hardwareVersion)
                .append("\n");
        sb.append("  softwareVersion  = ").append(softwareVersion)
                .append("\n");
        sb.append("  inventorySn      = ").append(inventorySn).append("\n");
        sb.append("  cleiCode         = ").append(cleiCode).append("\n");
        sb.append("  cpuLoad          = ").append(cpuLoad).append("\n");
        sb.append("  memUsage         = ").append(memUsage).append("\n");
        sb.append("  maxPortNum       = ").append(maxPortNum)
        .append("\n"); 
        sb.append("  bootware       = ").append(bootware)
        .append("\n"); 
        sb.append("  firmware       = ").append(firmware)
        .append("\n");      
        // A null or empty portList prints no port lines, while a null element would throw when its
        // toString is called.
        if (portList != null)
        {
            for (int i = 0; i < portList.length; i++)
            {
                // PortInfo's text already ends in a newline, so the extra newline leaves a blank
                // line after each port entry.
                sb.append("  portList[").append(i).append("] : ").append(
                        portList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
