/*
 * Holds one SIP proxy server entry, its id, address, port and backup address, as public fields;
 * toString prints the first three.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

public class VoipSipProxyInfo
{
    /**
     * VoIP代理服务器ID
     * 
     */
    public int sipProxySvrId = -1;

    /**
     * VOIP代理服务器IP地址
     * 
     */    
    public String sipProxySvrIp = null;
    
    /**
     * VOIP代理服务器端口
     * 
     */    
    public int sipProxySvrPort = -1;
	
	/**
     * VOIP代理服务器备IP地址
     * 
     */    
    public String sipProxyBackSvrIp = "0.0.0.0";
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("  proxySvrId      = ").append(sipProxySvrId).append("\n");
        sb.append("  proxySvrIp      = ").append(sipProxySvrIp).append("\n"); 
        sb.append("  proxySvrPort    = ").append(sipProxySvrPort).append("\n");

        return sb.toString();
    }
    
  
}
