/*
 * Base for IConfigCustomizeAction that holds an IConfigCenterService for subclasses while leaving
 * execute abstract. setService must be called before getService, which returns null until then.
 */
package com.talletia.ums.uif.api.configcenterplug.common;

import com.talletia.ums.uif.api.configcenterplug.IConfigCustomizeAction;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

/**
 * 定制IConfigCustomizeAction
 * @see com.talletia.ums.uif.api.configcenterplug.IConfigCustomizeAction
 * 
 */
public abstract class AbstractConfigCustomizeAction implements IConfigCustomizeAction { 

	/**
	 * 使用setService可以获取Service
	 */
	private IConfigCenterService service = null;

	/** 返回设置服务
	 * @return Service.
	 */
	public IConfigCenterService getService() {
		return service;
	}

	/** 设置服务目标.
	 * @param service 要设置的 Service.
	 */
	public void setService(IConfigCenterService service) {
		// Replaces any earlier service; passing null clears it.
		this.service = service;
	}
}
