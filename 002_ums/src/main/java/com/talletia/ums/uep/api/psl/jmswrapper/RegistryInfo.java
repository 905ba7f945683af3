package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * 注册信息
 */
public interface RegistryInfo {

}
