package com.talletia.ums.uif.api.info.model;

/**
 * 程序运行模式
 * 
 */
public enum RunningMode {
    /**
     * 安装模式
     */
    INSTALL_MODE,
    /**
     * 配置模式
     */
    CONFIG_MODE,

    /**
     * 未知模式
     */
    UNKNOWN;
}
