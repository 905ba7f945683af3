package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * java类说明:MML结果处理接口
 * 
*/

public interface IMmlResultHandle
{

	/**
	 * 功能描述
	 * 
	 * 处理结果,把结果发送到相应的客户端
	 * @param iresponse CMD响应接口对象
	 */
	void deal(ICmdResponse iresponse);

}
