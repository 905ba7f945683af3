package com.talletia.ums.uif.api.stepplugin.service;

import com.talletia.ums.uif.api.furdev.IFurDevService;
import com.talletia.ums.uif.api.info.InstallContext;
import com.talletia.ums.uif.api.stepplugin.service.db.IDBDelegate;
import com.talletia.ums.uif.api.stepplugin.service.parameter.IParameterService;

import java.util.Locale;

/**
 * The service for step plug-in to use in UIF system.
 */
public interface IStepPluginService extends IFurDevService {
    /**
     * provide file operation service
     * @return IFileService
     */
    public IFileService getFileService();
    
    /**
     * Get parameter service.
     * @return IParameterService
     */
    public IParameterService getParameterService();
    
    /**
     * Execute remote cmd service.
     * 
     * @return RemoteInvocation
     */
    public RemoteInvocation getRemoteInvocation();
    
    /**
     * get @IDBDelegate
     * @param lowerDbType :oracle/mysql/sybase(lower case letters) or others
     * @return IDBDelegate
     */
    public IDBDelegate getDBService(String lowerDbType);
    
    /**
     * get I18n service.
     * @param bundleNames : I18n resource file base names.
     * @param locale : specified Locale to get corresponding resource.
     * @return :Ii18nService - I18n operation API.
     */
    public Ii18nService getI18nService(String[] bundleNames, Locale locale);
    /**
     * get Gui service.
     * @return :IStepPluginGuiService - Gui operation API.
     */
    public IStepPluginGuiService getGuiService();
    
    /**
     * Get installation context. Use to get install information, such as:install type, install path..
     * 
     * @return InstallContext
     */
    public InstallContext getInstallContext() ;
    
}
