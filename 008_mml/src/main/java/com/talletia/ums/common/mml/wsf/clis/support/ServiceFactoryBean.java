/*
 * Spring factory bean that obtains a service by serviceId through MMLSupportToolService. As a
 * singleton, it keeps the first resolved service in singleton and returns it afterwards. Otherwise
 * every createInstance performs a fresh lookup.
 */
package com.talletia.ums.common.mml.wsf.clis.support;

import com.talletia.ums.mml.common.tool.MMLSupportToolService;

import org.springframework.beans.factory.config.AbstractFactoryBean;

/**
 * 
 * UEP提供的服务的Bean Factory
 */

public class ServiceFactoryBean extends AbstractFactoryBean {
	/**
	 * Cached service of this ServiceFactoryBean, resolved from its own serviceId when used as a
	 * singleton.
	 */
	Object singleton = null;

	String serviceId = null;

	protected Object createInstance() throws Exception {
		if (isSingleton()) {
			if (singleton == null)
				singleton = MMLSupportToolService.getService(serviceId);
			return singleton;
		} else {
			return MMLSupportToolService.getService(serviceId);
		}
	}

	/**
	 * If nothing is cached yet, the service is looked up again only to read its class; that result
	 * is not stored. Null is returned when no service exists for serviceId.
	 */
	public Class getObjectType() {
		if (singleton != null) {
			return singleton.getClass();
		} else {
			Object instance = MMLSupportToolService.getService(serviceId);
			// 没有
			if (instance == null)
				return null;

			return instance.getClass();
		}
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
}
