package com.talletia.ums.uif.api.configcenterplug;

import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * 本接口用于配置安装阶段用户配置内存大小. <br> 
 */
public interface ClientMemoryConfig {
	/**
	 * 客户端内存配置 
	 * 
	 * @param userSetValue 属性-值存放在UserSetValue中.
	 * @param type 内存类型
	 * @param LowerLimit 内存类型相应的默认下限.
	 * @param UpperLimit 内存类型相应的默认上限.
	 * @return 成功则true 失败则false
	 */
	boolean execute(UserSetValue userSetValue, String type, String LowerLimit, String UpperLimit);
	
}
