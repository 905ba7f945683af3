/*
 * Base for ICustomizeConfigAction that stores an IConfigCenterService for subclasses, leaving
 * setValue and getValue abstract. getService returns null until setService has run.
 */
package com.talletia.ums.uif.api.configcenterplug.common;

import com.talletia.ums.uif.api.configcenterplug.ICustomizeConfigAction;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

/**
 * 定制ICustomizeConfigAction<br>
 * 
 * @see com.talletia.ums.uif.api.configcenterplug.ICustomizeConfigAction
 * 
 */
public abstract class AbstractCustomizeConfigAction implements ICustomizeConfigAction { 

	/**
	 * 使用setService可以获取Service
	 */
	private IConfigCenterService service = null;

	/** 返回服务.
	 * @return Service.
	 */
	public IConfigCenterService getService() {
		return service;
	}

	/** 设置服务目标.
	 * @param service 要设置的 Service.
	 */
	public void setService(IConfigCenterService service) {
		// Each call replaces the stored service, and null clears it.
		this.service = service;
	}
}
