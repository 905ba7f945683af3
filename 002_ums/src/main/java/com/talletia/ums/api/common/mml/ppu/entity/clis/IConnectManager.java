package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * java类说明:连接管理接口
 * 
*/

public interface IConnectManager
{

	/**
	 * 方法功能描述
	 * 
	 * 启动连接管理服务
	 * 
	 * @throws CLISException CLISException 
	 */
	void start() throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 停止连接管理服务
	 * 
	 * @throws CLISException CLISException 
	 */
	void stop() throws CLISException;
    
	/**
	 * 方法功能描述
	 * 
	 * 获取客户端的数量
	 * @return 返回客户端的数量
	 */
	int getClientNum();

	/**
	 * 方法功能描述
	 * 
	 * 处理CMD的请求
	 * @param request  CMD请求接口对象
	 * @throws CLISException CLISException 
	 */
	void inform(ICmdRequest request) throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 处理CMD的响应
	 * 
	 * @param response CMD响应接口对象
	 * @throws CLISException CLISException 
	 */
	void inform(ICmdResponse response) throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 处理CMD广播
	 * @param broadCast 处理广播对象
	 * @throws CLISException CLISException 
	 */
	void inform(ICmdBroadCast broadCast) throws CLISException;

	/**
	 * 方法功能描述
	 * 
	 * 获得CMD连接管理实例
	 * 
	 * @param sessionId 会话ID
	 * @param userId 登录用户ID
	 * @return 返回CMD连接管理实例
	 */
	IConnectClient getConnectClient(long sessionId, int userId);
	
	/**
	 * Here userId is a String, while the other methods in this API take an int. Callers must
	 * convert it.
	 */
	void rptMML(int line, String userId, String mml);
}
