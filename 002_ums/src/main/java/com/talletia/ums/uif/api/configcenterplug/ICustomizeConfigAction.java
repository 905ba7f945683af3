package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.InstallException;

/**
 * 配置中心的配置Action接口.
 * 
 */
public interface ICustomizeConfigAction {
	/**
	 * 设置过程.
	 * @param key 操作的key
	 * @param type 属性类型
	 * @param name 属性key
	 * @param section 属性段
	 * @param value 属性值
	 */
	void setValue(String key, String type, String name, String section, String value) throws InstallException; 
	
	/**
	 * 取值过程.
	 * @param key 操作的key
	 * @param type 属性类型
	 * @param name 属性key
	 * @param section 属性段
	 */
	String getValue(String key, String type, String name, String section) throws InstallException; 
}
