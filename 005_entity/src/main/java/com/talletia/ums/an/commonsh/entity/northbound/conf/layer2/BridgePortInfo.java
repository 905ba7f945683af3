/*
 * Carries the configuration and state of one bridge port as exchanged with network management:
 * card type, port number, VPI/VCI, encapsulation, admin and operational status, VLAN membership
 * and translation, priority mapping, traffic profiles, rate limits, buckets and queue. Most
 * numeric fields default to -1 and strings to null. The two rate limits default to -2 instead, so
 * a never-assigned rate limit reads -2, not -1. Port mode and multicast translate mode are held as
 * strings; the static constants give each mode's string form and numeric form. The two delete
 * flags default to false, and payloadMap is an untyped Map left null.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

import java.util.Map;

/**
 * 网管数据管理模块-网桥端口 对应数据表
 * 
 */
public class BridgePortInfo {
	/**接口单板类型*/
	public int lineCardCategory = -1;
	
	/**端口标识符*/
	public int bridgePortNo = -1;

	/** VPI */
	public int vpi = -1;

	/** VCI */
	public int vci = -1;

	/** 网桥端口用途类型 */
	public int usage = -1; 

	/** 端口封装类型 */
	public int encapsType = -1; 

	/**实际封装类型  */
	public int actualEncapsType = -1; 

	/** 管理状态 */
	public int adminStatus = -1; 

	/** 运行状态 */
	public int operStatus = -1;

	/** VlanList 以逗号分隔 */
	public String vlanList = null; 

	/** 该端口的默认vlan */
	public int pvid = -1;

	/** 基于SPVC端口的SPVLAN使能开关 */
	public int svlanEnableStatus = -1;

	/** 基于SPVC端口的SPVLAN ID */
	public int psvid = -1;
	
	/** VLAN类型，C-TAG*/
	public int cTag = -1;
	
	/** VLAN类型，S-TAG*/
	public int sTag = -1;
	
	/** VLAN转换配置*/
	public String vlanTranslate = null;
	
	/** 基于端口的带外优先级*/
	public int cosPriority = -1;

	/** 出口流量配置文件*/
	public String egressTrafficProfile = null;

	/** 入口流量配置文件*/
	public String ingressTrafficProfile = null;
	
	/**出端口速率限制*/
	public int egressRateLimit = -2;
	
	/**入端口速率限制*/
	public int ingressRateLimit = -2;
	
	/**出口优先级映射*/
	public int egressCosPriority = -1;
	
	/**入口优先级映射*/
	public int ingressCosPriority = -1;
	
	/**带内VLAN优先级*/
	public int vlanPriority = -1;
	
	/**基于端口的带内S-VLAN优先级*/
	public int sCosPriority = -1;
	
	/**GPON的端口出口漏桶标识*/
	public int egressBucket = -1;
	
	/**GPON的端口入口漏桶标识*/
	public int ingressBucket = -1;
	
	/**队列标识索引*/
	public int queueId = -1;
	
	/** 端口模式访问口/中继口/混合口*/
	public String portMode = null;
	
	/** mvlan转换关系*/
	public String mvlanTranslate = null;
	
	/** mvlan转换模式1/1或者N/1*/
	public String translateMode = null;
	
	/** 是否删除VLAN转换配置*/
	public boolean isDeleteTranslateCfg = false;
	
	/** 是否删除VLAN绑定关系*/
	public boolean isDeleteBindVlan = false;
	
	/**
	 * payload信息
	 */
	public Map payloadMap = null;
	
	/** 端口模式字符串-访问口/中继口/混合口 */
	public static final String PORT_MODE_ACCESS_STR = "access";
	public static final String PORT_MODE_TRUNK_STR = "trunk";
	public static final String PORT_MODE_HYBRID_STR = "hybrid";
	
	/** 端口模式值-访问口/中继口/混合口 */
	public static final int PORT_MODE_ACCESS_VALUE = 1;
	/**
	 * Numbers for the same three port modes as the strings, matched by constant name, e.g. "trunk"
	 * corresponds to 2.
	 */
	public static final int PORT_MODE_TRUNK_VALUE = 2;
	public static final int PORT_MODE_HYBRID_VALUE = 3;
	
	/** 组播转换模式字符串-1/1或者N/1*/
	public static final String TRANSLATE_MODE_ONE_TO_ONE_STR = "1/1";
	public static final String TRANSLATE_MODE_N_TO_ONE_STR = "N/1";
	
	/** 组播转换模式值 */
	public static final int TRANSLATE_MODE_ONE_TO_ONE_VALUE = 1;
	/**
	 * Numeric form of translateMode, matched by name: "1/1" corresponds to 1 and "N/1" to 2.
	 */
	public static final int TRANSLATE_MODE_N_TO_ONE_VALUE = 2;
	
	/**
	 * Dumps the port as indented "name = value" lines aligned to a fixed width. It leaves out
	 * actualEncapsType, vlanPriority, the two delete flags and payloadMap, so their values never
	 * appear in this text.
	 */
	public String toString(){
	    StringBuffer sbText = new StringBuffer();
	    sbText.append("  lineCardCategory      = ").append(lineCardCategory).append("\n");
	    sbText.append("  bridgePortNo          = ").append(bridgePortNo).append("\n");
	    sbText.append("  vpi                   = ").append(vpi).append("\n");
	    sbText.append("  vci                   = ").append(vci).append("\n");
	    sbText.append("  usage                 = ").append(usage).append("\n");
	    sbText.append("  encapsType            = ").append(encapsType).append("\n");
	    sbText.append("  adminStatus           = ").append(adminStatus).append("\n");
	    sbText.append("  operStatus            = ").append(operStatus).append("\n");
	    // vlanList prints exactly as stored, as a comma-separated string, or as null.
	    sbText.append("  vlanList              = ").append(vlanList).append("\n");
	    sbText.append("  pvid                  = ").append(pvid).append("\n");
	    sbText.append("  svlanEnableStatus     = ").append(svlanEnableStatus).append("\n");
	    sbText.append("  psvid                 = ").append(psvid).append("\n");
	    sbText.append("  cTag                  = ").append(cTag).append("\n");
	    sbText.append("  sTag                  = ").append(sTag).append("\n");
	    sbText.append("  vlanTranslate         = ").append(vlanTranslate).append("\n");
	    sbText.append("  cosPriority           = ").append(cosPriority).append("\n");
	    sbText.append("  egressTrafficProfile  = ").append(egressTrafficProfile).append("\n");
	    sbText.append("  ingressTrafficProfile = ").append(ingressTrafficProfile).append("\n");
	    // The rate limits print -2 when never set, unlike the -1 of the other numeric fields.
	    sbText.append("  egressRateLimit       = ").append(egressRateLimit).append("\n");
	    sbText.append("  ingressRateLimit      = ").append(ingressRateLimit).append("\n");
	    sbText.append("  egressCosPriority     = ").append(egressCosPriority).append("\n");
	    sbText.append("  ingressCosPriority    = ").append(ingressCosPriority).append("\n");
        sbText.append("  sCosPriority          = ").append(sCosPriority).append("\n");
        sbText.append("  egressBucket          = ").append(egressBucket).append("\n");
        sbText.append("  ingressBucket         = ").append(ingressBucket).append("\n");
        sbText.append("  queueId               = ").append(queueId).append("\n");
	    // portMode and translateMode appear in their string forms, not as the numeric constants.
	    sbText.append("  portMode              = ").append(portMode).append("\n");
	    sbText.append("  mvlanTranslate        = ").append(mvlanTranslate).append("\n");
	    sbText.append("  translateMode         = ").append(translateMode).append("\n");
	    return sbText.toString();
	}
}
