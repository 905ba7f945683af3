/*
 * Serializable holder for the address and port of an EMS route, both kept as strings set and read
 * through plain accessors. Nothing here parses or range-checks either value.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common.route;

import java.io.Serializable;

public class EMSRouteInfo implements Serializable{

	private static final long serialVersionUID = 6325849008381487163L;

	private String emsip;
	/**
	 * Held as a String, so a port number such as 8080 is never converted or validated here.
	 */
	private String emsport;
	
	public EMSRouteInfo(){}
	
	/**
	 * 设置emsip的值，IP(如10.1.1.1)
	 */
	public void setEmsip(String emsip) {
		this.emsip = emsip;
	}

	/**
	 * 获取emsip的值，IP(如10.1.1.1)
	 */
	public String getEmsip() {
		return this.emsip;
	}

	/**
	 * 设置emsport的值，EMS对应端口
	 */
	public void setEmsport(String emsport) {
		this.emsport = emsport;
	}

	/**
	 * 获取emsport的值，EMS对应端口
	 */
	public String getEmsport() {
		return this.emsport;
	}



}
