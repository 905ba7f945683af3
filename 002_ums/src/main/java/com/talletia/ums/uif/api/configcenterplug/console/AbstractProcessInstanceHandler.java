/*
 * Base class for process instance handlers that keeps the config center service, the install
 * console service and the plugin arguments in protected fields; these fields stay null until the
 * final init sets them.
 */
package com.talletia.ums.uif.api.configcenterplug.console;

import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

public abstract class AbstractProcessInstanceHandler implements IProcessInstanceHandler {
    /**
     * 服务
     */
    protected IConfigCenterService ccService;
    /**
     * 服务
     */
    protected IInstallConsoleService icService;
    /**
     * 控制台安装插件参数
     */
    protected Object[] args;

    /**
     * 初始化相关参数（用于插件具体实现子类直接调用）
     * 
     * @param ccService
     * @param icService
     * @param args
     */
    public final void init(IConfigCenterService ccService, IInstallConsoleService icService, Object[] args) {
        this.ccService = ccService;
        this.icService = icService;
        this.args = args;
    }

}
