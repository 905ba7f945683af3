/*
 * Implements the final init(IStepPluginService) as a template method: it stores the step service,
 * takes the user-set values from the service's parameter service, and then calls the subclass's
 * protected init() hook. Subclasses supply that hook and execute(String). isExeUepValidate returns
 * true unless a subclass overrides it.
 */
package com.talletia.ums.uif.api.product;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.IStepPluginService;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * 产品服务的抽象基类
 * 
 */
public abstract class AbstractProductService implements IProductService {

    protected IStepPluginService service;

    protected UserSetValue userSetValue;

    /**
     * {@inheritDoc} <br>
     * 功能: 初始化方法，生命周期为该实例的生命周期。
     * 
     * @param service
     *            当前的步骤service
     * @throws InstallException
     *             安装异常类
     */
    @Override
    public final void init(final IStepPluginService service) throws InstallException {
        this.service = service;
        // The value is read before the hook runs, so init() and execute can use the userSetValue
        // field directly.
        this.userSetValue = service.getParameterService().getUserSetValue();
        init();

    }

    /**
     * 初始化方法，生命周期为该实例的生命周期。
     * 
     * @throws InstallException
     *             初始化失败
     */
    protected abstract void init() throws InstallException;

    /**
     * {@inheritDoc} <br>
     * 功能: 是否执行UepValidate组件的方法
     * 
     * @return false为不执行
     */
    @Override
    public boolean isExeUepValidate() {
        return true;
    }

}
