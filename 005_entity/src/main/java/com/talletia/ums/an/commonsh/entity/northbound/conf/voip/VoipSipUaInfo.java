/*
 * Holds one SIP user-agent entry as public fields: its id, port, domain name and four proxy server
 * ids. Ints start at -1 and the domain name at null until a caller sets them, and toString dumps
 * all seven values.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

public class VoipSipUaInfo
{
    /**
     * VoIPSIP用户代理ID
     * 
     */   
	public int sipUaId = -1;

	/**
     * VoIPSIP用户代理端口
     * 
     */  
	public int sipUaPort = -1;

    /**
     * VoIPSIP用户代理域名
     * 
     */   
	public String sipUaDomainName = null;

	/**
     * VoIPSIP用户代理服务器ID1
     * 
     */   
	public int sipUaProxySvrId1 = -1;

	/**
     * VoIPSIP用户代理服务器ID2
     * 
     */   
	public int sipUaProxySvrId2 = -1;

	/**
     * VoIPSIP用户代理服务器ID3
     * 
     */   
	public int sipUaProxySvrId3 = -1;

	/**
     * VoIPSIP用户代理服务器ID4
     * 
     */   
	public int sipUaProxySvrId4 = -1;
    
    public String toString()
    {
    	StringBuffer sb = new StringBuffer();

        // Labels begin with an uppercase Sip, unlike the field names, so search a dump by label
        // text; a proxy id slot that was never set shows -1 and an unset domain shows null.
        sb.append("  SipUaId             = ").append(sipUaId).append("\n");
        sb.append("  SipUaPort           = ").append(sipUaPort).append("\n"); 
        sb.append("  SipUaDomainName     = ").append(sipUaDomainName).append("\n");
        sb.append("  SipUaProxySvrId1    = ").append(sipUaProxySvrId1).append("\n");
        sb.append("  SipUaProxySvrId2    = ").append(sipUaProxySvrId2).append("\n");
        sb.append("  SipUaProxySvrId3    = ").append(sipUaProxySvrId3).append("\n");
        sb.append("  SipUaProxySvrId4    = ").append(sipUaProxySvrId4).append("\n");

        return sb.toString();    	
    }
}
