package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;

/**
 * java类说明:MML广播接口
 * 
*/

public interface IMmlBroadCastMsgHandle
{

	/**
	 * 方法功能描述
	 * 
	 * 广播事件通知事件
	 * 
	 * @param ibroadcast 广播事件
	 */
	void onMessage(ICmdBroadCast ibroadcast);

}
