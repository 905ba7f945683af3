/*
 * Holds a device's general identity data: object ID, uptime, description, name, contact, location,
 * version, vendor, in-band and out-of-band MAC addresses, and host name. All fields are public and
 * set directly by callers. The strings start as null and the uptime as -1, so an unset value shows
 * as such.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.equipment;

/**
 * 网管设备配置信息-公共信息 对应数据表
 */
public class SystemInfo {
    /**对象ID */
    public String sysObjectID = null;
    /**设备运行时间 */
    public long sysUpTime         = -1;
    /**设备描述信息 */
    public String sysDescr        = null;
    /** 设备的名称*/
    public String sysName         = null;
    /** 设备的联系方式*/
    public String sysContact      = null;
    /**设备的物理位置 */
    public String sysLocation     = null;
    /**设备的版本信息*/
    public String version         = null;
    /**设备提供商名称*/
    public String vendorName      = null;
    /**IP MAC地址 */
    public String inbandMacAddress = null;
    /**OOB MAC地址*/
    public String outbandMacAddress = null;
    /**主机名*/
    public String hostName			= null;

    /**
     * Lists all eleven fields as indented "name = value" lines, in declaration order. A null
     * string prints as the text null through StringBuffer.append.
     */
    public String toString() {
        StringBuffer sbText = new StringBuffer();
        sbText.append("  sysObjectID       = ").append(sysObjectID).append("\n");
        // The uptime is a long, so its default prints as -1 like the int fields elsewhere.
        sbText.append("  sysUpTime         = ").append(sysUpTime).append("\n");
        sbText.append("  sysDescr          = ").append(sysDescr).append("\n");
        sbText.append("  sysName           = ").append(sysName).append("\n");
        sbText.append("  sysContact        = ").append(sysContact).append("\n");
        sbText.append("  sysLocation       = ").append(sysLocation).append("\n");
        sbText.append("  version           = ").append(version).append("\n");
        sbText.append("  vendorName        = ").append(vendorName).append("\n");
        sbText.append("  inbandMacAddress  = ").append(inbandMacAddress).append("\n");
        sbText.append("  outbandMacAddress = ").append(outbandMacAddress).append("\n");
        sbText.append("  hostName          = ").append(hostName).append("\n");
        return sbText.toString();
    }
}
