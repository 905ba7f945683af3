package com.talletia.ums.uif.api.info.model;

/**
 * 配置文件来源模式：本地或者非本地
 * 
 */
public enum ConfigFileMode {
    /**
     * 本地配置文件
     */
    LOCAL_CONFIG,
    /**
     * 网络配置文件
     */
    NONLOCAL_CONFIG;
}
