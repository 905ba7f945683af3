package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * java类说明:MML 响应接口
 * 
*/

public interface IMmlResponseMsgHandle
{

	/**
	 * 消息处理方案
	 * @param iresponse CMD响应接口对象
	 */
	void onMessage(ICmdResponse iresponse);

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
