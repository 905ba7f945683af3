/*
 * Base for one capacity expansion or reduction sub-step. Subclasses implement the check, backup,
 * recover, pre and post actions, and init stores the capacity change service and i18n service that
 * they read through the getters.
 */
package com.talletia.ums.uif.api.capacity;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.furdev.IFurDev;
import com.talletia.ums.uif.api.stepplugin.service.Ii18nService;

/**
 * 扩容缩容的子流程动作类。
 * 
 */
public abstract class AbstractCapChangeAct implements IFurDev
{
    private ICapacityChangeService service;

    private Ii18nService i18nService;

    /**
     * Must run before the getters are used, since both fields stay null until then.
     */
    public void init(ICapacityChangeService service, Ii18nService i18nService)
    {
        this.service = service;
        this.i18nService = i18nService;
    }

    /**
     * 检查方法。
     */
    public abstract void checkAction() throws InstallException;

    /**
     * 备份方法。
     */
    public abstract void backupAction();

    /**
     * 恢复方法。
     */
    public abstract void recoverAction();

    /**
     * 执行前处理方法。
     */
    public abstract void preAction();

    /**
     * 操作后处理方法。
     */
    public abstract void postAction();

    public ICapacityChangeService getService()
    {
        return service;
    }

    public Ii18nService getI18nService()
    {
        return i18nService;
    }
}
