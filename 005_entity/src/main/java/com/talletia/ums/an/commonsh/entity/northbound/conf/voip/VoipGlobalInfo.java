/*
 * Holds the VoIP settings of one device as public mutable fields that callers read and write
 * directly: addressing (IP mode, VLANs, mask, gateway, DNS, PPPoE login), call-control server
 * details (protocol, main, backup and other MGC addresses), media gateway identity, call timers,
 * gains and heartbeat settings. Int fields start at -1 and String fields at null, so a value that
 * was never filled can be told apart from a real one; the four other-MGC lists start empty
 * instead. Nothing checks a value against the code lists in the field comments, so any int can be
 * stored. toString is the only behaviour and turns the current values into a line-per-field text
 * dump.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

import java.util.ArrayList;

/**
 * No constructor is declared, so each new instance starts from the declared defaults. There are no
 * setters, no validation and no locking, so code that shares one instance between threads has to
 * coordinate access itself.
 */
public class VoipGlobalInfo
{
    /**
     * IAD IP地址模式
     * 
     */
    public int iadIpMode = -1;//1:Default,2:Static,3:DHCP,4:PPPOE

    /**
     * VOIP VLAN
     * 
     */
    public int voipVlan = -1;

    /**
     * VOIP MEDIA VLAN
     * 
     */
    public int voipMediaVlan = -1;

	/**
     * VOIP VLANPRIORITY
     * 
     */
    public int voipVlanPriority = -1;

	/**
     * IAD的IP
     * 
     */
	public String iadIpAddress = null;
	/**
     * IAD的MASK
     * 
     */   
	public String iadMask = null;
	/**
     * IAD的GATEWAY
     * 
     */   
	public String iadGateway = null;
   /**
    * IAD的DNS
    * 
    */   
	public String iadDns = null;

	/**
     * PPPOE的登陆帐号
     * 
     */   
	public String pppoeUser = null;

    /**
     * PPPOE的登陆密码
     * 
     */   
    public String pppoePwd = null;

    /**
     * MGC的名称
     * 
     */   
	public String mgcName = null;
	
    /**
     * 协议类型
     * 
     */   
	public int protocolType = -1;//1:SIP,2:H248

    /**
     * 主MGC IP
     * 
     */   
	public String mainMgcIp = null;

    /**
     * 备MGC IP
     * 
     */   
	public String backMgcIp = null;

    /**
     * SsDomain
     * 
     */   
	public String ssDomain = null;

    /**
     * MgRegMode
     * 
     */   
	public int mgRegMode = -1;//1:Register by MG,2：Register by MGC

    /**
     * MgDomain
     * 
     */   
	public String mgDomain = null;

    /**
     * 主MGC一体化Port
     * 
     */  
    public int mainMgcPort = -1;

    /**
     * 备MGC一体化Port
     * 
     */  
    public int backMgcPort = -1;

    /**
     * 主MGC一体化域名
     * 
     */  
    public String mainMgcDomain = null;

    /**
     * 备MGC一体化域名
     * 
     */  
    public String backMgcDomain = null;

    /**
     * 其他MGCId
     * 
     */  
    public ArrayList otherMgcId = new ArrayList();

    /**
     * 其他MGCIP
     * 
     */  
    public ArrayList otherMgcIp = new ArrayList();

    /**
     * 其他MGCPort
     * 
     */  
    public ArrayList otherMgcPort = new ArrayList();

    /**
     * 其他MGCDomain
     * 
     */  
    public ArrayList otherMgcDomain = new ArrayList();

	/**
     * MGID
     * 
     */
	public int mgId = -1;
	
    /**
     * SIGNALIP地址
     * 
     */
	public String signalIp = null;

    /**
     * SIGNALMASK地址
     * 
     */
	public String signalMask = null;

    /**
     * MEDIAIP地址
     * 
     */
	public String mediaIp = null;

    /**
     * MEDIAMASK地址
     * 
     */
	public String mediaMask = null;

    /**
     * MGIP地址
     * 
     */
	public String mgIP = null;

    /**
     * MGMASK
     * 
     */
	public String mgMask = null;

    /**
     * MGPORT
     * 
     */
	public int mgPort = -1;

    /**
     * MGRTP2833TYPE
     * 
     */
	public int mgRTP2833Type = -1;
	
    /**
     * FLASHTIME
     * 
     */
	public int flashTime = -1;
	
    /**
     * HOOKOFFTIME
     * 
     */
	public int hookoffTime = -1;

    /**
     * NOANSWERTIME
     * 
     */
	public int noAnswerTime = -1;
	
    /**
     * BUSYTIME
     * 
     */
	public int busyTime = -1;

    /**
     * HOWLTONETIME
     * 
     */
	public int howltoneTime = -1;

    /**
     * DIGITMAPSHORTTIMER
     * 
     */
	public int digitMapShortTimer = -1;

    /**
     * DIGITMAPLONGTIMER
     * 
     */
	public int digitMapLongTimer = -1;
	
    /**
     * PKT2PCMGAIN
     * 
     */
	public int pkt2PCMGain = -1;

    /**
     * PCM2PKTGAIN
     * 
     */
	public int pcm2PktGain = -1;
	
    /**
     * ECHOENABLE
     * 
     */
	public int echoEnable = -1;

    /**
     * FAXMODE
     * 
     */
	public int FaxMode = -1;

    /**
     * Vlan SVLAN
     * 
     */
    public int voipSvlan = -1;

    /**
     * Vlan SVLAN COS
     * 
     */
    public int voipScos = -1;

    /**
     * mgHeartBeatEnable VoIP各种基本信息
     * 
     */
    public int mgHeartBeatEnable = -1;

    /**
     * MgHeartBeatCycle
     * 
     */
    public int mgHeartBeatCycle = -1;

    /**
     * MgHeartBeatNum
     * 
     */
    public int mgHeartBeatNum = -1;

    /**
     * h248LinkStatus
     * 
     */
    public int h248LinkStatus = -1;

    /**
     * HeartBeatResendDelay
     * 
     */
    public int heartBeatResendDelay = -1;

    /**
     * HeartBeatRetranNum
     * 
     */
    public int heartBeatRetranNum = -1;

    /**
     * MgStatus
     * 
     */
    public int mgStatus = -1;

    /**
     * Lists each field on its own "name = value" line. voipMediaVlan and FaxMode are not printed,
     * so a dump can look complete while leaving them out. pppoePwd is shown only as a mask, so
     * this output does not carry the login password.
     */
    public String toString()
    {
        // A new buffer is built on every call, so toString keeps no state and repeated calls on an
        // unchanged object return equal strings.
        StringBuffer sb = new StringBuffer();

        // Each line is two spaces, the field name padded so the equals signs line up, then the
        // value and a newline; a field holding 2 prints as "  iadIpMode              = 2". Keep
        // the same padding when adding a line so the dump stays aligned.
        sb.append("  iadIpMode              = ").append(iadIpMode).append("\n");
        sb.append("  voipVlan               = ").append(voipVlan).append("\n");
        sb.append("  voipVlanPriority       = ").append(voipVlanPriority).append("\n");
        // A String field that was never set prints the word null, because StringBuffer.append of a
        // null String appends those four letters rather than failing.
        sb.append("  iadIpAddress           = ").append(iadIpAddress).append("\n");
        sb.append("  iadMask                = ").append(iadMask).append("\n");

        sb.append("  iadGateway             = ").append(iadGateway).append("\n");
        sb.append("  iadDns                 = ").append(iadDns).append("\n");
        sb.append("  pppoeUser              = ").append(pppoeUser).append("\n");
        // The conditional yields a null String when no password is set, so the line reads null;
        // any set password, even an empty one, becomes exactly six asterisks, so neither its text
        // nor its length reaches the output.
        sb.append("  pppoePwd               = ").append(pppoePwd == null ? null : "******").append("\n");
        sb.append("  mgcName                = ").append(mgcName).append("\n");
        // protocolType and mgRegMode print as their raw codes, not as names; for example a
        // protocolType of 2 shows as 2 and must be read against the field comment, and an unset
        // one shows as -1.
        sb.append("  protocolType           = ").append(protocolType).append("\n");
        sb.append("  mainMgcIp              = ").append(mainMgcIp).append("\n");
        sb.append("  backMgcIp              = ").append(backMgcIp).append("\n");
        sb.append("  ssDomain               = ").append(ssDomain).append("\n");
        sb.append("  mgRegMode              = ").append(mgRegMode).append("\n");
        sb.append("  mgDomain               = ").append(mgDomain).append("\n");
        sb.append("  mainMgcPort            = ").append(mainMgcPort).append("\n");
        sb.append("  backMgcPort            = ").append(backMgcPort).append("\n");
        sb.append("  mainMgcDomain          = ").append(mainMgcDomain).append("\n");
        sb.append("  backMgcDomain          = ").append(backMgcDomain).append("\n");
        // The four other-MGC lists print through ArrayList.toString, as [] when empty or as [a, b]
        // using each element's own toString. Nothing here keeps the four lists the same length, so
        // entry i of one list need not line up with entry i of another.
        sb.append("  otherMgcId             = ").append(otherMgcId).append("\n");
        sb.append("  otherMgcIp             = ").append(otherMgcIp).append("\n");
        sb.append("  otherMgcPort           = ").append(otherMgcPort).append("\n");
        sb.append("  otherMgcDomain         = ").append(otherMgcDomain).append("\n");
        // Ints such as mgId always print as a number, so an unset value is visible in the dump as
        // -1 rather than being skipped.
        sb.append("  mgId                   = ").append(mgId).append("\n");
        sb.append("  signalIp               = ").append(signalIp).append("\n");
        sb.append("  signalMask             = ").append(signalMask).append("\n");

        sb.append("  mediaIp                = ").append(mediaIp).append("\n");
        sb.append("  mediaMask              = ").append(mediaMask).append("\n");
        sb.append("  mgIP                   = ").append(mgIP).append("\n");
        sb.append("  mgMask                 = ").append(mgMask).append("\n");
        sb.append("  mgPort                 = ").append(mgPort).append("\n");
        sb.append("  mgRTP2833Type          = ").append(mgRTP2833Type).append("\n");
        sb.append("  flashTime              = ").append(flashTime).append("\n");
        sb.append("  hookoffTime            = ").append(hookoffTime).append("\n");
        sb.append("  noAnswerTime           = ").append(noAnswerTime).append("\n");

        sb.append("  busyTime               = ").append(busyTime).append("\n");
        sb.append("  howltoneTime           = ").append(howltoneTime).append("\n");
        sb.append("  digitMapShortTimer     = ").append(digitMapShortTimer).append("\n");
        sb.append("  digitMapLongTimer      = ").append(digitMapLongTimer).append("\n");
        sb.append("  pkt2PCMGain            = ").append(pkt2PCMGain).append("\n");
        sb.append("  pcm2PktGain            = ").append(pcm2PktGain).append("\n");
        sb.append("  echoEnable             = ").append(echoEnable).append("\n");
        sb.append("  voipSvlan              = ").append(voipSvlan).append("\n");
        sb.append("  voipScos               = ").append(voipScos).append("\n");

        sb.append("  mgHeartBeatEnable      = ").append(mgHeartBeatEnable).append("\n");
        sb.append("  mgHeartBeatCycle       = ").append(mgHeartBeatCycle).append("\n");
        sb.append("  mgHeartBeatNum         = ").append(mgHeartBeatNum).append("\n");
        sb.append("  h248LinkStatus         = ").append(h248LinkStatus).append("\n");
        sb.append("  heartBeatResendDelay   = ").append(heartBeatResendDelay).append("\n");
        sb.append("  heartBeatRetranNum     = ").append(heartBeatRetranNum).append("\n");
        // mgStatus is the last field and gives the last line; a newly added field needs its own
        // append in this method or it will not appear in the dump.
        sb.append("  mgStatus               = ").append(mgStatus).append("\n");
        
        // The result ends with a newline, so appending another dump after it starts on a fresh
        // line.
        return sb.toString();
    }
}
