package com.talletia.ums.uif.api;

/**
 * 此接口用作支持静默安装的标志
 * 
 */
public interface ISilentSupport
{
    // 作为标识类
}
