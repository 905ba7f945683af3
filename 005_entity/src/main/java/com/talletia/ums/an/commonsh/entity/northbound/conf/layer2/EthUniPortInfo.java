/*
 * Holds the state and settings of one Ethernet UNI port. These cover admin and operational status,
 * tagged and untagged VLAN lists, configured versus actual speed, duplex and flow control, and the
 * upstream and downstream PIR, PBS, CIR and CBS traffic parameters. They also cover byte counters,
 * the bandwidth profile, VLAN translation and several default-VLAN and S-VLAN fields. Numeric
 * fields start at -1 (the byte counters as long), while strings and arrays start at null. toString
 * is the only behaviour; it formats a subset of the fields.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块-以太网UNI端口  对应数据表
 * 
 */
public class EthUniPortInfo {
	/**  端口的运行状态 */
	public int operStatus = -1;
	
	/**  端口的管理状态 */
	public int adminStatus = -1;
	
	/** tagged Vlan */
	public int[] taggedVlanList = null; 
	
	/** untagged Vlan */
	public int[] untaggedVlanList = null; 
	
	/**
	 * 配置的接口速率
	 */
	public int configSpeed = -1;
    
	/**
	 * 实际的接口速率
	 */
	public int actualSpeed = -1;
    
	/**
	 * 配置的接口双工状态
	 */
	public int configDuplex = -1;
    
	/**
	 * 实际的接口双工状态
	 */
	public int actualDuplex = -1;
	/**
	 * 接口流状态的配置
	 */
	public int configFlowCtrl = -1;
    
	/**
	 * 端口的实际流控状态
	 * */
	public int actualFlowCtrl	= -1;
	/**
	 *	下行峰值信息率
	 */
	public int qosTrafficPirDs = -1;
	
	/**
	 *	 上行峰值信息率
	 */
	public int qosTrafficPirUs = -1;
	
	/**
	 *	下行峰值突发大小
	 */
	public int qosTrafficPbsDs = -1;
	
	/**
	 * 上行峰值突发大小
	 */
	public int qosTrafficPbsUs = -1;
	
	/**
	 * 下行committed Information Rate
	 */
	public int qosTrafficCirDs = -1;
	

	/**
	 * 上行committed Information Rate
	 */
	public int qosTrafficCirUs = -1;
	
	/**
	 * 下行committed Burst size
	 */
	public int qosTrafficCbsDs = -1;
	
	/**
	 * 上行committed Burst size
	 */
	public int qosTrafficCbsUs = -1;
	
	/** 端口上行流量 */
	public long outBytes = -1;
	
	/** 端口下行流量 */
	public long inBytes = -1;
	
	/** 端口相关的带宽配置文件名*/
	public String bandWidthProfile = null;
	
	/** VLAN转换配置名称*/
	public String vlanTranslate = null; 
	
	
	/**
	 * 网桥端口默认vlan
	 */
	public int dot1qPvid				= -1;
	
	//PSVLAN和用户VLAN绑定关系
	public int zxDslPortPvcPsvlanId		= -1;
	/**
	 * Second field of the PSVLAN and user-VLAN binding commented above; it defaults to -1 like its
	 * partner.
	 */
	public int zxDslPortPvcSvlanEnable	= -1;
	
	/**
	 * 端口模式
	 */
	public int vlanMod			= -1;
	
	/** 端口描述-默认vlan id */
	public int pVid	= -1;
	/** 端口描述-默认vlan对应cos值 */
	public int pCos	= -1;
	/**
	 * 端口描述-转换的vlan
	 */
	public String vlanModStr			= null;
	
	/**
	 * Formats status, VLAN lists, speed, duplex, flow control, the eight QoS rates, VLAN
	 * translation and the default-VLAN fields as indented "name = value" lines. outBytes, inBytes,
	 * bandWidthProfile and vlanModStr are not printed.
	 */
	public String toString(){
	    StringBuffer sbText = new StringBuffer();
        sbText.append("  operStatus       = ").append(operStatus).append("\n");
        sbText.append("  adminStatus      = ").append(adminStatus).append("\n");
	    // Each VLAN list has its own null branch, so a missing list prints as "null" on its own
	    // line.
	    if (taggedVlanList != null) {
    	    sbText.append("  taggedVlanList   = ").append(taggedVlanList).append("\n");
	    }
	    else {
	        sbText.append("  taggedVlanList   = null\n");
	    }
	    if (untaggedVlanList != null) {
	        sbText.append("  untaggedVlanList = ").append(untaggedVlanList).append("\n");
	    }
	    else {
	        sbText.append("  untaggedVlanList = null\n");
	    }
	    // Configured and actual values print in adjacent pairs, e.g. configSpeed then actualSpeed,
	    // so a difference between them is easy to see.
	    sbText.append("  configSpeed      = ").append(configSpeed).append("\n");
	    sbText.append("  actualSpeed      = ").append(actualSpeed).append("\n");
	    sbText.append("  configDuplex     = ").append(configDuplex).append("\n");
	    sbText.append("  actualDuplex     = ").append(actualDuplex).append("\n");
	    sbText.append("  configFlowCtrl   = ").append(configFlowCtrl).append("\n");
	    sbText.append("  actualFlowCtrl   = ").append(actualFlowCtrl).append("\n");
	    // Traffic parameters print in downstream/upstream pairs for PIR, PBS, CIR and CBS.
	    sbText.append("  qosTrafficPirDs  = ").append(qosTrafficPirDs).append("\n");
	    sbText.append("  qosTrafficPirUs  = ").append(qosTrafficPirUs).append("\n");
	    sbText.append("  qosTrafficPbsDs  = ").append(qosTrafficPbsDs).append("\n");
	    sbText.append("  qosTrafficPbsUs  = ").append(qosTrafficPbsUs).append("\n");
	    sbText.append("  qosTrafficCirDs  = ").append(qosTrafficCirDs).append("\n");
	    sbText.append("  qosTrafficCirUs  = ").append(qosTrafficCirUs).append("\n");
	    sbText.append("  qosTrafficCbsDs  = ").append(qosTrafficCbsDs).append("\n");
	    sbText.append("  qosTrafficCbsUs  = ").append(qosTrafficCbsUs).append("\n");
	    sbText.append("  vlanTranslate    = ").append(vlanTranslate).append("\n");
	    
	    // From here the labels use a wider column, so these six lines align differently from those
	    // above.
	    sbText.append("  dot1qPvid               = ").append(dot1qPvid).append("\n");
	    sbText.append("  zxDslPortPvcPsvlanId    = ").append(zxDslPortPvcPsvlanId).append("\n");
	    sbText.append("  zxDslPortPvcSvlanEnable = ").append(zxDslPortPvcSvlanEnable).append("\n");
	    sbText.append("  vlanMod                 = ").append(vlanMod).append("\n");
	    sbText.append("  pVid                    = ").append(pVid).append("\n");
	    sbText.append("  pCos                    = ").append(pCos).append("\n");
	    return sbText.toString();
	}
}
