package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.InstallException;

import java.util.Map;

public interface IConfigCustomizeAction {

	/**
	 * 执行过程
     * @param key 操作的key
     * @param type 属性类型
     * @param name 属性key
     * @param value 属性值
	 */
	Map<?,?> execute(String key, String type, String name, String value) throws InstallException; 
}
