package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * 代表一个IP地址段的信息，包括IPv4和IPv6， 既可以是连续多个IP也可以是一个IP
 */
public interface IPSegmentInfo extends Serializable
{

    /**
     * 
     * 获取IP地址开始的IP
     * 
     * @return IP地址开始的IP
     */
    public InetAddress getIpStart();

    /**
     * 设置IP地址开始的IP
     * 
     * @param ip IP地址开始的IP
     */
    public void setIpStart(InetAddress ip);

    /**
     * 获取IP地址结束的IP
     * 
     * @return IP地址结束的IP
     */
    public InetAddress getIpEnd();

    /**
     * 设置IP地址结束的IP
     * 
     * @param ip IP地址结束的IP
     */
    public void setIpEnd(InetAddress ip);
    
    /**
     * 获取IP地址的描述
     * 
     * @return IP地址的描述
     */
    public String getDesc();
    
    /**
     * 设置IP地址的描述
     * @param strDesc IP地址的描述
     */
    public void setDesc(String strDesc);

}
