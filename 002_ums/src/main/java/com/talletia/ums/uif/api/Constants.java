package com.talletia.ums.uif.api;

public interface Constants
{
    /**
     * 产品布署方式：分布式部署 SystemDeployType
     */
    public enum SystemDeployType
    {
        /**
         * The enum has no centralized value; anything not distributed maps to UNKNOWN.
         */
        DISTRIBUTED, /* 分布式部署 */
        UNKNOWN; /* 未知 */
    };

    /**
     * 分布式部署方式 ：单板安装 ，普通安装 DistributedType
     */
    public enum DistributedType
    {
        NORMAL, /* 普通分布式 */
        SINGLE, /* 逻辑单板分布式部署 */
        UNKNOWN; /* 未知 */
    }

    /**
     * 安装类型 : 主备安装 MainInstall
     */
    public enum MainInstall
    {
        MAIN, /* 主 */
        NOTMAIN, /* 备 */
        UNKNOWN; /* 未知 */
    };

    /**
     * 安装类型： 客户端/服务器/所有 InstallType
     */
    public enum InstallType
    {
        ALL, /* 客户端、服务器 */
        SERVER, /* 服务器 */
        CLIENT, /* 客户端 */
        UNKNOWN; /* 未知 */
        /**
         * Returns the lower-case constant name, for example SERVER gives "server".
         */
        public String getStr()
        {
            return this.name().toLowerCase();
        }
    };

    /**
     * ums安装脚本的安装类型 自动安装，配置安装，升级配置
     * 
     */
    public enum InstallStyle
    {
        NORMAL, /* 普通安装 NORMAL */
        DELTA, /* 配置安装 DELTA */
        DELTAUPDATE, /* 升级配置安装 DELTAUPDATE */
        UNKNOWN;/* 未知 */
    }

    /**
     * A string rather than an enum, so comparisons must use equals against "0".
     */
    public static final String MANUAL_INSTALL = "0"; /* 手动安装 */
}
