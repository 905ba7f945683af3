/*
 * Carries one IMPI with its SIP and TEL IMPUs and the IMPI and IMPU attribute entities, filled
 * through setters or the IMPI-only constructor; getPort reads the first port of the IMPU attribute
 * entity.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.message;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiEntity;

import java.io.Serializable;

/**
 * 用于北向接口服务与底层交互用的实体类对象
 */
public class SubscriptionInfo implements Serializable {
	private String impi;

	private String sipImpu;
	private String telImpu;
	private ImpiArrtiEntity impiArrtiEntity;

	private ImpuArrtiEntity impuArrtiEntity;

	public SubscriptionInfo() {
	}

	public SubscriptionInfo(String impi) {
		this.impi = impi;
	}

	public String getImpi() {
		return impi;
	}

	public void setImpi(String impi) {
		this.impi = impi;
	}

	public ImpiArrtiEntity getImpiArrtiEntity() {
		return impiArrtiEntity;
	}

	public void setImpiArrtiEntity(ImpiArrtiEntity impiArrtiEntity) {
		this.impiArrtiEntity = impiArrtiEntity;
	}

	public ImpuArrtiEntity getImpuArrtiEntity() {
		return impuArrtiEntity;
	}

	public void setImpuArrtiEntity(ImpuArrtiEntity impuArrtiEntity) {
		this.impuArrtiEntity = impuArrtiEntity;
	}

	public String getSipImpu() {
		return sipImpu;
	}

	public void setSipImpu(String sipImpu) {
		this.sipImpu = sipImpu;
	}

	public String getTelImpu() {
		return telImpu;
	}

	public void setTelImpu(String telImpu) {
		this.telImpu = telImpu;
	}

	/**
	 * Requires impuArrtiEntity to be set and its port array to hold at least one element,
	 * otherwise this throws NullPointerException or ArrayIndexOutOfBoundsException. Only element 0
	 * is returned, e.g. ports {5060, 5062} give 5060.
	 */
	public int getPort() {
		return this.impuArrtiEntity.getPort()[0];
	}

}
