package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>OnuAgInfo</code>
 * <p> A class that includes information of an AG 
 * <p>
 * <p>
 */
public class OnuAgInfo
{
    /**
     * String fields start as empty strings and int fields as -1, so "" and -1 mean not set.
     */
    public String agId = "";
    public String agLocalName = "";
    public String agStatus = "";
    /**
     * the following values are included: 
     * H248: H248 
     * SIP: SIP
     */
    public String agProtocol = "";
    
    /**
     * The signaling and media groups below each carry their own VLAN, IP, mask, gateway and port,
     * so the two can be set apart.
     */
    public int signalingVlanId    = -1;
    public int signalingVlanPri    = -1;
    public String signalingIp = "";
    public String signalingIpMask = "";
    public String signalingIpGateway = "";
    /**
     * Priorities default to -1 rather than 0, since 0 is a valid priority.
     */
    public int signalingIpPort = -1;
    /**
     * the QOS IP parameter for signaling 
     */
    public String signalingIpQos = "";
    /**
     * the QOS IP parameter for signaling 
     */
    public int signalingIpDscp = -1;  
    /**
     * the QOS IP parameter for signaling 
     */
    public int signalingIpPri = -1;
    /**
     * TOS 
     */
    public int signalingIpTos   = -1;

    /**
     * the following values are included: 
     * IPv4: IPv4 
     * IPv6: IPv6
     */ 
    public String uniEthProtocol = "";
    public String pppoeUserName = "";
    public String pppoePassword = "";
    
    /**
     * VLAN ID 
     */
    public int mediaVlanId = -1;
    /**
     * VLAN priority 
     */
    public int mediaVlanPri = -1;
    /**
     * Media addressing mirrors the signaling fields above but has no QoS, DSCP or TOS field.
     * mediaIpPri is its only priority setting.
     */
    public String mediaIp = "";
    public String mediaIpMask = "";
    public String mediaIpGateway = "";
    public int mediaIpPort = -1;
    public int mediaIpPri   = -1;
    /**
     * Domain name of the H248 message 
     */
    public String mgDomain = "";
    
    /**
     * main MGC IP address for H248 
     */
    public String mainMGCIp = "";
    /**
     * standby MGC IP address for H248 
     */
    public String standbyMGCIp = "";
    /**
     * main proxy IP address for SIP 
     */
    public String mainProxyIp = "";
    /**
     * standby proxy IP address for SIP 
     */
    public String standbyProxyIp = "";
    
    public OnuAgInfo()
    {
        // Nothing to set, because every field already has its initial value.
        ;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Prints every field in declaration order, one per line, with the PPPoE password masked.
        sb.append("  agId                = ").append(agId).append("\n");
        sb.append("  agLocalName         = ").append(agLocalName).append("\n");
        sb.append("  agStatus            = ").append(agStatus).append("\n");
        sb.append("  agProtocal          = ").append(agProtocol).append("\n");
        sb.append("  signalingVlanId     = ").append(signalingVlanId).append("\n");
        sb.append("  signalingVlanPri    = ").append(signalingVlanPri).append("\n");
        sb.append("  signalingIp         = ").append(signalingIp).append("\n");
        sb.append("  signalingIpMask     = ").append(signalingIpMask).append("\n");
        sb.append("  signalingIpGateway  = ").append(signalingIpGateway).append("\n");
        sb.append("  signalingIpPort     = ").append(signalingIpPort).append("\n");
        sb.append("  signalingIpQos      = ").append(signalingIpQos).append("\n");
        sb.append("  signalingIpDscp     = ").append(signalingIpDscp).append("\n");
        sb.append("  signalingIpPri      = ").append(signalingIpPri).append("\n");
        sb.append("  signalingIpTos      = ").append(signalingIpTos).append("\n");
        sb.append("  uniEthProtocol      = ").append(uniEthProtocol).append("\n");
        sb.append("  pppoeUserName       = ").append(pppoeUserName).append("\n");
        sb.append("  pppoePassword       = ").append("******").append("\n");
        sb.append("  mediaVlanId         = ").append(mediaVlanId).append("\n");
        sb.append("  mediaVlanPri        = ").append(mediaVlanPri).append("\n");
        sb.append("  mediaIp             = ").append(mediaIp).append("\n");
        sb.append("  mediaIpMask         = ").append(mediaIpMask).append("\n");
        sb.append("  mediaIpGateway      = ").append(mediaIpGateway).append("\n");
        sb.append("  mediaIpPort         = ").append(mediaIpPort).append("\n");
        sb.append("  mediaIpPri          = ").append(mediaIpPri).append("\n");
        sb.append("  mgDomain            = ").append(mgDomain).append("\n");
        sb.append("  mainMGCIp           = ").append(mainMGCIp).append("\n");
        sb.append("  standbyMGCIp        = ").append(standbyMGCIp).append("\n");
        sb.append("  mainProxyIp         = ").append(mainProxyIp).append("\n");
        sb.append("  standbyProxyIp      = ").append(standbyProxyIp).append("\n");
        return sb.toString();
    }

}
