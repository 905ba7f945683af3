/*
 * Holds one Ethernet port's status and settings and renders each field as a labelled line for
 * logging. These include admin and operational state, configured and actual duplex and speed,
 * PVID, tag VLAN, broadcast limit, MAC address, alias and connector type.
 */
package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

public class TpEthInfo
{
    /**
     * Numeric fields start at -1 and string fields at null, marking values not yet filled in.
     * toString prints these markers as -1 and the text null.
     */
    public TpEthInfo()
    {
        operStatus = -1;
        adminStatus = -1;
        configDuplex = null;
        configSpeed = null;
        actualDuplex = null;
        actualSpeed = null;
        pvID = -1;
        tagVlan = null;
        broadcastLimit = -1;
        macAddress = null;
        alias = null;
        connectorType = -1; 
    }

    public int operStatus; /* 运行状态 */
    public int adminStatus;
    public String configDuplex; /*配置双工类型*/
    public String configSpeed; /*配置速率类型*/
    public String actualDuplex; /*实际双工类型*/
    public String actualSpeed; /*实际速率类型*/
    public int pvID; /* pvid */
    public String tagVlan; /* vlan */
    /**
     * This is a long, unlike the other numeric fields, so it can hold values beyond the int range.
     * Its unset marker is still -1.
     */
    public long   broadcastLimit; /* 广播限制 */
    public String macAddress; /* mac地址 */
    public String alias; /* 端口别名 */
    public int connectorType;/*连接器类型*/

    public String toString()
    {
        StringBuffer temp = new StringBuffer();

        // StringBuffer.append prints a null String as the text null, so none of these fields needs
        // a null check before being appended.
        temp.append("  operstatus       = ").append(operStatus).append("\n");
        temp.append("  adminstatus      = ").append(adminStatus).append("\n");
        temp.append("  configDuplex     = ").append(configDuplex).append("\n");
        temp.append("  configSpeed      = ").append(configSpeed).append("\n");
        temp.append("  actualDuplex     = ").append(actualDuplex).append("\n");
        temp.append("  actualSpeed      = ").append(actualSpeed).append("\n");
        temp.append("  pvID             = ").append(pvID).append("\n");
        temp.append("  tagVlan          = ").append(tagVlan).append("\n");
        temp.append("  broadcastLimit   = ").append(broadcastLimit).append("\n");
        temp.append("  macAddress       = ").append(macAddress).append("\n");
        temp.append("  alias            = ").append(alias).append("\n");
        temp.append("  connectorType    = ").append(connectorType).append("\n");

        return temp.toString();
    }
    
    
}
