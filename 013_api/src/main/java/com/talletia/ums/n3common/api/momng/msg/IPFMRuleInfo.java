package com.talletia.ums.n3common.api.momng.msg;

import java.io.Serializable;

/**
 * 该类是管理故障参数的规则信息的类
 *
 */
public class IPFMRuleInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given. No range or allowed values are checked here.
	 */
	private int ruletype;

	private int rulestate;

	/**
	 * @return 返回 ruletype。
	 */
	
	public int getRuletype() {
		return ruletype;
	}

	/**
	 * @param ruletype
	 *            要设置的 ruletype。
	 */
	public void setRuletype(int ruletype) {
		this.ruletype = ruletype;
	}

	/**
	 * @return 返回 rulestate。
	 */
	
	public int getRulestate() {
		return rulestate;
	}

	/**
	 * @param rulestate
	 *            要设置的 rulestate。
	 */
	public void setRulestate(int rulestate) {
		this.rulestate = rulestate;
	}

}
