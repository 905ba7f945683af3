package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * 
 * <p>类名：IPSegmentInfo</p>
 * <p>功能名：IP地址段信息</p>
 * <p>功能描述：用于获取IP地址段信息</p>
 */
public interface IPSegmentInfo extends Serializable
{
    /**
     * 返回IP地址段的起始地址
     *
     * @return InetAddress IP地址段的起始地址
     */
    public InetAddress getIpStart();

    /**
     * 设置IP地址段的起始地址
     *
     * @param start IP地址段的起始地址
     */
    public void setIpStart(final InetAddress start);
    
    /**
     * 返回IP地址段的结束地址
     *
     * @return InetAddress IP地址段的结束地址
     */
    public InetAddress getIpEnd();
    
    /**
     * 设置IP地址段的结束地址
     *
     * @param end IP地址段的结束地址
     */
    public void setIpEnd(final InetAddress end);
    
    /**
     * 返回IP地址段的描述
     *
     * @return IP地址段的描述
     */
    public String getDesc();
    
    /**
     * 设置IP地址段的描述
     *
     * @param desc IP地址段的描述
     */
    public void setDesc(final String desc);
}
