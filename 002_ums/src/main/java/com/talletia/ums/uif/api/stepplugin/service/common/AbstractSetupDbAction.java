/*
 * Base for database setup actions that store the step-plugin service and also cache the user-set
 * parameter values taken from it.
 */
package com.talletia.ums.uif.api.stepplugin.service.common;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

import java.util.List;
import java.util.Map;

public abstract class AbstractSetupDbAction extends AbstractSetupDbSizeCheckAction{

    protected UserSetValue userSetValue;
    
    @Override
    public void setService(IStepPluginService service) {
        super.setService(service);
        userSetValue = service.getParameterService().getUserSetValue();
    }
    
    @Override
    public Map<Boolean, String> check(String macroValue, List<DbTabPathSizeInfo> list) throws InstallException{
        return null;
    }
    
    /**
     * @param macroPath
     * @param nMap
     * @param ownerDBInst
     * @throws InstallException
     */
    public abstract void validatePath(Map<String, String> macroPath,Map<String, Boolean> nMap,String ownerDBInst) throws InstallException;
    
}
