package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

/**
 * <p> <code>PhyEndpointBroadbandInfo</code>
 * <p> A class that includes broadband attributes 
 * <p>
 * <p>
 */
public class PhyEndpointBroadbandInfo
{
    /**
     * description of this broadband service 
     */
    public String did             = " ";
    /**
     * the description of dId as a displayable name 
     */
    public String dName           = " ";
    /**
     * the name of the device port it mapped to, [shelf/card/port] for PON port for example 
     */
    public String pid             =" ";
    /**
     * PVC ID 
     */
    public int pvcId        ;
    /**
     * the default Cos priority, range:0~7 
     */
    public int defcosPriority    = -1;
    /**
     * Like did, dName and pid, this starts as a single space, not an empty string, so emptiness
     * checks need to trim first. The igmp strings below start empty instead.
     */
    public String operstatus      = " ";
    /**
     * the name of the upstream bandwidth profile 
     */
    public String usBandwidthProfile = " ";
    public String dsBandwidthProfile = " ";
    /**
     * serviceType and userEthType start with fixed values rather than blanks.
     */
    public String serviceType        = "Broadband";
    public String userEthType        = "Ethernet"; 
    public String igmpStatus         = "";
    public String igmpFastleave      = "";
    public int    igmpGroupslimit    = -1;
    public String igmpVlanList       = "";

    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // userEthType is not printed. pvcId has no initializer, so it prints 0 when unset, while
        // defcosPriority prints -1, which lies outside its 0~7 range.
        sb.append("  did                     = ").append(did).append("\n");
        sb.append("  dName                   = ").append(dName).append("\n");
        sb.append("  pid                     = ").append(pid).append("\n");
        sb.append("  pvcId                   = ").append(pvcId).append("\n");
        sb.append("  defcosPriority          = ").append(defcosPriority).append("\n");
        sb.append("  operstatus              = ").append(operstatus).append("\n");
        sb.append("  usBandwidthProfile      = ").append(usBandwidthProfile).append("\n");
        sb.append("  dsBandwidthProfile      = ").append(dsBandwidthProfile).append("\n");
        sb.append("  serviceType             = ").append(serviceType).append("\n");
        sb.append("  igmpStatus              = ").append(igmpStatus).append("\n");
        sb.append("  igmpFastleave           = ").append(igmpFastleave).append("\n");
        sb.append("  igmpGroupslimit         = ").append(igmpGroupslimit).append("\n");
        sb.append("  igmpVlanList            = ").append(igmpVlanList).append("\n");
        return sb.toString();
    }


}
