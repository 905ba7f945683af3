package com.talletia.ums.an.commonsh.entity.general;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable ONU record; constants share int values across EPON and GPON, so a status or mode
 * only means something with the PON type known.
 */
public class AnOnuInfo implements Serializable
{
	public static final int EPON_OPER_STATUS_POWOFF     = 1;				//epon ONU 断电
	public static final int EPON_OPER_STATUS_OFFLINE     = 2;				//epon ONU 离线
	public static final int EPON_OPER_STATUS_ONLINE      = 3;				//epon ONU 在线
	
	public static final int GPON_OPER_STATUS_POWOFF     = 4;				//gpon ONU 断电
	public static final int GPON_OPER_STATUS_OFFLINE     = 6;				//gpon ONU 离线
	/**
	 * GPON online is 3, the same value as EPON online, while GPON offline and power-off differ
	 * from their EPON values.
	 */
	public static final int GPON_OPER_STATUS_ONLINE      = 3;				//gpon ONU 在线
	
	public static final int ONU_GPON_AUTH_MODE_SN       = 1;				    //sn
	public static final int ONU_GPON_AUTH_MODE_PW       = 2;				//PW
	public static final int ONU_GPON_AUTH_MODE_SNPLUSPW = 3;
	public static final int ONU_GPON_AUTH_MODE_ID     = 4;
	public static final int ONU_GPON_AUTH_MODE_PW_UPDATA = 5;
	public static final int ONU_GPON_AUTH_MODE_TEF_PW    = 7;
	public static final int ONU_GPON_AUTH_MODE_TEF_SNPLUSPW    = 8;
	public static final int ONU_GPON_AUTH_MODE_LOID    = 9;
	public static final int ONU_GPON_AUTH_MODE_LOIDPLUSPW    = 10;
	/**
	 * Value 99 is also used by the EPON one-time LOID mode, so the two cannot be told apart by
	 * value alone.
	 */
	public static final int ONU_GPON_AUTH_MODE_LOID_ONCEON = 99;    //一次性LOID认证模式
	
	public static final int ONU_GPON_SN_BIND_ENABLE       = 1;				// 使能gpon ONU 的SN绑定
	public static final int ONU_GPON_SN_BIND_DISABLE       = 2;				// 不使能gpon ONU 的SN绑定
	
	public static final int ONU_EPON_SN_BIND_ENABLE       = 1;				// 使能epon ONU 的SN绑定
	public static final int ONU_EPON_SN_BIND_DISABLE       = 2;				// 不使能epon ONU 的SN绑定
	
	public static final int ONU_EPON_AUTH_MODE_MAC       = 1;				        //  epon ONU 模式
	public static final int ONU_EPON_AUTH_MODE_MACSN       = 2;				    //	epon ONU 模式
	public static final int ONU_EPON_AUTH_MODE_LOID       = 4;				    //	epon ONU 模式
	/**
	 * Hybrid is 3 and LOID is 4, so the EPON values are not in declaration order.
	 */
	public static final int ONU_EPON_AUTH_MODE_HYBRID     = 3;				    //	epon ONU 模式
	public static final int ONU_EPON_AUTH_MODE_LOID_ONCEON= 99;                 //epon ONU 一次性LOID认证模式
	
	public static final int ADMIN_ENABLED          = 1;
	public static final int ADMIN_DISABLED        = 2;
	
	public static final int ManageIP_Not_NAT        = 3;		//管理IP模式为非NAT
	public static final int ManageIP_NAT          = 2;		//管理IP模式为NAT	
	
	//定义ONU对用户的配置操作类型,如 添加ONU还是修改ONU
	public static final int OPER_TYPE_ADD_ONU          = 1;
	public static final int OPER_TYPE_MOD_ONU            = 2;
	public static final int OPER_TYPE_ADD_UNAUTH_ONU 	= 3;
	
	public int onuNo;	                    //onu no
    public String onuName = "";	                    //onu name
    public String onuType = "";	                    //onu Type
    public String onuRealType = "";                 //onu RealType
    public int onuOperateStatus;
    public int onuAdminStatus;
    public String onuIPAddress = "";                //ONU IP
    public int onuAuthMode;                         // 认证方式
    public String onuSplitId;                       // ONU对应的分光器信息
    public String onuAuthPassword;                  //onu password
    public String onuAuthLoid;                      //onuloid
    public int    onuActiveStatus;     	            //已激活或未激活
    public int    macBindStatus = 2;	            //onu mac绑定状态
    public String registerTime;                     //注册时间
    public String onuAccessStatus = "0";	        //onu access status
    public String onuAuthMACSn;	            		//ONU认证  MACSN
    public String onuAuthMACAddress;	        	//ONU认证  MACADDRESS
    
    //unauth add onu from register sn
    public String onuRegisterSn;                    //ACS自注册上来的SN
    public String onuRegisterMACAddress;            //ACS自注册上来的MAC ADDRESS
    public String onuRegisterPassword;              //ACS自注册上来的PASSWORD
    public String onuRegisterLoid;                  //ACS自注册上来的LOID
    
    /**
     * Defaults to non-NAT management, value 3, not zero.
     */
    public int manageIPModel = ManageIP_Not_NAT;          //默认为非NAT
    public String onuBwProfileName	= "";           //ONU带宽模板实例名
    public int onuBwProfileIndex   = -1;            //ONU带宽模板实例ID
    public int upAssuredBw = -1;	                //ONU上行带宽
    public int onuDbaOperateMode;                   //单双业务模式
    public int onuScene;                            //ONU场景
    public String onuVid = "";                      //vid
    public String onuVssn = "";	                    //vssn
    
    /**
     * Minus one means not configured, so zero is never a valid setting here.
     */
    public int isSnBind = -1;                       //是否SN 绑定
    										//default -1; 不配置,bind--1, no bind--2
    
    public AnOnuProfile lineProfile = null;		    //Line Profile of onu
    public AnOnuProfile remoteProfile = null;	    //Remote Profile of onu
    
    /**
     * Created eagerly so callers can write maintenance fields without a null check.
     */
    public AnOnuMaintenanceInfo maintainer = new AnOnuMaintenanceInfo();	//网元的附加属性实体
    public String oltNeName;
    public String oltMoi;
    public String onuReportSn;
    public String onuUplineTime;
    public String onuReportLoid;
	public String ponPort;
	public String onuReportType;
	public int nextOnuIndex;
	public String unAuthenOnuVSSN;
	public String unCfgSnOnuRID;
	public int unCfgSnOnuRtd;
	public String unCfgSnOnuPsw;
	public String unAuthenOnuVID;
    /**
     * Put user's extended object here
     */
    public HashMap userobj = new HashMap();
    
    /**
	 * Get ont autj mode is LOIDofGpon.
	 *  
	 * @return Returns true if auth mode is LOID
	 */
    public boolean isAuthModeIncludeLoidofGponOnu()
    {
    	// LOID-plus-password counts as LOID here and as additional info below, so
    	// toGponOnuAuthValue appends the password to the LOID.
    	if((onuAuthMode == ONU_GPON_AUTH_MODE_LOID)||(onuAuthMode == ONU_GPON_AUTH_MODE_LOIDPLUSPW)||(onuAuthMode == ONU_GPON_AUTH_MODE_LOID_ONCEON))
    		return true;
    	return false;
    }
    
    /**
	 * Get ont autj mode is PWORofGpon.
	 *  
	 * @return Returns true if auth mode is PWOR
	 */  
    public boolean isAuthModeIncludePwdofGponOnu()
    {
    	// Only pure password modes; SN-plus-password is treated as SN with additional info
    	// instead.
    	if((onuAuthMode == ONU_GPON_AUTH_MODE_PW)||(onuAuthMode == ONU_GPON_AUTH_MODE_TEF_PW))
    		return true;
    	return false;
    }
    
    /**
	 * Get ont autj mode is SNOFGPON.
	 *  
	 * @return Returns true if auth mode is SNOFGPON
	 */
    public boolean isAuthModeIncludeSnofGponOnu()
    {
    	if((onuAuthMode == ONU_GPON_AUTH_MODE_SN)||(onuAuthMode == ONU_GPON_AUTH_MODE_SNPLUSPW)||(onuAuthMode == ONU_GPON_AUTH_MODE_TEF_SNPLUSPW))
    		return true;
    	return false;
    }
    
    /**
	 * Get ont autj mode is AdditionalInfoofGpon.
	 *  
	 * @return Returns true if auth mode is AdditionalInfo
	 */
    public boolean isAuthModeIncludeAdditionalInfoofGponOnu()
	{
			// These modes carry a second value after a slash in the GPON auth string.
			if((onuAuthMode == ONU_GPON_AUTH_MODE_LOIDPLUSPW)||(onuAuthMode == ONU_GPON_AUTH_MODE_SNPLUSPW)||(onuAuthMode == ONU_GPON_AUTH_MODE_TEF_SNPLUSPW))
				return true;
			return false;
	}
    
    /**
	 * Get ont autj mode is EPONMAC.
	 *  
	 * @return Returns true if auth mode is EPONMAC
	 */
    public boolean isAuthModeIncludeMacEponOnu()
    {
    	if(onuAuthMode == ONU_EPON_AUTH_MODE_MAC)
    		return true;
    	return false;
    }
    
    /**
	 * Get ont autj mode is EPONSN.
	 *  
	 * @return Returns true if auth mode is EPONSN
	 */
    public boolean isAuthModeIncludeSnEponOnu()
    {
    	if(onuAuthMode == ONU_EPON_AUTH_MODE_MACSN)
    		return true;
    	return false;
    }
	
    /**
	 * Get ont autj mode is EPONLOID.
	 *  
	 * @return Returns true if auth mode is EPONLOID
	 */
    public boolean isAuthModeIncludeLoidEponOnu()
    {
    	if(onuAuthMode == ONU_EPON_AUTH_MODE_LOID)
    		return true;
    	return false;
    }
    
    /**
	 * Get ont autj mode is EPONLOIDONCEON.
	 *  
	 * @return Returns true if auth mode is EPONLOIDONCEON
	 */
    public boolean isAuthModeIncludeLoidOnceOnEponOnu()
    {
    	if(onuAuthMode == ONU_EPON_AUTH_MODE_LOID_ONCEON)
    		return true;
    	return false;
    }
    public static final int INVALID_VALUE = -1;
    private static final long serialVersionUID = 4467336673198202670L;
    
    /**
     * Builds the GPON auth string from the primary value plus, for combined modes, a slash and the
     * password. Example: vid "ABCD" and vssn "1234" in SN-plus-password mode give "ABCD1234/"
     * followed by the password.
     */
    public String toGponOnuAuthValue()
    {
    	String tempAthenValue = "";
    	// Order matters only in principle; the three primary checks cover disjoint modes.
    	if(isAuthModeIncludeSnofGponOnu())
    	{
    		tempAthenValue = onuVid+onuVssn;
    	}
    	else if(isAuthModeIncludePwdofGponOnu())
    	{
    		tempAthenValue = onuAuthPassword;
    	}
    	else if(isAuthModeIncludeLoidofGponOnu())
    	{
    		tempAthenValue = onuAuthLoid;
    	}
    	// A mode with no primary value, such as ID or password update, yields an empty string
    	// here, and a null password is appended as "null".
    	if(isAuthModeIncludeAdditionalInfoofGponOnu())
    	{
    		tempAthenValue +="/"+onuAuthPassword;
    	}
    	return tempAthenValue;
    }
    
    /**
     * EPON counterpart; hybrid and one-time LOID modes fall through and return an empty string.
     */
    public String toEponOnuAuthValue()
    {
    	String tempAthenValue = "";
    	if(onuAuthMode == ONU_EPON_AUTH_MODE_MAC)
    	{
    		tempAthenValue = onuAuthMACAddress;
    	}
    	else if(onuAuthMode == ONU_EPON_AUTH_MODE_MACSN)
    	{
    		tempAthenValue = onuAuthMACSn;
    	}
    	else if(onuAuthMode == ONU_EPON_AUTH_MODE_LOID)
    	{
    		// A null LOID or password is written as the text "null" by string concatenation.
    		tempAthenValue = onuAuthLoid + "/" + onuAuthPassword;
    	}
    	return tempAthenValue;
    }
    
}
