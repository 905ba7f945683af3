/*
 * Holds a port's DHCP settings: virtual interface ID, option 82 status, snooping status, and the
 * trust and policy values of the port-locating function. All of them start at -1.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块查询DHCP端口配置接口返回数据使用到的实体类
 * 
 */
public class PortDhcpInfo {
    /**
     * 端口标识符
     */
    public int virtualInterfaceId = -1;

    /**
     * option82状态
     */
    public int option82Status = -1;
    
    /**
     * 端口snooping状态
     */
    public int snoopingStatus = -1;
    /**
     * DHCP接入用户的组织定位功能，端口安全配置（信任/非信任端口）
     */
    public int zxAnPortLocatingPortTrust = -1;
    /**
     * DHCP接入用户的组织定位功能，操作选项82值的产生和处理方式
     */
    public int zxAnPortLocatingPortPolicy = -1;

    /**
     * Prints the fields in a different order from their declaration, with snoopingStatus last and
     * no trailing newline. Callers that join several results must add their own separator.
     */
    public String toString() {
        StringBuffer sbText = new StringBuffer();
        sbText.append("     virtualInterfaceId  =  ")
                .append(virtualInterfaceId).append("\n");
        sbText.append("     option82Status      =  ").append(option82Status)
                .append("\n");
        sbText.append("     zxAnPortLocatingPortTrust       =  ").append(zxAnPortLocatingPortTrust).append("\n");
        sbText.append("     zxAnPortLocatingPortPolicy      =  ").append(zxAnPortLocatingPortPolicy).append("\n");
        sbText.append("     snoopingStatus      =  ").append(snoopingStatus);
        return sbText.toString();
    }
}
