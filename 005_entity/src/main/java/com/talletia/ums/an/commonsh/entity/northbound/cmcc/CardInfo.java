/*
 * Holds one card's identity, status, versions, load figures and its ports as public fields, and
 * renders them as text. toString writes a subset of fields one per line, then one line per
 * portList entry built from PortInfo.toString, so a card's dump nests its ports;
 * ShelfInfo.toString calls it for each card.
 */
package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>CardInfo</code>
 * <p> A class that includes information of a card 
 * <p>
 * <p>
 */
public class CardInfo
{
    /**
     * card identifier
     */
    public int cardNo = -1;
    public String alias = null;
    public String category = null;
    public int protection = -1;
    public int alarmSeverity = -1;
    public String cardNmsMainType = null;
    /**
     * card type
     */
    public String cardType = null;
    /**
     * hardware type 
     */
    public String cardHardwareType = null;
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
     * max port number of the card
     */
    public int maxPortNum = -1;
    /**
     * ports of the card
     */
    public PortInfo[] portList =null;
    
    public int rackNo 		= -1;
     
    public int shelfNo 		= -1;
     
    public int memSize 		= -1;

    public String portsInformation  = null;

    /**
     * Category, protection, alarmSeverity, rackNo, shelfNo, memSize and portsInformation are not
     * written, so they never show in this dump.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  alias            = ").append(alias).append("\n");
        sb.append("  cardNo           = ").append(cardNo).append("\n");
        sb.append("  cardNmsMainType  = ").append(cardNmsMainType).append("\n");
        sb.append("  cardType         = ").append(cardType).append("\n");
        sb.append("  cardHardwareType = ").append(cardHardwareType).append("\n");
        sb.append("  adminStatus      = ").append(adminStatus).append("\n");
        sb.append("  operStatus       = ").append(operStatus).append("\n");
        sb.append("  standbyStatus    = ").append(standbyStatus).append("\n");
        sb.append("  hardwareVersion  = ").append(hardwareVersion).append("\n");
        sb.append("  softwareVersion  = ").append(softwareVersion).append("\n");
        sb.append("  inventorySn      = ").append(inventorySn).append("\n");
        sb.append("  cleiCode         = ").append(cleiCode).append("\n");
        sb.append("  cpuLoad          = ").append(cpuLoad).append("\n");
        sb.append("  memUsage         = ").append(memUsage).append("\n");
        sb.append("  maxPortNum       = ").append(maxPortNum).append("\n");
        // A null portList adds no port lines, but each entry of a non-null list is dereferenced,
        // so entries must be non-null.
        if (portList != null)
        {
            for (int i = 0; i < portList.length; i++)
            {
                // For example, entry 1 with portNo 3 and portType PON gives "  portList[1] :
                // portNo = 3, portType = PON", then PortInfo's own newline and this one, leaving a
                // blank line.
                sb.append("  portList[").append(i).append("] : ").append(portList[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }
}
