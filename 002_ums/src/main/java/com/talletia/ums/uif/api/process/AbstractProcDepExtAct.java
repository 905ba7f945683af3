package com.talletia.ums.uif.api.process;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.configcenterplug.console.ConsoleObject;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;
import com.talletia.ums.uif.api.furdev.IFurDev;

/**
 * 抽象的流程依赖特有的事情的类
 * 
 */
public abstract class AbstractProcDepExtAct implements IFurDev {
    /**
     * Held as given with no null check. It stays null until setService is called, so subclasses
     * reading getService inside postAddExtraAct or postDeleteExtraAct depend on the caller having
     * set it first.
     */
    private IConfigCenterService service;

    /**
     * 添加子流程之后做的事情
     * 
     * @param consoleObject
     *            控制台参数
     * @throws InstallException
     *             特殊事情抛出的异常
     */
    public abstract void postAddExtraAct(final ConsoleObject consoleObject) throws InstallException;

    /**
     * 删除子流程之后做的事情
     * 
     * @param consoleObject
     *            控制台参数
     * @throws InstallException
     *             特殊事情抛出的异常
     */
    public abstract void postDeleteExtraAct(final ConsoleObject consoleObject) throws InstallException;

    /**
     * @return the service
     */
    public IConfigCenterService getService() {
        return service;
    }

    /**
     * @param service
     *            the service to set
     */
    public void setService(final IConfigCenterService service) {
        // Replaces any earlier service and accepts null.
        this.service = service;
    }

}
