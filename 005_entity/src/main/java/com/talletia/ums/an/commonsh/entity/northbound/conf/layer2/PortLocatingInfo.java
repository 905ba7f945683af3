/*
 * Holds a port's DHCP option 82 locating data: virtual interface ID, format, Remote ID add status
 * and the Remote ID string. The ints start at -1; remoteId has no initializer and so starts as
 * null.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * <p>
 * 网管数据管理模块-DHCP Option定位信息
 * </p>
 * 
 */
public class PortLocatingInfo {
    /**
     * 端口标识符
     */
    public int virtualInterfaceId = -1;

    /**
     * 操作选项82的格式
     */
    public int format = -1;

    /**
     * 上传的DHCP报文中操作选项82子选项Remote ID的添加状态
     */
    public int remoteStatus = -1;

    /**
     * 操作选项82中子选项 Remote ID值
     */
    public String remoteId;

    /**
     * Prints the four fields in declaration order; the final line has no trailing newline.
     */
    public String toString() {
        StringBuffer sbText = new StringBuffer();
        sbText.append("     virtualInterfaceId  =  ")
                .append(virtualInterfaceId).append("\n");
        sbText.append("     format              =  ").append(format)
                .append("\n");
        sbText.append("     remoteStatus        =  ").append(remoteStatus)
                .append("\n");
        sbText.append("     remoteId            =  ").append(remoteId);
        return sbText.toString();
    }
}
