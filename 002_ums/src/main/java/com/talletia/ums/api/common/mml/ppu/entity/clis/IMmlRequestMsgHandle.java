package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;

/**
 * java类说明:MML 请求接口
 * 
*/

public interface IMmlRequestMsgHandle
{

	/**
	 * 
	 * 方法功能描述
	 * @param cmdRequest CMD请求接口对象
	 * 
	 */
	void onMessage(ICmdRequest cmdRequest);

	/**
	 * 
	 * 方法功能描述
	 * 
	 * 获得CMD命令号
	 * @return CMD命令号
	 */
	String getCmdNo();
	
	/**
	 * 
	 * 方法功能描述
	 * 
	 * 获得CmdName命令名称
	 * @return 命令名称
	 */
	String getCmdName();
}
