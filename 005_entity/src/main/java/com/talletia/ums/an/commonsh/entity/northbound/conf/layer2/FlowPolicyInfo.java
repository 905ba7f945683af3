/*
 * Names a QoS flow policy and the flow class it applies to, together with the policy's action,
 * rate, burst, exceed action, remarking, redirect, mirror, statistics and PIR/PBS settings. Only
 * zxQosPolicyAction and zxQosPolicyActionCCos (both -1) and zxQosPolicyClassSerial (0) have
 * initializers. The other int fields take Java's default of 0, so an unset one reads 0.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块-QOS流量策略配置  对应数据表
 * 
 */
public class FlowPolicyInfo {
	/** QOS流量策略配置名称*/ 
	public String policyName = null;
	
	/** 流分类定义的名字*/
	public String flowClassName = null;
	
	/**流量策略支持强制转发action*/
	public int zxQosPolicyAction = -1;  
	
	/**策略行为action的从属属性：速率*/
	public int zxQosPolicyRateLimit;
	
	/**策略行为action的从属属性：突发值*/
	public int zxQosPolicyBurst;
	
	/**策略行为流量超过规定行为action*/
	public int zxQosPolicyExceedAction;
	
	/**流量超过规定行为的抛弃流量action的从属属性：超过的流量百分比*/
	public int zxQosPolicyExceedActValue;
	
	/**流量策略支持设置cos值*/
	public int zxQosPolicyActionCos;
	
	/**流量策略支持设置CCos值*/
	public int zxQosPolicyActionCCos = -1; 
	
	/**流量策略支持设置DSCP值*/
	public int zxQosPolicyActionDSCP;
	
	/**流量策略支持设置SVLAN值*/
	public int zxQosPolicyActionVLAN;
	
	/** 流量策略支持重定向端口*/
	public int zxQosPolicyActionRedirectedTo;
	  
	/**流量策略支持镜像端口*/
	public int zxQosPolicyActionMirroredTo;
	
	/**流量策略激活统计功能*/
	public int zxQosPolicyActionISStatistics;
	
	/**流分类在贯通中的序列号*/
	public int zxQosPolicyClassSerial = 0;
	
	/**PIR属性*/
	public int zxDslQosPolicyPir;
	/** PBS属性*/
	public int zxDslQosPolicyPbs;

	/**
	 * Returns a short two-column text "policy  class", using "--" for a null or empty name. For
	 * example, policyName "p1" and flowClassName null give "p1  --".
	 */
	public String toString()
	{
		StringBuffer sbText = new StringBuffer();
		
		// 流量策略名
		if (null == policyName || 0 == policyName.length())
			sbText.append("--").append("  ");
		else
			sbText.append(policyName).append("  ");
		
		// 流分类名
		if (null == flowClassName || 0 == flowClassName.length())
			sbText.append("--");
		else
			sbText.append(flowClassName);

		return sbText.toString();
	}
}
