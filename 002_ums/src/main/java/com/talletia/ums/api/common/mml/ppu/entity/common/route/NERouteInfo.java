/*
 * Serializable record that ties a network element id to three other identifiers, held in four
 * independent string fields with plain accessors. None of them has a default or any validation.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common.route;

import java.io.Serializable;

public class NERouteInfo implements Serializable{

	/**
	 * A fixed serial version lets stored or remote copies still deserialize after rebuilds, as
	 * long as the serialized form stays compatible. Change it only when the field set changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = 5142021952388081161L;


	private String id;//ne的id
	
	private String emsneid;//EMS代理网元标识
	
	private String ommid;//OMM标识递增
	
	private String emsid;//EMS ID

	public NERouteInfo(){}
	
	/**
	 * 设置ne的id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取ne的id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * 设置EMS代理网元标识
	 */
	public void setEmsneid(String emsneid) {
		this.emsneid = emsneid;
	}

	/**
	 * 获取EMS代理网元标识
	 */
	public String getEmsneid() {
		return this.emsneid;
	}

	/**
	 * 设置OMM标识递增
	 */
	public void setOmmid(String ommid) {
		this.ommid = ommid;
	}

	/**
	 * 获取OMM标识递增
	 */
	public String getOmmid() {
		return this.ommid;
	}

	/**
	 * 设置EMS ID
	 */
	public void setEmsid(String emsid) {
		this.emsid = emsid;
	}

	/**
	 * 获取EMS ID
	 */
	public String getEmsid() {
		return this.emsid;
	}



}
