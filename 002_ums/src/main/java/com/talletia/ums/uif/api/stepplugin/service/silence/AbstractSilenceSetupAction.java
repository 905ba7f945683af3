package com.talletia.ums.uif.api.stepplugin.service.silence;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;

/**
 * The abstract class for configure silence installed properties.
 */
public abstract class AbstractSilenceSetupAction
{

    /** installer runtime environment */
    private IStepPluginService service;

    /**
     * get
     * @return IStepPluginService
     */
    public IStepPluginService getService()
    {
        // Returns null until setService has been called.
        return service;
    }

    /**
     * set
     * @param service IStepPluginService
     */
    public void setService(IStepPluginService service)
    {
        // Should be set before afterGenSilenceConf runs if the subclass relies on the service.
        this.service = service;
    }

    /**
     * end notify after generate the silence configuration file.
     * @param silenceConfInfo SilenceConfInfo
     * @throws InstallException InstallException
     */
    public abstract void afterGenSilenceConf(SilenceConfInfo silenceConfInfo)
            throws InstallException;

}
