/*
 * Base for IConfigCustomizeCheckAction that keeps an IConfigCenterService for subclasses to reach
 * while check stays abstract. getService returns null until setService has been called.
 */
package com.talletia.ums.uif.api.configcenterplug.common;

import com.talletia.ums.uif.api.configcenterplug.IConfigCustomizeCheckAction;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

/**
 * @see com.talletia.ums.uif.api.configcenterplug.IConfigCustomizeCheckAction
 * 
 */
public abstract class AbstractConfigCustomizeCheckAction implements IConfigCustomizeCheckAction { 

	/**
	 * 使用setService可以获取IConfigCenterService
	 */
	private IConfigCenterService service = null;

	/** 返回设置服务
	 * @return Service.
	 */
	public IConfigCenterService getService() {
		return service;
	}

	/** 设置服务目标.
	 * @param service which was set IConfigCenterService.
	 */
	public void setService(IConfigCenterService service) {
		// Overwrites any earlier service; a later call with null clears it again.
		this.service = service;
	}
}
