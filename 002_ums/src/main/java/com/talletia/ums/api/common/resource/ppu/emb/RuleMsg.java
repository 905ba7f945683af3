package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 规则EMB消息封装
 * <p>
 * 类名: RuleMsg
 * 
 */
public class RuleMsg implements EMessageObject {

	/**
	 * The oid and locateId may belong to either a node or a link.
	 */
	private static final long serialVersionUID = -4331342714041467195L;
	/** 节点或者连接OID*/
	private String oid = null;
	/** 节点或者连接定位ID*/
	private String locateId = null;
	/** 校验项标识*/
	private String checkerId = null;
	/** 操作码*/
	private String operator = null;
	/** 表达式*/	
	private String expression = null;

	/**
	 * 获取校验项标识
	 */
	public String getCheckerId() {
		return checkerId;
	}

	/**
	 * 设置校验项标识
	 * @param checkerId
	 */
	public void setCheckerId(String checkerId) {
		this.checkerId = checkerId;
	}

	/**
	 * 获取规则表达式
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * 设置规则表达式
	 * @param expression
	 */
	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * 获取定位ID
	 */
	public String getLocateId() {
		return locateId;
	}

	/**
	 * 设置定位ID
	 * @param locateId
	 */
	public void setLocateId(String locateId) {
		this.locateId = locateId;
	}

	/**
	 * 获取OID
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * 设置OID
	 * @param oid
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}


	/**
	 * 获取操作码
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * 设置操作码
	 * @param operator
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

}
