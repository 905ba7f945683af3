package com.talletia.ums.uif.api.configcenterplug.console;

/**
 * 控制台安装服务
 */
public interface IInstallConsoleService {

    /**
     * 获取当前控制台节点
     * 
     * @return 节点
     */
    public ConsoleObject getCurrentConsoleObject();
}
