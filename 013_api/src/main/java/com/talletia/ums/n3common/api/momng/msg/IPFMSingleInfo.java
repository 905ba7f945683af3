package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;

/**
 * 该类是管理故障参数的规则实例信息的类
 *
 */
public class IPFMSingleInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The array is held and returned by reference, so changes made by a caller through either side
	 * show up in this object.
	 */
	private IPFMRuleInfo[] ruleinfo;

	private String instance;

	/**
	 * @return 返回 instance。
	 */
	
	public String getInstance() {
		return instance;
	}

	/**
	 * @param instance
	 *            要设置的 instance。
	 */
	public void setInstance(String instance) {
		this.instance = instance;
	}

	/**
	 * @return 返回 ruleinfo。
	 */
	
	public IPFMRuleInfo[] getRuleinfo() {
		return ruleinfo;
	}

	/**
	 * @param ruleinfo
	 *            要设置的 ruleinfo。
	 */
	public void setRuleinfo(IPFMRuleInfo[] ruleinfo) {
		this.ruleinfo = ruleinfo;
	}

}
