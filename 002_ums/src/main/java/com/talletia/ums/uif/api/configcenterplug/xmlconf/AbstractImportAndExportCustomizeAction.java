/*
 * Base class for import and export customize actions that holds the config center service;
 * getService returns null until setService has been called.
 */
package com.talletia.ums.uif.api.configcenterplug.xmlconf;

import com.talletia.ums.uif.api.configcenterplug.ImportAndExportCustomizeAction;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

public abstract class AbstractImportAndExportCustomizeAction implements ImportAndExportCustomizeAction {
	
	/**
	 * 服务
	 */
	private IConfigCenterService service;
	
	public IConfigCenterService getService() {
		return service;
	}

	public void setService(IConfigCenterService service) {
		this.service = service;
	}
}
