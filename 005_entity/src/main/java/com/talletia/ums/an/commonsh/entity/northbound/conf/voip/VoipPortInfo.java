package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

/**
 * Port-level VoIP settings and states. For the status fields, -1 means "all" rather than "unset",
 * per their own comments, so a filter built from a fresh instance matches every state.
 */
public class VoipPortInfo {

    /**
     * 块状态 -1.全部; 0.非堵塞状态; 1.单向出堵塞; 2.双向堵塞
     * 
     */
    public int blockStatus = -1;
    
    /**
     * 故障状态： -1.全部; 0.无故障; 1.有故障
     * 
     */
    public int faultStatus = -1;
    
    /**
     * 电源状态： -1.全部; 0.未加电; 1.加电
     * 
     */    
    public int powerStatus = -1;
    
    /**
     * IDLE状态: -1.全部; 0.非IDLE状态; 1.IDLE状态
     * 
     */    
    public int idleStatus = -1;
    
    /**
     * 锁定状态: -1.全部; 0.解锁状态; 1.锁定状态
     * 
     */
    public int lockStatus = -1;
    
    /**
     * 用户自交换业务使用的电话号码
     * 
     */    
    public String selfswitchPhone = null;
    
    /**
     * 用户的SIP Phone号码
     * 
     */ 
    public String sipUserPhone= null;
    
    /**
     * 用户名
     * 
     */ 
    public String sipUserName = null;
    
    /**
     * SIP认证用户名
     * 
     */ 
    public String sipAuthUserName = null;
    
    /**
     * SIP认证密码
     * 
     */ 
    public String sipAuthPassword = null;

    
	/**
     * SIP代理服务器IP地址
     * 
     */ 	
	public String sipProxySvrIp = null;

	/**
     * SIP终端ID
     * 
     */   	
	public String userTid =  null;

	/**
	 * SIPUser AlternativeIdentifier（Pref）
	 * 
	 */
	public String userTidPref = null;

	/**
	 * SIPUser AlternativeIdentifier（idx）
	 * 
	 */
	public String userTidIdx = null;

	/**
     * Voip RTP TID
     * 
     */ 	
	public String rtpTid =  null;
	
	/**
     * Voip RTP TID Pref
     * 
     */ 	
	public String rtpTIDPref =  null;

	/**
     * Voip RTP TID BeginNo
     * 
     */ 	
	public String rtpTIDBegino =  null;

	/**
     * Voip RTP TID IdxLength
     * 
     */ 	
	public String rtpTIDIdxLength =  null;

	
    /**
     * 用户组ID，为正整数
     * 
     */    
    public int userGroupId  = -1;

    /**
     * 用户组类型: -1,unknown; 0,Basic; 1,Retail; 2,SoftSwitchTrunk; 3,Premise; 4,Trunk
     * 1,telephone; 2,fax;5,plmnVoiceOnly; 6,xToEmail; 7,other; 10,xToISDN;11,xToXSR;12,xToMultiTerm
     * 
     */    
    public int userGroupType = -1;

	/**
	 * SIPUser Name Pref
	 * 
	 */
	public String sipUserNamePref = null;

	/**
	 * SIPUser Name Idx
	 * 
	 */
	public String sipUserNameIdx = null;

	/**
	 * 倒换状态
     * 
     */
	public int operStatus = -1;//1：Unknown,2:Operation,3：Backoff

	/**
     * 发送增益
     * 
     */
	public int slcPktToPcmGain = -1;

	/**
     * 接收增益
     * 
     */
	public int slcPcmToPktGain = -1;


    /**
     * 回声消除
     * 
     */
    public int echoCancellation = -1;

    /**
     * 极性反转
     * 
     */
    public int reversedPolarity = -1;

    /**
     * 电话模式下的F/F模式
     * 
     */
    public int faxMode = -1;

	/**
     * MTP1 中的FAX AUDIO PRI1
     * 
     */
	public int faxPri1 = -1;

	/**
     * RTP for Fax/Modem Mode
     * 
     */
	public int rtpFaxMode = -1;

	/**
     * Fax/Modem Control Mode
     * 
     */
	public int faxControlMode = -1;

    /**
     * sipAuthPassword is masked. sipProxySvrIp is not printed at all. The line
     * labelled rtpModemMode shows rtpFaxMode, so search for the field name, not the label, when
     * reading logs.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("  blockStatus      = ").append(blockStatus).append("\n");
        sb.append("  faultStatus      = ").append(faultStatus).append("\n");
        sb.append("  powerStatus      = ").append(powerStatus).append("\n");
        sb.append("  idleStatus       = ").append(idleStatus).append("\n");
        sb.append("  lockStatus       = ").append(lockStatus).append("\n");
        sb.append("  selfswitchPhone  = ").append(selfswitchPhone).append("\n");
        sb.append("  sipUserPhone     = ").append(sipUserPhone).append("\n");
        sb.append("  sipUserName      = ").append(sipUserName).append("\n");
        sb.append("  sipAuthUserName  = ").append(sipAuthUserName).append("\n");
        sb.append("  sipAuthPassword  = ").append(sipAuthPassword == null ? null : "******").append("\n");
        sb.append("  userTid          = ").append(userTid).append("\n");
        sb.append("  userTidPref      = ").append(userTidPref).append("\n");
        sb.append("  userTidIdx       = ").append(userTidIdx).append("\n");
        sb.append("  rtpTid           = ").append(rtpTid).append("\n");
        sb.append("  rtpTIDPref       = ").append(rtpTIDPref).append("\n");
        sb.append("  rtpTIDBegino     = ").append(rtpTIDBegino).append("\n");
        sb.append("  rtpTIDIdxLength  = ").append(rtpTIDIdxLength).append("\n");
        sb.append("  userGroupId      = ").append(userGroupId).append("\n");
        sb.append("  userGroupType    = ").append(userGroupType).append("\n");
        sb.append("  sipUserNamePref  = ").append(sipUserNamePref).append("\n");
        sb.append("  sipUserNameIdx   = ").append(sipUserNameIdx).append("\n");
        sb.append("  operStatus       = ").append(operStatus).append("\n");
        sb.append("  slcPktToPcmGain  = ").append(slcPktToPcmGain).append("\n");
        sb.append("  slcPcmToPktGain  = ").append(slcPcmToPktGain).append("\n");
        sb.append("  echoCancellation = ").append(echoCancellation).append("\n");
        sb.append("  reversedPolarity = ").append(reversedPolarity).append("\n");
        sb.append("  faxMode          = ").append(faxMode).append("\n");
        sb.append("  faxPri1          = ").append(faxPri1).append("\n");
        // The label here differs from the field name rtpFaxMode. Renaming either one alone changes
        // what log readers see.
        sb.append("  rtpModemMode     = ").append(rtpFaxMode).append("\n");
        sb.append("  faxControlMode   = ").append(faxControlMode).append("\n");
        return sb.toString();
    }
}
