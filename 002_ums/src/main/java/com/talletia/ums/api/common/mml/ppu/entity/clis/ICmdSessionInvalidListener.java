package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;

/**
 * java类说明
 * 该类是每个session的监听类，当session invalid时回调监听接口
 * 
*/

public interface ICmdSessionInvalidListener
{
	/**
	 * 方法功能描述
	 * 
	 * session invalid时调用的方法
	 * 
	 */
	void invalid(ICmdSession session);
}
