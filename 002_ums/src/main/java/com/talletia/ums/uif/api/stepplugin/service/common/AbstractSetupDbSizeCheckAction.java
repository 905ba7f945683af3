package com.talletia.ums.uif.api.stepplugin.service.common;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;

import java.util.List;
import java.util.Map;

/**
 *  for check db size
 */
public abstract  class AbstractSetupDbSizeCheckAction {
    /**
     * Stays null until setService is called; subclasses rely on it being set first.
     */
    private IStepPluginService service;

    public IStepPluginService getService() {
        return service;
    }

    public void setService(IStepPluginService service) {
        this.service = service;
    }
    
    /**
     * to check if db size is valid:
     * 
     * @param ownerDBInstance
     * @param list
     * @return
     * @throws InstallException
     */
    public abstract Map<Boolean, String> check(String ownerDBInstance, List<DbTabPathSizeInfo> list)
            throws InstallException;
}
